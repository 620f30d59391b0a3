/*
 * Describes a database index by its name, uniqueness flag and ordered column list; equality and
 * hashing set aside the exact name whenever it starts with "index_", so such names count as
 * interchangeable.
 */
package app.db;

import java.util.List;

public final class Index {
    public final String name;
    public final boolean unique;
    public final List<String> columns;

    public Index(String name, boolean unique, List<String> columns) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Index)) return false;

        Index index = (Index) o;

        if (unique != index.unique) return false;
        if (!columns.equals(index.columns)) return false;
        // compare names only if both of them are user set names.
        if (name.startsWith("index_")) {
            return index.name.startsWith("index_");
        } else {
            return name.equals(index.name);
        }
    }

    @Override
    public int hashCode() {
        int result;
        // Folding every "index_" name into one hash keeps hashCode consistent with equals above.
        result = name.startsWith("index_")
                ? "index_".hashCode()
                : name.hashCode();
        result = 31 * result + (unique ? 1 : 0);
        result = 31 * result + columns.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Index{"
                + "name='" + name + '\''
                + ", unique=" + unique
                + ", columns=" + columns
                + '}';
    }

}
