/*
 * BaseTransition subclass built from a TransitionConfig, with one shared TransitionCallback
 * created with argument 0.
 */
package app.core;

public final class FadeTransition extends BaseTransition {
    public static final TransitionCallback CALLBACK = new TransitionCallback(0);

    public FadeTransition(TransitionConfig config) {
        super(config);
    }
}
