/*
 * Used by SplashActivity's lazy viewModel: when invoked, it resolves a SplashViewModel for the
 * given lifecycle owner through resolveViewModel.
 */
package com.dravivan.btspuzzlejigsaw.ui.splash

import splash.SplashViewModel
import app.resources.resolveViewModel
import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ViewModelSupplier(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
) : () -> SplashViewModel {
    override fun invoke(): SplashViewModel = resolveViewModel(owner, SplashViewModel::class, null, null)
}
