/*
 * An AppError carrying a message and compared by that message only, so two instances with equal
 * messages are equal and share a hash code.
 */
package app.checklist2;

public final class OtherError extends AppError {

    public final String message;

    public OtherError(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OtherError)) return false;
        OtherError that = (OtherError) other;

        // A null message throws NullPointerException here and in hashCode.
        return this.message.equals(that.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "OtherError(message=" + this.message + ")";
    }
}
