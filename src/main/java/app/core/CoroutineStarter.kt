package app.core

import kotlin.coroutines.Continuation

/**
 * Runs [block] with [receiver] on the first resume and returns the result of the
 * second resume; any further resume fails.
 */
class CoroutineStarter(
    completion: Continuation<Any?>,
    @JvmField val receiver: Continuation<Any?>,
    @JvmField val block: (Any?, Any?) -> Any?,
) : RestrictedContinuationBase(completion) {

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val current = label
        // Label 0 means the first resume and runs the block. Label 1 returns the second resume's
        // result. Any later label is rejected.
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            // A failed result is rethrown here instead of being returned.
            ResultChecks.throwOnFailure(result)
            return result
        }
        // The label advances before the block runs, so any later resume is treated as the second.
        label = 1
        ResultChecks.throwOnFailure(result)
        return block.invoke(receiver, this)
    }
}
