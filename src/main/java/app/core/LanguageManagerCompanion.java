package app.core;

/**
 * LanguageManager.Companion; it holds nothing.
 */
public final class LanguageManagerCompanion {
}
