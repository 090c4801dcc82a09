/*
 * Runs one of three single-id writes for a WorkoutRelationLoader as a Callable, so a caller can
 * defer it or run it off the calling thread. The action code picks one of the loader's three
 * shared prepared statements, the id is bound as its parameter, and the statement runs inside a
 * database transaction. Each branch returns Unit once the write commits.
 */
package app.data2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
    // Selects which prepared delete statement is run.
    public final int action;
    public final WorkoutRelationLoader loader;
    public final String id;

    public DeleteByIdCallable(WorkoutRelationLoader workoutRelationLoader, String str, int i) {
        this.action = i;
        this.loader = workoutRelationLoader;
        this.id = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.action;
        WorkoutRelationLoader workoutRelationLoader = this.loader;
        String str = this.id;
        switch (i) {
            // Acquiring lends out the loader's reusable compiled statement, and it must be handed
            // back with release whatever happens; the outer finally guarantees that even if
            // beginTransaction, the write or endTransaction throws.
            case 0:
                RoomDatabase roomDatabase = workoutRelationLoader.__db;
                SharedSQLiteStatement sharedStatement = workoutRelationLoader.preparedStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire = sharedStatement.acquire();
                // Bound before the transaction starts; index 1 is the statement's first
                // placeholder, since SQLite parameter indexes start at 1.
                supportSQLiteStatementAcquire.bindString(1, str);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the change back.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(supportSQLiteStatementAcquire);
                }
            // Same acquire, bind, transaction and release sequence, using the second shared
            // statement.
            case 1:
                RoomDatabase roomDatabase2 = workoutRelationLoader.__db;
                SharedSQLiteStatement sharedStatement2 = workoutRelationLoader.secondPreparedStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire2 = sharedStatement2.acquire();
                supportSQLiteStatementAcquire2.bindString(1, str);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(supportSQLiteStatementAcquire2);
                }
            // Any action other than 0 or 1 uses the third shared statement.
            default:
                RoomDatabase roomDatabase3 = workoutRelationLoader.__db;
                SharedSQLiteStatement sharedStatement3 = workoutRelationLoader.thirdPreparedStatement;
                SupportSQLiteStatement supportSQLiteStatementAcquire3 = sharedStatement3.acquire();
                supportSQLiteStatementAcquire3.bindString(1, str);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    sharedStatement3.release(supportSQLiteStatementAcquire3);
                }
        }
    }
}
