/*
 * Runs a resumed continuation as a scheduled task. run() takes the stored state, chooses between
 * the success value, the stored exception or cancellation, and resumes the underlying continuation
 * inside its context. Subclasses supply the delegate and the state through takeState and
 * cancelResult, and may reinterpret the state through the two result hooks. A throwable escaping
 * the resume, and any failure of the task context's afterTask, is wrapped into one error and sent
 * to the coroutine exception handler instead of reaching the scheduler thread.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * run() compares resumeMode against 1 and 2, and only those modes check the Job for cancellation
 * before resuming.
 */
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask(0L, NonBlockingContext) {

    internal abstract val delegate: Continuation<T>

    public abstract fun takeState(): Any?

    public abstract fun cancelResult(state: Any?, cause: CancellationException?)

    /**
     * By default the raw state is itself the value; a subclass overrides this when the state wraps
     * the value.
     */
    open fun getSuccessfulResult(state: Any?): Any? = state

    /**
     * Returns a cause only when the state is CompletedExceptionally, so any other state, including
     * null, counts as success.
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            withContinuationContext(continuation, delegate.countOrElement) {
                val context = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(state)
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                // resume modes 1 and 2 are the cancellable ones
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) context[Job] else null
                // A job that is no longer active wins over a normal value: the state goes to
                // cancelResult and the continuation fails with the job's cancellation exception.
                // For example, resumeMode 1, no stored exception and a cancelled job end in a
                // failed resume.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state) as T)
                    }
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs in finally even when the resume threw, and its own failure is
            // captured rather than replacing the earlier one.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        // When both failed, the afterTask failure is attached as suppressed to the resume failure
        // so that neither is lost.
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleUncaughtCoroutineException(reason, delegate.context)
    }
}
