package schema;

import androidx.room.util.TableInfo;

/**
 * A column the schema check expects: name, primary-key position, how the column was created, SQL
 * type, NOT NULL and the default's SQL text. Compared through Room's TableInfo.Column.
 */
public final class TableColumn {
    public final TableInfo.Column column;

    public TableColumn(String name, int primaryKeyPosition, int createdFrom, String type, boolean notNull, String defaultValue) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
