/*
 * Shows a single-wheel picker over a list of strings in a bottom sheet and reports the confirmed
 * position. The caller gives either a position or an item to look up in the list. The constructor
 * only stores these and registers the sheet callback, and bindViews wires the views once the sheet
 * hands over its content. bindViews also sets the title, may show a price tip that opens a web
 * page through ARouter, and styles the wheel by the inherited showDivider flag. Confirm passes the
 * wheel's current position to the listener, if any, and hides; back hides without reporting.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.view.widget.CustomerPickerView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CustomerPickerDialog extends BaseDialog {

    private static transient boolean[] $jacocoData;
    private CustomerPickerView pickerView;
    private BottomSheetHelper bottomSheet;
    private int selectedIndex;
    private OnIndexSelectedListener selectedListener;
    private ArrayList<String> items;
    private Context context;
    private ImageView backButton;
    private String title;

    public CustomerPickerDialog(Context context, ArrayList<String> items, String targetItem, String title) {
        // Resolves targetItem to a position with DialogUtils.indexOfItem and delegates, so both
        // constructors end in the same state.
        this(context, items, DialogUtils.indexOfItem(items, targetItem), title);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public CustomerPickerDialog(Context context, ArrayList<String> items, int selectedIndex, String title) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        this.items = new ArrayList<>();
        this.context = context;
        // Keeps the caller's list itself; the adapter is built from it only in bindViews, so the
        // list's contents at that moment are what the wheel shows.
        this.items = items;
        this.title = title;
        // Initial wheel position only; confirm reports the wheel's live position, not this field.
        this.selectedIndex = selectedIndex;
        $jacocoInit[2] = true;
        // The sheet uses the single-wheel layout; every view in it is looked up only in bindViews.
        bottomSheet = new BottomSheetHelper(context, R.layout.customer_picker_bottom_sheet_layout);
        $jacocoInit[3] = true;
        bottomSheet.setCallback(new BottomSheetHelper.BottomSheetCallback() { // from class: com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.1
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] $jacocoProbes = $jacocoData;
                if ($jacocoProbes != null) {
                    return $jacocoProbes;
                }
                boolean[] $jacocoInit = Offline.getProbes(-9140564899837868230L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog$1", 4);
                $jacocoData = $jacocoInit;
                return $jacocoInit;
            }

            @Override
            public void onOpen() {
                $jacocoInit()[1] = true;
            }

            @Override
            public void onViewCreated(View contentView) {
                boolean[] $jacocoInit = $jacocoInit();
                CustomerPickerDialog.this.bindViews(contentView);
                $jacocoInit[2] = true;
            }

            @Override
            public void onClose() {
                boolean[] $jacocoInit = $jacocoInit();
                // Any close of the sheet runs BaseDialog's resetVisibility.
                CustomerPickerDialog.this.resetVisibility();
                $jacocoInit[3] = true;
            }
        });
        $jacocoInit[4] = true;
    }

    private void bindViews(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Views are found here, after the sheet reports its content view, so pickerView is null
        // before that.
        pickerView = view.findViewById(R.id.picker_tab_0);
        $jacocoInit[5] = true;
        backButton = (ImageView) view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        $jacocoInit[6] = true;
        // The tip view keeps the layout's own visibility unless the block below turns it on.
        View privateTipsView = view.findViewById(R.id.tv_price_setting_only);
        $jacocoInit[7] = true;
        // The price tip is only offered for the three price pickers
        priceTips:
        {
            // Labelled block: a title matching none of the three strings breaks out at once; a
            // match falls through to the isMan check.
            if (StringUtils2.isEqual(title, "消息价格")) {
                $jacocoInit[8] = true;
            } else {
                $jacocoInit[9] = true;
                if (StringUtils2.isEqual(title, "语音通话价格")) {
                    $jacocoInit[10] = true;
                } else {
                    $jacocoInit[11] = true;
                    if (!StringUtils2.isEqual(title, "视频通话价格")) {
                        $jacocoInit[12] = true;
                        break priceTips;
                    }
                    $jacocoInit[13] = true;
                }
            }
            // The tip is shown and made clickable only when HiGameKit.isMan() is false.
            if (HiGameKit.isMan()) {
                $jacocoInit[14] = true;
            } else {
                $jacocoInit[15] = true;
                privateTipsView.setVisibility(View.VISIBLE);
                $jacocoInit[16] = true;
                privateTipsView.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.2
                    private static transient boolean[] $jacocoData;

                    {
                        boolean[] $jacocoInit2 = $jacocoInit();
                        $jacocoInit2[0] = true;
                    }

                    private static boolean[] $jacocoInit() {
                        boolean[] $jacocoProbes = $jacocoData;
                        if ($jacocoProbes != null) {
                            return $jacocoProbes;
                        }
                        boolean[] $jacocoInit2 = Offline.getProbes(-4971875322839040184L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog$2", 3);
                        $jacocoData = $jacocoInit2;
                        return $jacocoInit2;
                    }

                    @Override
                    public void onClick(View v) {
                        boolean[] $jacocoInit2 = $jacocoInit();
                        // The page is chosen by the route and its start URL extra alone; nothing
                        // from this dialog's selection is passed along.
                        Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                        String url = AppConstants.PRICE_SETTING_URL;
                        $jacocoInit2[1] = true;
                        postcard.withString("param_start_url", url).navigation();
                        $jacocoInit2[2] = true;
                    }
                });
                $jacocoInit[17] = true;
            }
        }
        TextView titleTV = (TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        // A null title leaves the layout's own text.
        if (title == null) {
            $jacocoInit[18] = true;
        } else {
            $jacocoInit[19] = true;
            titleTV.setText(title);
            $jacocoInit[20] = true;
        }
        View rootLayout = view.findViewById(R.id.sheetContentLayout);
        if (rootLayout == null) {
            $jacocoInit[21] = true;
        } else {
            $jacocoInit[22] = true;
            // An empty listener still makes the layout clickable, so taps inside the content are
            // consumed by it and do not reach views beneath.
            rootLayout.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.3
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit2 = $jacocoInit();
                    $jacocoInit2[0] = true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] $jacocoProbes = $jacocoData;
                    if ($jacocoProbes != null) {
                        return $jacocoProbes;
                    }
                    boolean[] $jacocoInit2 = Offline.getProbes(-6594305571563181335L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog$3", 2);
                    $jacocoData = $jacocoInit2;
                    return $jacocoInit2;
                }

                @Override
                public void onClick(View v) {
                    $jacocoInit()[1] = true;
                }
            });
            // The inherited colour is applied only when one has been set.
            if (backgroundColor == null) {
                $jacocoInit[23] = true;
            } else {
                $jacocoInit[24] = true;
                rootLayout.setBackgroundColor(backgroundColor);
                $jacocoInit[25] = true;
            }
        }
        TextView confirmView = (TextView) view.findViewById(R.id.buttonOk);
        $jacocoInit[26] = true;
        // Back hides without calling the listener.
        backButton.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.4
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit2 = $jacocoInit();
                $jacocoInit2[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] $jacocoProbes = $jacocoData;
                if ($jacocoProbes != null) {
                    return $jacocoProbes;
                }
                boolean[] $jacocoInit2 = Offline.getProbes(-8662730491190143261L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog$4", 2);
                $jacocoData = $jacocoInit2;
                return $jacocoInit2;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit2 = $jacocoInit();
                CustomerPickerDialog.this.hide();
                $jacocoInit2[1] = true;
            }
        });
        $jacocoInit[27] = true;
        // Reports getCurrentItemPosition at click time, so any scrolling since display is
        // included. It then sets the inherited showCloseButton flag and hides.
        confirmView.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog.5
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit2 = $jacocoInit();
                $jacocoInit2[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] $jacocoProbes = $jacocoData;
                if ($jacocoProbes != null) {
                    return $jacocoProbes;
                }
                boolean[] $jacocoInit2 = Offline.getProbes(1127571232275889479L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog$5", 6);
                $jacocoData = $jacocoInit2;
                return $jacocoInit2;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit2 = $jacocoInit();
                if (selectedListener == null) {
                    $jacocoInit2[1] = true;
                } else {
                    $jacocoInit2[2] = true;
                    selectedListener.onIndexSelected(pickerView.getCurrentItemPosition());
                    $jacocoInit2[3] = true;
                }
                showCloseButton = true;
                $jacocoInit2[4] = true;
                hide();
                $jacocoInit2[5] = true;
            }
        });
        // The inherited showDivider picks the wheel style: curved with 7 visible rows when true,
        // flat with 5 when false.
        if (showDivider) {
            $jacocoInit[28] = true;
            pickerView.setCurved(true);
            $jacocoInit[29] = true;
            pickerView.setVisibleItemCount(7);
            $jacocoInit[30] = true;
        } else {
            pickerView.setCurved(false);
            $jacocoInit[31] = true;
            pickerView.setVisibleItemCount(5);
            $jacocoInit[32] = true;
        }
        // The adapter is set before the position, so the index is applied against this list.
        WheelPicker.ArrayWheelAdapter adapter = new WheelPicker.ArrayWheelAdapter(items);
        $jacocoInit[33] = true;
        pickerView.setAdapter(adapter);
        $jacocoInit[34] = true;
        pickerView.setSelectedItemPosition(selectedIndex);
        $jacocoInit[35] = true;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.BaseDialog
    public void display() {
        boolean[] $jacocoInit = $jacocoInit();
        super.display();
        $jacocoInit[37] = true;
        bottomSheet.show();
        $jacocoInit[38] = true;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.BaseDialog
    public void hide() {
        boolean[] $jacocoInit = $jacocoInit();
        super.hide();
        $jacocoInit[39] = true;
        bottomSheet.fadeOut();
        $jacocoInit[40] = true;
    }

    /**
     * The listener is read only inside the confirm click, so it can be set before or after
     * display.
     */
    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        boolean[] $jacocoInit = $jacocoInit();
        selectedListener = listener;
        $jacocoInit[36] = true;
    }

    /**
     * Fetches this class's JaCoCo probe array from the offline agent on first use and caches it in
     * $jacocoData. Every method here marks entries in this array as its branches run.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = $jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        boolean[] $jacocoInit = Offline.getProbes(9025992041568048946L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerPickerDialog", 44);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    /**
     * Receives the confirmed wheel position as an index into the items list given to the
     * constructor.
     */
    public interface OnIndexSelectedListener {
        void onIndexSelected(int i);
    }
}
