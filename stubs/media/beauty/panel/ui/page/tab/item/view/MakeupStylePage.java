// Stand-in for the beauty panel UI library's makeup-style tab (not served): a row of the styles as plain text cells; a tap selects one and reports it.
package media.beauty.panel.ui.page.tab.item.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.BeautyPanelView;

public class MakeupStylePage implements BeautyPanelView {
    public static final int TYPE_MAKEUP_STYLE = 2;

    private final Context context;
    private final HorizontalScrollView root;
    private final LinearLayout row;
    private ByteDanceEntity.MakeupStyle makeupStyle;
    private ByteDanceEntity.MakeupStyle.MakeupStyleEntity selected;
    private BeautyPanelCallback callback;
    private String title;
    private String selectedId;
    private boolean styleFilterCancelled;

    public MakeupStylePage(Context context) {
        this.context = context;
        root = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ByteDanceEntity.MakeupStyle.MakeupStyleEntity getSelectedEntity() {
        return selected;
    }

    public ByteDanceEntity.MakeupStyle getMakeupStyle() {
        return makeupStyle;
    }

    public void cancelStyleFilter() {
        styleFilterCancelled = true;
    }

    @Override
    public void bindEntity(ByteDanceEntity entity) {
        makeupStyle = entity.getMakeupStyle();
        selected = null;
        if (makeupStyle != null && makeupStyle.getList() != null) {
            for (ByteDanceEntity.MakeupStyle.MakeupStyleEntity e : makeupStyle.getList()) {
                if (e != null && e.getId() != null && e.getId().equals(makeupStyle.getId())) {
                    selected = e;
                }
            }
        }
        styleFilterCancelled = false;
        notifyDataSetChanged();
    }

    @Override
    public void updateEntity(ByteDanceEntity entity) {
        makeupStyle = entity.getMakeupStyle();
        notifyDataSetChanged();
    }

    @Override
    public void clearSelection() {
        selected = null;
        notifyDataSetChanged();
    }

    @Override
    public void setSelectedId(String id) {
        selectedId = id;
    }

    @Override
    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public int getSelectedIndex() {
        return TYPE_MAKEUP_STYLE;
    }

    @Override
    public void setListener(BeautyPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void notifyDataSetChanged() {
        row.removeAllViews();
        if (makeupStyle == null || makeupStyle.getList() == null) {
            return;
        }
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (final ByteDanceEntity.MakeupStyle.MakeupStyleEntity e : makeupStyle.getList()) {
            if (e == null) {
                continue;
            }
            TextView text = new TextView(context);
            text.setPadding(pad, pad, pad, pad);
            text.setText(e.getName());
            text.setTextColor(e == selected ? Color.rgb(0xE0, 0x3C, 0x6E) : Color.DKGRAY);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = e;
                    styleFilterCancelled = false;
                    notifyDataSetChanged();
                    if (callback != null) {
                        callback.selectMakeupStyle(e, true);
                    }
                }
            });
            row.addView(text);
        }
    }

    @Override
    public View getView() {
        return root;
    }
}
