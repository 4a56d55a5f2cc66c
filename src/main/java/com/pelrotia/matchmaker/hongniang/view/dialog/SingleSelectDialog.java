/*
 * Wraps an AppCompat single-choice AlertDialog over a list of strings. Each call to show builds a
 * new dialog with the stored position checked. A tap stores the new position, closes the dialog
 * and calls the listener, so a later show on the same object opens with the last pick checked.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * List of choices with one checked; picking one closes the dialog and reports its position.
 */
public class SingleSelectDialog {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final Context context;
    /**
     * Held by reference, so changes made to the list before show appear in the next dialog.
     */
    private final List<String> items;
    private final String title;
    /**
     * Updated by each tap, so it carries the last choice from one show to the next.
     */
    private int checkedPosition;
    private OnItemSelectListener listener;

    public SingleSelectDialog(Context context, List<String> items, int checkedPosition, String title) {
        this.context = context;
        this.items = items;
        this.checkedPosition = checkedPosition;
        this.title = title;
    }

    public SingleSelectDialog(Context context, List<String> items, String checkedItem, String title) {
        // An item not in the list, where indexOf gives -1, falls back to position 0. The items
        // list must not be null, or this line throws before any dialog exists.
        this(context, items, Math.max(0, items.indexOf(checkedItem)), title);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The strings are copied into an array at show time, so later list changes do not affect a
        // dialog that is already open.
        CharSequence[] choices = items.toArray(new CharSequence[0]);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(choices, checkedPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the dismiss and the callback.
                        checkedPosition = which;
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemSelect(which);
                        }
                    }
                })
                .show();
    }
}
