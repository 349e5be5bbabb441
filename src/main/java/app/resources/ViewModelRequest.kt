package app.resources

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's view-model request: the class to resolve, its owner, and the optional qualifier, store
 * owner supplier (from) and parameters.
 */
class ViewModelRequest<T : ViewModel>(
    val clazz: KClass<T>,
    val owner: LifecycleOwner,
    val qualifier: Qualifier?,
    val from: (() -> ViewModelStoreOwner)?,
    val parameters: (() -> DefinitionParameters)?
)
