package com.JalsaNo.permission;

import java.util.List;

/**
 * Answer to one {@link Permission} request: the requested permissions now granted, those still
 * denied, and the action that was handed to the request (may be null).
 */
public interface PermissionListener {
    void onPermissionResult(List<String> allowed, List<String> denied, MTAction mtAction);
}
