// Stand-in for the justice on-device spam-check SDK (native models, not served): no model runs here, so every image is judged not spam.
package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import com.talvetra.justice.result.JusticeResult;

import java.util.ArrayList;
import java.util.List;

public class Justice {
    private final List<Pair<String, String>> models;

    public Justice(List<Pair<String, String>> models) {
        this.models = models == null ? new ArrayList<Pair<String, String>>() : new ArrayList<>(models);
    }

    public void predictSpam(Bitmap bitmap, JusticeResult.OnSpamCallback callback) {
        if (callback == null) {
            return;
        }
        if (bitmap == null) {
            callback.onFailure(-1, "no image");
            return;
        }
        callback.onSpamCallback(Boolean.FALSE, "", new JusticeResult.CommonResult());
    }
}
