/*
 * Adapts an HTTP call into a suspending result. The wrapped call adapter produces a Call, and the
 * continuation taken from the last argument is handed to await or, for Unit results, to
 * awaitNullable.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendCallAdapter(
	requestFactory: RequestFactory,
	callFactory: CallFactory,
	responseConverter: ResponseConverter,
	val callAdapter: CallAdapter<Any?, Any?>,
	val isUnit: Boolean
) : BaseCallAdapter(requestFactory, callFactory, responseConverter) {
	
	override fun adapt(call: HttpCall<Any?>, args: Array<out Any?>): Any? {
		val retrofitCall = callAdapter.adapt(call) as Call<Any?>
		@Suppress("UNCHECKED_CAST")
		val continuation = args[args.size - 1] as Continuation<Any?>
		return try {
			if (isUnit) retrofitCall.awaitNullable(continuation) else retrofitCall.await(continuation)
		} catch (e: Throwable) {
			// VM errors, thread death and linkage failures are rethrown directly; any other
			// throwable goes through suspendAndThrow, and the method returns COROUTINE_SUSPENDED.
			if (e is VirtualMachineError || e is ThreadDeath || e is LinkageError) throw e
			suspendAndThrow(e, continuation)
			COROUTINE_SUSPENDED
		}
	}
}
