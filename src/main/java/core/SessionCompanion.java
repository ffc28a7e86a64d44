package core;

/**
 * SessionManager.Companion; it holds nothing.
 */
public final class SessionCompanion {
}
