package app.core

import com.braredor.tv.ui.home.HomeFragment

/**
 * Each caseId drives one row flow. The row names do not follow caseId order: 0 reads the tenth
 * row, 1 the ninth, and any value above 8 reads the eighth.
 */
class HomeFlowCollector(@JvmField val fragment: HomeFragment, @JvmField val caseId: Int) {

    /**
     * collect suspends for as long as the flow runs, so each row needs its own coroutine.
     */
    suspend fun collectRows() {
        when (this.caseId) {
            0 -> fragment.viewModel.tenthRowState.flow.collect(HomeStateCollector(fragment, 1))
            1 -> fragment.viewModel.ninthRowState.flow.collect(HomeStateCollector(fragment, 0))
            2 -> fragment.viewModel.firstRowState.flow.collect(HomeStateCollector(fragment, 2))
            3 -> fragment.viewModel.secondRowState.flow.collect(HomeStateCollector(fragment, 3))
            4 -> fragment.viewModel.thirdRowState.flow.collect(HomeStateCollector(fragment, 4))
            5 -> fragment.viewModel.fourthRowState.flow.collect(HomeStateCollector(fragment, 5))
            6 -> fragment.viewModel.fifthRowState.flow.collect(HomeStateCollector(fragment, 6))
            7 -> fragment.viewModel.sixthRowState.flow.collect(HomeStateCollector(fragment, 7))
            8 -> fragment.viewModel.seventhRowState.flow.collect(HomeStateCollector(fragment, 8))
            else -> fragment.viewModel.eighthRowState.flow.collect(HomeStateCollector(fragment, 9))
        }
    }
}
