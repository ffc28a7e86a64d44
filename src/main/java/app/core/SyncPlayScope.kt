package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Callable
import kotlin.coroutines.resume

/**
 * Bridges Room's invalidation tracker into a Flow: a tracker observer trySend()s into a
 * conflating channel, and a query coroutine re-runs [callable] for every signal. The first
 * emission runs [callable] once (initial value); thereafter each write to any of
 * [tableNames] re-runs it.
 */
internal suspend fun <T> FlowCollector<T>.emitRoomInvalidations(
    db: RoomDatabase,
    tableNames: Array<String>,
    callable: Callable<T>,
    scope: CoroutineScope,
) {
    // Conflating channel: the tracker observer only ever trySend()s into it (never blocks)
    val events = Channel<Unit>(Channel.CONFLATED)
    val observer = object : InvalidationTracker.Observer(tableNames) {
        override fun onInvalidated(tables: Set<String>) {
            events.trySend(Unit)
        }
    }
    // This pre-loaded signal makes the first loop pass run the query before any write. Conflation
    // folds a burst of invalidations into one re-query: three writes during a running query cause
    // one extra run.
    events.trySend(Unit) // initial: query the table's current value
    val minimalDispatcher = db.queryExecutor.asCoroutineDispatcher();

    // Run the queries on the database's query executor
    val chan = Channel<T>(Channel.RENDEZVOUS);
    // The observer is registered only inside this coroutine, and its finally removes it.
    // Cancelling the scope therefore detaches it from the tracker.
    scope.launch(minimalDispatcher) {
        try {
            db.invalidationTracker.addObserver(observer)

            // Wait for and execute a query only if someone changed something
            for (event in events) {
                // The rendezvous send suspends until the collector takes the result, so the next
                // query waits for the previous value to be consumed.
                chan.send(callable.call());
            }
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }

    // Collect the results from the channel.
    emitAll(chan)
}

/**
 * Runs [block] in a new coroutine whenever the Lifecycle is at least STARTED, and cancels it whenever
 * the Lifecycle is STOPPED. Returns once the Lifecycle is destroyed.
 */
internal suspend fun LifecycleOwner.repeatOnStarted(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    // Return early if lifecycle is already destroyed
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    // These are held outside the lambda so the finally block can cancel and detach them.
    var job: Job? = null
    var obs: LifecycleEventObserver? = null;
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            // Create the new observer and remember it so it can be removed later even after the lambda is done
            obs = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Cancelled in the finally below at the latest
                        job = scope.launch {
                            block()
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        job?.cancel()
                        job = null
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // Stop repeating once the lifecycle is destroyed
                        cont.resume(Unit)
                    }
                    else -> {}
                }
            }

            // The lifecycle replays events up to its current state. An owner that is already
            // started receives ON_START at once and launches the block.
            lifecycle.addObserver(obs!!)
        }
    } finally {
        // This runs on ON_DESTROY and also when the caller is cancelled, so neither path leaves a
        // running job or a registered observer.
        job?.cancel()
        // Detach resources once not needed
        obs?.let { lifecycle.removeObserver(it) }
    }
}
