package app.sync;

/**
 * An unchangeable pair of a value and a string tag. The subclass type adds the kind.
 */
public abstract class TaggedValue {
    public final Object value;
    public final String tag;

    public TaggedValue(Object value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public final Object getValue() {
        return value;
    }

    public final String getTag() {
        return tag;
    }
}
