/*
 * Builds pick-list data for profile forms: fixed numeric ranges for age, height and hour, a fixed
 * list of income brackets, and province/city or profession trees parsed from raw JSON resources.
 * loadProvinces and loadCityNames each open a raw resource, read it whole, parse a top-level JSON
 * array and close the stream in a finally block. On an I/O or JSON error they log it and return
 * whatever was gathered so far. parseProvince hands each nested entry to parseCity, and
 * createUnknownProvince supplies a placeholder province for the type 2 list.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.IoUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.bean.City;
import com.pelrotia.matchmaker.hongniang.bean.Province;
import com.pelrotia.matchmaker.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUtil {
    /**
     * Returns the ages 18 through 70 inclusive as strings, since the bound 71 is exclusive: 53
     * entries in all.
     */
    public static ArrayList<String> getAges() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 18; i < 71; i++) {
            list.add("" + i);
        }

        return list;
    }

    //加载所有的省和城市数据
    // type:1 代表要加载真实的城市, type:2 代表加载城市并在首位加上【未填写】, others: 加载所有职业
    public static List<Province> loadProvinces(int type) {
        InputStream inputStream = null;
        // Types 1 and 2 open the same city resource; any other value opens the profession
        // resource, which is parsed into the same Province/City shape.
        if (type == 1) {
            inputStream = DisplayUtils.getResources2().openRawResource(R.raw.citylist);
        } else if (type == 2) {
            inputStream = DisplayUtils.getResources2().openRawResource(R.raw.citylist);
        } else {
            inputStream = DisplayUtils.getResources2().openRawResource(R.raw.professionlist);
        }
        List<Province> provinces = new ArrayList<>();

        try {
            // The placeholder is added before parsing, so it stays at index 0, and the list still
            // holds it alone if reading or parsing then fails.
            if (type == 2) {
                provinces.add(createUnknownProvince());
            }

            byte[] bytes = StreamUtils.readBytes(inputStream);
            // The bytes are decoded with the platform default charset.
            JSONArray array = new JSONArray(new String(bytes));
            for (int i = 0; i < array.length(); i++) {
                // An exception partway through the array ends the loop, but the provinces already
                // added are kept and returned.
                provinces.add(parseProvince(array.getJSONObject(i)));
            }
        } catch (IOException e) {
            Log4Android.getInstance().logException(e);
        } catch (JSONException e2) {
            Log4Android.getInstance().logException(e2);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return provinces;
    }

    // type:1 在第一个位置上加【全国】
    public static List<String> loadCityNames(int type) {

        // Reads the city resource whatever the type and keeps only each top-level entry's name;
        // nested citys arrays are not read.
        InputStream inputStream = DisplayUtils.getResources2().openRawResource(R.raw.citylist);
        List<String> cityNames = new ArrayList<>();

        try {
            byte[] bytes = StreamUtils.readBytes(inputStream);
            JSONArray array = new JSONArray(new String(bytes));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                cityNames.add(object.getString("name"));
            }
        } catch (IOException e) {
            Log4Android.getInstance().logException(e);
        } catch (JSONException e2) {
            Log4Android.getInstance().logException(e2);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        // The nationwide entry is inserted after parsing, so it sits at index 0 even when parsing
        // failed and the list is otherwise empty.
        if (type == 1) {
            cityNames.add(0, "全国");
        }
        return cityNames;
    }

    /**
     * Eight labels in rising order; the first and last are open-ended (below 2000, above 20000).
     */
    public static ArrayList<String> getIncomeRanges() {
        ArrayList<String> incomes = new ArrayList<>();
        incomes.add("2000以下");
        incomes.add("2000~4000");
        incomes.add("4000~6000");
        incomes.add("6000~8000");
        incomes.add("8000~10000");
        incomes.add("10000~15000");
        incomes.add("15000~20000");
        incomes.add("20000以上");

        return incomes;
    }

    /**
     * getString throws JSONException when id or name is missing, which propagates out and stops
     * the whole load.
     */
    private static City parseCity(JSONObject object) throws JSONException {
        City city = new City();
        city.id = object.getString("id");
        city.name = object.getString("name");
        return city;
    }

    private static Province parseProvince(JSONObject object) throws JSONException {

        Province province = new Province();
        province.id = object.getString("id");
        province.name = object.getString("name");

        // A province without a citys key gets no subCity assignment here.
        if (object.has("citys")) {
            province.subCity = new ArrayList<>();
            JSONArray array = object.getJSONArray("citys");
            for (int i = 0; i < array.length(); i++) {
                province.subCity.add(parseCity(array.getJSONObject(i)));
            }
        }

        return province;
    }

    /**
     * Placeholder province named as not filled in, holding a single city named as prefer not to
     * say.
     */
    private static Province createUnknownProvince() {
        Province province = new Province();
        province.id = "10";
        province.name = "未填写";
        province.subCity = new ArrayList<>();

        City unknown = new City();
        unknown.id = "1001";
        unknown.name = "暂不透露";

        province.subCity.add(unknown);
        return province;
    }

    /**
     * Heights 140 through 200 inclusive, 61 entries.
     */
    public static ArrayList<String> getHeights() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 140; i < 201; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Hours 0:00 to 23:00 without zero padding, so 9 becomes 9:00; 24 entries.
     */
    public static ArrayList<String> getHours() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + ":00");
        }
        return list;
    }
}
