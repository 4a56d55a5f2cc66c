/*
 * Shows a list of photo directories in a RecyclerView, with a Glide-loaded cover, a name and a
 * photo count in each row. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindItem. setItems swaps the list, and row taps go to the listener from setItemClickListener as
 * adapter positions.
 */
package com.talvetra.basechat.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrotia.matchmaker.basechat.R;

import java.util.List;

/**
 * 目录列表
 */
public class DirectoryListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    public DirectoryListAdapter(Activity activity, List<DirectoryInfo> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    private List<DirectoryInfo> items;
    private Activity activity;


    /**
     * Returns null instead of throwing when the list is absent or the position is at or past its
     * end, so bindItem can skip such rows.
     */
    public DirectoryInfo getItem(int position) {
        if (items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }


    /**
     * Holds the cover, name and count views of one row, and registers itself as the click listener
     * for the whole row.
     */
    public class DirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView coverView;
        public TextView nameView, numView;


        public DirectoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.name);
            numView = (TextView) itemView.findViewById(R.id.num);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it is the row's current place in the adapter,
            // not the one it was bound at. Taps are dropped while no listener is set.
            int position = getAdapterPosition();
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onItemClick(position);
        }
    }


    public void bindItem(DirectoryViewHolder holder, int position) {
        DirectoryInfo item = getItem(position);
        if (item == null) {
            return;
        }
        // Only load the cover while the activity is still alive
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load(item.getCoverPath()).into(holder.coverView);
        }
        holder.nameView.setText(item.getName());
        // The count is the size of the directory's photo list, so a directory with 12 photos shows
        // "12".
        holder.numView.setText(String.valueOf(item.getPhotos().size()));
    }


    public DirectoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View itemView = inflater.inflate(R.layout.higame_layout_directory_item, parent, false);
        DirectoryViewHolder directoryViewHolder = new DirectoryViewHolder(itemView);
        return directoryViewHolder;
    }

    /**
     * Only swaps the reference and makes no notify call, so callers must refresh the adapter
     * themselves for the change to show.
     */
    public void setItems(List<DirectoryInfo> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((DirectoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
