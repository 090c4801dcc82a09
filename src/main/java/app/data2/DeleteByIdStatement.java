/*
 * Supplies the SQL for a Room shared statement that takes one id parameter, chosen by the action
 * code: deleting a workout, a workout item or a superset group by id, or clearing exerciseId on
 * the workout items that reference a given exercise.
 */
package app.data2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    // Selects which query this statement runs.
    public final int action;

    public DeleteByIdStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.action = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.action) {
            case 0:
                return "DELETE FROM workouts WHERE id = ?";
            case 1:
                return "DELETE FROM workout_items WHERE id = ?";
            case 2:
                return "DELETE FROM superset_groups WHERE id = ?";
            // Any action outside 0 to 2 updates rows instead of deleting them.
            default:
                return "UPDATE workout_items SET exerciseId = NULL WHERE exerciseId = ?";
        }
    }
}
