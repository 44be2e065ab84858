/*
 * Builds one shared static instance when the class loads, from five EmptyMap.INSTANCE references
 * and false.
 */
package app.state2;

import androidx.lifecycle.i1;

import collections.EmptyMap;

public abstract class ViewModelDefaults {

    public static final i1 defaults;

    static {
        EmptyMap sharedEmptyMap;
        defaults = new i1(
                sharedEmptyMap = EmptyMap.INSTANCE,
                sharedEmptyMap,
                sharedEmptyMap,
                sharedEmptyMap,
                sharedEmptyMap,
                false
        );
    }

}
