/*
 * Shows a list of choices as a full-width sheet pinned to the bottom of the screen, optionally
 * topped by an avatar-upload header. Every constructor ends up in init, which starts ARouter,
 * injects invokeUtil, sizes the window, inflates the list and adds the header. Constructors that
 * take items then install an MAdapter. A tap goes through onItemClick: it ignores the header and
 * may refuse 拍照 items while invokeUtil reports the mic. Otherwise it passes a header-adjusted
 * index to the DialogItemListener and dismisses the sheet.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.android.adapter.BaseListAdapter;
import com.talvetra.momo.android.view.dialog.ThemedDialog;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.provider.UtilProvider;
import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;

import java.util.Arrays;
import java.util.List;

public class MBottomAlertListDialog extends ThemedDialog implements AdapterView.OnItemClickListener {
    private ListView listView = null;

    private boolean mIsAvatar = false;
    private DialogItemListener onItemSelectedListener = null;
    /**
     * Set by ARouter.getInstance().inject(this) in init; it is read only when a tapped item's text
     * contains 拍照.
     */
    @Autowired
    public UtilProvider invokeUtil;

    // 1 selects the alternative avatar upload header
    private int mType = 0;

    public MBottomAlertListDialog(Context context) {
        this(context, false);
    }

    public MBottomAlertListDialog(Context context, boolean isAvatar) {
        super(context, R.style.ActionSheetDialogStyle);
        init(context, isAvatar);
    }

    /**
     * init reads this while building the avatar header, so the constructor that takes it assigns
     * it before calling init.
     */
    public String mIsMoney = null;

    public MBottomAlertListDialog(Context context, boolean isAvatar, String isMoney) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mIsMoney = isMoney;
        init(context, isAvatar);
    }

    private void init(Context context, boolean isAvatar) {
        // ARouter is initialised from the Activity's Application before inject so that inject can
        // resolve UtilProvider. With any other Context type, inject depends on ARouter having been
        // set up elsewhere.
        if (context instanceof Activity) {
            ARouter.init(((Activity) context).getApplication());
        }
        ARouter.getInstance().inject(this);
        mIsAvatar = isAvatar;

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        View contentView = this.getLayoutInflater().inflate(
                R.layout.layout_bottom_dialog, null);
        setContentView(contentView);
        setPadding(0, 0, 0, 0);
        listView = contentView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        // The header becomes list position 0. That is why onItemClick ignores index 0 and shifts
        // the other indexes down by one in avatar mode.
        if (mIsAvatar) {
            View headerView = View.inflate(context, R.layout.avatar_layout_upload_header_two, null);
            ImageView iv_upload_defalut_avatar = headerView.findViewById(R.id.iv_upload_defalut_avatar);
            TextView tv_money_title = headerView.findViewById(R.id.tv_money_title);

            // Male users get the male placeholder image and a fixed hint. Otherwise a non-null
            // mIsMoney yields a reward title, and without it a plain hint is shown.
            if (HiGameKitInvoker.getInstance().isCurrentUserMan()) {
                iv_upload_defalut_avatar.setImageResource(R.drawable.bg_upload_avatar_nan);
                tv_money_title.setText("可以上传以下照片作为头像，温馨提示：上传本人照片可以得到更多女生的喜欢哦");
            } else if (mIsMoney != null) {
                String money = "上传头像 + " + mIsMoney;
                SpannableString spannableString = new SpannableString(money);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.
                        parseColor("#ff377f"));
                // The prefix "上传头像 + " is 7 characters long, so the span starts exactly at the
                // money text. With mIsMoney "10" the title is 9 characters, and characters 7 to 9
                // get the color.
                spannableString.setSpan(
                        foregroundColorSpan1, 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_money_title.setText(spannableString);
            } else {
                tv_money_title.setText("发布真实清晰的本人正面照，可参与视频相亲");
            }
            // mType is set only by the Object[]/int constructor; with value 1, a different header
            // layout replaces the one configured above before it is added.
            if (mType == 1) {
                headerView = View.inflate(context, R.layout.avatar_layout_upload_header, null);
            }
            listView.addHeaderView(headerView);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Tapping the header returns without notifying the listener or dismissing.
        if (mIsAvatar && index == 0) {
            return;
        }
        if (onItemSelectedListener != null) {
            // With a header present, the ListView's adapter includes it, so index maps directly to
            // the tapped row's item with no adjustment.
            String action = listView.getAdapter().getItem(index).toString();
            // An item containing 拍照 is refused with a toast while invokeUtil.isMic() is true, and
            // the dialog stays open.
            if (action.contains("拍照") && invokeUtil.isMic()) {
                Toaster.show("请退出房间后，再使用拍照功能~");
                return;
            }
            // The listener receives an adapter position: tapping list index 2 under an avatar
            // header reports 1.
            onItemSelectedListener.onItemSelected(mIsAvatar ? index - 1 : index);
        }
        // Reached even when no listener is set, so any tap that passes the checks above closes the
        // sheet.
        dismiss();
    }

    /**
     * listView exists only after init has run, so this works once a constructor has finished; by
     * then any avatar header is already added.
     */
    public void setAdatper(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(DialogItemListener listener) {
        this.onItemSelectedListener = listener;
    }

    public MBottomAlertListDialog(Context context, Object[] items, boolean isAvatar, String money) {
        this(context, Arrays.asList(items), isAvatar, money);
    }

    public MBottomAlertListDialog(Context context, Object[] items, boolean isAvatar) {
        this(context, Arrays.asList(items), isAvatar);
    }

    public MBottomAlertListDialog(Context context, Object[] items) {
        this(context, Arrays.asList(items));
    }

    public MBottomAlertListDialog(Context context, List<?> items) {
        this(context);
        setAdatper(new MAdapter(getContext(), items));
    }

    public MBottomAlertListDialog(Context context, List<?> items, boolean isAvatar) {
        this(context, isAvatar);
        setAdatper(new MAdapter(getContext(), items));
    }

    public MBottomAlertListDialog(Context context, List<?> items, boolean isAvatar, String money) {
        this(context, isAvatar, money);
        setAdatper(new MAdapter(getContext(), items));
    }

    public MBottomAlertListDialog(Context context, Object[] array, int index) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mType = index;
        init(context, true);
        setAdatper(new MAdapter(getContext(), Arrays.asList(array)));
    }

    /**
     * selectedPosition is the item position drawn in color. It counts adapter items, so in avatar mode
     * the header is not counted.
     */
    public MBottomAlertListDialog(Context context, Object[] items,
                                  int selectedPosition, @ColorInt int color, boolean isAvatar) {
        this(context, isAvatar);
        setAdatper(new MAdapter(getContext(), Arrays.asList(items), selectedPosition, color));
    }

    /**
     * Loads a string-array resource and shows its strings as the items.
     */
    public MBottomAlertListDialog(Context context, int arrId) {
        this(context, context.getResources().getStringArray(arrId));
    }

    protected class MAdapter extends BaseListAdapter {

        public MAdapter(Context context, List<?> items) {
            super(context, items);
        }

        public MAdapter(Context context, List<?> items, int selectedPosition, @ColorInt int color) {
            super(context, items);
            this.selectedPosition = selectedPosition;
            selectedColor = color;
        }

        /**
         * Field initialisers run before the constructor body, so the four-argument constructor
         * overwrites this -1 even though it is declared later. A value of -1 matches no row, which
         * leaves every row dark grey.
         */
        private int selectedPosition = -1;
        private @ColorInt
        int selectedColor;

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused and every property is set again below, so a row previously
            // drawn in the selected color is reset.
            if (convertView == null)
                convertView = new TextView(getContext());
            TextView textView = (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(18.0F);
            textView.setTextColor(selectedPosition == position ? selectedColor : getContext().getResources().getColor(R.color.hn_color_darkgrey));
            textView.setSingleLine(true);
            int padding = DisplayUtils.dpToPxRaw(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundResource(R.drawable.bg_dialog_listitem_selector);
            // CharSequence items are set directly so that spans such as colored text survive;
            // other items fall back to toString.
            if(getItem(position) instanceof CharSequence) {
                textView.setText((CharSequence) getItem(position));
            } else {
                textView.setText(getItem(position).toString());
            }
            return convertView;
        }
    }
}
