package app.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The store (even [kind]) or creation-extras (odd [kind]) producer of a fragment's view model,
 * both read from the lazily resolved [owner].
 */
class ProviderLambda(
    @JvmField val owner: Lazy<*>,
    @JvmField val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val storeOwner = owner.value as ViewModelStoreOwner
        return if (kind % 2 == 0) {
            storeOwner.viewModelStore
        } else {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
