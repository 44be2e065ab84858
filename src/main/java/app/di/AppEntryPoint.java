/*
 * Empty Hilt entry point interface installed in the singleton component and tied to
 * WorkNestApplication; SingletonHiltComponent implements it.
 */
package app.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import ixnozo.worknestbarista.WorkNestApplication;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = WorkNestApplication.class
)
@GeneratedEntryPoint
public interface AppEntryPoint {
}
