/*
 * Wraps a LoaderCallback so that a ThreadPoolExecutor is shut down once either a failure or a
 * MetadataRepository arrives. The finally blocks run shutdown even when the delegate throws, and
 * that exception still reaches the caller. shutdown() refuses new tasks but lets queued ones
 * finish.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards the result to the delegate and shuts the executor down afterwards.
public final class ExecutorShutdownObserver extends LoaderCallback {
    public final LoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownObserver(LoaderCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        try {
            this.delegate.onFailure(throwable);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onSuccess(MetadataRepository repository) {
        try {
            this.delegate.onSuccess(repository);
        } finally {
            this.executor.shutdown();
        }
    }
}
