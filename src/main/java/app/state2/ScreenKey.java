/*
 * A BranchRepository subtype identified by its Serializer; equality and hashCode both delegate to
 * key, so equal serializers give interchangeable keys.
 */
package app.state2;

import serial.Serializer;

public final class ScreenKey extends BranchRepository {

    public final Serializer key;

    public ScreenKey(Serializer serializer) {
        this.key = serializer;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ScreenKey && ((ScreenKey)obj).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

}
