// Stand-in for Android-PickerView (not served): g_2 = OnTimeSelectListener (a = onTimeSelect).
package com.bigkoo.pickerview.e;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}
