package com.pelrotia.matchmaker.hongniang.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.talvetra.mmutil.log.Log4Android;

/**
 * ===============Description===================
 *
 * 实现当输入内容超出最大长度时
 * ==============================================
 */
public class TooLongValidator implements TextWatcher {


    /**
     * 告诉子类文本长度已经到了
     */
    public interface OnTooLongListener {
        void onTextTooLong(TextView view, CharSequence s, int maxSize);
    }

    private int maxBytes;
    private boolean enabled = true;
    private TextView textView=null;
    private OnTooLongListener listener=null;

    /**
     * @param maxByte 最大的字节数
     * @param textView
     */
    public TooLongValidator(int maxByte, TextView textView) {
        this.maxBytes = maxByte;
        this.textView = textView;
    }

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (!enabled) {
            return;
        }

        // A limit of 0 or less turns the check off.
        if (maxBytes > 0) {
            try {
                // Deleting from s fires afterTextChanged again, so the flag blocks that re-entry.
                // If an exception skips the reset below, it stays false and later edits are not
                // checked.
                enabled = false;
                // Length is counted in GBK bytes: ASCII takes 1 byte and a Chinese character takes
                // 2, so a limit of 10 allows 5 Chinese characters. The last character is removed
                // until the text fits. The listener fires once per removal and gets maxBytes.
                while (s.toString().getBytes("GBK").length > maxBytes) {
                    int pos = s.length() - 1;
                    s.delete(pos, pos + 1);
                    if (listener != null) {
                        listener.onTextTooLong(textView, s, maxBytes);
                    }
                }
                enabled = true;
            } catch (Exception e) {
                Log4Android.getInstance().logException(e);
            }
        }
    }


    public TooLongValidator setListener(OnTooLongListener listener) {
        this.listener = listener;
        return this;
    }
}
