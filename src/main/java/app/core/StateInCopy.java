package app.core;

/**
 * Library copy, left out of the build: kotlinx's stateIn(scope, WhileSubscribed(5000), initial) as
 * the decompiler inlined it in FavoritesViewModel, which now calls FlowKt.stateIn.
 */
final class StateInCopy {
    static void stateIn(ActivityPlayerBinding finalFlow, CoroutineScope scope) {
        WhileSubscribedSharing started = new WhileSubscribedSharing();
        DispatchersHolder.INSTANCE.getClass();
        SharingDefault sharingDefault = SharingDefault.INSTANCE;
        CoroutineContextHolder overflow = CoroutineContextHolder.SUSPEND;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.b;
        CollectionState sharingConfig = new CollectionState(finalFlow, 12, emptyContext);
        // Collectors see this default value until the upstream first emits.
        MutableFlowState state = CoroutineBuildersKt.mutableStateFlow(DefaultFilter.INSTANCE);
        CoroutineJob sharingContext = (CoroutineJob) sharingConfig.context;
        FavoritesFlow upstream = (FavoritesFlow) sharingConfig.upstream;
        // Eager sharing starts dispatched, any other policy starts undispatched
        CoroutineStartMode startMode;
        if (started.equals(UnconfinedDispatcher.INSTANCE)) {
            startMode = CoroutineStartMode.DEFAULT;
        } else {
            startMode = CoroutineStartMode.UNDISPATCHED;
        }
        // The sharing block collects the upstream into state under the chosen start policy.
        MultiCaseSuspendLambda sharingBlock = new MultiCaseSuspendLambda(started, upstream, state, null, 2);
        CoroutineJob coroutineContext = Intrinsics.F(scope, sharingContext);
        BaseCoroutine coroutine;
        if (startMode == CoroutineStartMode.LAZY) {
            coroutine = new LazyCoroutine(coroutineContext, sharingBlock);
        } else {
            coroutine = new ActiveCoroutine(coroutineContext, true);
        }
        // Sharing is launched from the constructor, so it is already running before the UI
        // subscribes.
        coroutine.start(startMode, coroutine, sharingBlock);
    }
}
