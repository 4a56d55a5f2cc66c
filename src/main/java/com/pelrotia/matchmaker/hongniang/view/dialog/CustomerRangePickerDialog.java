/*
 * Shows a bottom sheet with two wheels over one option list (heights for type 1, ages for type 2,
 * hours otherwise), optionally headed by an unlimited entry, and reports the chosen pair as
 * "first~second". The constructor only picks the list and registers a sheet callback. The wheels,
 * selection indices and item lists are set up in bindViews once the sheet's view is created.
 * Outside type 3, each wheel's listener keeps the first value from exceeding the second by
 * snapping the moved wheel back. Confirming hands the formatted pair to the listener and then
 * hides the sheet.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.utils.CityUtil;
import com.pelrotia.matchmaker.hongniang.view.widget.CustomerPickerView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class CustomerRangePickerDialog extends BaseDialog {

    /**
     * Receives the string built by formatSelection when the confirm button is pressed.
     */
    public interface ResultListener {
        void onResult(String result);
    }

    private CustomerPickerView firstPicker, secondPicker;
    private TextView titleView;
    private ResultListener listener;
    /**
     * The two positions index into firstItems and secondItems, which match the adapters' list.
     * They are updated on every wheel selection and read when formatting. A pickerType of 3 turns
     * off the ordering check.
     */
    private int firstPosition, secondPosition, pickerType;
    private List<Integer> selectedIndices;
    private WheelPicker.ArrayWheelAdapter firstAdapter, secondAdapter;
    private List<String> options, firstItems, secondItems;
    private boolean showUnlimited;
    private static final String UNLIMITED_TEXT = "不限";
    private String title, selectedValue;
    private BottomSheetHelper sheet;

    /**
     * Delegates with the unlimited entry enabled.
     */
    public CustomerRangePickerDialog(Context context, String title, int pickerType, String selectedValue){
        this(context, title, pickerType,selectedValue, true);
    }

    public CustomerRangePickerDialog(Context context, String title, int pickerType, String selectedValue, boolean showUnlimited){
        super();
        selectedIndices= new ArrayList<>();
        if(pickerType == 1){
            options = CityUtil.getHeights();
        }
        else if(pickerType == 2){
            options = CityUtil.getAges();
        }
        else{
            options = CityUtil.getHours();
        }
        this.pickerType = pickerType;
        this.title = title;
        this.showUnlimited = showUnlimited;
        this.selectedValue = selectedValue;
        // Nothing is bound here. All view work waits for onViewCreated, so fields such as
        // firstItems stay null until the sheet has inflated its layout.
        this.sheet = new BottomSheetHelper(context, R.layout.customer_picker_bottom_two_sheet_layout);
        this.sheet.setCallback(new BottomSheetHelper.BottomSheetCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onViewCreated(View view) {
                bindViews(view);
            }

            @Override
            public void onClose() {
                resetVisibility();
            }
        });
    }

    private void addUnlimitedOption(){
        options.add(0, UNLIMITED_TEXT);
    }

    /**
     * Copies options into a new ArrayList before taking the sublist, so the result is a view of
     * the copy and not of options itself.
     */
    private List<String> subOptions(int start, int end){
        List<String> tempOptions = new ArrayList<>(options);
        return tempOptions.subList(start, end);
    }

    private String formatSelection() {
        // Outside type 3, position 0 is reported as "-1" when it holds the unlimited entry.
        // For example, positions 0 and 3 give "-1~" followed by item 3.
        if (pickerType != 3) {
            String first = showUnlimited && firstPosition == 0 ? "-1" : firstItems.get(firstPosition);
            String second = showUnlimited && secondPosition == 0 ? "-1" : secondItems.get(secondPosition);
            return first + "~" + second;
        }

        return firstItems.get(firstPosition) + "~" + secondItems.get(secondPosition);
    }

    private void bindViews(View parent) {
        firstPicker = parent.findViewById(R.id.picker_tab_0);
        secondPicker = parent.findViewById(R.id.picker_tab_1);
        titleView = parent.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        titleView.setText(title);
        View contentView = parent.findViewById(R.id.sheetContentLayout);
        if (contentView != null) {
            // Consume clicks so they do not reach the view behind the sheet
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // backgroundColor is optional and applied only when set.
            if (backgroundColor != null) {
                contentView.setBackgroundColor(backgroundColor);
            }
        }
        parent.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is read from the current positions before hiding, so the listener
                // sees the final wheel state.
                if (listener != null) listener.onResult(formatSelection());
                showCloseButton = true;
                hide();
            }
        });
        parent.findViewById(com.pelrotia.xinpei.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, discarding the selection.
                hide();
            }
        });

        // The unlimited entry is inserted before the saved value is looked up, so the found
        // indices already count it at position 0.
        if(showUnlimited) addUnlimitedOption();

        //初始化选中项目
        if(StringUtils2.isEmpty(selectedValue)){
            // With no saved value, both wheels start at index 0, which is the unlimited entry when
            // it is shown.
            selectedIndices.add(0);
            selectedIndices.add(0);
        }else{
            selectedIndices = DialogUtils.findSelectedIndexes(options, selectedValue);
        }
        // Fallback when findSelectedIndexes finds nothing, so the two get calls below always have
        // two entries.
        if(selectedIndices.size()==0){
            selectedIndices.add(0);
            selectedIndices.add(0);
        }

        // Taken after the unlimited entry is added, so firstItems lines up index for index with
        // the adapter built on options.
        firstItems = subOptions(0, options.size());
        firstAdapter = new WheelPicker.ArrayWheelAdapter(options);
        firstPicker.setAdapter(firstAdapter);
        firstPicker.setSelectedItemPosition(selectedIndices.get(0));
        firstPosition = selectedIndices.get(0);
        firstPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int position) { }

            @Override
            public void onWheelSelected(int position) {
                firstPosition = position;
                if(pickerType == 3){
                    return;
                }
                // The unlimited text is not numeric, so the comparison is skipped when either
                // wheel is on it. This avoids a NumberFormatException in parseInt.
                if(firstItems.get(position).equals(UNLIMITED_TEXT)) return;
                if(secondItems.get(secondPosition).equals(UNLIMITED_TEXT)) return;
                // Both lists hold the same items, so moving to the other wheel's position gives
                // the same value. For example, if the first wheel picks 180 while the second shows
                // 170, the first wheel jumps back to 170.
                if (Integer.parseInt(firstItems.get(firstPosition)) > Integer.parseInt(secondItems.get(secondPosition))) {
                    firstPicker.setSelectedItemPosition(secondPosition);
                    firstPosition = secondPosition;
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });

        secondItems = subOptions(0, options.size());
        secondAdapter = new WheelPicker.ArrayWheelAdapter(options);
        secondPicker.setAdapter(secondAdapter);
        secondPicker.setSelectedItemPosition(selectedIndices.get(1));
        secondPosition = selectedIndices.get(1);
        secondPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int position) { }

            @Override
            public void onWheelSelected(int position) {
                secondPosition = position;
                if(pickerType == 3){
                    return;
                }
                if(secondItems.get(position).equals(UNLIMITED_TEXT)) return;
                if(firstItems.get(firstPosition).equals(UNLIMITED_TEXT)) return;
                // Mirror of the first wheel's rule. Here the second wheel is raised to the first
                // wheel's position when it is moved below it.
                if (Integer.parseInt(firstItems.get(firstPosition)) > Integer.parseInt(secondItems.get(secondPosition))) {
                    secondPicker.setSelectedItemPosition(firstPosition);
                    secondPosition = firstPosition;
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void display() {
        // The base dialog is displayed before the sheet is shown, and the sheet's onViewCreated
        // callback binds the wheels.
        super.display();
        this.sheet.show();
    }

    @Override
    public void hide() {
        // Fades the sheet out after the base hide; onClose then resets visibility.
        super.hide();
        this.sheet.fadeOut();
    }
}
