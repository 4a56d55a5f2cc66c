/*
 * Checks that a chat registered with MessageReceiveManager under the action receive_action_<sender
 * id> receives only the messages ActionDispatcher dispatches under that action, and receives
 * nothing once unregistered. tearDown unregisters and clears the EventRegistry listeners after
 * each test, so a failing test leaves no listener behind for the next one.
 */
package com.pelrotia.matchmaker.hongniang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiveTest {

    @After
    public void tearDown() {
        MessageReceiveManager.getInstance().unregister();
        EventRegistry.getInstance().clearListeners();
    }

    @Test
    public void receivedMessageReachesTheChatRegisteredForItsSender() {
        final List<Object> received = new ArrayList<>();
        OnMessageReceiveListener chat = new OnMessageReceiveListener() {
            @Override
            public void momoEventReceive(String action, Object event) {
                received.add(event);
            }
        };
        // The action key is built the same way as in the dispatch calls below, so the message from
        // u1 matches and the one from u2 does not.
        MessageReceiveManager.getInstance().register(new String[]{String.format("receive_action_%s", "u1")}, chat);

        MomMessage fromU1 = new MomMessage();
        fromU1.setRemoteId("u1");
        MomMessage fromU2 = new MomMessage();
        fromU2.setRemoteId("u2");
        ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", fromU1.getRemoteId()), fromU1);
        ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", fromU2.getRemoteId()), fromU2);

        assertEquals(1, received.size());
        assertSame(fromU1, received.get(0));
        // Registering also sets chat as MessageDispatcher's current receiver.
        assertSame(chat, MessageDispatcher.currentReceiver);

        MessageReceiveManager.getInstance().unregister();
        // After unregister, dispatching u1's message again must not reach chat, so the count stays
        // at 1.
        ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", "u1"), fromU1);
        assertEquals(1, received.size());
    }
}
