/*
 * Shows one folder from a list of folders, chosen by currentIndex, while a single selection list
 * spans all folders. On each bind the badge number and the photo's isCheck flag are recomputed
 * from that list. toggle adds or removes a photo, keeps the photo's isCheck, positionInSelect and
 * positionInAll fields in step, then redraws the whole grid and tells the listener. setDirectories
 * and setCurrentIndex do not refresh the grid themselves, so a caller must notify after them.
 */
package com.talvetra.basechat.album;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the current folder in a grid; a tap previews, the corner badge selects, numbered
 * in the order of selection.
 */
public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.PhotoHolder> {

    /**
     * onPreview receives the tapped cell's adapter position; onSelectChanged fires only after the
     * selection really changed, not when the limit refuses an add.
     */
    public interface OnItemListener {
        void onPreview(int position);

        void onSelectChanged(int position, boolean selected);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView badge;

        PhotoHolder(FrameLayout root, ImageView imageView, TextView badge) {
            super(root);
            this.imageView = imageView;
            this.badge = badge;
        }
    }

    private final Context context;
    /**
     * Upper bound on the selection size, checked only when toggle adds a photo; setSelectedPhotos
     * does not check it.
     */
    private final int maxSelectNum;
    private List<PhotoDirectory> directories;
    /**
     * Index into directories of the folder on show; an out-of-range value shows an empty grid
     * instead of throwing.
     */
    private int currentIndex;
    /**
     * Selection across all folders in the order picked; a photo's badge number is its index here
     * plus one.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private OnItemListener onItemListener;

    public PhotosGridAdapter(Context context, List<PhotoDirectory> directories, int maxSelectNum) {
        this.context = context;
        this.directories = directories;
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.onItemListener = listener;
    }

    /**
     * Does not notify; the caller must refresh the grid after swapping folders.
     */
    public void setDirectories(List<PhotoDirectory> directories) {
        this.directories = directories;
    }

    /**
     * Builds a new list on each call, widened to DirectoryInfo, so adding to it does not change
     * the adapter's folders; null yields an empty list.
     */
    public List<DirectoryInfo> getDirectories() {
        return directories == null ? new ArrayList<DirectoryInfo>() : new ArrayList<DirectoryInfo>(directories);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Does not notify; the caller must refresh the grid after switching folders.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public PhotoDirectory getCurrentDirectory() {
        if (directories == null || currentIndex < 0 || currentIndex >= directories.size()) {
            return null;
        }
        return directories.get(currentIndex);
    }

    public List<Photo> getPhotos() {
        PhotoDirectory directory = getCurrentDirectory();
        // A missing folder gives a fresh empty list rather than null, so getItemCount and binding
        // work before any data arrives.
        return directory == null ? new ArrayList<Photo>() : directory.getPhotos();
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Keeps the caller's list itself, not a copy, and renumbers positionInSelect from 1; for
     * example, three photos get 1, 2 and 3.
     */
    public void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos = photos == null ? new ArrayList<Photo>() : photos;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            selectedPhotos.get(i).positionInSelect = i + 1;
        }
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    @Override
    public int getItemCount() {
        return getPhotos().size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row height is a third of the parent's width, e.g. 1080 px gives 360 px; before layout
        // the width is 0 and the row falls back to MATCH_PARENT.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 24 dp in pixels; at density 3 that is 72 px, with an 18 px margin (a quarter) on each
        // side.
        int badgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        TextView badge = new TextView(context);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
        badge.setContentDescription("选择");
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END);
        badgeParams.setMargins(badgeSize / 4, badgeSize / 4, badgeSize / 4, badgeSize / 4);
        root.addView(badge, badgeParams);
        return new PhotoHolder(root, imageView, badge);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        Photo photo = getPhotos().get(position);
        Glide.with(context).load(photo.path).into(holder.imageView);
        // indexOf matches with Photo.equals, so an equal photo reached through another folder also
        // shows as selected.
        int index = selectedPhotos.indexOf(photo);
        photo.isCheck = index >= 0;
        // Badge text is the 1-based selection order, e.g. the second photo picked shows 2;
        // unselected cells get empty text.
        holder.badge.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.badge.setBackgroundColor(index >= 0 ? Color.parseColor("#FFFF5A7E") : Color.parseColor("#80000000"));
        // Both click handlers read getAdapterPosition at click time rather than the bound
        // position, so they report the cell's current place, or -1 if it is no longer bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onPreview(holder.getAdapterPosition());
            }
        });
        holder.badge.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    private void toggle(int position) {
        // Drops -1 from an unbound holder and positions past the end of the current folder.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        Photo photo = getPhotos().get(position);
        int index = selectedPhotos.indexOf(photo);
        boolean selected;
        if (index >= 0) {
            // Removal shifts later entries down, so the loop below renumbers the rest; e.g.
            // removing #2 of three turns the old #3 into #2.
            selectedPhotos.remove(index);
            photo.isCheck = false;
            photo.positionInSelect = -1;
            photo.positionInAll = -1;
            for (int i = 0; i < selectedPhotos.size(); i++) {
                selectedPhotos.get(i).positionInSelect = i + 1;
            }
            selected = false;
        } else {
            // At the limit the tap is refused with a toast and no listener call; e.g. with
            // maxSelectNum 9 the tenth add is refused.
            if (selectedPhotos.size() >= maxSelectNum) {
                ToastUtil.show("最多选择" + maxSelectNum + "张图片");
                return;
            }
            // Defaults tempPath to the original path, since both preview adapters show tempPath
            // whenever it is non-empty.
            if (photo.tempPath == null) {
                photo.tempPath = photo.path;
            }
            selectedPhotos.add(photo);
            photo.isCheck = true;
            photo.positionInSelect = selectedPhotos.size();
            // Records the position within the folder shown at the time of picking, which need not
            // be the all-photos folder.
            photo.positionInAll = position;
            selected = true;
        }
        // The whole grid is redrawn because removing one selection changes the badge numbers on
        // other cells.
        notifyDataSetChanged();
        if (onItemListener != null) {
            onItemListener.onSelectChanged(position, selected);
        }
    }
}
