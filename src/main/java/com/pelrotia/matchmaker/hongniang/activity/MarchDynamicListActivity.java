/*
 * Shows a vertical list of dynamic entries passed in through an Intent and opens the matching room
 * when an entry is tapped. start packs the list and flags into extras. onCreate sets the layout,
 * then readIntent unpacks those extras and logs where the screen was opened from, then initViews
 * builds the list and wires the back and item-click listeners. readIntent must run before
 * initViews, because the adapter and the click handler both read dataList and isHome. Each tap is
 * logged and handed to RoomNavigator with a position tag.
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
import com.pelrotia.matchmaker.hongniang.adapter.MatchListAdapter;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class MarchDynamicListActivity extends GameBaseActivity implements View.OnClickListener {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   private RecyclerView recyclerView;
   private MatchListAdapter adapter;
   /**
    * Entries from the "data" extra, cut to at most ten in readIntent; the adapter and the
    * item-click handler both index into this list.
    */
   private List<DynamicResponse.Infos> dataList;
   private int index;
   private int remain;
   /**
    * Read from the "isHome" extra; it picks both the source label logged on open and the prefix of
    * the position tag on tap.
    */
   private boolean isHome;
   private ToolBarView toolBarView;
   private ArrayList<Integer> indexList;
   private int position;

   public MarchDynamicListActivity() {
      boolean[] probes = $jacocoInit();
      probes[0] = true;
      this.indexList = new ArrayList<>();
      probes[1] = true;
   }

   private void readIntent() {
      boolean[] probes = $jacocoInit();
      Intent intent = this.getIntent();
      probes[13] = true;
      // Precondition: the "data" extra must be set, because a missing extra comes back as null and
      // the size check below dereferences it.
      this.dataList = intent.getParcelableArrayListExtra("data");
      probes[14] = true;
      // Only the first ten entries are shown.
      if (this.dataList.size() <= 10) {
         probes[15] = true;
      } else {
         probes[16] = true;
         // subList keeps only the first ten entries as a view, so a list of 25 entries leaves
         // indices 0 through 9.
         this.dataList = this.dataList.subList(0, 10);
         probes[17] = true;
      }

      // index and remain default to 0 when their extras are absent.
      this.index = intent.getIntExtra("index", 0);
      probes[18] = true;
      this.remain = intent.getIntExtra("remain", 0);
      probes[19] = true;
      this.isHome = intent.getBooleanExtra("isHome", false);
      String source;
      // A missing "isHome" extra defaults to false, so "from_p_room" is logged as the source.
      if (!this.isHome) {
         probes[20] = true;
         source = "from_p_room";
      } else {
         probes[21] = true;
         source = "from_index";
      }

      StatsReporter.logEventWithInner("xqdt_more", source);
      probes[22] = true;
   }

   private void initViews() {
      boolean[] probes = $jacocoInit();
      this.toolBarView = (ToolBarView)this.findViewById(R.id.toolbar);
      probes[23] = true;
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view_dynamic);
      probes[24] = true;
      // The default LinearLayoutManager lays the entries out in a vertical list.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      probes[25] = true;
      this.recyclerView.setLayoutManager(layoutManager);
      probes[26] = true;
      // The adapter gets the same dataList, so an adapter position can be used as an index into
      // dataList in the click handler.
      this.adapter = new MatchListAdapter(this.dataList, this.isHome, this);
      probes[27] = true;
      this.recyclerView.setAdapter(this.adapter);
      probes[28] = true;
      // The toolbar back button only finishes this activity.
      this.toolBarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
         private static transient boolean[] probeData;

         {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
         }

         @Override
         public void onBackClick() {
            boolean[] probes = $jacocoInit();
            MarchDynamicListActivity.this.finish();
            probes[1] = true;
         }

         private static boolean[] $jacocoInit() {
            boolean[] probes = probeData;
            if (probes == null) {
               probes = Offline.getProbes(5600068635074126052L, "com/pelrotia/matchmaker/hongniang/activity/MarchDynamicListActivity$1", 2);
               probeData = probes;
            }
            return probes;
         }
      });
      probes[29] = true;
      this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         private static transient boolean[] probeData;

         {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
         }

         @Override
         public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            boolean[] probes = $jacocoInit();
            // When isFastClick reports true, the click is dropped with no logging and no
            // navigation.
            if (SingleClickUtil.isFastClick()) {
               probes[1] = true;
            } else {
               StatsReporter.logEventSimple("c_roomnews_user");
               probes[2] = true;
               String positionTag;
               // isHome and dataList here are the outer activity's fields; the position parameter
               // hides the activity's own position field.
               if (!isHome) {
                  probes[3] = true;
                  positionTag = "6-index";
               } else {
                  probes[4] = true;
                  positionTag = "3-index";
               }

               // The tag replaces "index" with the clicked position. For example, position 2 gives
               // "6-2" on a non-home list and "3-2" on a home list. The same tag goes to the click
               // log and to the room entry.
               StatsReporter.logClickRecord(dataList.get(position).logInfo, positionTag.replace("index", "" + position), 4);
               probes[5] = true;
               // Enters the room given by the entry's roomid and roomMode and passes
               // "p_roomnews_list" as the source page.
               RoomNavigator.holder.enterRoom(MarchDynamicListActivity.this.thisActivity(), dataList.get(position).roomid, dataList.get(position).roomMode, "p_roomnews_list", positionTag.replace("index", "" + position));
               probes[6] = true;
            }
         }

         private static boolean[] $jacocoInit() {
            boolean[] probes = probeData;
            if (probes == null) {
               probes = Offline.getProbes(-550095416168772490L, "com/pelrotia/matchmaker/hongniang/activity/MarchDynamicListActivity$2", 7);
               probeData = probes;
            }
            return probes;
         }
      });
      probes[30] = true;
   }

   @Override
   public void onClick(View view) {
      boolean[] probes = $jacocoInit();
      probes[31] = true;
   }

   /**
    * The extra keys written here must match the ones readIntent reads. DynamicResponse.Infos must
    * be Parcelable for the list to go into the Intent.
    */
   public static void start(Context context, ArrayList<DynamicResponse.Infos> list, int index, int remain, boolean isHome) {
      boolean[] probes = $jacocoInit();
      Intent intent = new Intent(context, MarchDynamicListActivity.class);
      probes[2] = true;
      intent.putParcelableArrayListExtra("data", list);
      probes[3] = true;
      intent.putExtra("index", index);
      probes[4] = true;
      intent.putExtra("remain", remain);
      probes[5] = true;
      intent.putExtra("isHome", isHome);
      probes[6] = true;
      context.startActivity(intent);
      probes[7] = true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      boolean[] probes = $jacocoInit();
      super.onCreate(savedInstanceState);
      probes[8] = true;
      // The layout must be set before initViews, because findViewById looks up the toolbar and
      // list in this layout.
      this.setContentView(R.layout.activity_dynamic_list);
      probes[9] = true;
      this.readIntent();
      probes[10] = true;
      this.initViews();
      probes[11] = true;
      // The page-view event is logged only after the extras are read and the views are wired.
      StatsReporter.logEventSimple("p_roomnews_list");
      probes[12] = true;
   }

   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(-2507549726982753050L, "com/pelrotia/matchmaker/hongniang/activity/MarchDynamicListActivity", 35);
         probeData = probes;
      }
      return probes;
   }
}
