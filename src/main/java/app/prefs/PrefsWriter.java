package app.prefs;

import androidx.lifecycle.i1;

import serial.Serializer;
import serial.descriptor.PrefKey;

/**
 * Write counterpart of PrefsReader with one put method per value type; edit opens a branch for the
 * given key.
 */
public interface PrefsWriter {
    BranchRepository edit(PrefKey key);

    i1 observe();

    void putDouble(double value);

    void putLong(long value);

    void clear();

    void putBoolean(boolean value);

    void putFloat(float value);

    void putChar(char value);

    void putObject(Serializer key, Object value);

    void putInt(int value);

    void putString(String value);
}
