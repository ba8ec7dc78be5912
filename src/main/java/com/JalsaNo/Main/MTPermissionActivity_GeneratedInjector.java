/*
 * Hilt entry point, installed in the activity component, through which the component injects
 * dependencies into an MTPermissionActivity instance via injectMTPermissionActivity.
 */
package com.JalsaNo.Main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MTPermissionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MTPermissionActivity_GeneratedInjector {
  void injectMTPermissionActivity(MTPermissionActivity mtPermissionActivity);
}
