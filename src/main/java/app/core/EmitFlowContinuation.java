/*
 * Continuation for EmitFlow.emit: invokeSuspend saves the resumed result, sets label's sign bit,
 * and re-enters emit with itself as the continuation.
 */
package app.core;

public final class EmitFlowContinuation extends ContinuationImpl {
    public final EmitFlow collector;
    public Object result;
    public int label;

    public EmitFlowContinuation(EmitFlow emitFlow, Continuation continuation) {
        super(continuation);
        this.collector = emitFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
