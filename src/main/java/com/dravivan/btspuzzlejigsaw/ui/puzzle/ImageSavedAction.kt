/*
 * Once a reward flow completes, shows a long "Image Saved" snackbar on the puzzle activity's root
 * layout.
 */
package com.dravivan.btspuzzlejigsaw.ui.puzzle

import ads.RewardCallback
import com.google.android.material.snackbar.Snackbar

internal class ImageSavedAction(private val activity: PuzzleActivity) : RewardCallback {

    override fun onComplete() {
        Snackbar.make(activity.binding.rootLayout, "Image Saved", Snackbar.LENGTH_LONG).show()
    }
}
