/*
 * Drives the mine page list from MineListBean entries, whose type picks the row layout; all views
 * are built in code, not inflated. Profile-row data lives in adapter fields: task, relation
 * counts, balance, recharge flag, banner config and sign-in state. Most setters call
 * notifyProfileChanged, so bindProfile reads the latest fields on rebind. Item rows bind from
 * their own bean and send clicks either to the ActionListener or to GotoUtils. Sign-in calls the
 * API directly and reports the result through the listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.MyAccountInfo;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.ShowRecharge;
import com.pelrotia.matchmaker.bean.TaskSign;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.TypeConstants;
import com.pelrotia.matchmaker.hongniang.bean.MineListBean;
import com.pelrotia.matchmaker.hongniang.bean.SignInInfo;
import com.pelrotia.matchmaker.hongniang.bean.UserRelationNum;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 我的页列表：type 1001 是资料头（头像、昵称、关注/粉丝/好友/守护数、余额、签到），type 1002 是一行入口
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ItemHolder> {
    /**
     * The row type is MineListBean.type itself. onCreateViewHolder builds any type other than
     * TYPE_PROFILE as an item row.
     */
    public static final int TYPE_PROFILE = 1001;
    public static final int TYPE_ITEM = 1002;

    /**
     * Host callbacks for actions the adapter cannot finish alone: opening a version or web link,
     * and handling a sign-in result.
     */
    public interface ActionListener {
        void onUpdateVersion(String url);

        void onSignIn(TaskSign taskSign);
    }

    final Fragment fragment;
    /**
     * Taken once from the fragment at construction, so it is null if the adapter is created before
     * the fragment is attached. RechargeClick and GotoUtils use it.
     */
    final Context activity;
    /**
     * Supplies the banner list for the profile row; a null or empty list hides the banner.
     */
    ChargeBannerBean mineInfo;
    /**
     * Never null, because setData swaps in an empty list for null. The caller's list is kept as
     * is, so edits made through getData change the rows without any notification.
     */
    private List<MineListBean> data = new ArrayList<>();
    private ActionListener actionListener;
    private NewTaskRe newTask;
    private UserRelationNum relationNum;
    private MyAccountInfo accountInfo;
    private ShowRecharge showRecharge;
    private SignInInfo signInInfo;

    public MineAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public List<MineListBean> getData() {
        return data;
    }

    public void setData(List<MineListBean> list) {
        this.data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id that returns true on the first match.
     */
    public boolean hasItem(int id) {
        for (MineListBean bean : data) {
            if (bean.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with this id and animates the removal; an unknown id does
     * nothing.
     */
    public void removeItem(int id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id == id) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Replaces the first profile row in place, or inserts the profile at the top when there is
     * none, so repeated calls do not add a second one.
     */
    public void setProfileItem(MineListBean profile) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).type == TYPE_PROFILE) {
                data.set(i, profile);
                notifyItemChanged(i);
                return;
            }
        }
        data.add(0, profile);
        notifyItemInserted(0);
    }

    /**
     * Replaces the entry with the same id; an entry not shown yet is left out.
     */
    public void refreshItem(MineListBean item) {
        if (item == null) {
            return;
        }
        // indexOf uses the bean's equals to find the matching entry.
        int index = data.indexOf(item);
        if (index >= 0) {
            data.set(index, item);
            notifyItemChanged(index);
        }
    }

    /**
     * Replaces the entry with the same id, or adds it before the last entry (settings).
     */
    public void refreshExtraItem(MineListBean item) {
        if (item == null) {
            return;
        }
        int index = data.indexOf(item);
        if (index >= 0) {
            data.set(index, item);
            notifyItemChanged(index);
        } else {
            // Inserts just before the last entry. With five entries it goes to index 4 and pushes
            // the old last entry to 5; with an empty list, max keeps the index at 0.
            int position = Math.max(0, data.size() - 1);
            data.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void setNewTask(NewTaskRe newTask) {
        this.newTask = newTask;
        notifyProfileChanged();
    }

    public void setRelationNum(UserRelationNum relationNum) {
        this.relationNum = relationNum;
        notifyProfileChanged();
    }

    public void setAccountInfo(MyAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        notifyProfileChanged();
    }

    /**
     * Unlike the other setters this does not notify, so the recharge entry changes only the next
     * time the profile row is bound.
     */
    public void setShowRecharge(ShowRecharge showRecharge) {
        this.showRecharge = showRecharge;
    }

    public void setChargeBanner(ChargeBannerBean bean) {
        this.mineInfo = bean;
        notifyProfileChanged();
    }

    public void setSignInInfo(SignInInfo signInInfo) {
        this.signInInfo = signInInfo;
        notifyProfileChanged();
    }

    /**
     * Notifies every profile row instead of stopping at the first. With no profile row in data
     * nothing happens, and the stored values apply on the next bind.
     */
    private void notifyProfileChanged() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).type == TYPE_PROFILE) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the bean's type is the view type, a profile bean always gets the holder that has
        // balance, mission and banner views.
        return data.get(position).type;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 12 dp in pixels, for example 36 px at density 3.0; used for row padding and title
        // padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        // The profile row stacks its parts vertically; item rows put icon, title and content side
        // by side.
        row.setOrientation(viewType == TYPE_PROFILE ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        int size = (int) ((viewType == TYPE_PROFILE ? 64 : 24) * context.getResources().getDisplayMetrics().density);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 lets the title fill the space between the icon and the content in
        // a horizontal row.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView content = new TextView(context);
        content.setTextColor(Color.GRAY);
        row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Item rows stop here, with a null action and no balance, recharge, mission or banner
        // views; only bindProfile uses those.
        if (viewType != TYPE_PROFILE) {
            return new ItemHolder(row, icon, title, content, null);
        }
        int minHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        // In the vertical profile layout the weight would stretch the title's height, so its
        // params are reset to wrap content.
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // The action entry is the sign-in button. It is added after the content, then come the
        // balance row, the mission entry and the banner, which fixes their top-to-bottom order.
        ItemHolder holder = new ItemHolder(row, icon, title, content, entry(context, Color.parseColor("#FF5A7E"), minHeight, pad));
        row.addView(holder.action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout balanceRow = new LinearLayout(context);
        balanceRow.setGravity(Gravity.CENTER_VERTICAL);
        holder.balance = new TextView(context);
        holder.balance.setTextColor(Color.BLACK);
        balanceRow.addView(holder.balance, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        holder.recharge = entry(context, Color.parseColor("#FF9F1A"), minHeight, pad);
        holder.recharge.setText("充值");
        balanceRow.addView(holder.recharge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(balanceRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.mission = entry(context, Color.parseColor("#4A90E2"), minHeight, pad);
        row.addView(holder.mission, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.banner = new Banner(context);
        // Banner height is 90 dp, for example 270 px at density 3.0.
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * context.getResources().getDisplayMetrics().density));
        bannerParams.topMargin = pad;
        row.addView(holder.banner, bannerParams);
        return holder;
    }

    /**
     * Builds a coloured tap target with white text, the minimum height passed in (48 dp from
     * onCreateViewHolder) and horizontal padding.
     */
    private static TextView entry(Context context, int color, int minHeight, int pad) {
        TextView entry = new TextView(context);
        entry.setTextColor(Color.WHITE);
        entry.setBackgroundColor(color);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setMinHeight(minHeight);
        entry.setPadding(pad, 0, pad, 0);
        return entry;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MineListBean bean = data.get(position);
        // Profile rows bind mostly from the adapter's own fields, not only from the bean.
        if (bean.type == TYPE_PROFILE) {
            bindProfile(holder, bean);
            return;
        }
        // Zero means no icon. The drawable is cleared so a recycled holder does not keep the icon
        // of an earlier row.
        if (bean.icon != 0) {
            holder.icon.setImageResource(bean.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.title.setText(bean.title);
        // Only plain text is shown: content that starts with http or [ is blanked, while a short
        // label shows as is.
        boolean textContent = StringUtils2.isNotEmpty(bean.content) && !bean.content.startsWith("http") && !bean.content.startsWith("[");
        holder.content.setText(textContent ? bean.content : "");
        // A new listener on each bind ties the click to this bean, so a recycled holder acts on
        // its current row.
        holder.itemView.setOnClickListener(new ItemClick(bean));
    }

    private void bindProfile(ItemHolder holder, MineListBean bean) {
        // Falls back to the logged-in user when the bean carries none. With no user or no profile,
        // the name and avatar keep what they showed before.
        User user = bean.user != null ? bean.user : HiGameKit.getInstance().getUser();
        if (user != null && user.userProfile != null) {
            holder.title.setText(user.userProfile.userName);
            ImageLoaderUtil.displayAvatar(holder.itemView.getContext(), user.userProfile.avatarUrl, holder.icon, HiGameKit.getInstance().getCurrentUserSex());
            // The avatar becomes clickable only when a medal link exists.
            if (user.gotoUrl != null && StringUtils2.isNotEmpty(user.gotoUrl.medal)) {
                holder.icon.setOnClickListener(new MineListGotoClickListener(this, user));
            }
        }
        StringBuilder sb = new StringBuilder();
        if (relationNum != null) {
            // With counts 3, 10, 2 and 0 the line reads 关注 3  粉丝 10  好友 2  守护 0; a null
            // relationNum leaves it empty.
            sb.append("关注 ").append(relationNum.getFollowNum())
                    .append("  粉丝 ").append(relationNum.getFansNum())
                    .append("  好友 ").append(relationNum.getFriendNum())
                    .append("  守护 ").append(relationNum.getGuardNum());
        }
        holder.content.setText(sb.toString());
        // The balance is shown only when both the account info and its income are present.
        boolean hasBalance = accountInfo != null && accountInfo.getIncome() != null;
        holder.balance.setText(hasBalance ? "余额 " + accountInfo.getIncome().getBalance() : "");
        boolean showEnter = showRecharge != null && showRecharge.isShow == 1;
        holder.recharge.setVisibility(showEnter ? View.VISIBLE : View.GONE);
        holder.recharge.setOnClickListener(showEnter ? new RechargeClick() : null);
        ((View) holder.balance.getParent()).setVisibility(hasBalance || showEnter ? View.VISIBLE : View.GONE);
        if (newTask != null) {
            // Shows the amount available today when todayCanGet is non-empty, otherwise just the
            // title. The whole entry stays hidden until a task is set.
            holder.mission.setText(StringUtils2.isNotEmpty(newTask.todayCanGet) ? "任务中心  今日可领 " + newTask.todayCanGet : "任务中心");
            holder.mission.setOnClickListener(new MineListMissionClickListener(this));
            holder.mission.setVisibility(View.VISIBLE);
        } else {
            holder.mission.setVisibility(View.GONE);
        }
        List<BannerBean> banners = mineInfo == null ? null : mineInfo.getBannerConf();
        if (banners == null || banners.isEmpty()) {
            holder.banner.setVisibility(View.GONE);
        } else {
            // The banner is reconfigured and restarted on every bind, with loader, click and page
            // listeners built around this adapter.
            holder.banner.setBannerStyle(1).setIndicatorGravity(6).setImageLoader(new MineListBannerLoader(this))
                    .setImages(banners).start();
            holder.banner.setOnBannerListener(new MineListBannerClickListener(this))
                    .setOnPageChangeListener(new MineListPageChangeListener(this));
            holder.banner.setVisibility(View.VISIBLE);
        }
        // A flag of 1 counts as signed. The button then shows the day count, is disabled and loses
        // its click listener, so it cannot start another sign-in.
        boolean signed = signInInfo != null && signInInfo.flag == 1;
        holder.action.setText(signed ? "已签到" + signInInfo.day + "天" : "签到");
        holder.action.setEnabled(!signed);
        holder.action.setOnClickListener(signed ? null : new SignInClick());
    }

    private final class RechargeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the recharge dialog and passes the mine tab key. The cast holds because the
            // context came from Fragment.getActivity.
            RechargeDialogFragment.showRecharge(null, "", TypeConstants.MINE_TAB_KEY, (FragmentActivity) activity, 0);
        }
    }

    private final class ItemClick implements View.OnClickListener {
        private final MineListBean bean;

        ItemClick(MineListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Empty targets do nothing. http links and the updateVersion keyword go to the host
            // listener; any other target is encoded and opened as an in-app goto.
            String gotoStr = bean.gotoStr;
            if (StringUtils2.isEmpty(gotoStr)) {
                return;
            }
            if (gotoStr.startsWith("http") || "updateVersion".equals(gotoStr)) {
                if (actionListener != null) {
                    actionListener.onUpdateVersion(gotoStr);
                }
                return;
            }
            GotoUtils.openUri(activity, UriUtil.encodeGotoUrl(gotoStr));
        }
    }

    private final class SignInClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Disabled at once to stop repeat taps while the request runs. Only an error enables
            // it again, so after success it stays disabled until a rebind applies the new sign-in
            // state.
            v.setEnabled(false);
            // The response passes through the project's result and scheduler transformers before
            // either consumer runs.
            ApiHelper.getApiService().signIn("signIn")
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<TaskSign>() {
                        @Override
                        public void accept(TaskSign taskSign) throws Exception {
                            // A null result or a missing listener drops the success without any
                            // effect.
                            if (actionListener != null && taskSign != null) {
                                actionListener.onSignIn(taskSign);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            v.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * action is null for item rows, and balance, recharge, mission and banner are set only for
     * profile holders.
     */
    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView content;
        final TextView action;
        TextView balance;
        TextView recharge;
        TextView mission;
        Banner banner;

        ItemHolder(View itemView, ImageView icon, TextView title, TextView content, TextView action) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.content = content;
            this.action = action;
        }
    }
}
