/*
 * Holds the suspended state of FlowEmitter.emit across a suspension. On resume it stores the
 * incoming result and re-enters emit, passing itself so emit can read its label and fields.
 */
package app.core;

public final class EmitContinuation extends ContinuationImpl {
    public FlowEmitter collector;
    public Object value;
    public Object result;
    public int label;
    public final FlowEmitter this$0;

    public EmitContinuation(FlowEmitter $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
