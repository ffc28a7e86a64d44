package app.core

import androidx.lifecycle.viewModelScope
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.movies.MoviesFragment
import com.braredor.tv.ui.series.SeriesFragment
import kotlinx.coroutines.launch

/**
 * Retry of a screen whose first load failed: kind 1 Home reloads every row, 2 Movies and 3 Series
 * load the provider rows again.
 */
class RetryAction(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> (fragment as MoviesFragment).viewModel.let { vm -> vm.viewModelScope.launch { ViewModelTask(vm, 1).invoke(this) } }
            3 -> (fragment as SeriesFragment).viewModel.let { vm -> vm.viewModelScope.launch { ViewModelCollector(vm, 1).invoke(this) } }
            else -> (fragment as HomeFragment).viewModel.refreshAll()
        }
    }
}
