package app.core;

public final class ThreadWaiter {
    /**
     * Has no thread recorded, since it is built with the int constructor.
     */
    public static final ThreadWaiter SENTINEL = new ThreadWaiter(0);

    public volatile ThreadWaiter next;
    public volatile Thread thread;

    /**
     * Hands the constructing thread to ThreadRegistry.helper.
     */
    public ThreadWaiter() {
        ThreadRegistry.helper.putThread(this, Thread.currentThread());
    }

    // Builds a waiter without a thread, used for the sentinel
    public ThreadWaiter(int unused) {
    }
}
