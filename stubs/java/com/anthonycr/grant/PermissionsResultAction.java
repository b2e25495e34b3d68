// Stand-in for the Grant permissions library (com.anthonycr.grant), which no registry serves: the
// answer to a permissions request (see PermissionsManager).
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
