/*
 * A Robolectric test checks that the auction content adapter puts each tag string into its row
 * text. It also checks that only the tag passed to setSelectedTag gets the second color.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AuctionContentAdapterTest {
    @Test
    public void bindsTagsAndHighlightsTheSelectedOne() {
        AuctionContentAdapter adapter = new AuctionContentAdapter(Arrays.asList("唱一首歌", "陪聊一小时"));
        adapter.setSelectedTag("陪聊一小时");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // View holders are created and bound by hand through the adapter's own createViewHolder
        // and bindViewHolder, so no RecyclerView or layout pass is needed. The view type for each
        // position is asked of the adapter itself.
        BaseViewHolder first = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        BaseViewHolder second = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);

        assertEquals(2, adapter.getItemCount());
        TextView firstTag = first.getView(R.id.tv_tag_name);
        TextView secondTag = second.getView(R.id.tv_tag_name);
        assertEquals("唱一首歌", firstTag.getText().toString());
        // The first tag was not selected and must keep the first color. The second tag, selected
        // by its text "陪聊一小时", must get the other color.
        assertEquals(Color.parseColor("#34384C"), firstTag.getCurrentTextColor());
        assertEquals("陪聊一小时", secondTag.getText().toString());
        assertEquals(Color.parseColor("#FE377F"), secondTag.getCurrentTextColor());
    }
}
