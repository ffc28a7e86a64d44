/*
 * Supplies a database and three DAOs to the singleton component. provideDatabase obtains one
 * BraredorDatabase from the application Context. Each DAO provider takes that database and returns
 * the DAO it hands out, so all three DAOs are tied to the same database instance.
 */
package com.braredor.tv.di;

import android.content.Context;

import com.braredor.tv.data.database.ContinueWatchingDao;
import com.braredor.tv.data.database.FavoritesDao;
import com.braredor.tv.data.database.BraredorDatabase;
import com.braredor.tv.data.database.ProfileDao;

import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hilt module for database providers.
 */
@InstallIn({SingletonComponent.class})
public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    @Singleton
    public final BraredorDatabase provideDatabase(@ApplicationContext Context context) {
        // checkNotNullParameter throws at once, naming the parameter, if a null arrives from a
        // Java caller, before getDatabase is reached.
        Intrinsics.checkNotNullParameter(context, "context");
        return BraredorDatabase.Companion.getDatabase(context);
    }

    public final FavoritesDao provideFavoritesDao(BraredorDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // Unlike the database, the DAO providers carry no @Singleton, so any reuse of a DAO
        // depends on what favoritesDao() returns on each request.
        return database.favoritesDao();
    }

    public final ContinueWatchingDao provideContinueWatchingDao(BraredorDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.continueWatchingDao();
    }

    public final ProfileDao provideProfileDao(BraredorDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.profileDao();
    }
}
