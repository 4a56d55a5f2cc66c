/*
 * Declares, as a router-discoverable provider, the user cache, session, gift, message and UI hooks
 * that other modules call without linking to their implementation. Every method is abstract, so
 * each result and side effect comes from whichever implementation the router supplies. The user
 * cache is keyed by uid strings, as putUserMap and setUserQueryMapListener pair a uid with a bean
 * or listener.
 */
package com.pelrotia.matchmaker.provider;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelrotia.matchmaker.bean.UploadImageBean;
import com.pelrotia.matchmaker.hongniang.db.distribute.UserUpdateListener;
import com.pelrotia.matchmaker.hongniang.im.RequestCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message and session helpers that modules reach through the router ("/util/messageUtil")
 * without depending on the IM code.
 */
public interface UtilProvider extends IProvider {

    /**
     * Takes only the bean, unlike putUserMap, which supplies the uid key explicitly.
     */
    void addUsersDb(UsersBean bean);

    void queryMapUsersByUid(String uid);

    void gotoPage(Context context, String scheme);

    Map<String, UsersBean> getUserMap();

    /**
     * Binds one listener to a uid so lookups for that user can report back.
     */
    void setUserQueryMapListener(String uid, UserUpdateListener listener);

    void putUserMap(String uid, UsersBean bean);

    void setFamilyMapItem(String familyId, UsersBean bean);

    boolean isOpenYoungMode();

    /**
     * Returns nothing, so the outcome reaches the caller only through callBack.
     */
    void quickSendGift(String innerSource, String remoteId, String giftId, String roomId,
                       String sceneType, int categoryId, int num, String hostId,
                       FragmentActivity activity, CommonCallBack callBack);

    boolean isCurrentChatInSession(String sessionId);

    void addSessionByMessage(PhotoMomMessage message);

    List<Session> getRecentTalkUidList();

    void addQuickReplyManager(FragmentActivity activity, RelativeLayout layout);

    boolean isMic();

    void startReportNewUserLackMoney();

    void robotSendMsgStart();

    void addSendPicture(UploadImageBean uploadImageBean);

    /**
     * The wildcard HashMap accepts extra fields of any key and value type.
     */
    void sendInviteFriendEnterFamilyMessage(String toId, String messageContent, HashMap<?, ?> ext);

    /**
     * Declared void, so success or failure is reported only through callBack.
     */
    void sendAccostMessage(AppCompatActivity activity, String userProfileId, String isMatchMaker,
                           String userName, String remoteSex, String avatar, String apiInnerSource,
                           String innerSourceV2, boolean isNeedInChat, RequestCallback callBack);
}
