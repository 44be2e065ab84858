package app.sqlite;

/**
 * Connection to a database.
 */
public interface SqlConnection
    extends AutoCloseable
{
    /**
     * Prepares a statement for the given SQL.
     * @param sql SQL statement to prepare
     * @return prepared statement
     */
    SqlStatement prepare(String sql);

    /**
     * Reports whether the connection is still open; it is AutoCloseable, so close it when done.
     */
    boolean isOpen();
}
