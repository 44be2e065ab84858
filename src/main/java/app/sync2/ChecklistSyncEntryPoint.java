/*
 * Empty Hilt entry point generated for ChecklistSyncForegroundService and installed in the service
 * component; with no methods, it exposes no bindings itself.
 */
package app.sync2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ixnozo.worknestbarista.background.ChecklistSyncForegroundService;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(
   topLevelClass = ChecklistSyncForegroundService.class
)
public interface ChecklistSyncEntryPoint {
}
