/*
 * Stores and reads per-profile playback positions in the continue_watching table through Room.
 * Writes go through either a reusable insertion adapter or one of six shared prepared statements;
 * each is acquired, bound, run inside a transaction and then released. Reads build a one-off
 * RoomSQLiteQuery, map each row through the same fifteen-column cursor walk into a
 * ContinueWatchingEntity, and release the query afterwards. Suspend methods hand a Callable and
 * the caller's Continuation to CoroutinesRoom, and the profile listing is also exposed as a Flow
 * that requeries when the table changes. Several updates, deletes and lookups share one matching
 * rule: profile_id, tmdb_id and media_type must match exactly, and a null season or episode acts
 * as a wildcard.
 */
package com.braredor.tv.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinueWatchingDao_Impl implements ContinueWatchingDao {
  // Database that every statement below is compiled against and every transaction is opened on; it
  // is passed to the adapter and to each shared statement in the constructor.
  private final RoomDatabase __db;

  // Binds a ContinueWatchingEntity into the fifteen placeholders of an INSERT OR REPLACE;
  // insertOrUpdate is the only user.
  private final EntityInsertionAdapter __insertionAdapterOfContinueWatchingEntity;

  // One compiled UPDATE reused across calls to updateProgress; callers must take it with acquire
  // and hand it back with release so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Shared DELETE that uses the same profile, title and optional season/episode filter as the
  // progress update.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContinueWatchingItem;

  // Shared DELETE of one row chosen by its id column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared DELETE of every row whose last watch time is older than a given cutoff, across all
  // profiles.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldItems;

  // Shared DELETE of rows whose progress reaches the completion threshold in its SQL; it takes no
  // arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCompletedItems;

  // Shared DELETE that empties the table for one profile.
  private final SharedSQLiteStatement __preparedStmtOfClearForProfile;

  // Creates the adapter and all six shared statements here, but each hands over its SQL through
  // createQuery only when Room asks for it, so nothing is compiled until first use.
  public ContinueWatchingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContinueWatchingEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is inserted
        // without a key value of its own and the table assigns one. OR REPLACE means a row that
        // conflicts on a unique constraint is deleted and the new one written in its place, which
        // is how an existing entry gets updated.
        return "INSERT OR REPLACE INTO `continue_watching` (`id`,`profile_id`,`tmdb_id`,`media_type`,`season`,`episode`,`progress_seconds`,`total_duration_seconds`,`last_watched_timestamp`,`media_title`,`episode_title`,`media_poster_url`,`video_frame_url`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        // Bridge from Room's untyped call to the typed overload below; a value that is not a
        // ContinueWatchingEntity fails here with a ClassCastException.
        bind(statement, (ContinueWatchingEntity) value);
      }

      // Placeholder positions 1 to 15 must follow the column list in the INSERT text exactly;
      // adding or reordering a column means changing both together.
      public void bind(SupportSQLiteStatement statement, ContinueWatchingEntity value) {
        statement.bindLong(1, value.getId());
        // Only nullable fields get a null check; profileId, mediaType and mediaTitle are bound
        // directly as strings, so the entity is expected to carry values for them.
        statement.bindString(2, value.getProfileId());
        statement.bindLong(3, value.getTmdbId());
        statement.bindString(4, value.getMediaType());
        // A null season is stored as SQL NULL, not 0. That matters for the shared filter "? IS
        // NULL OR season = ?": a stored NULL season only matches when the caller also passes null,
        // because NULL = 2 is not true.
        if (value.getSeason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getSeason());
        }
        if (value.getEpisode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getEpisode());
        }
        // progressSeconds is a primitive and is always written; with total_duration_seconds it
        // drives the completion rule in the completed-items delete.
        statement.bindLong(7, value.getProgressSeconds());
        if (value.getTotalDurationSeconds() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getTotalDurationSeconds());
        }
        // getLastWatchedAt feeds the last_watched_timestamp column, which orders every listing
        // newest first and drives the old-items delete.
        statement.bindLong(9, value.getLastWatchedAt());
        statement.bindString(10, value.getMediaTitle());
        if (value.getEpisodeTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEpisodeTitle());
        }
        if (value.getMediaPosterUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getMediaPosterUrl());
        }
        if (value.getVideoFrameUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVideoFrameUrl());
        }
        statement.bindLong(14, value.getCreatedAt());
        statement.bindLong(15, value.getUpdatedAt());
      }
    };
    // Statement used by updateProgress; it only changes rows that already exist and never inserts
    // one.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: five SET values followed by seven filter values. Season and episode
        // each appear twice so that a null argument makes its clause true for every row. COALESCE
        // keeps the stored video_frame_url when the new one is null, whereas
        // total_duration_seconds is overwritten even with NULL.
        final String _query = "\n"
                + "        UPDATE continue_watching \n"
                + "        SET progress_seconds = ?,\n"
                + "            total_duration_seconds = ?,\n"
                + "            last_watched_timestamp = ?,\n"
                + "            updated_at = ?,\n"
                + "            video_frame_url = COALESCE(?, video_frame_url)\n"
                + "        WHERE profile_id = ? \n"
                + "        AND tmdb_id = ? \n"
                + "        AND media_type = ?\n"
                + "        AND (? IS NULL OR season = ?)\n"
                + "        AND (? IS NULL OR episode = ?)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContinueWatchingItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same WHERE clause as the progress update, with the placeholders starting at 1. With
        // season and episode both null, every row for that profile, tmdb_id and media_type is
        // removed.
        final String _query = "\n"
                + "        DELETE FROM continue_watching \n"
                + "        WHERE profile_id = ? \n"
                + "        AND tmdb_id = ? \n"
                + "        AND media_type = ?\n"
                + "        AND (? IS NULL OR season = ?)\n"
                + "        AND (? IS NULL OR episode = ?)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM continue_watching WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so a row stamped exactly at the cutoff is kept.
        final String _query = "\n"
                + "        DELETE FROM continue_watching \n"
                + "        WHERE last_watched_timestamp < ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompletedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite divides integers here, so the percentage is truncated. For example, 5400 of 6000
        // seconds gives 540000 / 6000 = 90 and the row is deleted, while 5399 gives 539900 / 6000
        // = 89 and the row is kept. The total_duration_seconds > 0 guard skips rows that would
        // divide by zero, and rows with an unknown duration are never removed by this statement.
        final String _query = "\n"
                + "        DELETE FROM continue_watching \n"
                + "        WHERE total_duration_seconds IS NOT NULL \n"
                + "        AND total_duration_seconds > 0\n"
                + "        AND (progress_seconds * 100 / total_duration_seconds) >= 90\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfClearForProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every entry of one profile; other profiles' rows are untouched.
        final String _query = "DELETE FROM continue_watching WHERE profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final ContinueWatchingEntity item,
      final Continuation<? super Long> continuation) {
    // The true argument marks this work as a write transaction, so CoroutinesRoom runs it on
    // Room's transaction executor and suspends the caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid SQLite reports for the written row, including when
          // OR REPLACE swapped out an older row.
          final Long _result = __insertionAdapterOfContinueWatchingEntity.insertAndReturnId(item);
          // Marks the transaction to commit. If the insert throws, this line is skipped and
          // endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProgress(final String profileId, final int tmdbId, final String mediaType,
      final int progressSeconds, final Integer totalDurationSeconds, final String videoFrameUrl,
      final Integer season, final Integer episode, final long timestamp,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binding happens on the acquired shared statement, so all twelve positions are set on
        // every call; a value left over from an earlier call could otherwise stay bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progressSeconds);
        _argIndex = 2;
        // A null duration is written as NULL, not left unchanged. Such a row then falls outside
        // the completed-items delete until a duration is stored again.
        if (totalDurationSeconds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, totalDurationSeconds);
        }
        _argIndex = 3;
        // The same timestamp fills both last_watched_timestamp and updated_at, so after this
        // update the two columns are equal.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 5;
        // Null here makes COALESCE keep the stored frame URL; a non-null value replaces it.
        if (videoFrameUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, videoFrameUrl);
        }
        _argIndex = 6;
        _stmt.bindString(_argIndex, profileId);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, tmdbId);
        _argIndex = 8;
        _stmt.bindString(_argIndex, mediaType);
        _argIndex = 9;
        // Positions 9 and 10 both carry season, one for the IS NULL test and one for the equality.
        // For example, season 2 with episode null updates the profile's rows for season 2 of that
        // title, whatever their episode.
        if (season == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, season);
        }
        _argIndex = 10;
        if (season == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, season);
        }
        _argIndex = 11;
        if (episode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, episode);
        }
        _argIndex = 12;
        if (episode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, episode);
        }
        // The outer finally returns the statement to its pool even when the update or the
        // transaction throws.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows changed. 0 means nothing matched the
            // filters and nothing was written, and with wildcards the count can exceed 1.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteContinueWatchingItem(final String profileId, final int tmdbId,
      final String mediaType, final Integer season, final Integer episode,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same seven-value filter binding as updateProgress, starting at position 1. Null season
        // and episode widen the delete to all seasons or episodes of the title.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContinueWatchingItem.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, profileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, tmdbId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mediaType);
        _argIndex = 4;
        if (season == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, season);
        }
        _argIndex = 5;
        if (season == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, season);
        }
        _argIndex = 6;
        if (episode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, episode);
        }
        _argIndex = 7;
        if (episode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, episode);
        }
        try {
          __db.beginTransaction();
          try {
            // Returns the number of deleted rows, which is 0 when nothing matched.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteContinueWatchingItem.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A single bound id, so at most one row can go if id is the key; the result is 0 when no
        // row has that id.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOldItems(final long cutoffTimestamp, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldItems.acquire();
        int _argIndex = 1;
        // The cutoff is compared as an integer against last_watched_timestamp, so it must use the
        // same unit as the values stored by insertOrUpdate and updateProgress.
        _stmt.bindLong(_argIndex, cutoffTimestamp);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldItems.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCompletedItems(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Nothing is bound because the threshold is fixed in the SQL text; changing the 90 percent
        // rule means editing that string.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompletedItems.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteCompletedItems.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearForProfile(final String profileId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearForProfile.acquire();
        int _argIndex = 1;
        // Scoped to a single profile_id; rows of other profiles survive.
        _stmt.bindString(_argIndex, profileId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearForProfile.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow getContinueWatchingForProfile(final String profileId, final int limit) {
    // Newest first by last_watched_timestamp, limited to the given number of rows, so the first
    // element is the most recently watched entry.
    final String _sql = "\n"
            + "        SELECT * FROM continue_watching \n"
            + "        WHERE profile_id = ? \n"
            + "        ORDER BY last_watched_timestamp DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The query is acquired and bound once, before the Flow is built, and the same bound statement
    // is reused for every re-query the Flow performs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, and a limit of 0 yields an empty list.
    _statement.bindLong(_argIndex, limit);
    // The Flow reruns the Callable whenever Room reports a change to continue_watching, and false
    // means each read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"continue_watching"}, new Callable<List<ContinueWatchingEntity>>() {
      @Override
      public List<ContinueWatchingEntity> call() throws Exception {
        // A fresh cursor is opened on each run of the Flow; the bound statement itself is not
        // consumed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdb_id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_seconds");
          final int _cursorIndexOfTotalDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_seconds");
          final int _cursorIndexOfLastWatchedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_timestamp");
          final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "media_title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_poster_url");
          final int _cursorIndexOfVideoFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is pre-sized from the row count, and an empty table gives an empty list,
          // never null.
          final List<ContinueWatchingEntity> _result = new ArrayList<ContinueWatchingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinueWatchingEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final int _tmpTmdbId;
            _tmpTmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final Integer _tmpSeason;
            // Cursor.getInt returns 0 for NULL, so the isNull check is what keeps "no season"
            // distinct from season 0.
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final int _tmpProgressSeconds;
            _tmpProgressSeconds = _cursor.getInt(_cursorIndexOfProgressSeconds);
            final Integer _tmpTotalDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfTotalDurationSeconds)) {
              _tmpTotalDurationSeconds = null;
            } else {
              _tmpTotalDurationSeconds = _cursor.getInt(_cursorIndexOfTotalDurationSeconds);
            }
            final long _tmpLastWatchedTimestamp;
            _tmpLastWatchedTimestamp = _cursor.getLong(_cursorIndexOfLastWatchedTimestamp);
            final String _tmpMediaTitle;
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            final String _tmpEpisodeTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpEpisodeTitle = null;
            } else {
              _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpMediaPosterUrl;
            if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
              _tmpMediaPosterUrl = null;
            } else {
              _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
            }
            final String _tmpVideoFrameUrl;
            if (_cursor.isNull(_cursorIndexOfVideoFrameUrl)) {
              _tmpVideoFrameUrl = null;
            } else {
              _tmpVideoFrameUrl = _cursor.getString(_cursorIndexOfVideoFrameUrl);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments must follow the entity constructor's parameter order; all fifteen columns
            // are passed positionally.
            _item = new ContinueWatchingEntity(_tmpId,_tmpProfileId,_tmpTmdbId,_tmpMediaType,_tmpSeason,_tmpEpisode,_tmpProgressSeconds,_tmpTotalDurationSeconds,_tmpLastWatchedTimestamp,_tmpMediaTitle,_tmpEpisodeTitle,_tmpMediaPosterUrl,_tmpVideoFrameUrl,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for later emissions of the
          // Flow.
          _cursor.close();
        }
      }

      // The shared query is released when this Callable is garbage-collected, because the Flow may
      // need it again after any table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllItems(final Continuation<? super List<ContinueWatchingEntity>> continuation) {
    // Returns rows of every profile, newest first, with no limit.
    final String _sql = "SELECT * FROM continue_watching ORDER BY last_watched_timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinueWatchingEntity>>() {
      @Override
      public List<ContinueWatchingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdb_id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_seconds");
          final int _cursorIndexOfTotalDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_seconds");
          final int _cursorIndexOfLastWatchedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_timestamp");
          final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "media_title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_poster_url");
          final int _cursorIndexOfVideoFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<ContinueWatchingEntity> _result = new ArrayList<ContinueWatchingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinueWatchingEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final int _tmpTmdbId;
            _tmpTmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final int _tmpProgressSeconds;
            _tmpProgressSeconds = _cursor.getInt(_cursorIndexOfProgressSeconds);
            final Integer _tmpTotalDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfTotalDurationSeconds)) {
              _tmpTotalDurationSeconds = null;
            } else {
              _tmpTotalDurationSeconds = _cursor.getInt(_cursorIndexOfTotalDurationSeconds);
            }
            final long _tmpLastWatchedTimestamp;
            _tmpLastWatchedTimestamp = _cursor.getLong(_cursorIndexOfLastWatchedTimestamp);
            final String _tmpMediaTitle;
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            final String _tmpEpisodeTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpEpisodeTitle = null;
            } else {
              _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpMediaPosterUrl;
            if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
              _tmpMediaPosterUrl = null;
            } else {
              _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
            }
            final String _tmpVideoFrameUrl;
            if (_cursor.isNull(_cursorIndexOfVideoFrameUrl)) {
              _tmpVideoFrameUrl = null;
            } else {
              _tmpVideoFrameUrl = _cursor.getString(_cursorIndexOfVideoFrameUrl);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new ContinueWatchingEntity(_tmpId,_tmpProfileId,_tmpTmdbId,_tmpMediaType,_tmpSeason,_tmpEpisode,_tmpProgressSeconds,_tmpTotalDurationSeconds,_tmpLastWatchedTimestamp,_tmpMediaTitle,_tmpEpisodeTitle,_tmpMediaPosterUrl,_tmpVideoFrameUrl,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released right after the cursor closes, unlike the
          // Flow variant.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getContinueWatchingForProfileSync(final String profileId, final int limit,
      final Continuation<? super List<ContinueWatchingEntity>> continuation) {
    // One-shot counterpart of getContinueWatchingForProfile; it uses the same SQL, ordering and
    // limit rules but returns a single list instead of a stream.
    final String _sql = "\n"
            + "        SELECT * FROM continue_watching \n"
            + "        WHERE profile_id = ? \n"
            + "        ORDER BY last_watched_timestamp DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinueWatchingEntity>>() {
      @Override
      public List<ContinueWatchingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdb_id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_seconds");
          final int _cursorIndexOfTotalDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_seconds");
          final int _cursorIndexOfLastWatchedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_timestamp");
          final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "media_title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_poster_url");
          final int _cursorIndexOfVideoFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<ContinueWatchingEntity> _result = new ArrayList<ContinueWatchingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinueWatchingEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final int _tmpTmdbId;
            _tmpTmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final int _tmpProgressSeconds;
            _tmpProgressSeconds = _cursor.getInt(_cursorIndexOfProgressSeconds);
            final Integer _tmpTotalDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfTotalDurationSeconds)) {
              _tmpTotalDurationSeconds = null;
            } else {
              _tmpTotalDurationSeconds = _cursor.getInt(_cursorIndexOfTotalDurationSeconds);
            }
            final long _tmpLastWatchedTimestamp;
            _tmpLastWatchedTimestamp = _cursor.getLong(_cursorIndexOfLastWatchedTimestamp);
            final String _tmpMediaTitle;
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            final String _tmpEpisodeTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpEpisodeTitle = null;
            } else {
              _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpMediaPosterUrl;
            if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
              _tmpMediaPosterUrl = null;
            } else {
              _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
            }
            final String _tmpVideoFrameUrl;
            if (_cursor.isNull(_cursorIndexOfVideoFrameUrl)) {
              _tmpVideoFrameUrl = null;
            } else {
              _tmpVideoFrameUrl = _cursor.getString(_cursorIndexOfVideoFrameUrl);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new ContinueWatchingEntity(_tmpId,_tmpProfileId,_tmpTmdbId,_tmpMediaType,_tmpSeason,_tmpEpisode,_tmpProgressSeconds,_tmpTotalDurationSeconds,_tmpLastWatchedTimestamp,_tmpMediaTitle,_tmpEpisodeTitle,_tmpMediaPosterUrl,_tmpVideoFrameUrl,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getContinueWatchingItem(final String profileId, final int tmdbId,
      final String mediaType, final Integer season, final Integer episode,
      final Continuation<? super ContinueWatchingEntity> continuation) {
    final String _sql = "\n"
            + "        SELECT * FROM continue_watching \n"
            + "        WHERE profile_id = ? \n"
            + "        AND tmdb_id = ? \n"
            + "        AND media_type = ?\n"
            + "        AND (? IS NULL OR season = ?)\n"
            + "        AND (? IS NULL OR episode = ?)\n"
            + "    ";
    // Seven arguments because season and episode are each bound twice for the wildcard test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tmdbId);
    _argIndex = 3;
    _statement.bindString(_argIndex, mediaType);
    _argIndex = 4;
    if (season == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, season);
    }
    _argIndex = 5;
    if (season == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, season);
    }
    _argIndex = 6;
    if (episode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episode);
    }
    _argIndex = 7;
    if (episode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episode);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContinueWatchingEntity>() {
      @Override
      public ContinueWatchingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdb_id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_seconds");
          final int _cursorIndexOfTotalDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_seconds");
          final int _cursorIndexOfLastWatchedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_timestamp");
          final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "media_title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_poster_url");
          final int _cursorIndexOfVideoFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final ContinueWatchingEntity _result;
          // Only the first row is read. With null season or episode several rows can match, and
          // since there is no ORDER BY, SQLite decides which one comes back.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final int _tmpTmdbId;
            _tmpTmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final int _tmpProgressSeconds;
            _tmpProgressSeconds = _cursor.getInt(_cursorIndexOfProgressSeconds);
            final Integer _tmpTotalDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfTotalDurationSeconds)) {
              _tmpTotalDurationSeconds = null;
            } else {
              _tmpTotalDurationSeconds = _cursor.getInt(_cursorIndexOfTotalDurationSeconds);
            }
            final long _tmpLastWatchedTimestamp;
            _tmpLastWatchedTimestamp = _cursor.getLong(_cursorIndexOfLastWatchedTimestamp);
            final String _tmpMediaTitle;
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            final String _tmpEpisodeTitle;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _tmpEpisodeTitle = null;
            } else {
              _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _tmpMediaPosterUrl;
            if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
              _tmpMediaPosterUrl = null;
            } else {
              _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
            }
            final String _tmpVideoFrameUrl;
            if (_cursor.isNull(_cursorIndexOfVideoFrameUrl)) {
              _tmpVideoFrameUrl = null;
            } else {
              _tmpVideoFrameUrl = _cursor.getString(_cursorIndexOfVideoFrameUrl);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new ContinueWatchingEntity(_tmpId,_tmpProfileId,_tmpTmdbId,_tmpMediaType,_tmpSeason,_tmpEpisode,_tmpProgressSeconds,_tmpTotalDurationSeconds,_tmpLastWatchedTimestamp,_tmpMediaTitle,_tmpEpisodeTitle,_tmpMediaPosterUrl,_tmpVideoFrameUrl,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // No matching row yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object exists(final String profileId, final int tmdbId, final String mediaType,
      final Integer season, final Integer episode, final Continuation<? super Boolean> continuation) {
    // COUNT(*) > 0 gives SQLite's 1 or 0, so the method reads a single integer column instead of
    // mapping rows.
    final String _sql = "\n"
            + "        SELECT COUNT(*) > 0 FROM continue_watching \n"
            + "        WHERE profile_id = ? \n"
            + "        AND tmdb_id = ? \n"
            + "        AND media_type = ?\n"
            + "        AND (? IS NULL OR season = ?)\n"
            + "        AND (? IS NULL OR episode = ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tmdbId);
    _argIndex = 3;
    _statement.bindString(_argIndex, mediaType);
    _argIndex = 4;
    if (season == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, season);
    }
    _argIndex = 5;
    if (season == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, season);
    }
    _argIndex = 6;
    if (episode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episode);
    }
    _argIndex = 7;
    if (episode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episode);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 holds the comparison result; any non-zero value is true.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // An aggregate query always returns one row, so this branch only falls back to false
            // if the cursor is unexpectedly empty.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCountForProfile(final String profileId, final Continuation<? super Integer> continuation) {
    // Counts every stored row for the profile, independent of any limit used by the listings.
    final String _sql = "SELECT COUNT(*) FROM continue_watching WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Same fallback as exists: if no row is read, the count is 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object performCleanup(final Continuation<? super Unit> continuation) {
    // The body lives in the interface's DefaultImpls; this method only forwards this DAO and the
    // continuation to it.
    return ContinueWatchingDao.DefaultImpls.performCleanup(ContinueWatchingDao_Impl.this, continuation);
  }

  // Empty because every column maps directly to long, int, Integer or String, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
