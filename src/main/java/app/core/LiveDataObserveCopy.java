/*
 * Registers an observer on LiveData bound to a lifecycle owner and does nothing once that owner is
 * destroyed. Otherwise it looks the observer up in the LiveData's observer map. A new observer is
 * appended to the map's doubly linked list as a node holding a lifecycle-bound wrapper. Observing
 * the same observer under a different owner throws.
 */
package app.core;

/**
 * Library copy, left out of the build: lifecycle's LiveData.observe as the decompiler inlined it in
 * ProfileMenuFragment.onViewCreated, which now calls LiveData.observe.
 */
final class LiveDataObserveCopy {
    static void observe(LiveData result, FragmentOwner viewLifecycleOwner, ObserverLambda observer) {
        Object existingObserver = null;
        LiveData.assertMainThread("observe");
        viewLifecycleOwner.initialize();
        if (viewLifecycleOwner.lifecycleRegistry.state != LifecycleState.DESTROYED) {
            LifecycleBoundObserver boundObserver = new LifecycleBoundObserver(result, viewLifecycleOwner, observer);
            ObserverMap observers = result.observers;
            ObserverNode existingNode = observers.get(observer);
            if (existingNode != null) {
                existingObserver = existingNode.value;
            } else {
                ObserverNode node = new ObserverNode(observer, boundObserver);
                observers.size++;
                ObserverNode last = observers.end;
                // An empty map has no end node, so the new node becomes both start and end.
                if (last == null) {
                    observers.start = node;
                    observers.end = node;
                } else {
                    last.next = node;
                    node.previous = last;
                    observers.end = node;
                }
            }
            ObserverWrapper wrapper = (ObserverWrapper) existingObserver;
            if (wrapper != null && !wrapper.isAttachedTo(viewLifecycleOwner)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            // Only a newly added wrapper joins the lifecycle, so observing twice with the same
            // owner adds no second lifecycle observer.
            if (wrapper == null) {
                viewLifecycleOwner.initialize();
                viewLifecycleOwner.lifecycleRegistry.addObserver(boundObserver);
            }
        }
    }
}
