package app.sync;

/**
 * Adds no behaviour. It exists so the value's class can be told apart from the other kinds.
 */
public final class TaggedValueSecond extends TaggedValue {

    public TaggedValueSecond(Object value, String tag) {
        super(value, tag);
    }
}
