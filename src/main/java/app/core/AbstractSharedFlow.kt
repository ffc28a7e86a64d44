package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null

    /**
     * Number of allocated (!free) slots.
     */
    protected var nSlots = 0 // synchronized by this

    /**
     * Index of the next slot to check, only used when nSlots > 0
     */
    private var nextIndex = 0

    // Created on first request, synchronized by this
    private var _subscriptionCount: SubscriptionCountFlow? = null

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    /**
     * Takes a free slot under the lock, searching from nextIndex. The subscription count is
     * updated after the lock is released.
     */
    fun allocateSlot(): S {
        // Actually create slot under lock
        var subscriptionCount: SubscriptionCountFlow? = null
        var newSlots: Array<S?>
        var index: Int
        val slot = synchronized(this) {
            newSlots = slots ?: createSlotArray().also { slots = it }
            // The array doubles when every slot is allocated, so at least one slot is free and the
            // loop ends. For example, size 2 with 2 allocated grows to 4.
            if (nSlots >= newSlots.size) {
                newSlots = newSlots.copyOf(2 * newSlots.size)
                slots = newSlots
            }
            index = nextIndex
            var slot: S
            while (true) {
                val currentSlot = newSlots[index]
                // Empty entries are filled with new slots only when the search reaches them.
                slot = if (currentSlot == null) {
                    val answer = createSlot()
                    newSlots[index] = answer
                    answer
                } else currentSlot
                index++
                if (index >= newSlots.size) index = 0 // wrap around
                if (slot.allocateLocked(this)) {
                    // The next search starts just after the slot taken, wrapping to 0 at the end.
                    nextIndex = index
                    nSlots++
                    break
                }
            }
            subscriptionCount = _subscriptionCount
            return@synchronized slot
        }
        // Update subscription count
        subscriptionCount?.increment(1)
        return slot
    }

    fun freeSlot(slot: S) {
        // Release slot under lock
        var subscriptionCount: SubscriptionCountFlow? = null
        val pendingQueue: Array<Continuation<Unit>?>
        synchronized(this) {
            nSlots-- // Released one slot
            subscriptionCount = _subscriptionCount
            // With no slots allocated, the search starts from the beginning again.
            if (nSlots == 0) nextIndex = 0 // reset index for next allocated slot
            @Suppress("UNCHECKED_CAST")
            pendingQueue = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume all pending waiting queue
        for (cont in pendingQueue) cont?.resume(Unit)
        // Update subscription count
        subscriptionCount?.increment(-1)
    }

    /**
     * Number of subscribers.
     */
    val subscriptionCountStateFlow: SubscriptionCountFlow
        get() = synchronized(this) {
            // Created on first access with the current nSlots; later changes come from
            // allocateSlot and freeSlot.
            _subscriptionCount ?: SubscriptionCountFlow(nSlots).also { _subscriptionCount = it }
        }
}
