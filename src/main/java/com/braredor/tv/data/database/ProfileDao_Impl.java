/*
 * Stores and loads profile records in the user_profiles table, turning each ProfileEntity into
 * eight bound columns on write and rebuilding it from a cursor row on read. The constructor builds
 * the insert, delete and update adapters and five fixed SQL statements, all tied to the one
 * RoomDatabase that every method then uses. Each write opens its own transaction, so a sequence of
 * calls such as clearDefault followed by setAsDefault runs as separate commits, not one unit.
 * Reads either run once through CoroutinesRoom.execute and release their query when done, or, in
 * getAllProfiles, return a Flow that re-queries whenever user_profiles changes.
 */
package com.braredor.tv.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Data access for the user_profiles table. Writes run in CoroutinesRoom.execute. One-shot reads
 * too, with a CancellationSignal, and the observable list comes from CoroutinesRoom.createFlow.
 * Every column is a string, a long, or a boolean stored as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The database every adapter, shared statement and query in this class is built against and runs
  // on; the constructor passes it into each of them.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that breaks a uniqueness constraint is
  // replaced by the new one instead of the insert failing.
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Deletes by profile_id alone; no other field of the passed entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  // Rewrites all eight columns of the row whose profile_id equals the entity's; OR ABORT makes a
  // constraint failure abort the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  // Each SharedSQLiteStatement holds one fixed SQL text. Every method using one pairs acquire with
  // release in a finally block, so the statement is handed back even when step throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastUsed;

  // Has no WHERE clause, so it resets is_default on every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfClearDefault;

  // Flags a single profile_id as default and leaves every other row's is_default as it was.
  private final SharedSQLiteStatement __preparedStmtOfSetAsDefault;

  // Deletes one row by its id, the same effect as the deletion adapter but without needing a full
  // entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileById;

  // Empties the whole table in one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProfiles;

  // Builds every adapter and shared statement once, so all later calls reuse them instead of
  // creating new ones.
  public ProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes used below: profile_id is 1 and
        // updated_at is 8, and the two must be changed together.
        return "INSERT OR REPLACE INTO `user_profiles` (`profile_id`,`user_id`,`profile_name`,`avatar_url`,`is_default`,`last_used`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProfileEntity entity) {
        // Bind indexes are 1-based and follow the placeholders in createQuery, so index 1 fills
        // the first ? with profile_id.
        statement.bindString(1, entity.getProfileId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getProfileName());
        // avatar_url is the only field checked for null, and it is stored as SQL NULL; the other
        // string fields are bound without a check, so the entity has to supply values for them.
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatarUrl());
        }
        // Stores the boolean as 1 or 0; the readers below treat any nonzero value as true, so both
        // directions agree.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getLastUsed());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_profiles` WHERE `profile_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProfileEntity entity) {
        // Only the key is bound, since the WHERE clause has a single placeholder.
        statement.bindString(1, entity.getProfileId());
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_profiles` SET `profile_id` = ?,`user_id` = ?,`profile_name` = ?,`avatar_url` = ?,`is_default` = ?,`last_used` = ?,`created_at` = ?,`updated_at` = ? WHERE `profile_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProfileEntity entity) {
        statement.bindString(1, entity.getProfileId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getProfileName());
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatarUrl());
        }
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getLastUsed());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
        // The ninth placeholder is the WHERE key and gets the same id as the first, so the row
        // keeps its id; an entity whose id matches no row updates nothing and raises no error.
        statement.bindString(9, entity.getProfileId());
      }
    };
    this.__preparedStmtOfUpdateLastUsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profiles SET last_used = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profiles SET is_default = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profiles SET is_default = 1 WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles";
        return _query;
      }
    };
  }

  @Override
  public Object insertProfile(final ProfileEntity profile,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room the block runs in a transaction; setTransactionSuccessful is
    // reached only if insert returns, so when insert throws, endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfProfileEntity.insert(profile);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertProfiles(final List<ProfileEntity> profiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The whole list goes in under one transaction, so a failure partway, say on the third of
        // five entities, rolls back the first two as well.
        __insertionAdapterOfProfileEntity.insert(profiles);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object deleteProfile(final ProfileEntity profile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // A profile whose id is not in the table deletes nothing, and the transaction still
        // commits without error.
        __deletionAdapterOfProfileEntity.handle(profile);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object updateProfile(final ProfileEntity profile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Every column is overwritten from the entity, so a field left unset in the passed object
        // replaces the stored value.
        __updateAdapterOfProfileEntity.handle(profile);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object updateLastUsed(final String profileId, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The shared statement is taken before binding; the outer finally returns it to the pool
      // whether or not the update commits.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUsed.acquire();
      int _argIndex = 1;
      // timestamp fills the SET placeholder and profileId the WHERE placeholder, in the order they
      // appear in the SQL; swapping them would bind the id as the timestamp.
      _stmt.bindLong(_argIndex, timestamp);
      _argIndex = 2;
      _stmt.bindString(_argIndex, profileId);
      try {
        __db.beginTransaction();
        try {
          // The row count from executeUpdateDelete is discarded, so an unknown profileId silently
          // changes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateLastUsed.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object clearDefault(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearDefault.acquire();
      try {
        __db.beginTransaction();
        try {
          // On an empty table, or one with no default set, this touches zero rows and still
          // commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfClearDefault.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object setAsDefault(final String profileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsDefault.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, profileId);
      try {
        __db.beginTransaction();
        try {
          // Only the named row gets is_default = 1; to finish with one default the caller runs
          // clearDefault first, and since those are two commits a reader between them can see no
          // default at all.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfSetAsDefault.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteProfileById(final String profileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileById.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, profileId);
      try {
        __db.beginTransaction();
        try {
          // An id with no matching row deletes nothing; the outcome is the same as deleteProfile
          // with an entity carrying this id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteProfileById.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteAllProfiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProfiles.acquire();
      try {
        __db.beginTransaction();
        try {
          // Runs in a transaction like the other writes, so the Flow from getAllProfiles is told
          // of the change only after it commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAllProfiles.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Flow getAllProfiles() {
    // Most recently used first: a row with last_used 200 comes before one with 100; rows with
    // equal values have no fixed order.
    final String _sql = "SELECT * FROM user_profiles ORDER BY last_used DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no transaction for the read; the table list tells Room which table's
    // changes trigger a re-run of call, and each run returns a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profiles"}, new Callable<List<ProfileEntity>>() {
      // The flow re-runs this callable, so the query is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ProfileEntity> call() {
        // No cancellation signal is passed here, unlike the one-shot reads below, which create one
        // per call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _columnIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_name");
          final int _columnIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _columnIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
          final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The cursor's row count sizes the list up front, so it does not have to grow while rows
          // are added.
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileEntity _item;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_columnIndexOfProfileId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_columnIndexOfUserId);
            final String _tmpProfileName;
            _tmpProfileName = _cursor.getString(_columnIndexOfProfileName);
            final String _tmpAvatarUrl;
            // A stored NULL becomes a Java null instead of being passed through getString.
            if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_columnIndexOfIsDefault);
            // Any nonzero value reads as true, so 1 gives true and 0 gives false, matching what
            // the adapters write.
            _tmpIsDefault = _tmp != 0;
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_columnIndexOfLastUsed);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
            // The constructor arguments must stay in this exact order, which is also the order of
            // the columns.
            _item = new ProfileEntity(_tmpProfileId,_tmpUserId,_tmpProfileName,_tmpAvatarUrl,_tmpIsDefault,_tmpLastUsed,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getAllProfilesSync(final Continuation<? super List<ProfileEntity>> $completion) {
    final String _sql = "SELECT * FROM user_profiles ORDER BY last_used DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // stop the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _columnIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_name");
        final int _columnIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
        final int _columnIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProfileEntity _item;
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_columnIndexOfProfileId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_columnIndexOfUserId);
          final String _tmpProfileName;
          _tmpProfileName = _cursor.getString(_columnIndexOfProfileName);
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl);
          }
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_columnIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final long _tmpLastUsed;
          _tmpLastUsed = _cursor.getLong(_columnIndexOfLastUsed);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
          _item = new ProfileEntity(_tmpProfileId,_tmpUserId,_tmpProfileName,_tmpAvatarUrl,_tmpIsDefault,_tmpLastUsed,_tmpCreatedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        // The query is released right after its single run; unlike the Flow version, it is never
        // reused.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getDefaultProfile(final Continuation<? super ProfileEntity> $completion) {
    // With no ORDER BY, LIMIT 1 does not decide which row comes back when more than one row has
    // is_default = 1.
    final String _sql = "SELECT * FROM user_profiles WHERE is_default = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _columnIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_name");
        final int _columnIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
        final int _columnIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ProfileEntity _result;
        // moveToFirst is false for an empty result, so the method returns null rather than
        // throwing.
        if (_cursor.moveToFirst()) {
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_columnIndexOfProfileId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_columnIndexOfUserId);
          final String _tmpProfileName;
          _tmpProfileName = _cursor.getString(_columnIndexOfProfileName);
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl);
          }
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_columnIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final long _tmpLastUsed;
          _tmpLastUsed = _cursor.getLong(_columnIndexOfLastUsed);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
          _result = new ProfileEntity(_tmpProfileId,_tmpUserId,_tmpProfileName,_tmpAvatarUrl,_tmpIsDefault,_tmpLastUsed,_tmpCreatedAt,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getProfileById(final String profileId,
      final Continuation<? super ProfileEntity> $completion) {
    final String _sql = "SELECT * FROM user_profiles WHERE profile_id = ?";
    // The 1 is the number of bind arguments the query has, one for the profile_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when the method is called, before the query runs in CoroutinesRoom.execute.
    _statement.bindString(_argIndex, profileId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _columnIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_name");
        final int _columnIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
        final int _columnIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ProfileEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_columnIndexOfProfileId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_columnIndexOfUserId);
          final String _tmpProfileName;
          _tmpProfileName = _cursor.getString(_columnIndexOfProfileName);
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl);
          }
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_columnIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final long _tmpLastUsed;
          _tmpLastUsed = _cursor.getLong(_columnIndexOfLastUsed);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
          _result = new ProfileEntity(_tmpProfileId,_tmpUserId,_tmpProfileName,_tmpAvatarUrl,_tmpIsDefault,_tmpLastUsed,_tmpCreatedAt,_tmpUpdatedAt);
        } else {
          // Null means no row has this id.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getProfileCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        if (_cursor.moveToFirst()) {
          // COUNT(*) yields exactly one row, 0 on an empty table, so the else branch only guards
          // the cursor.
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object hasProfiles(final Continuation<? super Boolean> $completion) {
    // EXISTS stops at the first row found instead of counting them, and gives 1 or 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM user_profiles LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Boolean _result;
        if (_cursor.moveToFirst()) {
          final int _tmp;
          _tmp = _cursor.getInt(0);
          // For example, three stored rows give 1 and so true, while an empty table gives 0 and so
          // false.
          _result = _tmp != 0;
        } else {
          _result = Boolean.FALSE;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  // Returns an empty list because every column is a string, a long or a 0 or 1 integer, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
