// Stand-in for Android-PickerView (not served): b_2 = TimePickerBuilder (l setDate, x setRangDate, s setLayoutRes, J setType, r setLabel, d isCenterLabel, k setContentTextSize, b build).
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.g_2;
import com.bigkoo.pickerview.g.c;

import java.util.Calendar;

public class b_2 {
    final Context context;
    final g_2 listener;
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    int layoutRes;
    a_2 customListener;
    boolean[] type = {true, true, true, false, false, false};
    String[] labels = {"", "", "", "", "", ""};
    boolean centerLabel = true;
    int textSizeSp = 18;

    public b_2(Context context, g_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public b_2 l(Calendar date) {
        this.date = date;
        return this;
    }

    public b_2 x(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public b_2 s(int layoutRes, a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public b_2 J(boolean[] type) {
        this.type = type;
        return this;
    }

    public b_2 r(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public b_2 d(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        return this;
    }

    public b_2 k(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        return this;
    }

    public c b() {
        return new c(context, listener, date, startDate, endDate, layoutRes, customListener, type, labels, textSizeSp);
    }
}
