/*
 * Abstract event adapter that adds one mutable long duration field.
 */
package app.core;

public abstract class SlideTranslation extends DefaultEventAdapter {
    public long durationMs;
}
