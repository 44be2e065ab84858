/*
 * An AppError with no state. Every Unauthorized instance is equal to the others, has one fixed
 * hash code and prints the same session-expired text.
 */
package app.checklist2;

public final class Unauthorized extends AppError {

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof Unauthorized;
    }

    @Override
    public final int hashCode() {
        return 557949233;
    }

    @Override
    public final String toString() {
        return "Unauthorized(message=Your session has expired. Please log in again.)";
    }
}
