package com.dravivan.btspuzzlejigsaw.ui.puzzle

import ads.RewardCallback
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityPuzzleBinding

internal class ImageSavedAction(private val activity: PuzzleActivity) : RewardCallback {

    override fun onComplete() {
        val binding = activity.binding
        // binding!! throws if the binding is null, and the cast requires an ActivityPuzzleBinding.
        Snackbar.make((binding!! as ActivityPuzzleBinding).rootLayout, "Image Saved", Snackbar.LENGTH_LONG).show()
    }
}
