package app.core

import com.braredor.tv.ui.categories.GenreSelectionBottomSheet
import kotlinx.coroutines.CoroutineScope

class GenreSelectionCollector(
    private val sheet: GenreSelectionBottomSheet,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectState()

    suspend fun collectState() {
        // Variant 0 follows the movie genre list; any other value follows the TV genre list.
        if (variant == 0) {
            sheet.getViewModel().genres.collect(GenreSheetUpdater(sheet, 0))
        } else {
            sheet.getViewModel().tvGenresFlow.collect(GenreSheetUpdater(sheet, 1))
        }
    }
}
