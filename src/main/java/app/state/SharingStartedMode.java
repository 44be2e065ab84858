/*
 * A SharingStarted carrying an int mode; toString prints Eagerly for mode 0 only and Lazily for
 * any other value, negatives included.
 */
package app.state;

public final class SharingStartedMode implements SharingStarted {
    public final int mode;

    public SharingStartedMode(int i) {
        this.mode = i;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
