/*
 * Shows one page of a shared list of hot sticker entries in a grid, mapping each grid position to
 * an absolute list index by adding page * pageSize. Every adapter method uses that offset, and
 * each cell loads a thumbnail and passes taps to the listener given through setListener.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel.hotgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.bean.HotWeshineBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class HotGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HotWeshineBean.DataBean> items;
    private int page;

    /**
     * Cells per page, so a page starts at absolute index page * 8.
     */
    private int pageSize = 8;
    private ItemClickListener listener;

    /**
     * @param items 所有的list集合对象
     * @param page 当前页
     */
    public HotGridViewAdapter(Context context, List items, int page) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.page = page;
        this.context = context;
    }

    public interface ItemClickListener{
        void onItemClick(HotWeshineBean.DataBean bean);
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports the remainder: with 19 items, pages
        // 0 and 1 give 8 and page 2 gives 19 - 16 = 3.
        return items.size() > (page + 1) * pageSize ? pageSize : (items.size() - page * pageSize);
    }
    public HotWeshineBean.DataBean getDataBean(int position){
        // Position 2 on page 1 reads items.get(10).
        return items.get(position + page * pageSize);
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getItem(int position) {
        return getDataBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are absolute list indices, so they stay distinct across pages.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new cells are inflated; recycled cells reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_weshineapp_gridview, parent, false);
            holder = new ViewHolder();
            holder.gifView = convertView.findViewById(R.id.iv_item_hot_gif);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotWeshineBean.DataBean bean = getDataBean(position);
        // Uses gif_still when it is non-empty and falls back to the animated gif otherwise.
        String path = StringUtils2.isNotEmpty(bean.getThumb().getGif_still())?bean.getThumb().getGif_still():bean.getThumb().getGif();
        ImageLoaderUtil.loadImage(context,path,holder.gifView);
        // Set again on every bind so a recycled cell reports the bean it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        return convertView;
    }
    class ViewHolder {
        public ImageView gifView;
    }
}
