/*
 * Maps the favorites table to and from FavoriteEntity for FavoritesDao. Writes go through
 * CoroutinesRoom.execute as transactions, with each query's prepared statement shared and handed
 * back after use. One-shot reads run through the same call with a CancellationSignal, and flow
 * reads are re-run by Room whenever the favorites table changes. Helpers build the membership
 * query, run updates and read rows, so the suspend and flow forms of a query read rows the same
 * way.
 */
package com.braredor.tv.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the favorites table, in the form of ProfileDao_Impl. Lists come newest first;
 * genre_ids goes through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDao_Impl implements FavoritesDao {
  // The database behind every statement and transaction here. BraredorDatabase_Impl.favoritesDao
  // passes itself in and keeps one instance.
  private final RoomDatabase __db;

  // The insertion adapter binds one FavoriteEntity into the 16-placeholder insert. Because it is
  // INSERT OR REPLACE, adding an id that already exists (same profile, type and media id via
  // createId) overwrites the row, including added_at.
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  // One Converters per DAO turns genre ids into text on write and back into a list on read.
  private final Converters __converters = new Converters();

  // A SharedSQLiteStatement compiles its SQL once and lends it out through acquire. release hands
  // it back so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavoriteForProfile;

  private final SharedSQLiteStatement __preparedStmtOfClearFavoritesForProfile;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFavorites;

  public FavoritesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery must match bind indexes 1 to 16 below. Shifting one would
    // store values in the wrong columns.
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`media_id`,`media_type`,`title`,`original_title`,`overview`,`poster_path`,`backdrop_path`,`release_date`,`vote_average`,`vote_count`,`popularity`,`genre_ids`,`original_language`,`added_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindLong(3, entity.getMediaId());
        statement.bindString(4, entity.getMediaType());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getOriginalTitle());
        statement.bindString(7, entity.getOverview());
        // Poster and backdrop are the only nullable columns in this insert, so they are bound with
        // bindNull. Android's bindString rejects null.
        if (entity.getPosterPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPosterPath());
        }
        if (entity.getBackdropPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBackdropPath());
        }
        statement.bindString(10, entity.getReleaseDate());
        statement.bindDouble(11, entity.getVoteAverage());
        statement.bindLong(12, entity.getVoteCount());
        statement.bindDouble(13, entity.getPopularity());
        // Genre ids are stored as comma-joined text, for example [28, 12] becomes "28,12".
        statement.bindString(14, __converters.fromIntList(entity.getGenreIds()));
        statement.bindString(15, entity.getOriginalLanguage());
        // added_at is the sort key of all three list queries.
        statement.bindLong(16, entity.getAddedAt());
      }
    };
    // This deletes by the three columns, not by the id string, so it does not depend on how
    // createId built the key.
    this.__preparedStmtOfRemoveFavoriteForProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorites WHERE profile_id = ? AND media_id = ? AND media_type = ?";
      }
    };
    this.__preparedStmtOfClearFavoritesForProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorites WHERE profile_id = ?";
      }
    };
    // There is no WHERE clause, so every profile's rows go.
    this.__preparedStmtOfClearAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorites";
      }
    };
  }

  @Override
  public Object addFavorite(final FavoriteEntity favorite, final Continuation<? super Unit> $completion) {
    // true runs the work as a transaction on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfFavoriteEntity.insert(favorite);
        __db.setTransactionSuccessful();
        // Unit.INSTANCE is what the Kotlin Unit-returning suspend signature expects back.
        return Unit.INSTANCE;
      } finally {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object removeFavoriteForProfile(final String profileId, final int mediaId,
      final String mediaType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired inside the lambda, on the executor thread, and executeUpdate
      // returns it.
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavoriteForProfile.acquire();
      _stmt.bindString(1, profileId);
      _stmt.bindLong(2, mediaId);
      _stmt.bindString(3, mediaType);
      // A delete that matches no row is not an error, and the call still completes with Unit.
      return executeUpdate(__preparedStmtOfRemoveFavoriteForProfile, _stmt);
    }, $completion);
  }

  @Override
  public Object clearFavoritesForProfile(final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavoritesForProfile.acquire();
      _stmt.bindString(1, profileId);
      return executeUpdate(__preparedStmtOfClearFavoritesForProfile, _stmt);
    }, $completion);
  }

  @Override
  public Object clearAllFavorites(final Continuation<? super Unit> $completion) {
    // Clearing all favourites uses the same acquire, run and release path as the other deletes.
    return CoroutinesRoom.execute(__db, true, () -> executeUpdate(__preparedStmtOfClearAllFavorites,
        __preparedStmtOfClearAllFavorites.acquire()), $completion);
  }

  @Override
  public Object isFavoriteForProfile(final String profileId, final int mediaId,
      final String mediaType, final Continuation<? super Boolean> $completion) {
    // The query is bound on the caller's thread before the work is dispatched. The lambda releases
    // it in finally whether the read succeeds or throws.
    final RoomSQLiteQuery _statement = isFavoriteQuery(profileId, mediaId, mediaType);
    // false means a plain read rather than a transaction. The CancellationSignal lets coroutine
    // cancellation stop a running query.
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), () -> {
      try {
        return readBoolean(_statement);
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getFavoritesCountForProfile(final String profileId, final Continuation<? super Integer> $completion) {
    // acquire's second argument is the number of bind arguments, here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favorites WHERE profile_id = ?", 1);
    _statement.bindString(1, profileId);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) returns exactly one row. The 0 fallback covers an empty cursor.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getFavoritesForProfileSync(final String profileId,
      final Continuation<? super List<FavoriteEntity>> $completion) {
    // This uses the same SQL as getFavoritesForProfile but is read once instead of observed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC", 1);
    _statement.bindString(1, profileId);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), () -> {
      try {
        return readEntities(_statement);
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Flow<List<FavoriteEntity>> getFavoritesForProfile(final String profileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC", 1);
    _statement.bindString(1, profileId);
    // The table list tells Room which writes re-run the query. The statement stays bound across
    // re-runs and is released only when the callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorites"}, new EntitiesCallable(_statement));
  }

  @Override
  public Flow<List<FavoriteEntity>> getFavoritesForProfileByType(final String profileId,
      final String mediaType) {
    // Two bind arguments. The type must match the stored text exactly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE profile_id = ? AND media_type = ? ORDER BY added_at DESC", 2);
    _statement.bindString(1, profileId);
    _statement.bindString(2, mediaType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorites"}, new EntitiesCallable(_statement));
  }

  @Override
  public Flow<Boolean> isFavoriteForProfileFlow(final String profileId, final int mediaId,
      final String mediaType) {
    final RoomSQLiteQuery _statement = isFavoriteQuery(profileId, mediaId, mediaType);
    // The anonymous callable keeps the statement for the flow's whole life instead of releasing it
    // after each read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorites"}, new Callable<Boolean>() {
      @Override
      public void finalize() {
        // Release is tied to garbage collection of the callable, not to the end of one query.
        _statement.release();
      }

      @Override
      public Boolean call() {
        return readBoolean(_statement);
      }
    });
  }

  private RoomSQLiteQuery isFavoriteQuery(final String profileId, final int mediaId,
      final String mediaType) {
    // EXISTS always yields one row holding 1 or 0, which readBoolean reads from column 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND media_id = ? AND media_type = ?)", 3);
    _statement.bindString(1, profileId);
    _statement.bindLong(2, mediaId);
    _statement.bindString(3, mediaType);
    return _statement;
  }

  // The outer finally gives the shared statement back even when the transaction throws, so the
  // next acquire can reuse it.
  private Unit executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        // The affected row count is dropped, which is why the delete methods return Unit.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  private Boolean readBoolean(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty cursor gives false. Any non-zero value counts as true.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
    }
  }

  private List<FavoriteEntity> readEntities(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not per row, so the column order of
      // SELECT * does not matter. A missing column throws before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _profileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _mediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _mediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _originalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
      final int _overview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
      final int _posterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_path");
      final int _backdropPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop_path");
      final int _releaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
      final int _voteAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_average");
      final int _voteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_count");
      final int _popularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final int _genreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_ids");
      final int _originalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "original_language");
      final int _addedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
      // The list is pre-sized to the row count, so reading does not regrow it.
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only the nullable image columns are checked with isNull before reading. Genre text is
        // split back into ints, for example "28,12" gives [28, 12] and "" gives an empty list.
        _result.add(new FavoriteEntity(_cursor.getString(_id), _cursor.getString(_profileId),
            _cursor.getInt(_mediaId), _cursor.getString(_mediaType), _cursor.getString(_title),
            _cursor.getString(_originalTitle), _cursor.getString(_overview),
            _cursor.isNull(_posterPath) ? null : _cursor.getString(_posterPath),
            _cursor.isNull(_backdropPath) ? null : _cursor.getString(_backdropPath),
            _cursor.getString(_releaseDate), _cursor.getDouble(_voteAverage),
            _cursor.getInt(_voteCount), _cursor.getDouble(_popularity),
            __converters.toIntList(_cursor.getString(_genreIds)),
            _cursor.getString(_originalLanguage), _cursor.getLong(_addedAt)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /** Re-run by the flow on every change of the table; the query is released with it. */
  private final class EntitiesCallable implements Callable<List<FavoriteEntity>> {
    /**
     * The same bound query is re-run on every emission of the flow.
     */
    private final RoomSQLiteQuery _statement;

    EntitiesCallable(final RoomSQLiteQuery statement) {
      this._statement = statement;
    }

    /**
     * The query is released only once the flow's callable is garbage collected.
     */
    @Override
    public void finalize() {
      _statement.release();
    }

    @Override
    public List<FavoriteEntity> call() {
      return readEntities(_statement);
    }
  }

  // The list is empty, so no converter has to be supplied to the database builder for this DAO.
  // Converters is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
