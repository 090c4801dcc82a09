/*
 * Wraps Room's TableInfo.ForeignKey so TableSchema can collect the expected foreign keys; the
 * constructor passes its arguments straight through.
 */
package schema;

import androidx.room.util.TableInfo;

import java.util.List;

/** A foreign key the schema check expects (Room's TableInfo.ForeignKey). */
public final class TableForeignKey {
    public final TableInfo.ForeignKey foreignKey;

    public TableForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
        this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
