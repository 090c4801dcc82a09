package schema;

import androidx.room.util.TableInfo;

import java.util.List;

/** An index the schema check expects: name, columns, their orders and uniqueness (Room's TableInfo.Index). */
public final class TableIndex {
    public final TableInfo.Index index;

    public TableIndex(String name, List<String> columns, List<String> orders, boolean unique) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}
