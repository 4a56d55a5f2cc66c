/*
 * Exercises SessionDao on a SQLite database opened through DbOpenHelper in the Robolectric app,
 * showing how incoming chat messages fold into one session per sender. received builds an incoming
 * msg-type MomMessage addressed to me. receive looks up the sender's session, creates it if it is
 * absent, updates its last message, raises its unread count, then updates or inserts it. The test
 * feeds three messages from two senders, then checks the stored session, the unread totals and a
 * removal.
 */
package com.pelrotia.matchmaker.hongniang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.db.dao.SessionDao;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    private static MomMessage received(String from, String text, long time) {
        MomMessage message = new MomMessage();
        message.setAction("msg");
        message.setFrom(from);
        message.setTo("me");
        message.setReceive(1);
        RoomMessageEvent event = new RoomMessageEvent();
        event.setText(text);
        message.setEvent(event);
        message.setContent(text);
        message.setTime(time);
        return message;
    }

    /**
     * exists is passed to updateLastMessage and also decides between update and insert. A new
     * session gets the type msg before its first save.
     */
    private static void receive(SessionDao dao, MomMessage message, String msgId) {
        String sessionId = Session.getSessionID("msg", message.getFrom());
        Session session = dao.getSession(sessionId);
        boolean exists = session != null;
        if (!exists) {
            session = new Session(sessionId);
            session.type = "msg";
        }
        session.updateLastMessage(message, msgId, exists);
        session.unreadCount++;
        if (exists) {
            dao.updateSession(session);
        } else {
            dao.insertWithRetry(session);
        }
    }

    @Test
    public void receivedMessagesUpdateTheirSessionAndItsUnreadCount() {
        SQLiteDatabase db = new DbOpenHelper(RuntimeEnvironment.getApplication(), "im-test.db").getWritableDatabase();
        SessionDao dao = new SessionDao(db);

        long now = System.currentTimeMillis();
        // Messages arrive out of time order: u1 at now-3000 and now-1000, u2 at now-2000.
        receive(dao, received("u1", "hello", now - 3000), "m1");
        receive(dao, received("u1", "are you there", now - 1000), "m2");
        receive(dao, received("u2", "hi", now - 2000), "m3");

        // u1's session holds its later message, m2 at now-1000, and an unread count of 2.
        Session u1 = dao.getSession("msg_u1");
        assertEquals("are you there", u1.content);
        assertEquals("m2", u1.msgid);
        assertEquals("u1", u1.fromid);
        assertEquals(now - 1000, u1.timestamp);
        assertEquals(2, u1.unreadCount);
        // The unread total over msg sessions is 2 from u1 plus 1 from u2, which gives 3.
        assertEquals(3, dao.getUnreadCount("msg", 1, 7));

        // Clearing u1's unread count leaves only u2's 1.
        dao.updateUnreadCount("msg_u1", 0);
        assertEquals(1, dao.getUnreadCount("msg", 1, 7));

        // insertMessage with a CallInfo2 that names msg_u2 removes that session, so neither
        // getSession nor a sessionid lookup finds it afterwards.
        dao.insertMessage(new CallInfo2(Collections.singletonList("msg_u2")));
        assertNull(dao.getSession("msg_u2"));
        assertFalse(dao.existsWhere(new String[]{"sessionid"}, new String[]{"msg_u2"}));
    }
}
