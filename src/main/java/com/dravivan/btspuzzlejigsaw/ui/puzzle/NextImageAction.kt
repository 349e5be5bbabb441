package com.dravivan.btspuzzlejigsaw.ui.puzzle

import ads.RewardCallback

internal class NextImageAction(private val activity: PuzzleActivity) : RewardCallback {

    override fun onComplete() {
        val index = activity.images.indexOfFirst { it.id == activity.imageEntity.id }

        // If the current id is not found, the index is -1 and images[0] is taken. After the last
        // image the first one comes again.
        activity.imageEntity = activity.images[(index + 1) % activity.images.size]

        val levelAchieved = activity.imageEntity.levelAchieved

        // Resets to level 1 when the next image's achieved level is below the current level.
        if (levelAchieved < activity.level) {
            activity.level = 1
        }

        PuzzleActivity.reloadPuzzle(activity)
    }
}
