/*
 * Supplies BraredorDatabase's SQLite side. Room calls createOpenHelper, whose callback creates the
 * three tables on first open and records the schema identity, and createInvalidationTracker, which
 * watches those tables for the DAOs' flows. onOpen stores the opened connection and starts
 * tracking. After that, clearAllTables and the DAO accessors work against it.
 */
package com.braredor.tv.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of BraredorDatabase, found by Room.databaseBuilder through its name. It
 * holds the schema (version 1) and creates each DAO once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BraredorDatabase_Impl extends BraredorDatabase {
  // Volatile so the unlocked null check in favoritesDao sees an instance that another thread
  // published under the lock.
  private volatile FavoritesDao _favoritesDao;

  private volatile ContinueWatchingDao _continueWatchingDao;

  private volatile ProfileDao _profileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. RoomOpenHelper checks an existing file
    // against it together with the identity strings passed after the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // favorites is keyed by its text id. genre_ids is TEXT because Converters stores the list
        // as one comma-joined string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `media_id` INTEGER NOT NULL, `media_type` TEXT NOT NULL, `title` TEXT NOT NULL, `original_title` TEXT NOT NULL, `overview` TEXT NOT NULL, `poster_path` TEXT, `backdrop_path` TEXT, `release_date` TEXT NOT NULL, `vote_average` REAL NOT NULL, `vote_count` INTEGER NOT NULL, `popularity` REAL NOT NULL, `genre_ids` TEXT NOT NULL, `original_language` TEXT NOT NULL, `added_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT backs autoGenerate on ContinueWatchingEntity, so an entity inserted with
        // id 0 gets a new id. season, episode, total duration, titles and image URLs are the
        // nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` TEXT NOT NULL, `tmdb_id` INTEGER NOT NULL, `media_type` TEXT NOT NULL, `season` INTEGER, `episode` INTEGER, `progress_seconds` INTEGER NOT NULL, `total_duration_seconds` INTEGER, `last_watched_timestamp` INTEGER NOT NULL, `media_title` TEXT NOT NULL, `episode_title` TEXT, `media_poster_url` TEXT, `video_frame_url` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        // is_default is INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles` (`profile_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `profile_name` TEXT NOT NULL, `avatar_url` TEXT, `is_default` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The hash written here equals the two identity strings passed with the delegate. If a
        // stored hash differs from them, RoomOpenHelper refuses to open the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'braredor-schema-1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed even when some of the tables were never created.
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `continue_watching`");
        db.execSQL("DROP TABLE IF EXISTS `user_profiles`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks is null when the builder was given no callback, and
        // BraredorDatabase.getDatabase adds none.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored before tracking starts, because the tracker and the DAOs run
        // their SQL on it.
        mDatabase = db;
        // Starting the tracker on this connection is what lets the DAO flows re-query after
        // writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "braredor-schema-1", "braredor-schema-1");
    // config.name is the file name the builder was given, "braredor_database" via getDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views. The three names are the tables whose
    // changes the flows can observe.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "favorites", "continue_watching", "user_profiles");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together. If one throws, endTransaction rolls back the others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `continue_watching`");
      _db.execSQL("DELETE FROM `user_profiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, so they also run after a failed delete. The
      // inTransaction check skips VACUUM, which SQLite refuses inside a transaction, when an outer
      // transaction is still open on this thread.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to the converter classes its implementation says must be supplied to the
    // builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContinueWatchingDao.class, ContinueWatchingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FavoritesDao favoritesDao() {
    // The fast path returns without locking once the DAO exists. The locked second check makes
    // sure only one instance is ever stored.
    if (_favoritesDao != null) {
      return _favoritesDao;
    }
    synchronized (this) {
      if (_favoritesDao == null) {
        _favoritesDao = new FavoritesDao_Impl(this);
      }
      return _favoritesDao;
    }
  }

  @Override
  public ContinueWatchingDao continueWatchingDao() {
    // The same double-checked pattern as favoritesDao.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    }
    synchronized (this) {
      if (_continueWatchingDao == null) {
        _continueWatchingDao = new ContinueWatchingDao_Impl(this);
      }
      return _continueWatchingDao;
    }
  }

  @Override
  public ProfileDao profileDao() {
    // The same double-checked pattern as favoritesDao.
    if (_profileDao != null) {
      return _profileDao;
    }
    synchronized (this) {
      if (_profileDao == null) {
        _profileDao = new ProfileDao_Impl(this);
      }
      return _profileDao;
    }
  }
}
