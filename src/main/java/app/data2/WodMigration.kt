package app.data2

import X0.k

class WodMigration(startVersion: Int, endVersion: Int, @JvmField val variant: Int) : U0.a_2(startVersion, endVersion) {
    // 0 adds repsTop; any other value adds memberNote and weightWomen.
    override fun migrate(db: X0.a_2) {
        when (this.variant) {
            0 -> {
                // Nullable column, so existing rows get NULL and no default is needed.
                db.k("ALTER TABLE workout_items ADD COLUMN repsTop INTEGER")
            }
            else -> {
                // SQLite requires a default when ALTER TABLE adds a NOT NULL column. Existing rows
                // get an empty note.
                db.k("ALTER TABLE workout_items ADD COLUMN memberNote TEXT NOT NULL DEFAULT ''")
                db.k("ALTER TABLE workout_items ADD COLUMN weightWomen REAL")
            }
        }
    }
}
