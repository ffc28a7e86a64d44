package app.core;

import java.util.Locale;

/** Locale utilities. */
public abstract class LocaleUtil {
	/** Returns an instance of the display {@link Locale}. */
	public static Locale getDisplayLocale() {
		// Uses the display category, which can differ from the default format locale.
		return Locale.getDefault(Locale.Category.DISPLAY);
	}
}
