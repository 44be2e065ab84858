package app.sync;

/**
 * Adds no behaviour. Its class alone tells this value apart from the other TaggedValue kinds.
 */
public final class TaggedValueFirst extends TaggedValue {

    public TaggedValueFirst(Object value, String tag) {
        super(value, tag);
    }
}
