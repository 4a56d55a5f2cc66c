/*
 * Lists the members of a group passed in the Intent and lets the group owner select members and
 * remove them from it. onCreate finds the views, builds the adapter over a shared members list,
 * binds listeners and then fetches members. Every later load rewrites that same list in place,
 * including retries from the state layout and the reload after a removal. The header switches
 * between a browse state (back plus remove-entry) and an edit state (cancel plus confirm), and the
 * adapter's edit mode changes with it. In edit mode, taps toggle each member's checkType flag,
 * which kickOutMembers reads to build the removal request.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GroupMembertResponse;
import com.pelrotia.matchmaker.bean.GroupTabReponse;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.GroupMemberAdapter;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupNumberActivity extends GameBaseActivity implements View.OnClickListener {

    /**
     * Confirm button that sends the removal; it is visible only in the edit state.
     */
    private ImageView removeButton;
    private TextView cancelButton;
    /**
     * Entry into the edit state; after initData it is visible only to the group owner.
     */
    private TextView removeAction;
    private BoldTextView titleView;
    private ImageView backButton;
    private StateLayoutManager memberPanel;
    private  RecyclerView memberRecycler;
    private TextView groupNameText;
    private GroupMemberAdapter adapter;
    /**
     * Backing list shared with the adapter; after a load, index 0 holds the owner.
     */
    private ArrayList<GroupTabReponse.GroupMember> members;
    /**
     * Group read from the Intent; its groupId, ownerId, owner and groupName drive the requests and
     * the header.
     */
    private  GroupTabReponse groupResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gourp_member);
        // initData has to come before bindListeners and loadMembers: it creates the adapter that
        // bindListeners attaches to and reads groupResponse, whose groupId loadMembers sends.
        initViews();
        initData();
        bindListeners();
        loadMembers();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        removeAction.setOnClickListener(this);
        removeButton.setOnClickListener(this);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles the member's selection instead of opening the
                // profile.
                if (GroupNumberActivity.this.adapter.getEditMode()){

                    // Position 0 is the owner that showMembers inserts, so the owner's row can't
                    // be selected for removal.
                    if (position == 0){

                        return;
                    }

                    GroupNumberActivity.this.members.get(position).checkType = !GroupNumberActivity.this.members.get(position).checkType;
                    // Redraws only that row to show the flipped flag.
                    GroupNumberActivity.this.adapter.notifyItemChanged(position);


                } else {
                    // Outside edit mode a tap opens the member's profile with source code 4 and a
                    // source label.
                    PersonProfilerActivity.startWithSource(GroupNumberActivity.this,GroupNumberActivity.this.members.get(position).uid,4, "from_groupmember");

                }
            }
        });
    }

    private void initViews() {

        memberRecycler = findViewById(R.id.recycler_group_member);

        // The state layout wraps the recycler, and its retry action reruns loadMembers.
        memberPanel = new StateLayoutManager(memberRecycler, new StateLayoutManager.RetryCallback() {
            @Override
            public void onRetry() {
                loadMembers();
            }
        });
        removeButton = findViewById(com.pelrotia.xinpei.R.id.iv_remove_group);
        titleView =findViewById(com.pelrotia.xinpei.R.id.tv_group_member_title);
        backButton =findViewById(com.pelrotia.xinpei.R.id.iv_group_member_back);
        cancelButton = findViewById(com.pelrotia.xinpei.R.id.tv_group_number_cancel);
        removeAction = findViewById(com.pelrotia.xinpei.R.id.tv_group_number_remove);
        groupNameText = findViewById(com.pelrotia.xinpei.R.id.tv_group_member_title);

    }

    /**
     * Starts the screen for a result and puts the group under the key that initData reads back
     * with getSerializableExtra.
     */
    public static void start (Activity context, GroupTabReponse reponse,int requestCode) {
        Intent intent  = new Intent(context,GroupNumberActivity.class);
        intent.putExtra("groupResponse",reponse);


        context.startActivityForResult(intent,requestCode);
    }


    private void initData () {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        memberRecycler.setLayoutManager(layoutManager);
        members = new ArrayList<>();
        // The adapter holds this same list object, so every change to members must be followed by
        // a notify call.
        adapter = new GroupMemberAdapter(members);
        memberRecycler.setAdapter(adapter);
        groupResponse = (GroupTabReponse) getIntent().getSerializableExtra( "groupResponse" );
        groupNameText.setText(groupResponse.groupName);

        // Only the owner gets the entry to the edit state; everyone else sees only the back
        // button. ownerId must be non-null, because equals is called on it.
        if (groupResponse.ownerId.equals(HiGameKit.getInstance().getUser().userAccount.uid)){
            removeButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            removeAction.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            removeAction.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {

        if (v == backButton){


            finish();
        } else if (v == cancelButton){
            // Cancel returns to the browse state: back and remove-entry are shown, cancel and
            // confirm are hidden, and the adapter leaves edit mode.
            backButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            removeAction.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            adapter.setEditMode(false);
        } else if (v == removeAction){
            // Entering the edit state swaps the header the other way.
            backButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            removeAction.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);


            //清空选中状态

            for (int i= 0; i < members.size(); i++){

                members.get(i).checkType = false;
            }

            // The flags are cleared before edit mode is switched on, so selections from an earlier
            // session never carry into a new removal.
            adapter.setEditMode(true);



        } else if (v == removeButton){

            kickOutMembers();

        }
    }




    @SuppressLint("CheckResult")
    private void loadMembers () {



        // The loading view appears only while the list is empty, as on the first load. Reloads
        // keep the current rows on screen.
        if (!ListUtil.isEmpty(members)){

        } else  {
            memberPanel.showLoading();
        }

        // The reply passes through the shared result and scheduler transformers before it reaches
        // the two consumers below.
        ApiHelper.getApiService().getGroupMember("getGroupMember",groupResponse.groupId,0,100)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        new Consumer<GroupMembertResponse>() {
                            @Override
                            public void accept(GroupMembertResponse groupTabReponse) throws Exception {

                                // Content replaces the loading view only if nothing is listed yet.
                                // This check runs before showMembers fills the list.
                                if (!ListUtil.isEmpty(members)){

                                } else  {
                                    memberPanel.showContent();
                                }

                                if (groupTabReponse == null){

                                } else {

                                    showMembers(groupTabReponse);

                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!ListUtil.isEmpty(members)){

                                } else  {
                                    // A failed first load shows the empty state, whose retry calls
                                    // loadMembers again. A failed reload leaves the current rows
                                    // as they are.
                                    memberPanel.showEmpty();
                                }


                            }
                        });



    }

    private void showMembers(GroupMembertResponse groupTabReponse) {

        if (groupTabReponse == null){

        } else {

            // A missing or empty infos list leaves members unchanged, so a reply with no members
            // does not clear the screen.
            if (!ListUtil.isNotEmpty(groupTabReponse.infos)){

            } else {
                // Rebuilds the list in place instead of replacing it, because the adapter holds
                // this list object.
                members.clear();

                // The owner from the passed group goes first, and entries in the reply with the
                // owner's uid are skipped, so the owner appears once, at position 0. For example,
                // a reply of [A, owner, B] becomes [owner, A, B].
                members.add(0,groupResponse.owner);

                List<GroupTabReponse.GroupMember> infos = groupTabReponse.infos;
                for (int i =0; i < groupTabReponse.infos.size();i++){

                    //移除掉owner
                    if (infos.get(i).uid.equals(groupResponse.ownerId)){

                    } else {
                        members.add(infos.get(i));
                    }

                }
                adapter.notifyDataSetChanged();

            }
        }
    }


    @SuppressLint("CheckResult")
    private void kickOutMembers(){
        List<String> uids = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "kickOutGroup");
        hashMap.put("groupId", groupResponse.groupId);

        // Collects the uid of each member whose checkType is set; the owner's row can't be toggled
        // in edit mode.
        for (int i = 0; i < members.size(); i++) {
            if (!members.get(i).checkType) {

            } else {
                uids.add(members.get(i).uid);
            }
        }

        // With nothing selected, a toast prompts the user and no request is sent.
        if (ListUtil.isEmpty(uids)){
            ToastUtil.show("请选择要移除的人");

            return;
        }

        ProgressUtils.show(GroupNumberActivity.this);
        // The uids are sent as a JSON array string, for example ["u1","u2"], together with the
        // groupId.
        ApiHelper.getApiService().kickOutGroup("kickOutGroup",new Gson().toJson(uids),groupResponse.groupId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // On success the dialog closes and the list reloads. Because members is
                        // non-empty, the old rows stay on screen until the new reply arrives.
                        ProgressUtils.dismiss();
                        loadMembers();
                        ToastUtil.show("移除成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On failure only the dialog is dismissed; the selections and the edit
                        // state stay as they were.
                        ProgressUtils.dismiss();
                    }
                });

    }
}
