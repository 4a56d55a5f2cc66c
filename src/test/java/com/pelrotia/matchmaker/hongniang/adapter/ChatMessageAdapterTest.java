/*
 * A Robolectric test of the chat message adapter built with false. Messages made by the chat
 * helper are appended, and each shows as sender name and text in one TextView. A tap on that text
 * must report the sender id to the avatar listener. The test then checks that the list from
 * getListData can fill a second adapter through refreshData, keeping order.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageAdapterTest {

    /**
     * Builds an event of type "msg" with sender id, name and text set; no other field is set.
     */
    private static RoomMessageEvent chat(String uid, String name, String text) {
        RoomMessageEvent event = new RoomMessageEvent();
        event.setEventType("msg");
        event.setFromId(uid);
        event.setUsername(name);
        event.setText(text);
        return event;
    }

    @Test
    public void roomChatShowsSenderAndTextAndAvatarTapsGiveTheSender() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatMessageAdapter adapter = new ChatMessageAdapter(false);
        final List<String> tapped = new ArrayList<>();
        adapter.setOnAvatarClickListener(tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // setData with an empty list comes before addMessage, so the two added events are the only
        // rows.
        adapter.setData(new ArrayList<>());
        adapter.addMessage(chat("2001", "Ann", "hi all"));
        adapter.addMessage(chat("2002", "Bo", "welcome"));
        // The list is measured and laid out by hand and the main looper is idled, so that
        // findViewHolderForAdapterPosition finds a bound holder for position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getItemCount());
        FrameLayout row = (FrameLayout) list.findViewHolderForAdapterPosition(1).itemView;
        // The row is cast to a FrameLayout whose second child is the text. The expected string
        // joins name and text with a full-width colon: "Bo" and "welcome" give "Bo：welcome".
        TextView text = (TextView) row.getChildAt(1);
        assertEquals("Bo：welcome", text.getText().toString());
        // The tap goes to the text view, and the listener must receive "2002", the second sender's
        // id.
        SignInFlow.tap(text);
        assertEquals(Arrays.asList("2002"), tapped);

        ChatMessageAdapter copy = new ChatMessageAdapter(false);
        copy.refreshData(adapter.getListData());
        assertEquals(2, copy.getItemCount());
        // The first copied item must return "hi all", the first message's text, through
        // getContent, which shows that refreshData kept the order.
        assertEquals("hi all", copy.getItem(0).getContent());
    }
}
