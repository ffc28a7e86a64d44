/*
 * Owns the app's session preferences and can wipe the stored login state in one step. The
 * constructor opens the preferences once from the injected application context, and clearSession()
 * removes the session keys through that shared handle.
 */
package com.braredor.tv.service;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import core.SessionCompanion;

/**
 * Session keys live in the "braredor_session" preferences file, which is opened in private mode.
 */
@Singleton
public final class SessionManager {
    public static final SessionCompanion Companion = new SessionCompanion();
    public final SharedPreferences prefs;

    @Inject
    public SessionManager(@ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("braredor_session", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        this.prefs = prefs;
    }

    public final void clearSession() {
        // All four removals go through one editor, so they are committed together; apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        this.prefs.edit().remove("auth_token").remove("username").remove("tier").remove("session_token").apply();
    }
}
