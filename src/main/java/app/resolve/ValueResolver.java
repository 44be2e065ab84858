/*
 * Contract for computing a property's value from an owning object.
 */
package app.resolve;

import app.reflect.ReflectPropertyInfo;

public interface ValueResolver {
   Object getValue(Object thisRef, ReflectPropertyInfo property);
}
