/*
 * Holds a column's name and collation with two integer keys, ordering instances by rank first and
 * by ordinal only when ranks tie.
 */
package app.db;

public class ColumnSortKey implements Comparable{
    // primary sort key
    public final int rank;
    public final int ordinal; // secondary sort key
    public final String columnName;
    public final String collation;

    public ColumnSortKey(int rank, int ordinal, String columnName, String collation) {
        this.rank = rank;
        this.ordinal = ordinal;
        this.columnName = columnName;
        this.collation = collation;
    }

    @Override
    public int compareTo(Object o) {
        ColumnSortKey other = (ColumnSortKey) o;
        int rankDiff = rank - other.rank;
        // Example: two keys with rank 2 and ordinals 5 and 3 give 5 - 3 = 2, so this one sorts
        // after the other.
        if (rankDiff == 0) {
            return ordinal - other.ordinal;
        } else {
            return rankDiff;
        }
    }
}
