/*
 * Hilt entry point installed in the service component; the component calls injectMTService to fill
 * an MTService instance's injected members.
 */
package com.JalsaNo.Main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MTService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MTService_GeneratedInjector {
  void injectMTService(MTService mTService);
}
