/*
 * Holds an UpdateRepository, the application context and an optional listener; the constructor
 * rejects a null argument and stores the two injected values.
 */
package com.braredor.tv.service;

import android.content.Context;

import com.braredor.tv.data.repository.UpdateRepository;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import core.UpdateListener;

@Singleton
public final class UpdateService {
    public final Context context;
    /**
     * The constructor does not set this, so it stays null until some caller assigns it.
     */
    public UpdateListener updateListener;
    public final UpdateRepository updateRepository;

    @Inject
    public UpdateService(UpdateRepository updateRepository, @ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(updateRepository, "updateRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.updateRepository = updateRepository;
        this.context = context;
    }
}
