// Stand-in for RxPermissions (not served): answers from the host's permission state; minified Permission (a = name, b = granted, c = shouldShowRequestPermissionRationale).
package com.tbruyelle.rxpermissions2;

public class b_2 {
    public final String a;
    public final boolean b;
    public final boolean c;

    public b_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
