/*
 * Shows a two-wheel province and city picker in a bottom sheet and reports the confirmed pair as
 * one "Province~City" string. The constructor only loads the province list and registers a sheet
 * callback. The views are wired in bindViews, when the sheet hands over its inflated content, so
 * the picker fields stay null until then. The province wheel drives the city wheel through
 * onProvinceChanged, which swaps the items of the shared city adapter, and both wheels write their
 * positions into selectedProvinceIndex and selectedCityIndex. Confirming turns those two indexes
 * into names via selectedCityName, notifies the listener if one is set, then hides the sheet.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.bean.City;
import com.pelrotia.matchmaker.hongniang.bean.Province;
import com.pelrotia.matchmaker.hongniang.utils.CityUtil;
import com.pelrotia.matchmaker.hongniang.view.widget.CustomerPickerView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 地区选择器Dialog
 */
public class CustomerItemsPickerDialog extends BaseDialog {

    private static final String NONE_TEXT = "无";
    private static transient boolean[] $jacocoData;
    private CustomerPickerView provincePicker;
    private CustomerPickerView cityPicker;
    /**
     * Kept as a field so onProvinceChanged can replace the city list on the existing adapter
     * instead of building a new one.
     */
    private WheelPicker.ArrayWheelAdapter subCityAdapter;
    private BottomSheetHelper bottomSheet;
    /**
     * Fallback province position used when no two-part selection was parsed; it starts at 0 and
     * bindViews only ever sets it to 0.
     */
    private int defaultIndex;
    /**
     * Positions in provinces and in the current province's subCity list; the city position can
     * fall out of range when a different province is chosen, which is why onProvinceChanged resets
     * it and selectedCityName clamps it.
     */
    private int selectedProvinceIndex;
    private int selectedCityIndex;
    private OnItemsSelectedListener selectedListener;
    private ImageView backButton;
    private String selectedText;
    private String title;
    /**
     * Holds [provinceIndex, cityIndex] when selectedText was resolved; any other size makes
     * bindViews fall back to defaultIndex and city 0.
     */
    private List<Integer> selectedIndexes;
    private List<Province> provinces;

    /**
     * Only stores inputs and prepares the sheet; title and selectedText are applied later in
     * bindViews, once the sheet reports its content view.
     */
    public CustomerItemsPickerDialog(Context context, int defProvincesAllOrSubset, String selectedText, String title) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        // Starts empty so that, if selectedText never gets resolved, the size checks in bindViews
        // fall back to the defaults.
        selectedIndexes = new ArrayList<>();
        $jacocoInit[1] = true;
        provinces = CityUtil.loadProvinces(defProvincesAllOrSubset);
        this.selectedText = selectedText;
        this.title = title;
        $jacocoInit[2] = true;
        bottomSheet = new BottomSheetHelper(context, R.layout.customer_picker_bottom_two_sheet_layout);
        $jacocoInit[3] = true;
        bottomSheet.setCallback(new BottomSheetHelper.BottomSheetCallback() {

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
                boolean[] $jacocoInit = Offline.getProbes(2444581083339082598L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$1", 4);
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
                CustomerItemsPickerDialog.this.bindViews(contentView);
                $jacocoInit[2] = true;
            }

            @Override
            public void onClose() {
                boolean[] $jacocoInit = $jacocoInit();
                // Any close of the sheet runs BaseDialog's resetVisibility.
                CustomerItemsPickerDialog.this.resetVisibility();
                $jacocoInit[3] = true;
            }
        });
        $jacocoInit[4] = true;
    }

    private String selectedCityName() {
        boolean[] $jacocoInit = $jacocoInit();
        // Clamp: if the stored city position is past the end of the current province's city list,
        // the first city is used instead. Example: a province with 3 cities and selectedCityIndex
        // 5 gives index 0.
        if (selectedCityIndex < provinces.get(selectedProvinceIndex).subCity.size()) {
            $jacocoInit[53] = true;
        } else {
            selectedCityIndex = 0;
            $jacocoInit[54] = true;
        }
        // Joined with "~", the same separator bindViews looks for when reading selectedText.
        String selectedCityName = provinces.get(selectedProvinceIndex).name + "~" + provinces.get(selectedProvinceIndex).subCity.get(selectedCityIndex).name;
        $jacocoInit[55] = true;
        return selectedCityName;
    }

    private void bindViews(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        provincePicker = view.findViewById(R.id.picker_tab_0);
        $jacocoInit[5] = true;
        cityPicker = view.findViewById(R.id.picker_tab_1);
        $jacocoInit[6] = true;
        backButton = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        $jacocoInit[7] = true;
        TextView titleTV = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        // A null title leaves whatever text the layout defines.
        if (title == null) {
            $jacocoInit[8] = true;
        } else {
            $jacocoInit[9] = true;
            titleTV.setText(title);
            $jacocoInit[10] = true;
        }
        // Back only hides the sheet; the listener is not called, so cancelling reports nothing.
        backButton.setOnClickListener(new View.OnClickListener() {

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
                boolean[] $jacocoInit = Offline.getProbes(5442357677737822744L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$2", 2);
                $jacocoData = $jacocoInit;
                return $jacocoInit;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                CustomerItemsPickerDialog.this.hide();
                $jacocoInit[1] = true;
            }
        });
        $jacocoInit[11] = true;
        View rootLayout = view.findViewById(R.id.sheetContentLayout);
        if (rootLayout == null) {
            $jacocoInit[12] = true;
        } else {
            $jacocoInit[13] = true;
            // An empty listener still makes the layout clickable, so taps inside the sheet content
            // are consumed by it rather than passed to views beneath.
            rootLayout.setOnClickListener(new View.OnClickListener() {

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
                    boolean[] $jacocoInit = Offline.getProbes(3209097619647045618L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$3", 2);
                    $jacocoData = $jacocoInit;
                    return $jacocoInit;
                }

                @Override
                public void onClick(View v) {
                    $jacocoInit()[1] = true;
                }
            });
            // The inherited colour is applied only when one has been set; otherwise the layout
            // keeps its own background.
            if (backgroundColor == null) {
                $jacocoInit[14] = true;
            } else {
                $jacocoInit[15] = true;
                rootLayout.setBackgroundColor(backgroundColor);
                $jacocoInit[16] = true;
            }
        }
        TextView confirmView = (TextView) view.findViewById(R.id.buttonOk);
        $jacocoInit[17] = true;
        // Confirm builds the "Province~City" string from the stored indexes and passes it to the
        // listener if one is registered. It then sets the inherited showCloseButton flag and
        // hides.
        confirmView.setOnClickListener(new View.OnClickListener() {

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
                boolean[] $jacocoInit = Offline.getProbes(-7044346784995046466L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$4", 6);
                $jacocoData = $jacocoInit;
                return $jacocoInit;
            }

            @Override
            public void onClick(View v) {
                boolean[] $jacocoInit = $jacocoInit();
                if (selectedListener == null) {
                    $jacocoInit[1] = true;
                } else {
                    $jacocoInit[2] = true;
                    selectedListener.onItemsSelected(selectedCityName());
                    $jacocoInit[3] = true;
                }
                showCloseButton = true;
                $jacocoInit[4] = true;
                hide();
                $jacocoInit[5] = true;
            }
        });
        $jacocoInit[18] = true;
        // Reading selectedText: an empty string gives province 0. A string failing isValid, or one
        // with no second "~"-separated part, leaves selectedIndexes empty. Only a string that
        // splits into two or more parts, such as "X~Y", is resolved to indexes by DialogUtils.
        if (StringUtils2.isEmpty(selectedText)) {
            defaultIndex = 0;
            $jacocoInit[19] = true;
        } else if (!StringUtils2.isValid(selectedText)) {
            $jacocoInit[20] = true;
        } else if (selectedText.split("~").length <= 1) {
            $jacocoInit[21] = true;
        } else {
            $jacocoInit[22] = true;
            selectedIndexes = DialogUtils.findProvinceCityIndexes(provinces, selectedText);
            $jacocoInit[23] = true;
        }
        WheelPicker.ArrayWheelAdapter provinceAdapter = new WheelPicker.ArrayWheelAdapter(provinces);
        $jacocoInit[24] = true;
        provincePicker.setAdapter(provinceAdapter);
        $jacocoInit[25] = true;
        CustomerPickerView customerPickerView = provincePicker;
        int intValue;
        // A two-element result supplies both positions; any other size uses defaultIndex for the
        // province here and city 0 below. Example: indexes [3, 1] put the province wheel on 3 and
        // the city wheel on 1.
        if (selectedIndexes.size() == 2) {
            intValue = selectedIndexes.get(0).intValue();
            $jacocoInit[26] = true;
        } else {
            intValue = defaultIndex;
            $jacocoInit[27] = true;
        }
        customerPickerView.setSelectedItemPosition(intValue);
        $jacocoInit[28] = true;
        int intValue1;
        if (selectedIndexes.size() == 2) {
            intValue1 = selectedIndexes.get(0).intValue();
            $jacocoInit[29] = true;
        } else {
            intValue1 = defaultIndex;
            $jacocoInit[30] = true;
        }
        // Mirrors the wheel's initial position so a confirm without any scrolling reports this
        // province.
        selectedProvinceIndex = intValue1;
        $jacocoInit[31] = true;
        // Attached after the initial province is placed; the city wheel below is then built
        // directly from that province rather than through onProvinceChanged.
        provincePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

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
                boolean[] $jacocoInit = Offline.getProbes(-7382968215142062617L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$5", 5);
                $jacocoData = $jacocoInit;
                return $jacocoInit;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onScrolling(int position) {
                $jacocoInit()[4] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onItemSelected(int position) {
                boolean[] $jacocoInit = $jacocoInit();
                // Stored before onProvinceChanged so that selectedCityName pairs the new province
                // with the reset city index.
                selectedProvinceIndex = position;
                $jacocoInit[2] = true;
                onProvinceChanged(position);
                $jacocoInit[3] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onScrollFinished(int position) {
                $jacocoInit()[1] = true;
            }
        });
        $jacocoInit[32] = true;
        List<Province> list = provinces;
        int intValue2;
        if (selectedIndexes.size() == 2) {
            intValue2 = selectedIndexes.get(0).intValue();
            $jacocoInit[33] = true;
        } else {
            intValue2 = defaultIndex;
            $jacocoInit[34] = true;
        }
        // City list of the initially selected province, chosen by the same rule as the province
        // wheel, so both wheels start consistent.
        List<City> subCity = list.get(intValue2).subCity;
        subCityAdapter = new WheelPicker.ArrayWheelAdapter(subCity);
        $jacocoInit[35] = true;
        cityPicker.setAdapter(subCityAdapter);
        $jacocoInit[36] = true;
        CustomerPickerView customerPickerView2 = cityPicker;
        int intValue3;
        if (selectedIndexes.size() == 2) {
            intValue3 = selectedIndexes.get(1).intValue();
            $jacocoInit[37] = true;
        } else {
            $jacocoInit[38] = true;
            intValue3 = 0;
        }
        customerPickerView2.setSelectedItemPosition(intValue3);
        $jacocoInit[39] = true;
        int cityIndex = 0;
        if (selectedIndexes.size() == 2) {
            cityIndex = selectedIndexes.get(1).intValue();
            $jacocoInit[40] = true;
        } else {
            $jacocoInit[41] = true;
        }
        // Without a parsed pair the city starts at 0, matching the wheel position set above.
        selectedCityIndex = cityIndex;
        $jacocoInit[42] = true;
        cityPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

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
                boolean[] $jacocoInit = Offline.getProbes(5451381506500118231L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog$6", 4);
                $jacocoData = $jacocoInit;
                return $jacocoInit;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onScrolling(int position) {
                $jacocoInit()[3] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onItemSelected(int position) {
                boolean[] $jacocoInit = $jacocoInit();
                // Only the index is stored; the city name is looked up at confirm time in
                // selectedCityName.
                selectedCityIndex = position;
                $jacocoInit[2] = true;
            }

            @Override // com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.OnWheelChangeListener
            public void onScrollFinished(int position) {
                $jacocoInit()[1] = true;
            }
        });
        $jacocoInit[43] = true;
    }

    /**
     * Moves the city selection to the first entry of the newly chosen province: the index goes to
     * 0, the adapter items are swapped, and the wheel is moved to 0 and redrawn. Example: with
     * city 4 selected, switching to a province with 2 cities would otherwise leave an index past
     * the end.
     */
    private void onProvinceChanged(int position) {
        boolean[] $jacocoInit = $jacocoInit();
        selectedCityIndex = 0;
        $jacocoInit[44] = true;
        subCityAdapter.setItems(provinces.get(position).subCity);
        $jacocoInit[45] = true;
        cityPicker.setSelectedItemPosition(0);
        $jacocoInit[46] = true;
        cityPicker.refresh();
        $jacocoInit[47] = true;
    }

    /**
     * The listener is read only when confirm is clicked, so it can be set before or after display.
     */
    public void setOnItemsSelectedListener(OnItemsSelectedListener listener) {
        boolean[] $jacocoInit = $jacocoInit();
        selectedListener = listener;
        $jacocoInit[48] = true;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.BaseDialog
    public void display() {
        boolean[] $jacocoInit = $jacocoInit();
        super.display();
        $jacocoInit[49] = true;
        bottomSheet.show();
        $jacocoInit[50] = true;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.BaseDialog
    public void hide() {
        boolean[] $jacocoInit = $jacocoInit();
        super.hide();
        $jacocoInit[51] = true;
        bottomSheet.fadeOut();
        $jacocoInit[52] = true;
    }

    /**
     * Fetches this class's JaCoCo probe array from the offline agent on first use and caches it in
     * $jacocoData, so later calls return the same array. Every method above marks entries in this
     * array as its branches run.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = $jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        boolean[] $jacocoInit = Offline.getProbes(5936036822128455510L, "com/pelrotia/matchmaker/hongniang/view/dialog/CustomerItemsPickerDialog", 62);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    /**
     * Confirm callback; cityName is the "Province~City" string built by selectedCityName.
     */
    public interface OnItemsSelectedListener {
        void onItemsSelected(String cityName);
    }
}
