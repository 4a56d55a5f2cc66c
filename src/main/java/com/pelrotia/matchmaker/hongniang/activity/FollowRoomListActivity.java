/*
 * Shows a list of followed rooms built from Infos items passed in the launching Intent, and opens
 * the tapped room. start packs the list and flags into the Intent. onCreate inflates the layout,
 * reads the extras and then builds the list. Item taps are debounced, logged with a position-based
 * source tag, and passed to RoomNavigator to enter the room.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.adapter.FollowRomListAdapter;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowRoomListActivity extends GameBaseActivity implements View.OnClickListener {

    private ToolBarView toolBar;
    private RecyclerView recyclerView;

    private boolean isHome;
    private int index;
    private int remain;
    private FollowRomListAdapter adapter;
    private List<DynamicResponse.Infos> infos;
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * Fills the fields from the extras that start writes, keeping at most ten items for the
     * adapter. For example, 15 items in leaves positions 0 to 9. isHome picks the source label for
     * the entry event.
     */
    private void readIntent() {
        Intent intent = getIntent();

        infos = intent.getParcelableArrayListExtra("data");

        //最多就只显示10个
        if (infos.size() <= 10) {

        } else {
            // subList returns a view of the first ten entries, not a copy.
            infos = infos.subList(0, 10);
        }

        index = intent.getIntExtra("index", 0);
        remain = intent.getIntExtra("remain", 0);
        isHome = intent.getBooleanExtra("isHome",false);

        LogEventUtils.logEventWithInner("xqdt_more", isHome ? "from_index" : "from_p_room");

    }

    /**
     * Must run after readIntent, because the adapter is built over the same infos list. The
     * positions passed to the click listener therefore index straight into infos.
     */
    private void initViews() {

        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view_dynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowRomListAdapter(infos,isHome,FollowRoomListActivity.this);
        recyclerView.setAdapter(adapter);


        toolBar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Ignores the tap when SingleClickUtil.isFastClick reports a rapid repeat, so one
                // tap sequence enters the room only once.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                LogEventUtils.logEventSimple("c_roomnews_user");
                // The tag is "6-index" when not from home and "3-index" from home. Its "index"
                // part is then replaced by the tapped position, so tapping position 2 from home
                // gives "3-2".
                String fromType = "6-index";
                if (!isHome) {
                    fromType = "6-index";
                } else {
                    fromType = "3-index";
                }
                LogEventUtils.logClickRecord(infos.get(position).logInfo,fromType.replace("index",position + ""),4);
                // The same position tag goes both to the click record and to the room entry,
                // together with the page name.
                RoomNavigator.navigator.enterRoom(thisActivity(), infos.get(position).roomid, infos.get(position).roomMode, "p_roomnews_list",fromType.replace("index",position + "") );
            }
        });


    }

    /**
     * Writes the list and flags under the keys readIntent reads back. The list must be non-null,
     * because readIntent calls size on it.
     */
    public static void start(Context context, ArrayList<DynamicResponse.Infos> infos, int index, int remain,boolean isHome) {
        Intent intent = new Intent(context, FollowRoomListActivity.class);
        intent.putParcelableArrayListExtra("data", infos);
        intent.putExtra("index", index);
        intent.putExtra("remain", remain);
        intent.putExtra("isHome",isHome);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_room_list);
        readIntent();
        initViews();
        LogEventUtils.logEventSimple("p_roomnews_list");
    }

    @Override
    public void onClick(View v) {


    }
}
