package app.sync;

/**
 * Adds no behaviour. Its type alone tells this value apart from the other TaggedValue kinds.
 */
public final class TaggedValueThird extends TaggedValue {

    public TaggedValueThird(Object value, String tag) {
        super(value, tag);
    }
}
