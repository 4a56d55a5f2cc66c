/*
 * Shows a list of choices inside CustomAlertDialog's content container. The context-only
 * constructor inflates the list layout and wires item clicks; each other constructor runs it first
 * and then installs a ListDialogAdapter over the items. A click reports its position to the
 * DialogItemListener and then dismisses unless keepOpen is set. Rows show text from strings,
 * DialogListItem objects or toString, with an optional icon, an optional text colour and a mark on
 * selectedIndex.
 */
package com.talvetra.momo.android.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.momo.android.R;
import com.talvetra.momo.android.adapter.BaseListAdapter;

import java.util.Arrays;
import java.util.List;

public class ListDialog extends CustomAlertDialog implements AdapterView.OnItemClickListener {

    private List<DialogListItem> items;
    private ListView listView = null;

    private DialogItemListener selectListener = null;

    /**
     * The position drawn with the selection mark; the default of -1 marks no row. getView reads it
     * when a row is bound, so changing it does not by itself redraw rows already shown.
     */
    int selectedIndex = -1;

    /**
     * A colour resource id for the row text; 0 keeps the layout's colour.
     */
    private int textColorRes = 0;
    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    /**
     * 保持打开,非模态
     */
    private boolean keepOpen;

    public ListDialog(Context context, Object[] items) {
        this(context, Arrays.asList(items));
    }

    public ListDialog(Context context, CharSequence[] items, int selectedIndex) {
        // selectedIndex is set after the adapter is installed, and rows read it when they are
        // bound.
        this(context, items);
        this.selectedIndex = selectedIndex;
    }

    public ListDialog(Context context, List<?> items) {
        this(context);
        // setAdatper relies on listView, which this(context) has just set up.
        setAdatper(new ListDialogAdapter(getContext(), items));
    }

    public ListDialog(Context context, List<?> items, int selectedIndex) {
        this(context, items);
        this.selectedIndex = selectedIndex;
    }

    public ListDialog(Context context, int items) {
        // items is a string-array resource id, and its strings become the rows.
        this(context, context.getResources().getStringArray(items));
    }

    public void setItems(List<DialogListItem> items) {
        this.items = items;
        // The list is kept in the items field and also pushed into the adapter.
        setListData(items);
    }

    public void setListData(List<?> items) {
        // An existing ListDialogAdapter receives the new items through replaceAll; any other
        // adapter, or none at all, is replaced by a new one.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof ListDialogAdapter) {
            ((ListDialogAdapter) adapter).replaceAll(items);
        } else {
            setAdatper(new ListDialogAdapter(getContext(), items));
        }
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Function Description: dialog list view
     */
    public ListDialog(Context context) {
        super(context);
        setTitle("操作");
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.include_dialog_simplelist, null);
        setContentView(view);
        // Sets left and right padding to zero and keeps top and bottom, since
        // CustomAlertDialog.setPadding takes left, right, top, bottom.
        setPadding(0, 0, -1, -1);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener receives the clicked position, not the item, and runs before any dismiss.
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

    protected class ListDialogAdapter extends BaseListAdapter {

        public ListDialogAdapter(Context context, List<?> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object value = getItem(position);
            // Rows are recycled, so each branch below sets the icon and mark visibility both ways
            // and nothing is left over from a row's earlier item.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_dialog, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.textview);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.icon_text);
            if(textColorRes != 0) {
                tv.setTextColor(context.getResources().getColor(textColorRes));
            }

            if (getItem(position) instanceof CharSequence) {
                tv.setText((CharSequence) getItem(position));
            } else
            {
                tv.setText(getItem(position).toString());
            }
            // For a DialogListItem, getText replaces the text set above. An icon id of -1 hides
            // the icon; any other id is decoded from resources into a bitmap.
            if (value instanceof DialogListItem) {
                DialogListItem item = (DialogListItem) value;
                if (item.getIconRes() != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), item.getIconRes()));
                }
                else {
                    imageView.setVisibility(View.GONE);
                }
                tv.setText(item.getText());
            }
            else {
                imageView.setVisibility(View.GONE);
            }


            if (selectedIndex == position) {

                convertView.findViewById(R.id.imageview).setVisibility(View.VISIBLE);
            }
            else {
                convertView.findViewById(R.id.imageview).setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
