/*
 * Copies flows into a channel or a state flow. collectFromChannel starts a producer coroutine that
 * collects the source into a new channel, then emits that channel to the collector. shareUpstream
 * picks when upstream is collected into the state flow by its start policy, handing each
 * subscriber-driven command to applySharingCommand.
 */
package app.core

class FlowCollectorBlock(private val owner: ChannelFlowSource, private val variant: Int) {
    suspend fun sendTo(scope: ProducerScope<Any?>) {
        owner.flowCollect(SendingCollector(scope))
    }

    suspend fun collectTo(collector: FlowCollector<Any?>) {
        owner.flowCollect(collector)
    }
}

suspend fun CoroutineScope.collectFromChannel(collector: FlowCollector<Any?>, source: ChannelFlowSource) {
    // An optional channel (-3) is produced as a buffered one (-2)
    val capacity = if (source.capacity == -3) -2 else source.capacity
    val channel = Channel<Any?>(capacity, source.overflow)
    val producer = ProducerCoroutine(newCoroutineContext(source.context), channel)
    // ATOMIC start means the producer cannot be cancelled before its block begins.
    producer.start(CoroutineStart.ATOMIC, producer) { FlowCollectorBlock(source, 0).sendTo(this) }
    emitAllImpl(collector, producer, true)
}

suspend fun applySharingCommand(command: SharingCommand, upstream: Flow<Any?>, shared: MutableStateFlow<Any?>) {
    val ordinal = command.ordinal
    // Ordinal 0 collects upstream, ordinal 2 resets, and any other ordinal does nothing here.
    if (ordinal == 0) {
        upstream.collect(shared)
    } else if (ordinal == 2) {
        // Resetting puts the initial value back into the state flow
        val initial: Any = InitialShareValue
        if (initial === NO_VALUE) {
            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
        }
        shared.value = initial
    }
}

suspend fun shareUpstream(started: SharingStarted, upstream: Flow<Any?>, shared: MutableStateFlow<Any?>) {
    if (started === SharingStarted.Eagerly) {
        upstream.collect(shared)
        return
    }
    // Any policy other than Eagerly or Lazily is driven by the subscriber count.
    if (started !== SharingStarted.Lazily) {
        val commands = shared.subscriptionCount.transformLatest(WhileSubscribedCommandBlock(started, null))
        // mapLatest cancels the previous command's block when a new command arrives, so a later
        // command ends an upstream collect still running.
        PredicateFlow(commands, 22, CommandStartFilter(2, null))
            .distinctUntilChanged()
            .distinctUntilChanged()
            .mapLatest { command -> applySharingCommand(command, upstream, shared) }
            .buffer(0)
            .collect()
        return
    }
    // Lazy start waits for the first subscriber
    shared.subscriptionCount.first(SubscriberCountCheck(2, null))
    upstream.collect(shared)
}
