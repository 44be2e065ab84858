package app.checklist2;

/**
 * An error that the app posts to AppErrorViewModel for the shell to show: ServerError,
 * Unauthorized or OtherError.
 */
public abstract class AppError {
}
