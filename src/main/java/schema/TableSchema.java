/*
 * Wraps Room's TableInfo so an expected schema, built from TableColumn, TableForeignKey and
 * TableIndex wrappers, can be compared with one read from a live database. Equality, hash and text
 * all come from the TableInfo.
 */
package schema;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table's schema as Room's TableInfo: built from the expected columns, keys and indices, or read
 * from an open database; two are equal when their TableInfos are.
 */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    /**
     * Unwraps each wrapper into fresh collections. Column keys come from the map, not from each
     * column's own name, and foreign keys or indices that are equal under Room's equals collapse
     * into one set entry.
     */
    public TableSchema(String name, Map<String, TableColumn> columns, Set<TableForeignKey> foreignKeys, Set<TableIndex> indices) {
        Map<String, TableInfo.Column> infoColumns = new HashMap<>();
        for (Map.Entry<String, TableColumn> entry : columns.entrySet()) {
            infoColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.ForeignKey> infoKeys = new HashSet<>();
        for (TableForeignKey key : foreignKeys) {
            infoKeys.add(key.foreignKey);
        }
        Set<TableInfo.Index> infoIndices = new HashSet<>();
        for (TableIndex index : indices) {
            infoIndices.add(index.index);
        }
        this.info = new TableInfo(name, infoColumns, infoKeys, infoIndices);
    }

    public static TableSchema read(SupportSQLiteDatabase db, String tableName) {
        // Reads the table's current definition from the open database through Room.
        return new TableSchema(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
