/*
 * Shows each photo of a fixed list as a square thumbnail and frames the one passed to selectPhoto;
 * a tap reports the thumbnail's current position to the listener. selectPhoto redraws the whole
 * strip, because the cell framed before must lose its frame as well.
 */
package com.talvetra.basechat.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrotia.matchmaker.bean.Photo;

import java.util.List;

/**
 * The strip of small photos under the preview; the photo on show is framed.
 */
class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {

    interface OnThumbClickListener {
        void onThumbClick(int position);
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ThumbHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    private final Context context;
    /**
     * Held by reference; a null list shows no items.
     */
    private final List<Photo> photos;
    /**
     * Compared with Photo.equals while binding; null frames no thumbnail.
     */
    private Photo selected;
    private OnThumbClickListener listener;

    ThumbnailAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    void setOnThumbClickListener(OnThumbClickListener listener) {
        this.listener = listener;
    }

    void selectPhoto(Photo photo) {
        selected = photo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 56 dp in pixels, e.g. 168 px at density 3, with a margin of a sixteenth of that (21 px)
        // on each side.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        imageView.setLayoutParams(params);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ThumbHolder holder, int position) {
        Photo photo = photos.get(position);
        // Uses the same tempPath-first rule as the pager, so the thumbnail and the page show the
        // same file.
        String path = TextUtils.isEmpty(photo.tempPath) ? photo.path : photo.tempPath;
        Glide.with(context).load(path).into(holder.imageView);
        boolean current = photo.equals(selected);
        // The frame is a 2 dp padding showing the background colour; setting padding 0 and a
        // transparent background clears a recycled cell that was framed before.
        int frame = current ? (int) (2 * context.getResources().getDisplayMetrics().density) : 0;
        holder.imageView.setPadding(frame, frame, frame, frame);
        holder.imageView.setBackgroundColor(current ? Color.parseColor("#FFFF5A7E") : Color.TRANSPARENT);
        holder.imageView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer bound, so such taps are ignored.
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onThumbClick(index);
            }
        });
    }
}
