/*
 * Checks RoomBroadcastView's message queue and its colour spans. The broadcast helper builds a
 * RoomMessageEvent from text parts, each coloured "FFFFFF". The first test queues two messages and
 * advances main-looper time: each message shows for three seconds, then the next one, then the
 * TextView is hidden. The second test clears the colour of one part and checks that no foreground
 * span covers it.
 */
package com.pelrotia.matchmaker.view;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.bean.TextAndColor;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoomBroadcastViewTest {

    private static RoomMessageEvent broadcast(String... parts) {
        ArrayList<TextAndColor> texts = new ArrayList<>();
        for (String part : parts) {
            TextAndColor text = new TextAndColor();
            text.text = part;
            text.color = "FFFFFF";
            texts.add(text);
        }
        RoomMessageEvent event = new RoomMessageEvent();
        event.setTexts(texts);
        return event;
    }

    @Test
    public void broadcastsShowOneAfterAnotherThenTheBarHides() {
        RoomBroadcastView view = new RoomBroadcastView(RuntimeEnvironment.getApplication());
        // The view's first child is the TextView that shows the message.
        TextView word = (TextView) view.getChildAt(0);

        view.addBroadcast(broadcast("Amy ", "sent a rocket"));
        // This one is added while Amy's is on screen, and the assert below shows it waits its
        // turn.
        view.showBroadcast(broadcast("Bob joined"));
        assertEquals("Amy sent a rocket", word.getText().toString());
        assertEquals(View.VISIBLE, word.getVisibility());

        // Three seconds of main-looper time bring up the queued broadcast.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Bob joined", word.getText().toString());

        // With the queue empty, the next three seconds end with the text view gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, word.getVisibility());
    }

    @Test
    public void aPartWithNoColourIsNotDrawnInTheColourBeforeIt() {
        RoomBroadcastView view = new RoomBroadcastView(RuntimeEnvironment.getApplication());
        TextView word = (TextView) view.getChildAt(0);
        RoomMessageEvent event = broadcast("Amy ", "sent a rocket");
        event.getTexts().get(1).color = null;

        view.addBroadcast(event);
        Spanned text = (Spanned) word.getText();
        assertEquals("Amy sent a rocket", text.toString());
        // No ForegroundColorSpan overlaps from inside the second part to the end. So the part with
        // a null colour carries no colour, not the white of "Amy ".
        assertEquals(0, text.getSpans(5, text.length(), ForegroundColorSpan.class).length);
    }
}
