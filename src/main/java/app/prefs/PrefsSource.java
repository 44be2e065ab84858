package app.prefs;

import androidx.lifecycle.i1;

import serial.descriptor.PrefKey;

/**
 * Keyed read source returned by PrefsReader.openSection; readInt reads one int by key.
 */
public interface PrefsSource {
    SubmissionPayload Companion = SubmissionPayload.INSTANCE;

    i1 observe();

    int readInt(PrefKey key);
}
