/*
 * Shows list rows that each have a title and an optional subtitle, inside CustomAlertDialog's
 * content container. Clicks report their position to a DialogItemListener, and the dialog then
 * dismisses unless keepOpen is set. An item may be a CharSequence (title only), a Pair of title
 * and subtitle, or any other object shown through toString. The static zip helpers build Pair
 * lists from keys and a map, ready to use as items. Every constructor with items chains to the
 * context-only one, so the list view exists before an adapter is set.
 */
package com.talvetra.momo.android.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.android.R;
import com.talvetra.momo.android.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Dialog with List
 */
public class SubTitleListDialog extends CustomAlertDialog implements AdapterView.OnItemClickListener {

    private ListView listView = null;
    private DialogItemListener selectListener = null;

    int selectedIndex = -1;
    /**
     * Colour resource ids for the title and subtitle text; only ids above 0 are applied.
     */
    private int titleColorRes = 0;
    private int subTitleColorRes = 0;

    /**
     * 保持打开,非模态
     */
    private boolean keepOpen;

    /**
     * Null or empty text hides the view; other text is shown, and the view is made visible again,
     * which undoes a hide left on a recycled row.
     */
    private void setTextOrHide(TextView tv, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * A CharSequence goes through setTextOrHide. Any other non-null value is set through toString
     * with its visibility left unchanged, and null does nothing.
     */
    private void bindText(TextView tv, Object text) {
        if (text instanceof CharSequence) {
            setTextOrHide(tv, (CharSequence) text);
        } else if (text != null) {
            tv.setText(text.toString());
        }
    }

    private void applyTextColor(TextView tv, int resId) {
        if (resId > 0) {
            tv.setTextColor(DisplayUtils.getColor(resId));
        }
    }

    /**
     * 将keys中的key对应的values中的值
     *
     * @param keys
     * @param values
     * @return key-value pair列表,value可能为null
     */
    public static List<Pair<String, String>> zipKeysWithValues(List<String> keys, Map<String, String> values) {
        // The result keeps the order and length of keys, duplicates included; a key missing from
        // the map, or a null map, is paired with null. For example, keys [a, b] with the map {a=1}
        // give [(a,1), (b,null)].
        List<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            data.add(new Pair<String, String>(k, values != null ? values.get(k) : null));
        }
        return data;
    }

    public static List<Pair<String, String>> zipArrayWithValues(String[] keys, Map<String, String> values) {
        // Arrays.asList wraps the array as a fixed-size list backed by it, without copying.
        return zipKeysWithValues(Arrays.asList(keys), values);
    }

    public SubTitleListDialog(Context context, Object[] items) {
        this(context, Arrays.asList(items));
    }

    public SubTitleListDialog(Context context, CharSequence[] items, int selectedIndex) {
        this(context, items);
        this.selectedIndex = selectedIndex;
    }

    public SubTitleListDialog(Context context, List<?> items) {
        this(context);
        setAdatper(new SubTitleListAdapter(getContext(), items));
    }

    public SubTitleListDialog(Context context, List<?> items, int selectedIndex) {
        this(context, items);
        this.selectedIndex = selectedIndex;
    }

    public SubTitleListDialog(Context context, int items) {
        this(context, context.getResources().getStringArray(items));
    }

    public void setListData(List<?> items) {
        // An existing SubTitleListAdapter receives the new items through replaceAll; otherwise a
        // new adapter is installed.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof SubTitleListAdapter) {
            ((SubTitleListAdapter) adapter).replaceAll(items);
        } else {
            setAdatper(new SubTitleListAdapter(getContext(), items));
        }
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSubTitleColorRes(int subTitleColorRes) {
        this.subTitleColorRes = subTitleColorRes;
    }

    public void setTitleColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    /**
     * Function Description: dialog list view
     */
    public SubTitleListDialog(Context context) {
        super(context);
        setTitle("操作");
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.include_dialog_simplelist, null);
        setContentView(view);
        // Sets left and right padding to zero and keeps top and bottom, because the argument order
        // is left, right, top, bottom.
        setPadding(0, 0, -1, -1);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener receives the clicked position, not the item, before any dismiss.
        if (selectListener != null) {
            selectListener.onItemSelected(position);
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    public void setAdatper(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(DialogItemListener selectListener) {
        this.selectListener = selectListener;
    }

    protected class SubTitleListAdapter extends BaseListAdapter {

        public SubTitleListAdapter(Context context, List<?> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            // Rows are recycled, so the bindings below overwrite the texts on reused views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_sub_title, null);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
            TextView tvSubTitle = (TextView) convertView.findViewById(R.id.sub_title);
            if (titleColorRes > 0) {
                tvTitle.setTextColor(context.getResources().getColor(titleColorRes));
            }
            // Colours are applied only for ids above 0; with 0, the layout's colours stay.
            applyTextColor(tvTitle, titleColorRes);
            applyTextColor(tvSubTitle, subTitleColorRes);

            // A plain CharSequence fills the title, and the empty string hides the subtitle line.
            if (item instanceof CharSequence) {
                tvTitle.setText((CharSequence) item);
                bindText(tvSubTitle, "");
            } else if (item instanceof Pair) {
                // The title goes through bindText, so an empty string hides its line and null
                // leaves that view as it was; an empty or null subtitle hides its line.
                Pair<String, String> pair = (Pair<String, String>) item;
                bindText(tvTitle, pair.first);
                setTextOrHide(tvSubTitle, pair.second);
            } else if (item != null) {
                // Any other object uses its toString as the title, so an empty result hides the
                // title line; the subtitle is always hidden.
                bindText(tvTitle, item.toString());
                bindText(tvSubTitle, "");
            }
            return convertView;
        }

    }
}
