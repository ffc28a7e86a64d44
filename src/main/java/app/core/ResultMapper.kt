package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** Favorites (kind 3): a failed favourites query becomes an ErrorState. */
class ResultMapper(
    private val kind: Int
) : suspend (FlowCollector<Resource<*>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>, error: Throwable) {
        collector.emit(ErrorState(error.message ?: "Error loading favorites"))
    }

    /** `flow.catch(this)`, which Java cannot write: `catch` is a Java keyword. */
    fun catchIn(flow: Flow<Resource<*>>): Flow<Resource<*>> = flow.catch(this)
}
