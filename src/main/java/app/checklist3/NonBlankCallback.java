/*
 * Defers a one-argument callback with captured text; invoke passes the text to it, and in mode 5
 * only when the text is not blank.
 */
package app.checklist3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NonBlankCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final String text;

    /**
     * The two-argument constructor fixes mode 5, which brings the blank check; the three-argument
     * one takes the mode first.
     */
    public NonBlankCallback(String str, Function1 function1) {
        this.mode = 5;
        this.text = str;
        this.callback = function1;
    }

    public NonBlankCallback(int i, String str, Function1 function1) {
        this.mode = i;
        this.callback = function1;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.text);
                break;
            case 1:
                this.callback.invoke(this.text);
                break;
            case 2:
                this.callback.invoke(this.text);
                break;
            case 3:
                this.callback.invoke(this.text);
                break;
            case 4:
                this.callback.invoke(this.text);
                break;
            case 5:
                // isBlank is true for whitespace-only text, so e.g. "   " is dropped here, while
                // mode 0 would pass it through.
                if (!kotlin.text.StringsKt.isBlank(this.text)) {
                    this.callback.invoke(this.text);
                }
                break;
            case 6:
                this.callback.invoke(this.text);
                break;
            case 7:
                this.callback.invoke(this.text);
                break;
            default:
                // Every mode other than 5 calls the callback unconditionally, including values
                // above 7.
                this.callback.invoke(this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
