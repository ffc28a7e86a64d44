/*
 * Adds no members; it only extends MediaBaseListener.
 */
package app.core;

public interface MediaEventListener extends MediaBaseListener {}
