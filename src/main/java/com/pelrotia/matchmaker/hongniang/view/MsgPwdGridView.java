/*
 * Builds a row of four single-character EditText cells for entering a verification code, and moves
 * focus between them as characters are typed or deleted. The constructors call initCells. It
 * creates each cell with getEditTextItem, stores it in a CodeInfo in the shared cells array, and
 * attaches one VerifyCodeTextEventListener per cell as its text, focus and key listener, plus its
 * editor-action listener on the last cell. The listeners use cells to read and change the enabled
 * state of neighbouring cells. After each text change they pass the joined text from getPassword
 * to the optional OnPasswordGridListener.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;

public class MsgPwdGridView extends LinearLayout {
    public static final int CODE_LENGTH = 4;
    /**
     * Slot i holds the cell added as child i by initCells, and the listeners find neighbouring
     * cells through index i-1 and i+1, so this order matters.
     */
    private CodeInfo[] cells = new CodeInfo[CODE_LENGTH];
    /**
     * Set by initCells before any cell is built, because getEditTextItem reads it to choose the
     * left padding.
     */
    private boolean isNubia = false;
    /**
     * May stay null; every place that notifies it checks for null first.
     */
    private OnPasswordGridListener listener;
    /**
     * Used by the DigitsKeyListener of each cell, so key input outside this set is rejected.
     */
    private static final String ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890*#_-@";

    public MsgPwdGridView(Context context) {
        super(context);
        initCells();
    }

    public MsgPwdGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCells();
    }

    public MsgPwdGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCells();
    }

    /**
     * Builds one square cell whose side w is a sixth of the screen width left after subtracting
     * twice dpToPxRaw(33f) and three times dpToPxRaw(10f). For example, on a 1080-pixel screen
     * where those calls return 99 and 30, w = (1080 - 198 - 90) / 6 = 132.
     */
    private EditText getEditTextItem() {
        EditText editText = new BoldEditText(getContext());
        int w = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxRaw(33f) * 2 - DisplayUtils.dpToPxRaw(10f) * 3) / 6;
        LayoutParams params = new LayoutParams(w, w);
        final int margin = DisplayUtils.dpToPxRaw(5f);
        params.setMargins(margin, margin, margin, margin);
        editText.setLayoutParams(params);
        editText.setBackgroundDrawable(null);
        Drawable drawable = getResources().getDrawable(R.drawable.higame_bg_msgcode_bottom_line);
        drawable.setBounds(0, 0, w, DisplayUtils.dpToPxRaw(2f));
        drawable.setLevel(0);
        editText.setCompoundDrawables(null, null, null, drawable);
        editText.setGravity(Gravity.CENTER);
        // Each cell holds at most one character; the filter cuts longer input down to its first
        // character.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setHintTextColor(getResources().getColor(R.color.color_text_cccccc));
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setTextSize(20);
        // The left padding is added only when the manufacturer string was exactly "nubia".
        editText.setPadding(isNubia ? DisplayUtils.dpToPxRaw(18f) : 0, 0, 0, 0);
        editText.setKeyListener(DigitsKeyListener.getInstance(ALLOWED_CHARS));
        return editText;
    }

    /**
     * One instance per cell, bound to that cell's index; it handles typing, focus changes, the
     * delete key and, on the last cell, the editor action.
     */
    private class VerifyCodeTextEventListener implements TextWatcher, OnFocusChangeListener,
            TextView.OnEditorActionListener, OnKeyListener {
        private int index;

        public VerifyCodeTextEventListener(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Forward path: when a cell before the last gets a character, the next cell is enabled and
         * focused if it is still empty, then this cell is disabled. Backward path: when a cell
         * becomes empty, the listener either locks the next cell or moves focus back, depending on
         * whether any later cell still has text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (index < CODE_LENGTH - 1) {
                if (s.length() > 0) {
                    cells[index].text = s;
                    if (isRemainingEmpty(index)) {
                        if (!TextUtils.isEmpty(cells[index + 1].editText.getText())) {
                        } else {
                            cells[index + 1].editText.setEnabled(true);
                            cells[index + 1].editText.requestFocus();
                        }
                    } else {
                        if (!TextUtils.isEmpty(cells[index + 1].editText.getText())) {//下一位已有数据
                        } else {
                            cells[index + 1].editText.setEnabled(true);
                            cells[index + 1].editText.requestFocus();
                        }
                    }
                    // Disabling the filled cell stops further edits to it, so entry continues in
                    // the next cell.
                    cells[index].editText.setEnabled(false);
                }
            }

            if (index == CODE_LENGTH - 1 && s.length() > 0) {
                // On the last cell the caret is kept after its character.
                cells[index].editText.setSelection(cells[index].editText.getText().length());
            }
            if (index >= 0) {
                if (s.length() > 0) {
                } else {
                    // Keeps CodeInfo.text in step with the cleared cell, as the filled case does
                    // with s.
                    cells[index].text = "";
                    // If every later cell is empty, the next cell is disabled. For example, with
                    // "12" typed and cell 2 focused, pressing delete makes onKey enable and clear
                    // cell 1; cell 1's watcher then finds cells 2 and 3 empty and disables cell 2.
                    if (isRemainingEmpty(index)) {
                        if (index + 1 < CODE_LENGTH) {
                            cells[index + 1].editText.setEnabled(false);
                        }
                    } else {
                        // A later cell still has text here, and focus moves back only when the
                        // previous cell is empty.
                        if (index > 0) {
                            if (!TextUtils.isEmpty(cells[index - 1].editText.getText())) {//上一位已有数据
                            } else {
                                cells[index - 1].editText.setEnabled(true);
                                cells[index - 1].editText.requestFocus();
                            }
                        }
                    }
                }
            }
            // Index 3 of getCompoundDrawables is the bottom drawable set in getEditTextItem; level
            // 1 marks a filled cell and level 0 an empty one.
            Drawable drawable = cells[index].editText.getCompoundDrawables()[3];
            setDrawableLevel(drawable, (s.length() > 0 ? 1 : 0));
            if (listener == null) {
                return;
            }
            // Runs on every watched text change, including those made by setPassword, but not on
            // the clearing in resetCells, because the watchers are removed first.
            listener.onPasswordChanged(getPassword());
        }

        private void setDrawableLevel(Drawable drawable, int level) {
            if (drawable != null) {
                drawable.setLevel(level);
            }
        }

        // Scans from the last cell back towards index: true if the cells after index are empty.
        private boolean isRemainingEmpty(int index) {
            // The last cell has no cells after it, so an empty last cell gives true; a filled last
            // cell fails the first loop check and gives false.
            if (index == CODE_LENGTH - 1 && TextUtils.isEmpty(cells[index].editText.getText())) {
                return true;
            }
            // Walks down from the last cell and returns true once it has seen cell index+1 empty,
            // so the cell at index is never checked. For example, index 1 with cells 2 and 3 empty
            // gives true, and index 1 with cell 3 filled gives false on the first step.
            for (int i = CODE_LENGTH - 1; i >= index; i--) {
                if (!TextUtils.isEmpty(cells[i].editText.getText())) {
                    return false;
                }
                if (i == index + 1) {
                    return true;
                }
            }
            return false;
        }

        /**
         * When a filled cell gains focus, the caret is moved after its character; post delays this
         * to a later pass of the message loop, after the focus change has been handled.
         */
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if (hasFocus) {
                for (final CodeInfo cell : cells) {
                    if (cell.editText == v) {
                        if (TextUtils.isEmpty(cell.editText.getText())) {
                        } else {
                            cell.editText.post(new Runnable() {
                                @Override
                                public void run() {
                                    cell.editText.setSelection(cell.editText.getText().length());
                                }
                            });
                        }
                        return;
                    }
                }
            }
        }

        /**
         * Delete pressed on an empty cell other than the first steps back: the previous cell is
         * enabled, focused and cleared, and returning true consumes the event. Any other key, and
         * delete on a filled cell or on the first cell, is left to the EditText.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    EditText editText = cells[index].editText;
                    if (index > 0) {
                        if (TextUtils.isEmpty(editText.getText())) {
                            cells[index - 1].editText.setEnabled(true);
                            cells[index - 1].editText.requestFocus();
                            cells[index - 1].editText.setText("");
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Attached only to the last cell, whose IME action is NEXT. That action is consumed and
         * turned into onSubmit, and it is consumed even when no listener is set.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (v != cells[index].editText) {
                return false;
            }
            if (EditorInfo.IME_ACTION_NEXT == actionId) {
                if (listener == null) {
                    return true;
                }
                listener.onSubmit();
                return true;
            }
            return false;
        }
    }

    /**
     * Per-cell record: the EditText, its position, the text last stored by the watcher, and the
     * watcher itself, which resetCells needs in order to detach it.
     */
    public class CodeInfo {
        public CodeInfo(EditText editText, int index, CharSequence text) {
            this.editText = editText;
            this.index = index;
            this.text = text;
        }

        EditText editText;
        int index;
        /**
         * Written by afterTextChanged; getPassword reads the EditText rather than this field.
         */
        CharSequence text;
        TextWatcher watcher;
    }

    /**
     * Called by every constructor; builds CODE_LENGTH cells with only cell 0 enabled, so entry
     * starts there.
     */
    public void initCells() {
        // The comparison is exact, so a manufacturer string with different letter case does not
        // match.
        String model = android.os.Build.MANUFACTURER;
        if ("nubia".equals(model)) {
            isNubia = true;
        } else {
            isNubia = false;
        }
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText child = getEditTextItem();
            if (i == 0) {
                child.setFocusable(true);
                child.setEnabled(true);
            } else {
                child.setEnabled(false);
            }
            VerifyCodeTextEventListener listener = new VerifyCodeTextEventListener(i);
            child.addTextChangedListener(listener);
            child.setOnFocusChangeListener(listener);
            child.setOnKeyListener(listener);
            // Only the last cell gets the NEXT action and the editor-action listener that turns it
            // into onSubmit.
            if (i == CODE_LENGTH - 1) {
                child.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                child.setOnEditorActionListener(listener);
            }
            MsgPwdGridView.this.addView(child, i);
            cells[i] = new CodeInfo(child, i, null);
            cells[i].watcher = listener;
        }
    }

    /**
     * Returns the EditText of the focused cell, or null when no cell has focus.
     */
    public EditText getCurrentFocus() {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null && cells[i].editText != null && cells[i].editText.isFocused()) {
                return cells[i].editText;
            }
        }
        return null;
    }

    /**
     * Returns the grid to its start state: all cells empty, bottom lines at level 0, and only cell
     * 0 enabled and focused. Watchers are removed before setText("") so the clearing runs no
     * refocus logic and sends no onPasswordChanged; fresh listeners are attached afterwards.
     */
    public void resetCells() {
        if (cells.length > 0) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == null) {
                    continue;
                }
                if (cells[i].editText != null) {
                    if (cells[i].watcher != null) {
                        cells[i].editText.removeTextChangedListener(cells[i].watcher);
                    }
                    cells[i].editText.setOnFocusChangeListener(null);
                    cells[i].editText.setOnKeyListener(null);
                    cells[i].editText.setText("");
                    Drawable line = cells[i].editText.getCompoundDrawables()[3];
                    if (line != null) {
                        line.setLevel(0);
                    }
                    cells[i].editText.setEnabled(false);
                    VerifyCodeTextEventListener listener = new VerifyCodeTextEventListener(i);
                    cells[i].editText.addTextChangedListener(listener);
                    cells[i].editText.setOnFocusChangeListener(listener);
                    cells[i].editText.setOnKeyListener(listener);
                    cells[i].watcher = listener;
                }
            }
            if (cells[0] != null && cells[0].editText != null) {
                cells[0].editText.setEnabled(true);
                cells[0].editText.requestFocus();
            }
        }
    }

    public EditText getFirstEditText() {
        return cells[0] != null ? cells[0].editText : null;
    }

    /**
     * Joins the characters of the filled cells in order and skips empty ones, so gaps close up:
     * cells "1", "", "3", "" give "13". With every cell empty the result is an empty string.
     */
    public String getPassword() {
        StringBuilder pwd = new StringBuilder("");
        for (CodeInfo cell : cells) {
            if (cell == null || cell.editText == null || TextUtils.isEmpty(cell.editText.getText())) {
                continue;
            }
            pwd.append(cell.editText.getText());
        }
        return pwd.toString();
    }

    /**
     * Enabling while no cell has text enables and focuses only cell 0. Enabling while some cell
     * has text, or disabling, sets every cell the same way.
     */
    public void setInputEnabled(boolean enable) {
        if (enable) {
            if (TextUtils.isEmpty(getPassword())) {
                cells[0].editText.setEnabled(true);
                cells[0].editText.requestFocus();
                return;
            }
        }
        for (CodeInfo cell : cells) {
            cell.editText.setEnabled(enable);
        }
    }

    public void setOnPasswordGridListener(OnPasswordGridListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input changes nothing. Otherwise cell i gets character i for at most
     * CODE_LENGTH characters, so "12345" fills 1, 2, 3, 4 and drops 5. Each setText runs that
     * cell's watcher, which disables cells before the last, so each one is enabled again straight
     * after.
     */
    public void setPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        for (int i = 0; i < cells.length; i++) {
            if (i < pwd.length()) {
                cells[i].editText.setText(String.valueOf(pwd.charAt(i)));
                cells[i].editText.setEnabled(true);
            }
        }
    }

    /**
     * onPasswordChanged is called after each watched cell edit, and onSubmit comes from the last
     * cell's NEXT action.
     */
    public interface OnPasswordGridListener {
        void onSubmit();

        void onPasswordChanged(String password);
    }
}
