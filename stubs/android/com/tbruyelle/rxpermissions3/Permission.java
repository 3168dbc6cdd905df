/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions3.Permission: the library is not served
 * by any registry here. Keeps the permission's name and whether it was granted.
 */
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + "}";
    }
}
