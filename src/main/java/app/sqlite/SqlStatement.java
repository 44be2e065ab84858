/*
 * Closeable prepared statement with typed parameter binding, row stepping, typed column reads by
 * index, metadata, and reset or clearBindings for reuse.
 */
package app.sqlite;

public interface SqlStatement
    extends AutoCloseable
{
    /**
     * Reads the first column as a boolean; any non-zero value is true.
     */
    default boolean getBoolean() {
        // Reading index 0 for the first column shows that column indices start at zero, so any
        // non-zero value, for example -1 or 2, reads as true.
        return getLong(0) != 0L;
    }

    String getText(int index);

    boolean step();

    void bindLong(int index, long value);

    void bindNull(int index);

    void clearBindings();

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    boolean isNull(int index);

    void bindText(int index, String value);

    void reset();

    void bindDouble(int index, double value);
}
