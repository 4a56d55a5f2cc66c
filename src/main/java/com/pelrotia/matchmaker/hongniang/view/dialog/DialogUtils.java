/*
 * Static helpers that turn saved selection strings of the form "first~second" into list indexes
 * for picker defaults, plus a wrapper that forwards confirm dialogs to DialogUtil. Matching uses
 * string equality against item names. indexOfItem and findSelectedIndexes fall back to index 0
 * when nothing matches, while findProvinceCityIndexes returns fewer indexes.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import com.pelrotia.matchmaker.hongniang.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Returns the first index whose item equals name, or 0 when nothing matches or the list is
     * empty, so a miss looks like a match at the start. name must not be null when the list has
     * items. Example: ["a","b","c"] with "c" gives 2, and with "x" gives 0.
     */
    public static int indexOfItem(ArrayList<String> items, String name) {
        int index = 0;
        if (items.size()>0) {
            for (int i = 0; i < items.size(); i++) {
                if (name.equals(items.get(i))) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * subId is "province~city" matched against names and needs text after the '~', or index [1]
     * throws. The result is [] when no province matches, [i] when the province matches but no city
     * does, and [i, j] when both match.
     */
    public static List<Integer> findProvinceCityIndexes(List<Province> provinces, String subId){
        String provinceId = subId.split("~")[0];
        String cityId = subId.split("~")[1];
        List<Integer> defaultIndex = new ArrayList<>();
        if (provinces.size()>0) {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinceId.equals(provinces.get(i).name)) {
                    defaultIndex.add(i);
                    // defaultIndex.get(0) equals i here, because this is the only add before the
                    // loop.
                    for (int j = 0; j < provinces.get(defaultIndex.get(0)).subCity.size(); j++) {
                        if (cityId.equals(provinces.get(i).subCity.get(j).name)) {
                            defaultIndex.add(j);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        return defaultIndex;
    }

    /**
     * def is "first~second"; the index matching the first part is kept ahead of the one matching
     * the second. Example: items [x,y,z] with "z~y": y at 1 gives [1], then z at 2 is inserted in
     * front, giving [2,1]. Repeated matches add extra entries.
     */
    public static List<Integer> findSelectedIndexes(List<String> items, String def){
        List<Integer> defaultIndex = new ArrayList<>();
        if (def.split("~").length>=2) {
            String d1 = def.split("~")[0];
            String d2 = def.split("~")[1];

            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (d1.equals(items.get(i))) {
                        if (defaultIndex.size() > 0) {
                            defaultIndex.add(0,i);
                        } else {
                            defaultIndex.add(i);
                        }
                    }
                    if (d2.equals(items.get(i))) {
                        defaultIndex.add(i);
                    }
                }
            }
            // "-1" fills a missing part with 0: in front for the first part and at the end for the
            // second, unless two indexes already exist. Example: "-1~y" on [x,y] gives [1], then
            // [0,1].
            if (d1.equals("-1")){
                if(defaultIndex.size()>=2){

                }else {
                    defaultIndex.add(0,0);
                }
            }
            if (d2.equals("-1")){
                if(defaultIndex.size()>=2){

                }else {
                    defaultIndex.add(0);
                }
            }
        }else {
            // Without a '~' both positions default to 0.
            defaultIndex.add(0);
            defaultIndex.add(0);
        }
        return defaultIndex;
    }

    public interface OnDialogClickListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * Adapts the listener to DialogUtil's own interface and passes null when no listener is given.
     */
    public static void showConfirm(android.app.Activity activity, String title, String content, String positive,
                                   String negative, final OnDialogClickListener listener) {
        DialogUtil.showConfirmDialog(activity, title, content, positive, negative, listener == null ? null
                : new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void positiveClick() {
                        listener.positiveClick();
                    }

                    @Override
                    public void negativeClick() {
                        listener.negativeClick();
                    }
                }, true);
    }
}
