/*
 * Resolves a lazily obtained `ViewModelStoreOwner` and returns, by `classId`, either its
 * `viewModelStore` or its default creation extras. Each `invoke` reads the `Lazy`'s value,
 * initialising it on first use.
 */
package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LiveFragmentViewModelLambda(
    lazy: Lazy<*>,
    val classId: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * The delegate is kept as `Any` and cast back to `Lazy` on every call.
     */
    val ownerDelegate: Any = lazy

    override fun invoke(): Any {
        when (classId) {
            // These ids provide the owner's view model store.
            0, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 24, 26, 28 -> {
                val value = (ownerDelegate as Lazy<*>).value as ViewModelStoreOwner
                return value.viewModelStore
            }
            // All other ids provide the owner's default creation extras.
            else -> {
                val value = (ownerDelegate as Lazy<*>).value as ViewModelStoreOwner
                val factory = value as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get `CreationExtras.Empty` instead.
                return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}
