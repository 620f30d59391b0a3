package app.db;

import java.util.Collections;
import java.util.List;

/**
 * data class represents foreign key.
 */
public final class ForeignKey {
    /**
     * Returns the name of the referenced table
     */
    public final String referenceTable;

    /**
     * Returns the action to take on delete.
     */
    public final String onDelete;

    /**
     * Returns the action to take on update.
     */
    public final String onUpdate;

    /**
     * Returns the list of columns in the current table (Child table).
     */
    public final List<String> columnNames;

    /**
     * Returns List of column names in the parent table.
     */
    public final List<String> referenceColumnNames;

    public ForeignKey(String referenceTable, String onDelete, String onUpdate,
                      List<String> columnNames, List<String> referenceColumnNames) {
        this.referenceTable = referenceTable;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        // The lists are wrapped, not copied. They cannot be modified through this object, but
        // later changes to the passed lists stay visible.
        this.columnNames = Collections.unmodifiableList(columnNames);
        this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForeignKey)) return false;

        ForeignKey that = (ForeignKey) o;

        // All five fields must be non-null, or equals and hashCode throw NullPointerException.
        if (!referenceTable.equals(that.referenceTable)) return false;
        if (!onDelete.equals(that.onDelete)) return false;
        if (!onUpdate.equals(that.onUpdate)) return false;
        if (!columnNames.equals(that.columnNames)) return false;
        return referenceColumnNames.equals(that.referenceColumnNames);
    }

    @Override
    public int hashCode() {
        int result;
        // Equals 31^4·table + 31^3·onDelete + 31^2·onUpdate + 31·columns + refColumns, using each
        // hash. This covers the same fields as equals.
        result = referenceTable.hashCode() * 31;
        result = HashUtil.combineHash(onDelete, result, 31);
        result = HashUtil.combineHash(onUpdate, result, 31);
        result = (columnNames.hashCode() + result) * 31;
        return referenceColumnNames.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ForeignKey{"
                + "referenceTable='" + referenceTable + '\''
                + ", onDelete='" + onDelete + '\''
                + ", onUpdate='" + onUpdate + '\''
                + ", columnNames=" + columnNames
                + ", referenceColumnNames=" + referenceColumnNames
                + '}';
    }
}
