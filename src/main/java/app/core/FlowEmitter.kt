package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Flow collector with two modes:
 *  0 — drops values while the predicate holds; from the first value that fails it on,
 *      every value is forwarded to the downstream collector;
 *  1 — emits each value downstream in the given context without dispatching.
 */
class FlowEmitter private constructor(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val transform: SuspendBlock,
) :
    FlowCollector<Any?> {

    constructor(state: FilterState, downstream: FlowCollector<Any?>, predicate: DropPredicate) :
        this(0, state, downstream, predicate)

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) :
        this(1, context, ThreadContexts.threadContextElements(context), CollectorLambda(downstream, null, 10))

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = first as FilterState
                // Once the filter is done, the predicate is never consulted again.
                if (state.done) { (second as FlowCollector<Any?>).emit(value); return }
                val cond = (transform as DropPredicate).invoke(value)
                // The predicate must return a Boolean, or the cast throws.
                val pass = cond as Boolean
                // The first value that fails the predicate is emitted too, not only the values
                // after it.
                if (!pass) { state.done = true; (second as FlowCollector<Any?>).emit(value) }
            }
            else -> FlowContexts.withContextUndispatched(
                first as CoroutineContext, value, second, transform as CollectorLambda)
        }
    }
}
