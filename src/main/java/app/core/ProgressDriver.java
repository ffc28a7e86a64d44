/*
 * Contract for advancing progress by float units, resetting it and reading it back.
 */
package app.core;

public interface ProgressDriver {
    public boolean advance(float units);

    public void reset();

    public float getProgress();
}
