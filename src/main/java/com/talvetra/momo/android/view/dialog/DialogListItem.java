/*
 * Holds a row's text and icon resource, both fixed at construction; the one-argument constructor
 * sets the icon to 0. toString gives the text, or an empty string when the text is null.
 */
package com.talvetra.momo.android.view.dialog;

/**
 * A list dialog row: its text and an optional icon.
 */
public class DialogListItem {

    private final CharSequence text;
    private final int iconRes;

    public DialogListItem(CharSequence text) {
        this(text, 0);
    }

    public DialogListItem(CharSequence text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public CharSequence getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return text == null ? "" : text.toString();
    }
}
