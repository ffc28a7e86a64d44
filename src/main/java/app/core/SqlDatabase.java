/*
 * Declares the database operations callers rely on: cursor queries, one of them cancellable
 * through a CancellationSignal, compiled statements, explicit transaction control, lock and open
 * checks, and raw SQL execution. Because it extends Closeable, instances can be closed.
 */
package app.core;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    Cursor query(SqlQuery query);

    Cursor rawQuery(String sql);

    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

    SqlStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    void execSQL(String sql);
}
