package core;

/**
 * Listener that UpdateService holds for found updates; nothing calls it yet.
 */
public interface UpdateListener {
}
