package app.core

import kotlinx.coroutines.flow.FlowCollector

class FlowTransformContinuation(
    val collector: FlowCollector<Any?>,
) {

    // Emits the transformed value of a single upstream element.
    suspend fun transformSingle(transformer: suspend (Any?) -> Any?, block: Any?) {
        val value = transformer(block)
        collector.emit(value)
    }

    // Emits the transformed value of the two latest combined elements.
    suspend fun transformPair(args: Array<Any?>, previous: suspend (Any?, Any?) -> Any?) {
        // Only args[0] and args[1] are read, so args needs at least two elements or this throws.
        val result = previous(args[0], args[1])
        collector.emit(result)
    }

}
