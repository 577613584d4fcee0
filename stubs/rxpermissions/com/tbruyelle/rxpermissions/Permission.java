// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions), written from the app's callers.
package com.tbruyelle.rxpermissions;

/**
 * The answer for one permission: its name and whether it is granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
