/*
 * Alters workout_items during a Room schema upgrade from startVersion to endVersion, with variant
 * choosing which columns are added.
 */
package app.data2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class WodMigration(startVersion: Int, endVersion: Int, @JvmField val variant: Int) : Migration(startVersion, endVersion) {
    // 0 adds repsTop; any other value adds memberNote and weightWomen.
    override fun migrate(db: SupportSQLiteDatabase) {
        when (this.variant) {
            0 -> {
                db.execSQL("ALTER TABLE workout_items ADD COLUMN repsTop INTEGER")
            }
            else -> {
                // NOT NULL needs the DEFAULT so that existing rows receive an empty string.
                // weightWomen, like repsTop, stays nullable and starts as NULL.
                db.execSQL("ALTER TABLE workout_items ADD COLUMN memberNote TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE workout_items ADD COLUMN weightWomen REAL")
            }
        }
    }
}
