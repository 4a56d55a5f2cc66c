// Stand-in for RxPermissions (not served): answers from the host's permission state; minified name of RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class c extends RxPermissions {
    public c(Activity activity) {
        super(activity);
    }
}
