/*
 * Runnable that hands a stored completer to Camera2ControlImpl.attachCompleter, so the attach
 * happens on whatever executor runs it.
 */
package app.camera;

public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final Camera2ControlImpl owner;
    public final androidx.concurrent.futures.k completer;

    public CompleterRunnable(Camera2ControlImpl control, androidx.concurrent.futures.k completer, int kind) {
        this.kind = kind;
        owner = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Both kinds call attachCompleter with the same arguments, so kind does not change the
        // outcome.
        switch (kind) {
            case 0: {
                Camera2ControlImpl control = owner;
                control.attachCompleter(completer);
                break;
            }
            default: {
                Camera2ControlImpl control = owner;
                control.attachCompleter(completer);
                break;
            }
        }
    }
}
