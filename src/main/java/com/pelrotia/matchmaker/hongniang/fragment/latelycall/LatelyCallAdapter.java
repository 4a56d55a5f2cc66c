/*
 * Shows a recent-calls list in a RecyclerView and reports row taps to an optional listener. The
 * adapter keeps its own list, filled in the constructor and replaced through setBeans. Each row
 * gets a LatelyCallHolder, and its bind method fills the views from one LatelyCallBean. Full binds
 * and payload refreshes both go through bindItem, so every refresh redraws the whole row. Taps
 * reach LatelyCallListener with the adapter position.
 */
package com.pelrotia.matchmaker.hongniang.fragment.latelycall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.im.beans.LatelyCallBean;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.DateFormatUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LatelyCallAdapter extends RecyclerView.Adapter {

    /**
     * Inner (non-static) class, because the constructor and bind read the adapter's context, and
     * onClick reads the adapter's listener.
     */
    class LatelyCallHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RoundedImageView avatarView;
        public TextView nameView;
        public TextView messageView;
        public TextView sendStatusView;
        public TextView timeView;
        public TextView provinceView;
        public ImageView qmdView;
        public ImageView gradeView;
        public TextView onlineView;
        public ImageView callTypeView;
        public PAGView rewardView;
        public LinearLayout itemLayout;
        public ImageView borderView;

        public LatelyCallHolder(View view) {
            super(view);
            avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            messageView = (TextView) view.findViewById(R.id.tv_messageinfo);
            sendStatusView = (TextView) view.findViewById(R.id.chat_item_sendstatus);
            timeView = (TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_time);
            provinceView = (TextView) view.findViewById(R.id.tv_time_province);
            qmdView = (ImageView) view.findViewById(R.id.iv_qmd);
            gradeView = (ImageView) view.findViewById(R.id.iv_rich_grade);
            onlineView = (TextView) view.findViewById(R.id.tv_time_online);
            callTypeView = (ImageView) view.findViewById(R.id.iv_call_type);
            rewardView = (PAGView) view.findViewById(R.id.iv_contact_reward);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_lately_call);
            borderView = (ImageView) view.findViewById(R.id.iv_border);
            View mainView = view.findViewById(R.id.main);
            // Every new holder loads the reward animation from assets once, so rebinding a
            // recycled row only switches its visibility and playback.
            rewardView.setComposition(PAGFile.Load(context.getResources().getAssets(), "pag/contact_reward.pag"));
            rewardView.setRepeatCount(0);

            // Two separate click targets: the main area goes to onItemClick and the call row goes
            // to onCallClick, told apart by view id in onClick.
            mainView.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        public void bind(LatelyCallBean bean, int position) {

            // A timestamp of zero or less counts as missing and hides the time view instead of
            // showing a formatted date.
            if (bean.timestamp > 0L) {
                timeView.setText(DateFormatUtil.format(new Date(bean.timestamp)));//时间
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }

            // Content for these four display types is wrapped in a colored font tag and parsed as
            // HTML; every other type is shown as plain text.
            if (StringUtils2.isEqual(bean.displayType, "30") || StringUtils2.isEqual(bean.displayType, "31")
            || StringUtils2.isEqual(bean.displayType, "21") || StringUtils2.isEqual(bean.displayType, "22")
            ) {
                messageView.setText(Html.fromHtml("<font color='#FE377F'>" + bean.content + "</font>"));//文字信息
            } else {
                messageView.setText(bean.content);//文字信息
            }

            if (StringUtils2.isEqual(bean.onlineTime, "在线")) {//最近通话时显示在线状态
                onlineView.setVisibility(View.VISIBLE);
                onlineView.setText(bean.onlineTime);
            } else {
                onlineView.setVisibility(View.GONE);
            }

            if(StringUtils2.isEqual(bean.msgCallType, "video")) {
                callTypeView.setImageResource(R.drawable.ic_lately_video);
            } else {
                callTypeView.setImageResource(R.drawable.ic_lately_voice);
            }

            // This reads the visibility that the online check above has just set, so that check
            // must run first. Online rows get a shorter limit: a name of display width 6 is cut to
            // 4 when online, but shown whole when offline, where only widths above 7 are cut.
            if(onlineView.getVisibility() == View.VISIBLE && StringUtils2.hasText(bean.name) && StringUtils2.getDisplayWidth(bean.name) > 4) {
                nameView.setText(StringUtils2.ellipsize(bean.name, 4));
            } else if(!StringUtils2.hasText(bean.name)) {
                nameView.setText(bean.name);
            } else if (StringUtils2.getDisplayWidth(bean.name) > 7) {
                nameView.setText(StringUtils2.ellipsize(bean.name, 7));
            } else {
                nameView.setText(bean.name);
            }
            
            
            ImageLoaderUtil.displayAvatar(context, bean.avatar, avatarView, bean.sex);

            // Only a value of exactly 1 shows and plays the reward animation. Any other value
            // stops it, so a recycled holder does not keep playing an animation from its previous
            // row.
            if (bean.contactReward == 1) {
                rewardView.setVisibility(View.VISIBLE);
                rewardView.play();
            } else {
                rewardView.setVisibility(View.GONE);
                rewardView.stop();
            }
            
        }

        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_lately_call:
                    if (listener == null) {
                        return;
                    }
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was
                    // removed before the click was handled; that value is passed on unchecked.
                    listener.onCallClick(getAdapterPosition());
                    break;
                case R.id.main:
                    if (listener == null) {
                        return;
                    }
                    listener.onItemClick(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    public interface LatelyCallListener {
        void onItemClick(int position);

        void onCallClick(int position);
    }

    private List<LatelyCallBean> beans;
    private Context context;
    private LayoutInflater inflater;

    private LatelyCallListener listener;

    /**
     * Copies the given items into a new list, so later changes to the caller's list are not seen
     * here; passing null would throw in addAll.
     */
    public LatelyCallAdapter(List<LatelyCallBean> beans, Context context) {
        this.beans = new ArrayList<>();
        this.beans.addAll(beans);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        LatelyCallBean bean = beans.get(position);
        // A null entry returns early and leaves the holder's views as they were.
        if (bean == null) {
            return;
        }

        // The cast relies on onCreateViewHolder, which always creates a LatelyCallHolder.
        LatelyCallAdapter.LatelyCallHolder latelyCallHolder = (LatelyCallAdapter.LatelyCallHolder) holder;
        latelyCallHolder.bind(bean, position);

    }

    /**
     * Turns null or blank text into an empty string and returns any other text unchanged.
     */
    private String emptyIfBlank(String s) {
        if (StringUtils2.hasText(s)) {
            return s;
        } else {
            return "";
        }
    }

    /*
     * 通过通话ID寻找对应的item
     * */
    public LatelyCallBean findByCallId(String callID) {
        // Returns null for an empty list or a blank id. Otherwise returns the first non-null bean
        // whose callId equals the id, or null if none match.
        if (beans == null || beans.isEmpty()) {
            return null;
        }

        if (StringUtils2.isBlank(callID)) {
            return null;
        }

        for (LatelyCallBean bean : beans) {
            if (bean == null) continue;

            if (StringUtils2.isEqual(callID, bean.callId)) {
                return bean;
            }

        }

        return null;
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it directly changes what the adapter
     * shows, but no notify call is made.
     */
    public List<LatelyCallBean> getBeans() {
        return beans;
    }

    public List<LatelyCallBean> getLatelyCallBeanList() {
        return beans;
    }

    public void setLatelyCallBeanList(List<LatelyCallBean> beans) {
        setBeans(beans);
    }

    /**
     * Matches with List.indexOf, so the bean's equals method decides which item is found. Returns
     * -1 when the list is empty or has no match.
     */
    public int indexOfBean(LatelyCallBean bean) {
        if (beans == null || beans.isEmpty()) {
            return -1;
        } else {
            return beans.indexOf(bean);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type is used, so every position gets the default type from the base class.
        return super.getItemViewType(position);
    }

    public int positionOfBean(LatelyCallBean bean) {
        if (beans == null) {
            return -1;
        }
        if (beans.isEmpty()) {
            return -1;
        }
        return beans.indexOf(bean);
    }

    /*
     * 刷新对应的item
     * */
    public synchronized void refreshBean(LatelyCallBean bean) {
        // Beans that are not in the list are ignored, so no notify call is made for them.
        int position = indexOfBean(bean);
        if (position == -1) {
            return;
        }
        // Sends a non-empty payload, so the call goes to the payload overload of onBindViewHolder.
        notifyItemChanged(position,"-1");
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBeans(List<LatelyCallBean> beans) {
        // Clears and refills the same list object, so any reference handed out by getBeans sees
        // the new contents.
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setListener(LatelyCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind. With a payload, the first entry is cast to
        // String and logged, which matches the String sent by refreshBean. The row is then fully
        // rebound either way.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            if (ListUtil.isNotEmpty(payloads)){
                String payload = (String) payloads.get(0);
                MDLog.e("payload = ",payload);
            }
            bindItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.higame_lately_call_list_item_layout, parent, false);
        return new LatelyCallAdapter.LatelyCallHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

}
