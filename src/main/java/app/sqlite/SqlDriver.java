/*
 * Opens database connections by path and reports its own availability.
 */
package app.sqlite;

public interface SqlDriver
{
    SqlConnection open(String path);

    boolean isAvailable();
}
