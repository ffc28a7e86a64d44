/*
 * Abstract subclass of ComponentBase that adds only a no-argument constructor.
 */
package app.core;

public abstract class BaseComponent extends ComponentBase {
    public BaseComponent() {
        super();
    }
}
