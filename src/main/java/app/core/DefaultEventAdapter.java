package app.core;

/**
 * Base {@link MediaLifecycleObserver} with empty callbacks; the final wrappers forward to
 * {@link #onStart} and {@link #onEvent}.
 */
public abstract class DefaultEventAdapter implements MediaLifecycleObserver {
	@Override
	public void onStart(LifecycleOwner owner) {
	}

	@Override
	public final void onStartWrapper(LifecycleOwner owner) {
		onStart(owner);
	}

	@Override
	public void onResume() {
	}

	/**
	 * Forwards to onEvent, not onResume, so overriding onResume alone never sees wrapper calls.
	 */
	@Override
	public final void onResumeWrapper(LifecycleOwner owner) {
		onEvent(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onEvent(LifecycleOwner owner) {
	}
}
