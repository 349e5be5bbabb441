package com.dravivan.btspuzzlejigsaw.ui.puzzle

internal class LevelChangedHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(level: Int) {
        // The level is assigned before the puzzle is loaded again, so the reload runs after the change.
        activity.level = level
        PuzzleActivity.reloadPuzzle(activity)
    }
}
