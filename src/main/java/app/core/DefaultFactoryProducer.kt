package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The view-model factory of a fragment's view model: the owner's default factory, else the
 * fragment's (Hilt's, through the Hilt_ base).
 */
class DefaultFactoryProducer(
    @JvmField val fragment: Fragment,
    @JvmField val owner: Lazy<*>,
    @JvmField val kind: Int,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
