/*
 * Steps label through 0, 1 and 2 across resumes: the first calls block with receiver and this
 * continuation, the second returns the resumed result, and any later resume throws.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Like [CoroutineStarter], but the continuation carries an explicit [CoroutineContext].
 */
class CoroutineStarterWithContext(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Any?) -> Any?,
    @JvmField val receiver: Continuation<Any?>,
) : ContinuationBase(completion, context) {

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            ResultChecks.throwOnFailure(result)
            return result
        }
        // Set before block runs, so a resume triggered by block lands in the second branch.
        label = 1
        ResultChecks.throwOnFailure(result)
        return block.invoke(receiver, this)
    }
}
