// Stand-in for Android-PickerView (not served): a_2 = CustomListener (a = customLayout), handed the inflated custom layout.
package com.bigkoo.pickerview.e;

import android.view.View;

public interface a_2 {
    void a(View v);
}
