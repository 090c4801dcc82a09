/*
 * Runs one of three batch writes against a WorkoutRelationLoader's Room database, packaged as a
 * Callable so a caller can run it later or off the calling thread. The action code chooses between
 * inserting the list as workout item entities, inserting it as exercise entities, or deleting
 * workout_items rows whose id is in the list. Every branch wraps its write in a database
 * transaction and returns Unit.
 */
package app.data2;

import androidx.compose.foundation.layout.e0_2;
import androidx.room.RoomDatabase;
import app.FieldElement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBatchCallable implements Callable {
    // Selects between the two batch inserts and the batch delete.
    public final int action;
    public final WorkoutRelationLoader loader;
    public final List list;

    public DeleteBatchCallable(WorkoutRelationLoader workoutRelationLoader, List list, int i) {
        this.action = i;
        this.loader = workoutRelationLoader;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.action;
        WorkoutRelationLoader workoutRelationLoader = this.loader;
        List list = this.list;
        switch (i) {
            case 0:
                RoomDatabase roomDatabase = workoutRelationLoader.__db;
                roomDatabase.beginTransaction();
                try {
                    // The whole list is written inside one transaction, so a failure part-way
                    // skips setTransactionSuccessful and endTransaction leaves none of the rows
                    // behind.
                    workoutRelationLoader.__insertAdapterOfWorkoutItemEntity.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = workoutRelationLoader.__db;
                roomDatabase2.beginTransaction();
                try {
                    workoutRelationLoader.__insertAdapterOfExerciseEntity.insert(list);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            // Any action other than 0 or 1 deletes, and the SQL is built on each call because the
            // number of parameters depends on the list size: three ids need three parameters,
            // which the loop below binds at indexes 1, 2 and 3.
            default:
                StringBuilder builderQ = e0_2.q("DELETE FROM workout_items WHERE id IN (");
                FieldElement.appendPlaceholders(builderQ, list.size());
                builderQ.append(")");
                SupportSQLiteStatement supportSQLiteStatementCompileStatement = workoutRelationLoader.__db.compileStatement(builderQ.toString());
                Iterator it = list.iterator();
                int i2 = 1;
                while (it.hasNext()) {
                    // Each element is cast to String, so the list must hold only string ids.
                    supportSQLiteStatementCompileStatement.bindString(i2, (String) it.next());
                    i2++;
                }
                // The statement is compiled and bound outside the transaction; only its execution
                // runs inside it.
                RoomDatabase roomDatabase3 = workoutRelationLoader.__db;
                roomDatabase3.beginTransaction();
                try {
                    supportSQLiteStatementCompileStatement.executeUpdateDelete();
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
