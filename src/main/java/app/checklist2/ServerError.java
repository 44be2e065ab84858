/*
 * An AppError carrying a message and compared by that message only, so equal messages give equal
 * objects and equal hash codes.
 */
package app.checklist2;

public final class ServerError extends AppError {

    public final String message;

    public ServerError(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServerError)) return false;
        ServerError that = (ServerError) other;

        // A null message throws NullPointerException here and in hashCode.
        return this.message.equals(that.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerError(message=" + this.message + ")";
    }
}
