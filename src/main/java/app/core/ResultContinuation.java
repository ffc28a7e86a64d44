/*
 * Rethrows the exception held in a failed result on resume; otherwise returns the resumed value as
 * is.
 */
package app.core;

public final class ResultContinuation extends SuspendBlock {

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
