package com.dravivan.btspuzzlejigsaw.ui.splash

import splash.SplashViewModel
import app.resources.resolveViewModel

internal class ViewModelSupplier(
    private val owner: androidx.lifecycle.j_2,
    qualifier: nb.a_2?,
    parameters: (() -> mb.a_2)?
) : () -> SplashViewModel {
    /**
     * Used as the lazy initializer, so the view model is resolved once, on first access to
     * viewModel.
     */
    override fun invoke(): SplashViewModel = resolveViewModel(owner, SplashViewModel::class, null, null)
}
