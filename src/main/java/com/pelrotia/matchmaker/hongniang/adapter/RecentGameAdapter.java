/*
 * Shows each RecentGame as a RecyclerView row with its name and icon, and passes row taps to an
 * optional listener. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createGameView and bindGameView. Every row uses one layout, so each bound holder is a
 * GameViewHolder.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.bean.RecentGame;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;

import java.util.List;

public class RecentGameAdapter extends RecyclerView.Adapter {

    private List<RecentGame> games;
    private OnGameClickListener listener;

    /**
     * Receives the tapped view, its layout position and the RecentGame as data.
     */
    public interface OnGameClickListener {
        void onGameClick(View view, int position, Object data);
    }

    public RecentGameAdapter(List<RecentGame> games) {
        this.games = games;
    }

    /**
     * The listener field is read when the tap happens, so setListener works even after rows are
     * bound; the game is captured at bind time, while the position is the holder's layout position
     * at tap time.
     */
    public void bindGameView(final GameViewHolder holder, int index) {
        final RecentGame game = games.get(index);
        holder.name.setText(game.name);
        ImageLoaderUtil.displayUrlWithAppContext(game.icon, 3, holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGameClick(v, holder.getLayoutPosition(), game);
                }
            }
        });
    }

    /**
     * The second argument receives the view type from onCreateViewHolder and is not used.
     */
    public GameViewHolder createGameView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.higame_recentgame_list_item, parent, false);
        return new GameViewHolder(view);
    }

    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGameView((GameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameView(parent, viewType);
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public GameViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            name = (TextView) view.findViewById(R.id.iv_name);
        }
    }
}
