/*
 * Empty Hilt entry point generated for TimeChangeReceiver and installed in the singleton
 * component, so it is scoped to the whole application.
 */
package app.sync2;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import ixnozo.worknestbarista.background.TimeChangeReceiver;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
   topLevelClass = TimeChangeReceiver.class
)
public interface TimeChangeEntryPoint {
}
