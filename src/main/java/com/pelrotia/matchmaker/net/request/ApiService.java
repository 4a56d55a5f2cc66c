/*
 * Declares the server's calls as a Retrofit service: most methods POST form-encoded fields to a
 * path under /v1/api and return an Observable. On a Retrofit built like NetClient's, String
 * results are the raw reply text and other results are parsed by Gson, usually into a BaseResponse
 * envelope. Every path starts with '/', so Retrofit resolves it against the host root and drops
 * any path segments in the base URL. Endpoints taking a map are declared as an annotated
 * ...Fields, ...Parts or ...Query method on Map<String, Object>, plus a default method with the
 * short name that accepts Map<String, ?> and forwards the same map. Nothing is sent until the
 * Observable is subscribed or the Call is run.
 */
package com.pelrotia.matchmaker.net.request;

import com.pelrotia.matchmaker.bean.ActiveTaskBean;
import com.pelrotia.matchmaker.bean.MoneyBoxInfo;
import com.pelrotia.matchmaker.bean.LoveRoomDrawBean;
import com.pelrotia.matchmaker.bean.LoveRoomDrawCashBean;
import com.pelrotia.matchmaker.bean.RandomTaskInfoBean;
import com.pelrotia.matchmaker.bean.AddFamilyBean;
import com.pelrotia.matchmaker.bean.AliTokenResponse;
import com.pelrotia.matchmaker.bean.ApplyForFriendListBean;
import com.pelrotia.matchmaker.bean.ApproveInfo;
import com.pelrotia.matchmaker.bean.BeautyResponseBean;
import com.pelrotia.matchmaker.bean.BeforeMobileBean;
import com.pelrotia.matchmaker.bean.BlackInfo;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.ChatItemTagBean;
import com.pelrotia.matchmaker.bean.CheckCallGiftBean;
import com.pelrotia.matchmaker.bean.CoditionBean;
import com.pelrotia.matchmaker.bean.DailyRecommend;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.EmptyBean;
import com.pelrotia.matchmaker.bean.Entrance;
import com.pelrotia.matchmaker.bean.ExtensionBean;
import com.pelrotia.matchmaker.bean.FamilyFriendListInfo;
import com.pelrotia.matchmaker.bean.FamilyHotListBean;
import com.pelrotia.matchmaker.bean.FamilyMemberBean;
import com.pelrotia.matchmaker.bean.FamilyProfileBean;
import com.pelrotia.matchmaker.bean.FamilyReponse;
import com.pelrotia.matchmaker.bean.FemaleSecretaryStatusBean;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.bean.GroupMembertResponse;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.HomeConfigBean;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.ImTokenBean;
import com.pelrotia.matchmaker.bean.IntimacyListBean;
import com.pelrotia.matchmaker.bean.JubaoResponse;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.LoveRoomListBean;
import com.pelrotia.matchmaker.bean.MarchMakerDataBean;
import com.pelrotia.matchmaker.bean.MatchMakerResponse;
import com.pelrotia.matchmaker.bean.PriceSettingV2;
import com.pelrotia.matchmaker.bean.PublishAngelListBean;
import com.pelrotia.matchmaker.bean.QueryLevel;
import com.pelrotia.matchmaker.bean.RatingListBean;
import com.pelrotia.matchmaker.bean.RecUidInfoBean;
import com.pelrotia.matchmaker.bean.RechargeBean;
import com.pelrotia.matchmaker.bean.RechargeSettingBean;
import com.pelrotia.matchmaker.bean.RenzhengBean;
import com.pelrotia.matchmaker.bean.RobotInfoBean;
import com.pelrotia.matchmaker.bean.RoomCardInfoBean;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.bean.RoomRedBagDetailBean;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.SendCallV2Bean;
import com.pelrotia.matchmaker.bean.ShowRecharge;
import com.pelrotia.matchmaker.bean.SubmitVideoBean;
import com.pelrotia.matchmaker.bean.HeartBeatBean;
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.ProflieCardResponse;
import com.pelrotia.matchmaker.bean.PatchInfoBean;
import com.pelrotia.matchmaker.bean.TaskSign;
import com.pelrotia.matchmaker.bean.TextShortCutBean;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserExtInfoBean;
import com.pelrotia.matchmaker.bean.UserOnlineListResponse;
import com.pelrotia.matchmaker.bean.WhoSeeMeListBean;
import com.pelrotia.matchmaker.bean.WxBindStatus;
import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.RankBean;
import com.pelrotia.matchmaker.bean.RandomTaskInfoBean;
import com.pelrotia.matchmaker.bean.TopModelUserInfoListBean;
import com.pelrotia.matchmaker.bean.FamilyPermisson;
import com.pelrotia.matchmaker.bean.FamilyCreate;
import com.pelrotia.matchmaker.bean.LoveRoomDrawCashBean;
import com.pelrotia.matchmaker.bean.DynamicDataBean;
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean;
import com.pelrotia.matchmaker.bean.RewardDataBean;
import com.pelrotia.matchmaker.bean.AuctionConfig;
import com.pelrotia.matchmaker.bean.AwardMaterData;
import com.pelrotia.matchmaker.bean.MoneyBoxInfo;
import com.pelrotia.matchmaker.bean.LoveRoomDrawBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.FamilyHistoryListBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.MedalWallBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallBaseInfoBean;
import com.pelrotia.matchmaker.bean.RefreshSeatInfo;
import com.pelrotia.matchmaker.bean.ProflieCardResponse;
import com.pelrotia.matchmaker.bean.FamliyCard;
import com.pelrotia.matchmaker.bean.VideoDescList;
import com.pelrotia.matchmaker.bean.family.ResFamilyJoin;
import com.pelrotia.matchmaker.hongniang.activity.gift.CallGuideSwitchBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.PackageGiftBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.PayEntrySwitchBean;
import com.pelrotia.matchmaker.hongniang.bean.CreateRoomBean;
import com.pelrotia.matchmaker.hongniang.bean.FamilyrecommedBean;
import com.pelrotia.matchmaker.hongniang.bean.FeedCommentBean;
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;
import com.pelrotia.matchmaker.hongniang.bean.FeedSonComment;
import com.pelrotia.matchmaker.hongniang.bean.ImChatTypeBean;
import com.pelrotia.matchmaker.hongniang.bean.MsgBeforeCheckBean;
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean;
import com.pelrotia.matchmaker.hongniang.bean.SignInInfo;
import com.pelrotia.matchmaker.hongniang.bean.SpamBean;
import com.pelrotia.matchmaker.hongniang.bean.TaskBean;
import com.pelrotia.matchmaker.hongniang.bean.UserLevelInfo;
import com.pelrotia.matchmaker.hongniang.bean.UserRelationNum;
import com.pelrotia.matchmaker.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Posts action and userId as form fields and returns the reply text unparsed, so callers
     * decode any JSON themselves. A null argument leaves its field out of the body instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("/v1/api/addBlackList")
    Observable<String> addBlackList(@Field("action") String action, @Field("userId") String userId);

    /**
     * familyId is sent exactly as given, with no check that it is non-empty; the reply's data is
     * read into AddFamilyBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/addFamily")
    Observable<BaseResponse<AddFamilyBean>> addFamily(@Field("action") String action, @Field("familyId") String familyId);

    /**
     * guid is the only field, so a null guid produces an empty form body that is still posted.
     */
    @FormUrlEncoded
    @POST("/v1/api/addNewPhoto")
    Observable<String> addNewPhoto(@Field("guid") String guid);

    /**
     * Each map entry becomes one form field named by its key, with its value turned into text by
     * toString, so an Integer 5 goes out as 5. Retrofit throws IllegalArgumentException for a null
     * map, key or value when it builds the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("/v1/api/addRoomBlack")
    Observable<BaseResponse<Object>> addRoomBlackFields(@FieldMap Map<String, Object> params);

    /**
     * Lets callers pass maps such as Map<String, String>, which Java would not accept as
     * Map<String, Object>. The unchecked cast changes only the compile-time type: the same map
     * object is forwarded, and Retrofit reads it only when the call runs, so entries changed
     * before subscription are the ones sent.
     */
    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> addRoomBlack(Map<String, ?> params) {
        return addRoomBlackFields((Map<String, Object>) params);
    }

    /**
     * Values are form-encoded, so text containing spaces, '&' or '=' arrives as one value instead
     * of splitting into extra fields.
     */
    @FormUrlEncoded
    @POST("/v1/api/addShortCutMsg")
    Observable<BaseResponse<Object>> addShortCutMsgFields(@FieldMap Map<String, Object> map);

    /**
     * Same forwarding as addRoomBlack; an entry of a Map<String, Integer> with value 2 is posted
     * as the text 2.
     */
    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> addShortCutMsg(Map<String, ?> map) {
        return addShortCutMsgFields((Map<String, Object>) map);
    }

    /**
     * The argument travels under the field name "p0"; only the annotation decides the field name,
     * not the Java parameter name.
     */
    @FormUrlEncoded
    @POST("/v1/api/addVideoDesc")
    Observable<String> addVideoDesc(@Field("p0") String p0);

    /**
     * With BaseResponse<Object>, Gson builds data from plain maps, lists, strings, booleans and
     * Double numbers, so a JSON 12 there reads back as 12.0 and callers must cast.
     */
    @FormUrlEncoded
    @POST("/v1/api/agreeChangeWx")
    Observable<BaseResponse<Object>> agreeChangeWxFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> agreeChangeWx(Map<String, ?> map) {
        return agreeChangeWxFields((Map<String, Object>) map);
    }

    /**
     * An empty map passes Retrofit's checks and posts an empty form body; only null entries fail.
     */
    @FormUrlEncoded
    @POST("/v1/api/agreeFriendApply")
    Observable<BaseResponse<Object>> agreeFriendApplyFields(@FieldMap Map<String, Object> paramsNow);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> agreeFriendApply(Map<String, ?> paramsNow) {
        return agreeFriendApplyFields((Map<String, Object>) paramsNow);
    }

    /**
     * Fields are written in the map's iteration order: a LinkedHashMap keeps insertion order, a
     * HashMap does not.
     */
    @FormUrlEncoded
    @POST("/v1/api/answerCall")
    Observable<BaseResponse<Object>> answerCallFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> answerCall(Map<String, ?> params) {
        return answerCallFields((Map<String, Object>) params);
    }

    /**
     * A null action posts an empty body.
     */
    @FormUrlEncoded
    @POST("/v1/api/applyLevelUp")
    Observable<BaseResponse<Object>> applyLevelUp(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/applyUpOtherSeat")
    Observable<BaseResponse<Object>> applyUpOtherSeatFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> applyUpOtherSeat(Map<String, ?> params) {
        return applyUpOtherSeatFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/approveGuide")
    Observable<BaseResponse<ApproveInfo>> approveGuide(@Field("p0") String p0);

    /**
     * uidsJson goes out as the single string field "p1", so the caller serializes the id list.
     * data must be a JSON object; its keys become the HashMap keys and each value is parsed into a
     * UserExtInfoBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/batchUserExtInfo")
    Observable<BaseResponse<HashMap<String, UserExtInfoBean>>> batchUserExtInfo(@Field("action") String action, @Field("p1") String uidsJson);

    @FormUrlEncoded
    @POST("/v1/api/becomeAngel")
    Observable<BaseResponse<Object>> becomeAngelFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> becomeAngel(Map<String, ?> map) {
        return becomeAngelFields((Map<String, Object>) map);
    }

    /**
     * Sends only the action field; beforeCreateFamilyV2 below yields the same envelope type and
     * sends no fields at all.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeCreateFamily")
    Observable<BaseResponse<FamilyPermisson>> beforeCreateFamily(@Field("action") String action);

    @POST("/v1/api/beforeCreateFamilyV2")
    Observable<BaseResponse<FamilyPermisson>> beforeCreateFamilyV2();

    /**
     * Gson fills HashMap<String, Object> with its default value types, numbers included as Double.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeCreateRoom")
    Observable<BaseResponse<HashMap<String, Object>>> beforeCreateRoom(@Field("action") String action);

    /**
     * The raw HashMap gives Gson no key or value types, so entries come back as generic
     * JSON-derived objects and callers must cast each value.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeEnterRoom")
    Observable<BaseResponse<HashMap>> beforeEnterRoom(@Field("action") String action, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/beforeEvaluationMatchmaker")
    Observable<BaseResponse<HashMap<String, Object>>> beforeEvaluationMatchmakerFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<HashMap<String, Object>>> beforeEvaluationMatchmaker(Map<String, ?> params) {
        return beforeEvaluationMatchmakerFields((Map<String, Object>) params);
    }

    /**
     * encrypt is a boxed Boolean: true or false goes out as the text "true" or "false", and null
     * leaves the field out.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeMobile")
    Observable<BaseResponse<BeforeMobileBean>> beforeMobile(@Field("phone") String phone, @Field("encrypt") Boolean encrypt);

    /**
     * size is a boxed Integer, so null omits the field rather than sending 0; the five fields are
     * written in parameter order.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeSendImCheck")
    Observable<BaseResponse<MsgBeforeCheckBean>> beforeSendImCheck(@Field("remoteUid") String remoteUid, @Field("content") String content, @Field("size") Integer size, @Field("type") String type, @Field("source") String source);

    /**
     * The parameter is called remoteUid but is posted as "p0"; renaming the parameter changes
     * nothing on the wire, changing the annotation does.
     */
    @FormUrlEncoded
    @POST("/v1/api/beforeWithDrawCash")
    Observable<String> beforeWithDrawCash(@Field("p0") String remoteUid);

    /**
     * data is parsed into AliTokenResponse, the same type getCertifyIdFromServer returns.
     */
    @FormUrlEncoded
    @POST("/v1/api/bindInit")
    Observable<BaseResponse<AliTokenResponse>> bindInit(@Field("metaInfos") String metaInfos, @Field("uid") String uid, @Field("encrypt") Boolean encrypt);

    /**
     * The two uids fill "p1" and "p2" in argument order, so swapped arguments swap them on the
     * wire.
     */
    @FormUrlEncoded
    @POST("/v1/api/bindLover")
    Observable<BaseResponse<Object>> bindLover(@Field("action") String action, @Field("p1") String manUid, @Field("p2") String womanUid, @Field("roomId") String roomId);

    /**
     * editNum is a String, so any number must be formatted by the caller before the call.
     */
    @FormUrlEncoded
    @POST("/v1/api/bindMaster")
    Observable<BaseResponse<Object>> bindMaster(@Field("action") String action, @Field("masterId") String masterId, @Field("editNum") String editNum);

    /**
     * Four fields, each dropped when null; data is parsed as a generic Object.
     */
    @FormUrlEncoded
    @POST("/v1/api/bindNewMobile")
    Observable<BaseResponse<Object>> bindNewMobile(@Field("uid") String uid, @Field("verifyCode") String verifyCode, @Field("phone") String phone, @Field("encrypt") Boolean encrypt);

    /**
     * Shares the LoginBean envelope with login, loginByWechat, register, oneKeyBind and
     * oneKeyLogin.
     */
    @FormUrlEncoded
    @POST("/v1/api/bindPhone")
    Observable<BaseResponse<LoginBean>> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("extraData") String extraData, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/bindQuery")
    Observable<BaseResponse<Object>> bindQuery(@Field("certifyId") String certifyId, @Field("uid") String uid, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/bindWechat")
    Observable<BaseResponse<Object>> bindWechat(@Field("code") String code);

    @FormUrlEncoded
    @POST("/v1/api/bonusTaskNotify")
    Observable<BaseResponse<Object>> bonusTaskNotify(@Field("action") String action);

    /**
     * Method and path names differ: getCallList posts an empty body to /v1/api/callList, and data
     * parses as a single GiftListResponse.GiftListItem.
     */
    @POST("/v1/api/callList")
    Observable<BaseResponse<GiftListResponse.GiftListItem>> getCallList();

    /**
     * sourceId is a boxed Integer omitted when null; callType and scene are strings sent verbatim.
     */
    @FormUrlEncoded
    @POST("/v1/api/callInfo")
    Observable<BaseResponse<CallInfo>> callInfo(@Field("remoteUid") String remoteUid, @Field("callType") String callType, @Field("scene") String scene, @Field("sourceId") Integer sourceId);

    @FormUrlEncoded
    @POST("/v1/api/cancelApplyUpSeat")
    Observable<String> cancelApplyUpSeatFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> cancelApplyUpSeat(Map<String, ?> params) {
        return cancelApplyUpSeatFields((Map<String, Object>) params);
    }

    /**
     * The Integer goes out under "p0" as decimal text; null gives an empty body.
     */
    @FormUrlEncoded
    @POST("/v1/api/cancleMatching")
    Observable<BaseResponse<Object>> cancleMatching(@Field("p0") Integer p0);

    @FormUrlEncoded
    @POST("/v1/api/certifySuccess")
    Observable<String> certifySuccess(@Field("certifyId") String certifyId, @Field("innerSource") String innerSource);

    /**
     * The guids argument is one string field, so several ids must already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("/v1/api/changeOrder")
    Observable<String> changeOrder(@Field("p0") String guids);

    /**
     * The third value is a boxed Integer posted as "p2"; the other two fields are strings.
     */
    @FormUrlEncoded
    @POST("/v1/api/checkCallTimeGift")
    Observable<BaseResponse<CheckCallGiftBean>> checkCallTimeGift(@Field("callType") String callType, @Field("callTraceId") String callTraceId, @Field("p2") Integer p2);

    @FormUrlEncoded
    @POST("/v1/api/checkLookMe")
    Observable<String> checkLookMe(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/checkMatchMaker")
    Observable<BaseResponse<MatchMakerResponse>> checkMatchMaker(@Field("action") String action);

    /**
     * data is read as Map<String, Object>, and targetId goes out as "p2".
     */
    @FormUrlEncoded
    @POST("/v1/api/checkShowRealPeopleGuide")
    Observable<BaseResponse<Map<String, Object>>> checkShowRealPeopleGuide(@Field("action") String action, @Field("feedAction") String feedAction, @Field("p2") String targetId);

    /**
     * Raw HashMap data as in beforeEnterRoom, so each value is cast by the caller.
     */
    @FormUrlEncoded
    @POST("/v1/api/checkSystemPop")
    Observable<BaseResponse<HashMap>> checkSystemPop(@Field("action") String action, @Field("p1") String p1);

    /**
     * JubaoResponse is also the result type of the jubao report methods further down.
     */
    @FormUrlEncoded
    @POST("/v1/api/checkUserCommitStatus")
    Observable<BaseResponse<JubaoResponse>> checkUserCommitStatus(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/checkUserFeedStatus")
    Observable<BaseResponse<Object>> checkUserFeedStatus(@Field("action") String action);

    /**
     * Empty-body POST; yields the same FemaleSecretaryStatusBean as querySecretaryStatus, which
     * also takes no arguments.
     */
    @POST("/v1/api/clearSecretaryCoolStatus")
    Observable<BaseResponse<FemaleSecretaryStatusBean>> clearSecretaryCoolStatus();

    /**
     * Differs from getABTestConfig only in path; both send an action field and yield a generic
     * Object.
     */
    @FormUrlEncoded
    @POST("/v1/api/clientGetABTestConfig")
    Observable<BaseResponse<Object>> clientGetABTestConfig(@Field("action") String action);

    /**
     * type is a boxed Integer and hiId goes out as "p2", whereas closeYoungMode sends hiId as
     * "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/closePopYoungMode")
    Observable<BaseResponse<Object>> closePopYoungMode(@Field("code") String code, @Field("type") Integer type, @Field("p2") String hiId);

    /**
     * Sends the same two fields as openYoungMode, with hiId as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/closeYoungMode")
    Observable<BaseResponse<Object>> closeYoungMode(@Field("code") String code, @Field("p1") String hiId);

    /**
     * like is a boxed Integer, so null drops the field rather than sending 0.
     */
    @FormUrlEncoded
    @POST("/v1/api/commentThumbUp")
    Observable<BaseResponse<Object>> commentThumbUp(@Field("action") String action, @Field("feedId") String feedId, @Field("commentId") String commentId, @Field("like") Integer like);

    /**
     * paramsJson is sent as one field "p0" holding whatever text the caller built.
     */
    @FormUrlEncoded
    @POST("/v1/api/commonTest")
    Observable<String> commonTest(@Field("p0") String paramsJson);

    @FormUrlEncoded
    @POST("/v1/api/compileUserName")
    Observable<String> compileUserName(@Field("remoteUid") String remoteUid, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("/v1/api/confirmCall")
    Observable<String> confirmCallFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> confirmCall(Map<String, ?> params) {
        return confirmCallFields((Map<String, Object>) params);
    }

    /**
     * Sends the same three fields as twiceConfirmCallV2 but returns raw text instead of a parsed
     * SendCallV2Bean.
     */
    @FormUrlEncoded
    @POST("/v1/api/confirmCallV2")
    Observable<String> confirmCallV2(@Field("remoteUid") String remoteUid, @Field("p1") Integer p1, @Field("callTraceId") String callTraceId);

    @FormUrlEncoded
    @POST("/v1/api/createFamily")
    Observable<BaseResponse<FamilyCreate>> createFamilyFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<FamilyCreate>> createFamily(Map<String, ?> map) {
        return createFamilyFields((Map<String, Object>) map);
    }

    /**
     * Four string fields; null ones are left out.
     */
    @FormUrlEncoded
    @POST("/v1/api/createGroup")
    Observable<BaseResponse<Object>> createGroup(@Field("action") String action, @Field("guid") String guid, @Field("groupName") String groupName, @Field("content") String content);

    /**
     * conditionCount, count and amount are boxed Integers, each sent as decimal text; an amount of
     * 100 goes out as amount=100.
     */
    @FormUrlEncoded
    @POST("/v1/api/createPacket")
    Observable<String> createPacket(@Field("roomId") String roomId, @Field("conditionCount") Integer conditionCount, @Field("count") Integer count, @Field("amount") Integer amount);

    @FormUrlEncoded
    @POST("/v1/api/customizeSaleRelationName")
    Observable<String> customizeSaleRelationName(@Field("roomId") String roomId, @Field("remark") String remark);

    /**
     * dailyPicksIndex and dailyPicksRecommend both post empty bodies and both parse data as
     * DailyRecommend; only the path differs.
     */
    @POST("/v1/api/dailyPicksIndex")
    Observable<BaseResponse<DailyRecommend>> dailyPicksIndex();

    @POST("/v1/api/dailyPicksRecommend")
    Observable<BaseResponse<DailyRecommend>> dailyPicksRecommend();

    /**
     * data is declared String, but the outer type is BaseResponse, so the String converter does
     * not apply and Gson parses the envelope; data holding a JSON object would fail to read as a
     * String.
     */
    @FormUrlEncoded
    @POST("/v1/api/daoLiu")
    Observable<BaseResponse<String>> daoLiu(@Field("p0") String source, @Field("p1") String p1);

    @FormUrlEncoded
    @POST("/v1/api/delIntimacyWish")
    Observable<String> delIntimacyWish(@Field("giftId") String giftId, @Field("remoteUid") String remoteUid);

    /**
     * uidsJson goes out as one field "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/delUserFriend")
    Observable<BaseResponse<Object>> delUserFriend(@Field("action") String action, @Field("p1") String uidsJson);

    @FormUrlEncoded
    @POST("/v1/api/deleteFeed")
    Observable<BaseResponse<Object>> deleteFeed(@Field("action") String action, @Field("feedId") String feedId);

    /**
     * Sends the guid as "p0", whereas addNewPhoto sends a field named "guid".
     */
    @FormUrlEncoded
    @POST("/v1/api/deletePersonPhoto")
    Observable<String> deletePersonPhoto(@Field("p0") String guid);

    @FormUrlEncoded
    @POST("/v1/api/deletePersonVideo")
    Observable<String> deletePersonVideo(@Field("mediaId") String mediaId);

    @FormUrlEncoded
    @POST("/v1/api/deleteShortCutMsg")
    Observable<BaseResponse<Object>> deleteShortCutMsgFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> deleteShortCutMsg(Map<String, ?> map) {
        return deleteShortCutMsgFields((Map<String, Object>) map);
    }

    /**
     * headIcon is posted as "p1", after p0.
     */
    @FormUrlEncoded
    @POST("/v1/api/deleteUserAvatar")
    Observable<BaseResponse<String>> deleteUserAvatar(@Field("p0") String p0, @Field("p1") String headIcon);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * withDrawType goes out as "p1"; data parses into LoveRoomDrawCashBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/drawCash")
    Observable<BaseResponse<LoveRoomDrawCashBean>> drawCash(@Field("remoteUid") String remoteUid, @Field("p1") String withDrawType);

    @FormUrlEncoded
    @POST("/v1/api/drawRandomTaskReward")
    Observable<String> drawRandomTaskReward(@Field("remoteUid") String remoteUid);

    /**
     * BaseResponse<String> as in daoLiu: Gson parses the envelope and expects data to be a JSON
     * string.
     */
    @FormUrlEncoded
    @POST("/v1/api/enterRoom")
    Observable<BaseResponse<String>> enterRoomFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<String>> enterRoom(Map<String, ?> map) {
        return enterRoomFields((Map<String, Object>) map);
    }

    /**
     * Empty-body POST whose data parses into Entrance.
     */
    @POST("/v1/api/entrance")
    Observable<BaseResponse<Entrance>> entrance();

    @FormUrlEncoded
    @POST("/v1/api/evaluationMatchmaker")
    Observable<BaseResponse<HashMap<String, Object>>> evaluationMatchmakerFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<HashMap<String, Object>>> evaluationMatchmaker(Map<String, ?> map) {
        return evaluationMatchmakerFields((Map<String, Object>) map);
    }

    /**
     * exitRoom and exitRoomTasks post field maps to different paths and both yield an Object
     * envelope.
     */
    @FormUrlEncoded
    @POST("/v1/api/exitRoom")
    Observable<BaseResponse<Object>> exitRoomFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> exitRoom(Map<String, ?> params) {
        return exitRoomFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/exitRoomTasks")
    Observable<BaseResponse<Object>> exitRoomTasksFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> exitRoomTasks(Map<String, ?> params) {
        return exitRoomTasksFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/faceScoreCallInfo")
    Observable<String> faceScoreCallInfo(@Field("uid") String uid);

    /**
     * familyId and uid are sent alongside action; null ones are left out.
     */
    @FormUrlEncoded
    @POST("/v1/api/familyAction")
    Observable<BaseResponse<Object>> familyAction(@Field("action") String action, @Field("familyId") String familyId, @Field("uid") String uid);

    /**
     * These field names use underscores ("family_id") rather than the camel-case familyId used by
     * the other family calls, so they must be kept exactly.
     */
    @FormUrlEncoded
    @POST("/v1/api/familyJoinReq")
    Observable<BaseResponse<ResFamilyJoin>> familyJoinReq(@Field("family_id") String family_id, @Field("invite") String invite, @Field("invited") String invited);

    /**
     * data parses into the nested FamilyMemberBean.FamilyUpdateInfo; currentLevel is sent as text.
     */
    @FormUrlEncoded
    @POST("/v1/api/familyLevelUp")
    Observable<BaseResponse<FamilyMemberBean.FamilyUpdateInfo>> familyLevelUp(@Field("familyId") String familyId, @Field("currentLevel") String currentLevel);

    /**
     * Six string fields, with index posted as "p0" and pageSize as "p5", so paging values arrive
     * as the caller's text, for example "0" and "20".
     */
    @FormUrlEncoded
    @POST("/v1/api/familyMemberRank")
    Observable<BaseResponse<FamilyMemberBean>> familyMemberRank(@Field("p0") String index, @Field("familyId") String familyId, @Field("orderBy") String orderBy, @Field("preRankType") String preRankType, @Field("rankSex") String rankSex, @Field("p5") String pageSize);

    /**
     * Only familyId is sent; queryFamilyProfile also sends action and parses a FamilyReponse
     * instead.
     */
    @FormUrlEncoded
    @POST("/v1/api/familyProfile")
    Observable<BaseResponse<FamilyProfileBean>> familyProfile(@Field("familyId") String familyId);

    @FormUrlEncoded
    @POST("/v1/api/feeDisplay")
    Observable<String> feeDisplay(@Field("action") String action);

    /**
     * index and pageSize are boxed Integers, with pageSize sent as "p2"; feedRecommendV2 drops
     * action and sends pageSize as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/feedRecommend")
    Observable<BaseResponse<DynamicDataBean>> feedRecommend(@Field("action") String action, @Field("index") Integer index, @Field("p2") Integer pageSize);

    @FormUrlEncoded
    @POST("/v1/api/feedRecommendV2")
    Observable<BaseResponse<DynamicDataBean>> feedRecommendV2(@Field("index") Integer index, @Field("p1") Integer pageSize);

    /**
     * minutes is a boxed Integer; null leaves the field out.
     */
    @FormUrlEncoded
    @POST("/v1/api/forbidUser")
    Observable<BaseResponse<String>> forbidUser(@Field("uid") String uid, @Field("familyId") String familyId, @Field("minutes") Integer minutes);

    @FormUrlEncoded
    @POST("/v1/api/generalApi")
    Observable<BaseResponse<Object>> generalApiFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> generalApi(Map<String, ?> params) {
        return generalApiFields((Map<String, Object>) params);
    }

    /**
     * Same path as the map form above. A String argument selects this overload and a Map selects
     * the default method; a bare null literal would not compile because both fit.
     */
    @FormUrlEncoded
    @POST("/v1/api/generalApi")
    Observable<BaseResponse<Object>> generalApi(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getABTestConfig")
    Observable<BaseResponse<Object>> getABTestConfig(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getAllLabels")
    Observable<BaseResponse<SelfTagBean>> getAllLabels(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getAllPriceConfigV2")
    Observable<BaseResponse<PriceSettingV2>> getAllPriceConfigV2(@Field("p0") Integer p0);

    /**
     * pageSize goes out as "p4"; getApprenticeTask below sends it as "p5" because it has one more
     * filter field.
     */
    @FormUrlEncoded
    @POST("/v1/api/getApprenticeReward")
    Observable<BaseResponse<RewardDataBean>> getApprenticeReward(@Field("action") String action, @Field("timeType") String timeType, @Field("liveType") String liveType, @Field("index") Integer index, @Field("p4") Integer pageSize);

    @FormUrlEncoded
    @POST("/v1/api/getApprenticeTask")
    Observable<BaseResponse<RewardDataBean>> getApprenticeTask(@Field("action") String action, @Field("taskType") String taskType, @Field("sexType") String sexType, @Field("makerLevel") String makerLevel, @Field("index") Integer index, @Field("p5") Integer pageSize);

    @FormUrlEncoded
    @POST("/v1/api/getAuctionConfig")
    Observable<BaseResponse<AuctionConfig>> getAuctionConfigFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<AuctionConfig>> getAuctionConfig(Map<String, ?> params) {
        return getAuctionConfigFields((Map<String, Object>) params);
    }

    /**
     * pageSize goes out as "p2", after lastUid.
     */
    @FormUrlEncoded
    @POST("/v1/api/getBlackListInfo")
    Observable<BaseResponse<BlackInfo>> getBlackListInfo(@Field("action") String action, @Field("lastUid") String lastUid, @Field("p2") Integer pageSize);

    @FormUrlEncoded
    @POST("/v1/api/getCallSwitch")
    Observable<BaseResponse<CallGuideSwitchBean>> getCallSwitch(@Field("uid") String uid);

    /**
     * encrypt is the only field, so a null Boolean posts an empty body.
     */
    @FormUrlEncoded
    @POST("/v1/api/getCertificate")
    Observable<String> getCertificate(@Field("encrypt") Boolean encrypt);

    /**
     * metaInfo, realName and realCode are posted verbatim, each omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/api/getCertifyIdFromServer")
    Observable<BaseResponse<AliTokenResponse>> getCertifyIdFromServer(@Field("metaInfo") String metaInfo, @Field("realName") String realName, @Field("realCode") String realCode);

    @FormUrlEncoded
    @POST("/v1/api/getChangeWxInfo")
    Observable<BaseResponse<Map<String, Object>>> getChangeWxInfoFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Map<String, Object>>> getChangeWxInfo(Map<String, ?> params) {
        return getChangeWxInfoFields((Map<String, Object>) params);
    }

    /**
     * Overload of getChangeWxInfo on the same path: a String selects this one, a Map selects the
     * default method above.
     */
    @FormUrlEncoded
    @POST("/v1/api/getChangeWxInfo")
    Observable<BaseResponse<Map<String, Object>>> getChangeWxInfo(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getChargeBannerInfo")
    Observable<BaseResponse<ChargeBannerBean>> getChargeBannerInfo(@Field("position") Integer position);

    @FormUrlEncoded
    @POST("/v1/api/getChatUserProfile")
    Observable<BaseResponse<SpamBean>> getChatUserProfile(@Field("action") String action, @Field("p1") String uidsJson, @Field("p2") String p2);

    /**
     * Any Map<String, ?> is accepted through the default method below, despite the parameter's
     * name.
     */
    @FormUrlEncoded
    @POST("/v1/api/getDataConfig")
    Observable<BaseResponse<DataConfigBean>> getDataConfigFields(@FieldMap Map<String, Object> buildConfigParams);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<DataConfigBean>> getDataConfig(Map<String, ?> buildConfigParams) {
        return getDataConfigFields((Map<String, Object>) buildConfigParams);
    }

    /**
     * The field name "PAGE_SIZE" is sent in upper case exactly as written; p1, p2 and PAGE_SIZE
     * are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/v1/api/getDynamic")
    Observable<BaseResponse<DynamicResponse>> getDynamic(@Field("action") String action, @Field("p1") Integer p1, @Field("p2") Integer p2, @Field("PAGE_SIZE") Integer PAGE_SIZE);

    @FormUrlEncoded
    @POST("/v1/api/getExtensionV2")
    Observable<BaseResponse<ExtensionBean>> getExtensionV2(@Field("encrypt") Boolean encrypt, @Field("uid") String uid, @Field("source") String source);

    /**
     * getFamilyHistoryList and getFamilyRankList send identical fields and parse the same
     * FamilyHistoryListBean; only the path differs.
     */
    @FormUrlEncoded
    @POST("/v1/api/getFamilyHistoryList")
    Observable<BaseResponse<FamilyHistoryListBean>> getFamilyHistoryList(@Field("count") String count, @Field("index") String index);

    @FormUrlEncoded
    @POST("/v1/api/getFamilyFriendList")
    Observable<BaseResponse<FamilyFriendListInfo>> getFamilyFriendList(@Field("p0") String p0, @Field("p1") String p1);

    /**
     * index and pageSize are boxed Integers sent as "p0" and "p1", and familyId follows under its
     * own name.
     */
    @FormUrlEncoded
    @POST("/v1/api/getFamilyGuestList")
    Observable<BaseResponse<FamilyMemberBean>> getFamilyGuestList(@Field("p0") Integer index, @Field("p1") Integer pageSize, @Field("familyId") String familyId);

    /**
     * Empty-body POST with an Object envelope.
     */
    @POST("/v1/api/getFamilyHomeInfo")
    Observable<BaseResponse<Object>> getFamilyHomeInfo();

    @FormUrlEncoded
    @POST("/v1/api/getFamilyRankList")
    Observable<BaseResponse<FamilyHistoryListBean>> getFamilyRankList(@Field("count") String count, @Field("index") String index);

    /**
     * Same fields as getFamilyNearbyList except the first: cityId here, orderStr there.
     */
    @FormUrlEncoded
    @POST("/v1/api/getFamilyHotList")
    Observable<BaseResponse<FamilyHotListBean>> getFamilyHotList(@Field("cityId") String cityId, @Field("provinceId") String provinceId, @Field("p2") Integer pageSize, @Field("index") Integer index);

    @FormUrlEncoded
    @POST("/v1/api/getFamilyNearbyList")
    Observable<BaseResponse<FamilyHotListBean>> getFamilyNearbyList(@Field("orderStr") String orderStr, @Field("provinceId") String provinceId, @Field("p2") Integer pageSize, @Field("index") Integer index);

    @FormUrlEncoded
    @POST("/v1/api/getFeedInfo")
    Observable<BaseResponse<FeedItemData>> getFeedInfo(@Field("action") String action, @Field("feedId") String feedId);

    @FormUrlEncoded
    @POST("/v1/api/getFriendList")
    Observable<BaseResponse<FriendListBean>> getFriendListFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<FriendListBean>> getFriendList(Map<String, ?> map) {
        return getFriendListFields((Map<String, Object>) map);
    }

    /**
     * index and count are boxed Integers and lastId a string; null values are omitted.
     */
    @FormUrlEncoded
    @POST("/v1/api/getFeedsByPage")
    Observable<BaseResponse<DynamicDataBean>> getFeedsByPage(@Field("action") String action, @Field("remoteUid") String remoteUid, @Field("index") Integer index, @Field("count") Integer count, @Field("lastId") String lastId);

    @FormUrlEncoded
    @POST("/v1/api/getGiftPopInfo")
    Observable<String> getGiftPopInfo(@Field("id") String id);

    /**
     * p2 and p3 are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/v1/api/getGroupMember")
    Observable<BaseResponse<GroupMembertResponse>> getGroupMember(@Field("action") String action, @Field("groupId") String groupId, @Field("p2") Integer p2, @Field("p3") Integer p3);

    /**
     * hiId is a boxed Long sent as "p0" in decimal text.
     */
    @FormUrlEncoded
    @POST("/v1/api/getHeadLineConfig")
    Observable<BaseResponse<Object>> getHeadLineConfig(@Field("p0") Long hiId);

    @FormUrlEncoded
    @POST("/v1/api/getHelloText")
    Observable<String> getHelloText(@Field("p0") String uid);

    /**
     * Empty-body POST.
     */
    @POST("/v1/api/getHomeConfig")
    Observable<BaseResponse<HomeConfigBean>> getHomeConfig();

    /**
     * url is added as field "p0", then each map entry is added as a field; a "p0" key in the map
     * is sent as a second p0 field rather than replacing the first.
     */
    @FormUrlEncoded
    @POST("/v1/api/getHotGif")
    Observable<BaseResponse<Object>> getHotGifFields(@Field("p0") String url, @FieldMap Map<String, Object> map);

    /**
     * Only the map is cast; url is forwarded unchanged.
     */
    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> getHotGif(String url, Map<String, ?> map) {
        return getHotGifFields(url, (Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/getImChatType")
    Observable<BaseResponse<ImChatTypeBean>> getImChatType(@Field("remoteUid") String remoteUid, @Field("p1") String p1, @Field("p2") String p2, @Field("innerSource") String innerSource);

    @FormUrlEncoded
    @POST("/v1/api/getImLogin")
    Observable<BaseResponse<ImTokenBean>> getImLogin(@Field("encrypt") Boolean encrypt);

    /**
     * Four string fields; null ones are omitted.
     */
    @FormUrlEncoded
    @POST("/v1/api/giftWallList")
    Observable<BaseResponse<GiftWallBaseInfoBean>> giftWallList(@Field("remoteUid") String remoteUid, @Field("roomId") String roomId, @Field("scene") String scene, @Field("tabType") String tabType);

    @FormUrlEncoded
    @POST("/v1/api/getIntimacyList")
    Observable<BaseResponse<IntimacyListBean>> getIntimacyList(@Field("action") String action);

    /**
     * WishListBean is written with its full package because it is not imported.
     */
    @FormUrlEncoded
    @POST("/v1/api/getIntimacyWishPage")
    Observable<BaseResponse<com.pelrotia.matchmaker.bean.WishListBean>> getIntimacyWishPage(@Field("remoteUid") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/getMasterReward")
    Observable<BaseResponse<AwardMaterData>> getMasterReward(@Field("action") String action);

    /**
     * Method and path names differ: getAndroidPatch posts an empty body to /v1/api/androidPatch.
     */
    @POST("/v1/api/androidPatch")
    Observable<BaseResponse<PatchInfoBean>> getAndroidPatch();

    @FormUrlEncoded
    @POST("/v1/api/getNewTaskInfo")
    Observable<BaseResponse<NewTaskRe>> getNewTaskInfo(@Field("action") String action);

    /**
     * Yields the same CoditionBean that updateMatchQualification returns.
     */
    @FormUrlEncoded
    @POST("/v1/api/getMatchQualification")
    Observable<BaseResponse<CoditionBean>> getMatchQualification(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getMatcherCenterPageInfo")
    Observable<BaseResponse<TaskBean>> getMatcherCenterPageInfo(@Field("action") String action);

    /**
     * getMirrorEffect parses a BeautyResponseBean, while updateMirrorEffect returns raw text.
     */
    @FormUrlEncoded
    @POST("/v1/api/getMirrorEffect")
    Observable<BaseResponse<BeautyResponseBean>> getMirrorEffect(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getMedalWallList")
    Observable<BaseResponse<MedalWallBean>> getMedalWallList(@Field("remoteUid") String remoteUid);

    /**
     * remoteUid is posted as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/getMoneyBoxInfo")
    Observable<BaseResponse<MoneyBoxInfo>> getMoneyBoxInfo(@Field("p0") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/getMyRoomList")
    Observable<BaseResponse<CreateRoomBean>> getMyRoomList(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getNewsList")
    Observable<BaseResponse<Object>> getNewsList(@Field("type") Integer type);

    @FormUrlEncoded
    @POST("/v1/api/getPlayerGuard")
    Observable<BaseResponse<GuardListResponse>> getPlayerGuardFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<GuardListResponse>> getPlayerGuard(Map<String, ?> params) {
        return getPlayerGuardFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/getPlayerGuardRank")
    Observable<BaseResponse<Object>> getPlayerGuardRankFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> getPlayerGuardRank(Map<String, ?> params) {
        return getPlayerGuardRankFields((Map<String, Object>) params);
    }

    /**
     * guildId goes out as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/getRechargeEntry")
    Observable<BaseResponse<PayEntrySwitchBean>> getRechargeEntry(@Field("p0") String guildId);

    /**
     * categoryId is a boxed Integer, omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/api/getRechargePanel")
    Observable<BaseResponse<RechargeBean>> getRechargePanel(@Field("categoryId") Integer categoryId);

    /**
     * packageId is a boxed Integer; the reply is raw text.
     */
    @FormUrlEncoded
    @POST("/v1/api/getRepeatList")
    Observable<String> getRepeatList(@Field("uid") String uid, @Field("packageId") Integer packageId);

    @FormUrlEncoded
    @POST("/v1/api/getRobotInfo")
    Observable<BaseResponse<RobotInfoBean>> getRobotInfo(@Field("p0") String hiId);

    @FormUrlEncoded
    @POST("/v1/api/getRoomCardInfo")
    Observable<BaseResponse<RoomCardInfoBean>> getRoomCardInfoFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomCardInfoBean>> getRoomCardInfo(Map<String, ?> map) {
        return getRoomCardInfoFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/getRoomFollowJump")
    Observable<BaseResponse<Object>> getRoomFollowJump(@Field("p0") String p0);

    /**
     * getRoomFollowList, getRoomList and makerFriend all parse data into RoomCenterResponse.
     */
    @FormUrlEncoded
    @POST("/v1/api/getRoomFollowList")
    Observable<BaseResponse<RoomCenterResponse>> getRoomFollowListFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomCenterResponse>> getRoomFollowList(Map<String, ?> hashMap) {
        return getRoomFollowListFields((Map<String, Object>) hashMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/getRoomList")
    Observable<BaseResponse<RoomCenterResponse>> getRoomListFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomCenterResponse>> getRoomList(Map<String, ?> params) {
        return getRoomListFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/getRoomManagerList")
    Observable<BaseResponse<RoomAdminManageBean>> getRoomManagerListFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomAdminManageBean>> getRoomManagerList(Map<String, ?> hashMap) {
        return getRoomManagerListFields((Map<String, Object>) hashMap);
    }

    /**
     * Returns raw text, while refreshRoomSeatInfo, which sends the same two fields, parses a
     * RefreshSeatInfo.
     */
    @FormUrlEncoded
    @POST("/v1/api/getRoomSeatInfo")
    Observable<String> getRoomSeatInfo(@Field("action") String action, @Field("roomId") String roomId);

    /**
     * data parses into RouletteSwitchBean, the same type uploadLogInfo returns.
     */
    @FormUrlEncoded
    @POST("/v1/api/getRouletteSwitch")
    Observable<BaseResponse<RouletteSwitchBean>> getRouletteSwitch(@Field("action") String action, @Field("remoteUid") String remoteUid, @Field("roomId") String roomId);

    /**
     * Parses GuardListResponse, like getPlayerGuard and queryCandidateQueueMember.
     */
    @FormUrlEncoded
    @POST("/v1/api/getSeatPlayerGiftRank")
    Observable<BaseResponse<GuardListResponse>> getSeatPlayerGiftRankFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<GuardListResponse>> getSeatPlayerGiftRank(Map<String, ?> params) {
        return getSeatPlayerGiftRankFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/getSeeMeList")
    Observable<BaseResponse<WhoSeeMeListBean>> getSeeMeListFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<WhoSeeMeListBean>> getSeeMeList(Map<String, ?> map) {
        return getSeeMeListFields((Map<String, Object>) map);
    }

    /**
     * getSettingVersion parses the nested UpDataVersionResponse.Upgrade, while getUpdataVersion,
     * which sends the same encrypt field, parses the whole UpDataVersionResponse.
     */
    @FormUrlEncoded
    @POST("/v1/api/getSettingVersion")
    Observable<BaseResponse<UpDataVersionResponse.Upgrade>> getSettingVersion(@Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/getSignInInfo")
    Observable<BaseResponse<SignInInfo>> getSignInInfo(@Field("action") String action, @Field("uid") String uid);

    /**
     * index is a boxed Integer and pageSize goes out as "p4".
     */
    @FormUrlEncoded
    @POST("/v1/api/getSonCommentsByPage")
    Observable<BaseResponse<FeedSonComment>> getSonCommentsByPage(@Field("action") String action, @Field("feedId") String feedId, @Field("commentId") String commentId, @Field("index") Integer index, @Field("p4") Integer pageSize, @Field("lastId") String lastId);

    /**
     * Posts to /v1/api/room/tasks and returns a Call rather than an Observable: nothing is sent
     * until the caller runs execute() or enqueue(), a Call runs only once, and clone() gives a
     * fresh one for a retry.
     */
    @FormUrlEncoded
    @POST("/v1/api/room/tasks")
    Call<String> getTasksFields(@FieldMap Map<String, Object> map);

    /**
     * Forwards the map and returns the Call without running it.
     */
    @SuppressWarnings("unchecked")
    default Call<String> getTasks(Map<String, ?> map) {
        return getTasksFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/getUpdataVersion")
    Observable<BaseResponse<UpDataVersionResponse>> getUpdataVersion(@Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/getUserApprove")
    Observable<BaseResponse<RenzhengBean>> getUserApprove(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getUserChatMiniCard")
    Observable<BaseResponse<ChatItemTagBean>> getUserChatMiniCard(@Field("action") String action, @Field("remoteUid") String remoteUid);

    /**
     * index and count are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/v1/api/getUserFaceScoreList")
    Observable<BaseResponse<HomeUserResponse>> getUserFaceScoreList(@Field("index") Integer index, @Field("count") Integer count, @Field("source") String source);

    @FormUrlEncoded
    @POST("/v1/api/getUserFriendApply")
    Observable<BaseResponse<ApplyForFriendListBean>> getUserFriendApplyFields(@FieldMap Map<String, Object> paramsNow);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<ApplyForFriendListBean>> getUserFriendApply(Map<String, ?> paramsNow) {
        return getUserFriendApplyFields((Map<String, Object>) paramsNow);
    }

    @FormUrlEncoded
    @POST("/v1/api/getUserLevelUpStatus")
    Observable<BaseResponse<UserLevelInfo>> getUserLevelUpStatus(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getUserMatchMakerDate")
    Observable<BaseResponse<MarchMakerDataBean>> getUserMatchMakerDate(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getUserOnlineStatus")
    Observable<BaseResponse<UserOnlineListResponse>> getUserOnlineStatus(@Field("remoteUid") String remoteUid);

    /**
     * Raw HashMap data; uidsJson goes out as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/getUserOnlineTime")
    Observable<BaseResponse<HashMap>> getUserOnlineTime(@Field("action") String action, @Field("p1") String uidsJson);

    /**
     * data parses into User, the same type updateProfile returns.
     */
    @FormUrlEncoded
    @POST("/v1/api/getUserProfile")
    Observable<BaseResponse<User>> getUserProfile(@Field("action") String action, @Field("userId") String userId, @Field("type") String type);

    @FormUrlEncoded
    @POST("/v1/api/getUserRelationList")
    Observable<BaseResponse<FriendListBean>> getUserRelationListFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<FriendListBean>> getUserRelationList(Map<String, ?> params) {
        return getUserRelationListFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/getUserRelationNum")
    Observable<BaseResponse<UserRelationNum>> getUserRelationNum(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/getUserSwitchStatus")
    Observable<String> getUserSwitchStatusFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> getUserSwitchStatus(Map<String, ?> params) {
        return getUserSwitchStatusFields((Map<String, Object>) params);
    }

    /**
     * encrypt follows the boxed-Boolean rule: null leaves it out.
     */
    @FormUrlEncoded
    @POST("/v1/api/getVerfyCode")
    Observable<BaseResponse<Object>> getVerfyCode(@Field("phone") String phone, @Field("type") String type, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/getVideoDescList")
    Observable<BaseResponse<VideoDescList>> getVideoDescList(@Field("p0") String p0);

    @FormUrlEncoded
    @POST("/v1/api/guildInvite")
    Observable<String> guildInvite(@Field("guildId") String guildId, @Field("userId") String userId);

    /**
     * Empty-body POST.
     */
    @POST("/v1/api/homePageVideoGuideClose")
    Observable<BaseResponse<Object>> homePageVideoGuideClose();

    @FormUrlEncoded
    @POST("/v1/api/ignoreCall")
    Observable<BaseResponse<Object>> ignoreCallFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> ignoreCall(Map<String, ?> map) {
        return ignoreCallFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/imChatShortCutMsg")
    Observable<BaseResponse<TextShortCutBean>> imChatShortCutMsgFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<TextShortCutBean>> imChatShortCutMsg(Map<String, ?> hashMap) {
        return imChatShortCutMsgFields((Map<String, Object>) hashMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/inviteApprentice")
    Observable<BaseResponse<Object>> inviteApprentice(@Field("action") String action, @Field("etText") String etText);

    @FormUrlEncoded
    @POST("/v1/api/inviteUpSeat")
    Observable<BaseResponse<Object>> inviteUpSeatFields(@FieldMap Map<String, Object> parmas);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> inviteUpSeat(Map<String, ?> parmas) {
        return inviteUpSeatFields((Map<String, Object>) parmas);
    }

    /**
     * callType is posted as "p1" among the named fields; messageList travels as one string.
     */
    @FormUrlEncoded
    @POST("/v1/api/jubaoCallRoom")
    Observable<BaseResponse<JubaoResponse>> jubaoCallRoom(@Field("secondaryReportType") String secondaryReportType, @Field("p1") String callType, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("roomId") String roomId, @Field("messageList") String messageList);

    /**
     * feedId, imagesJson and textsJson go out as "p3", "p4" and "p5".
     */
    @FormUrlEncoded
    @POST("/v1/api/jubaoFeed")
    Observable<BaseResponse<JubaoResponse>> jubaoFeed(@Field("secondaryReportType") String secondaryReportType, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("p3") String feedId, @Field("p4") String imagesJson, @Field("p5") String textsJson);

    /**
     * imagesJson and textsJson go out as "p5" and "p6", one position later than in jubaoFeed
     * because commentId comes before them.
     */
    @FormUrlEncoded
    @POST("/v1/api/jubaoFeedComment")
    Observable<BaseResponse<JubaoResponse>> jubaoFeedComment(@Field("secondaryReportType") String secondaryReportType, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("feedId") String feedId, @Field("commentId") String commentId, @Field("p5") String imagesJson, @Field("p6") String textsJson);

    @FormUrlEncoded
    @POST("/v1/api/jubaoProfiler")
    Observable<BaseResponse<JubaoResponse>> jubaoProfiler(@Field("secondaryReportType") String secondaryReportType, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("avatar") String avatar, @Field("userName") String userName, @Field("declaration") String declaration);

    /**
     * jubaoRoom and jubaoRoomFriend send the same six fields in the same order; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("/v1/api/jubaoRoom")
    Observable<BaseResponse<JubaoResponse>> jubaoRoom(@Field("secondaryReportType") String secondaryReportType, @Field("roomTitle") String roomTitle, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("roomId") String roomId, @Field("messageList") String messageList);

    @FormUrlEncoded
    @POST("/v1/api/jubaoRoomFriend")
    Observable<BaseResponse<JubaoResponse>> jubaoRoomFriend(@Field("secondaryReportType") String secondaryReportType, @Field("roomTitle") String roomTitle, @Field("reportType") String reportType, @Field("remoteUid") String remoteUid, @Field("roomId") String roomId, @Field("messageList") String messageList);

    @FormUrlEncoded
    @POST("/v1/api/judgeIsFriend")
    Observable<String> judgeIsFriend(@Field("action") String action, @Field("targetUid") String targetUid);

    /**
     * scene is a boxed Integer, omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/api/judgeLegalUser")
    Observable<String> judgeLegalUser(@Field("remoteId") String remoteId, @Field("scene") Integer scene, @Field("opposite") String opposite);

    @FormUrlEncoded
    @POST("/v1/api/judgePerfectProfile")
    Observable<BaseResponse<HashMap<String, Object>>> judgePerfectProfile(@Field("action") String action);

    /**
     * uidsJson goes out as "p1", next to groupId.
     */
    @FormUrlEncoded
    @POST("/v1/api/kickOutGroup")
    Observable<BaseResponse<Object>> kickOutGroup(@Field("action") String action, @Field("p1") String uidsJson, @Field("groupId") String groupId);

    @FormUrlEncoded
    @POST("/v1/api/leaveSeat")
    Observable<String> leaveSeatFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> leaveSeat(Map<String, ?> params) {
        return leaveSeatFields((Map<String, Object>) params);
    }

    /**
     * agree is a boxed Integer; null gives an empty body.
     */
    @FormUrlEncoded
    @POST("/v1/api/locationUpdate")
    Observable<BaseResponse<LocationResponse>> locationUpdate(@Field("agree") Integer agree);

    @FormUrlEncoded
    @POST("/v1/api/logevent")
    Observable<String> logeventFields(@FieldMap Map<String, Object> paramsMap);

    @SuppressWarnings("unchecked")
    default Observable<String> logevent(Map<String, ?> paramsMap) {
        return logeventFields((Map<String, Object>) paramsMap);
    }

    /**
     * phone, code, token and encrypt are each omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/api/login")
    Observable<BaseResponse<LoginBean>> login(@Field("phone") String phone, @Field("code") String code, @Field("token") String token, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/loginByWechat")
    Observable<BaseResponse<LoginBean>> loginByWechat(@Field("unionId") String unionId, @Field("name") String name, @Field("encrypt") Boolean encrypt);

    /**
     * data parses into EmptyBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/logout")
    Observable<BaseResponse<EmptyBean>> logout(@Field("type") String type);

    /**
     * lovePlanetChange, lovePlanetEnd, lovePlanetOutTime and lovePlanetReset each send only roomId
     * and differ only in path.
     */
    @FormUrlEncoded
    @POST("/v1/api/lovePlanetChange")
    Observable<BaseResponse<Object>> lovePlanetChange(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/lovePlanetEnd")
    Observable<BaseResponse<Object>> lovePlanetEnd(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/lovePlanetOutTime")
    Observable<BaseResponse<Object>> lovePlanetOutTime(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/lovePlanetReset")
    Observable<BaseResponse<Object>> lovePlanetReset(@Field("roomId") String roomId);

    /**
     * pageSize goes out as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/loveRoomList")
    Observable<BaseResponse<LoveRoomListBean>> loveRoomList(@Field("index") Integer index, @Field("p1") Integer pageSize);

    @FormUrlEncoded
    @POST("/v1/api/makerFriend")
    Observable<BaseResponse<RoomCenterResponse>> makerFriendFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomCenterResponse>> makerFriend(Map<String, ?> map) {
        return makerFriendFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/modifyRoomTitle")
    Observable<BaseResponse<Object>> modifyRoomTitle(@Field("action") String action, @Field("roomId") String roomId, @Field("clText") String clText);

    @FormUrlEncoded
    @POST("/v1/api/msgReadRecord")
    Observable<String> msgReadRecordFields(@FieldMap Map<String, Object> mapKey);

    @SuppressWarnings("unchecked")
    default Observable<String> msgReadRecord(Map<String, ?> mapKey) {
        return msgReadRecordFields((Map<String, Object>) mapKey);
    }

    @FormUrlEncoded
    @POST("/v1/api/muteMicrophone")
    Observable<BaseResponse<Object>> muteMicrophoneFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> muteMicrophone(Map<String, ?> map) {
        return muteMicrophoneFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/needReward")
    Observable<String> needReward(@Field("p0") String hiId);

    @FormUrlEncoded
    @POST("/v1/api/officeBackgroundImClickRecord")
    Observable<String> officeBackgroundImClickRecord(@Field("action") String action, @Field("chatId") String chatId);

    @FormUrlEncoded
    @POST("/v1/api/officeBackgroundImReadRecord")
    Observable<String> officeBackgroundImReadRecord(@Field("action") String action, @Field("chatId") String chatId);

    /**
     * Mixes a field map with two named fields: the map entries are written first, then sign and
     * encrypt, and a "sign" or "encrypt" key in the map is sent as a duplicate field, not
     * replaced.
     */
    @FormUrlEncoded
    @POST("/v1/api/oneKeyBind")
    Observable<BaseResponse<LoginBean>> oneKeyBindFields(@FieldMap Map<String, Object> parmsMap, @Field("sign") String sign, @Field("encrypt") Boolean encrypt);

    /**
     * Casts only the map; sign and encrypt pass through as given.
     */
    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<LoginBean>> oneKeyBind(Map<String, ?> parmsMap, String sign, Boolean encrypt) {
        return oneKeyBindFields((Map<String, Object>) parmsMap, sign, encrypt);
    }

    /**
     * Same layout and duplicate rule as oneKeyBind, on the oneKeyLogin path.
     */
    @FormUrlEncoded
    @POST("/v1/api/oneKeyLogin")
    Observable<BaseResponse<LoginBean>> oneKeyLoginFields(@FieldMap Map<String, Object> parmsMap, @Field("sign") String sign, @Field("encrypt") Boolean encrypt);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<LoginBean>> oneKeyLogin(Map<String, ?> parmsMap, String sign, Boolean encrypt) {
        return oneKeyLoginFields((Map<String, Object>) parmsMap, sign, encrypt);
    }

    @FormUrlEncoded
    @POST("/v1/api/openAngelRankList")
    Observable<BaseResponse<PublishAngelListBean>> openAngelRankListFields(@FieldMap Map<String, Object> dataMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<PublishAngelListBean>> openAngelRankList(Map<String, ?> dataMap) {
        return openAngelRankListFields((Map<String, Object>) dataMap);
    }

    /**
     * data parses into the nested FamilyMemberBean.FamilyTreasuryInfo; the third value goes out as
     * "p2".
     */
    @FormUrlEncoded
    @POST("/v1/api/openFamilyBox")
    Observable<BaseResponse<FamilyMemberBean.FamilyTreasuryInfo>> openFamilyBox(@Field("familyId") String familyId, @Field("boxId") String boxId, @Field("p2") String p2);

    @FormUrlEncoded
    @POST("/v1/api/openPacket")
    Observable<String> openPacket(@Field("packetId") String packetId, @Field("roomId") String roomId, @Field("clickFrom") String clickFrom);

    /**
     * Sends the same fields as closeYoungMode, on a different path.
     */
    @FormUrlEncoded
    @POST("/v1/api/openYoungMode")
    Observable<BaseResponse<Object>> openYoungMode(@Field("code") String code, @Field("p1") String hiId);

    /**
     * bid goes out as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/packageCheck")
    Observable<BaseResponse<PackageGiftBean>> packageCheck(@Field("p0") String bid, @Field("categoryId") String categoryId);

    @FormUrlEncoded
    @POST("/v1/api/packetDetail")
    Observable<BaseResponse<RoomRedBagDetailBean>> packetDetail(@Field("roomId") String roomId, @Field("packetId") String packetId);

    /**
     * pay and payNotice each post one field "p0" and return raw text.
     */
    @FormUrlEncoded
    @POST("/v1/api/pay")
    Observable<String> pay(@Field("p0") String p0);

    @FormUrlEncoded
    @POST("/v1/api/payNotice")
    Observable<String> payNotice(@Field("p0") String p0);

    @FormUrlEncoded
    @POST("/v1/api/pickupFree")
    Observable<String> pickupFree(@Field("action") String action, @Field("remoteUid") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/pushHeadLineSetting")
    Observable<String> pushHeadLineSetting(@Field("receiveWay") String receiveWay);

    @FormUrlEncoded
    @POST("/v1/api/queryCandidateQueueMember")
    Observable<BaseResponse<GuardListResponse>> queryCandidateQueueMemberFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<GuardListResponse>> queryCandidateQueueMember(Map<String, ?> params) {
        return queryCandidateQueueMemberFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/queryFamilyUserProfile")
    Observable<BaseResponse<FamliyCard>> queryFamilyUserProfile(@Field("action") String action, @Field("remoteUid") String remoteUid, @Field("familyId") String familyId);

    @FormUrlEncoded
    @POST("/v1/api/queryFamilyBoxList")
    Observable<BaseResponse<FamilyProfileBean.BoxListInfo>> queryFamilyBoxList(@Field("familyId") String familyId);

    @FormUrlEncoded
    @POST("/v1/api/queryFamilyProfile")
    Observable<BaseResponse<FamilyReponse>> queryFamilyProfile(@Field("action") String action, @Field("familyId") String familyId);

    @FormUrlEncoded
    @POST("/v1/api/queryFirstPickUpUser")
    Observable<String> queryFirstPickUpUserFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<String> queryFirstPickUpUser(Map<String, ?> map) {
        return queryFirstPickUpUserFields((Map<String, Object>) map);
    }

    /**
     * index is a String here, and remoteUid goes out as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/queryIntimacyWishList")
    Observable<BaseResponse<Object>> queryIntimacyWishList(@Field("index") String index, @Field("p1") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/queryLight")
    Observable<BaseResponse<Object>> queryLight(@Field("roomId") String roomId);

    /**
     * data parses into HeartBeatBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/queryPickUpStatus")
    Observable<BaseResponse<HeartBeatBean>> queryPickUpStatus(@Field("remoteId") String remoteId);

    /**
     * Empty-body POST.
     */
    @POST("/v1/api/getRankInfo")
    Observable<BaseResponse<RankBean>> getRankInfo();

    @FormUrlEncoded
    @POST("/v1/api/queryRandomTaskInfo")
    Observable<BaseResponse<RandomTaskInfoBean>> queryRandomTaskInfo(@Field("remoteUid") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/queryRecUidList")
    Observable<BaseResponse<RecUidInfoBean>> queryRecUidList(@Field("action") String action);

    /**
     * recUidList is posted as one string "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/queryRecUsersInfo")
    Observable<BaseResponse<TopModelUserInfoListBean>> queryRecUsersInfo(@Field("p0") String recUidList);

    @FormUrlEncoded
    @POST("/v1/api/queryOtherProfile")
    Observable<BaseResponse<ProflieCardResponse>> queryOtherProfileFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<ProflieCardResponse>> queryOtherProfile(Map<String, ?> map) {
        return queryOtherProfileFields((Map<String, Object>) map);
    }

    /**
     * The method is spelled creatRoom while the path is createRoom; data parses into RoomResponse.
     */
    @FormUrlEncoded
    @POST("/v1/api/createRoom")
    Observable<BaseResponse<RoomResponse>> creatRoomFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<RoomResponse>> creatRoom(Map<String, ?> map) {
        return creatRoomFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/queryRemoteInfo")
    Observable<String> queryRemoteInfoFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<String> queryRemoteInfo(Map<String, ?> map) {
        return queryRemoteInfoFields((Map<String, Object>) map);
    }

    /**
     * Empty-body POST, with the same result type as clearSecretaryCoolStatus.
     */
    @POST("/v1/api/querySecretaryStatus")
    Observable<BaseResponse<FemaleSecretaryStatusBean>> querySecretaryStatus();

    @FormUrlEncoded
    @POST("/v1/api/queryShortCutList")
    Observable<BaseResponse<TextShortCutBean>> queryShortCutList(@Field("type") Integer type);

    @FormUrlEncoded
    @POST("/v1/api/queryShortCutgetStatus")
    Observable<BaseResponse<Object>> queryShortCutgetStatus(@Field("action") String action);

    /**
     * remoteUid goes out as "p0"; data parses as LoveRoomDrawBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/queryUpLevel")
    Observable<BaseResponse<LoveRoomDrawBean>> queryUpLevel(@Field("p0") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/queryUserBindStatus")
    Observable<BaseResponse<WxBindStatus>> queryUserBindStatus(@Field("p0") String p0);

    /**
     * Empty-body POST.
     */
    @POST("/v1/api/queryUserDistanceDisplay")
    Observable<BaseResponse<Object>> queryUserDistanceDisplay();

    @FormUrlEncoded
    @POST("/v1/api/queryUserSecret")
    Observable<BaseResponse<QueryLevel>> queryUserSecret(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/randNickname")
    Observable<String> randNickname(@Field("sex") String sex, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/ratingInfo")
    Observable<BaseResponse<RatingListBean>> ratingInfo(@Field("mode") String mode);

    /**
     * Seven string fields: p0, idArray, remoteUid, mode and roomId, then startTime as "p5" and
     * endTime as "p6".
     */
    @FormUrlEncoded
    @POST("/v1/api/ratingReport")
    Observable<String> ratingReport(@Field("p0") String p0, @Field("idArray") String idArray, @Field("remoteUid") String remoteUid, @Field("mode") String mode, @Field("roomId") String roomId, @Field("p5") String startTime, @Field("p6") String endTime);

    @FormUrlEncoded
    @POST("/v1/api/reBindPhone")
    Observable<String> reBindPhone(@Field("mobileNum") String mobileNum, @Field("verifyNum") String verifyNum);

    @FormUrlEncoded
    @POST("/v1/api/receiveReward")
    Observable<BaseResponse<ActiveTaskBean>> receiveReward(@Field("uid") String uid);

    /**
     * data parses into the nested FamilyProfileBean.BoxConfig.
     */
    @FormUrlEncoded
    @POST("/v1/api/receiveTask")
    Observable<BaseResponse<FamilyProfileBean.BoxConfig>> receiveTask(@Field("familyId") String familyId, @Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("/v1/api/rechargeSetting")
    Observable<BaseResponse<RechargeSettingBean>> rechargeSetting(@Field("sourceId") Integer sourceId);

    @FormUrlEncoded
    @POST("/v1/api/recommendFamily")
    Observable<BaseResponse<FamilyrecommedBean>> recommendFamily(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/recordOriginRoomId")
    Observable<BaseResponse<Object>> recordOriginRoomIdFields(@FieldMap Map<String, Object> param);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> recordOriginRoomId(Map<String, ?> param) {
        return recordOriginRoomIdFields((Map<String, Object>) param);
    }

    /**
     * data parses into the nested RoomResponse.ExtBean.
     */
    @FormUrlEncoded
    @POST("/v1/api/queryRoomExtInfo")
    Observable<BaseResponse<RoomResponse.ExtBean>> queryRoomExtInfo(@Field("action") String action, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/refreshRoomSeatInfo")
    Observable<BaseResponse<RefreshSeatInfo>> refreshRoomSeatInfo(@Field("action") String action, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/refreshChannelInfo")
    Observable<BaseResponse<ChannelInfoBean>> refreshChannelInfo(@Field("action") String action, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/refuseCall")
    Observable<BaseResponse<Object>> refuseCallFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> refuseCall(Map<String, ?> params) {
        return refuseCallFields((Map<String, Object>) params);
    }

    /**
     * data parses into LoginBean, as for the login calls.
     */
    @FormUrlEncoded
    @POST("/v1/api/register")
    Observable<BaseResponse<LoginBean>> registerFields(@FieldMap Map<String, Object> reqParameres);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<LoginBean>> register(Map<String, ?> reqParameres) {
        return registerFields((Map<String, Object>) reqParameres);
    }

    @FormUrlEncoded
    @POST("/v1/api/registerAdCall")
    Observable<String> registerAdCall(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/rejectApplyUpSeat")
    Observable<BaseResponse<Object>> rejectApplyUpSeatFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> rejectApplyUpSeat(Map<String, ?> hashMap) {
        return rejectApplyUpSeatFields((Map<String, Object>) hashMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/removeBlackListMember")
    Observable<BaseResponse<Object>> removeBlackListMember(@Field("action") String action, @Field("uid") String uid);

    /**
     * reportChatFamily, reportChatGroup and reportChatSingle all take a field map and yield an
     * Object envelope; only the path differs.
     */
    @FormUrlEncoded
    @POST("/v1/api/reportChatFamily")
    Observable<BaseResponse<Object>> reportChatFamilyFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> reportChatFamily(Map<String, ?> params) {
        return reportChatFamilyFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/reportChatGroup")
    Observable<BaseResponse<Object>> reportChatGroupFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> reportChatGroup(Map<String, ?> params) {
        return reportChatGroupFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/reportChatSingle")
    Observable<BaseResponse<Object>> reportChatSingleFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> reportChatSingle(Map<String, ?> params) {
        return reportChatSingleFields((Map<String, Object>) params);
    }

    /**
     * GET with the id as the last path segment. Retrofit percent-encodes it, so an id containing
     * '/' becomes %2F inside one segment, and a null id throws. Map entries become query
     * parameters, and null values are rejected as for field maps.
     */
    @GET("/v1/api/common/{id}")
    Call<String> requestCommonGetQuery(@Path("id") String id, @QueryMap Map<String, Object> map);

    /**
     * Returns the Call without running it.
     */
    @SuppressWarnings("unchecked")
    default Call<String> requestCommonGet(String id, Map<String, ?> map) {
        return requestCommonGetQuery(id, (Map<String, Object>) map);
    }

    /**
     * url is written first as field "url", then the map entries; a "url" key in the map adds a
     * second url field.
     */
    @FormUrlEncoded
    @POST("/v1/api/requestGetH5")
    Observable<String> requestGetH5Fields(@Field("url") String url, @FieldMap Map<String, Object> urlParams);

    @SuppressWarnings("unchecked")
    default Observable<String> requestGetH5(String url, Map<String, ?> urlParams) {
        return requestGetH5Fields(url, (Map<String, Object>) urlParams);
    }

    /**
     * Same field layout as requestGetH5, on the requestPostH5 path.
     */
    @FormUrlEncoded
    @POST("/v1/api/requestPostH5")
    Observable<String> requestPostH5Fields(@Field("url") String url, @FieldMap Map<String, Object> urlParams);

    @SuppressWarnings("unchecked")
    default Observable<String> requestPostH5(String url, Map<String, ?> urlParams) {
        return requestPostH5Fields(url, (Map<String, Object>) urlParams);
    }

    @FormUrlEncoded
    @POST("/v1/api/roomPacketDetail")
    Observable<BaseResponse<RoomRedBagDetailBean>> roomPacketDetail(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/v1/api/saleStageChange")
    Observable<String> saleStageChange(@Field("roomId") String roomId, @Field("targetUid") String targetUid, @Field("content") String content);

    @FormUrlEncoded
    @POST("/v1/api/sameProvinceRec")
    Observable<BaseResponse<HomeUserResponse>> sameProvinceRecFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<HomeUserResponse>> sameProvinceRec(Map<String, ?> params) {
        return sameProvinceRecFields((Map<String, Object>) params);
    }

    /**
     * callType goes out as "p2", and p3 is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("/v1/api/sendCall")
    Observable<String> sendCall(@Field("action") String action, @Field("receiverId") String receiverId, @Field("p2") String callType, @Field("p3") Integer p3);

    /**
     * Uses targetUid where sendCall uses receiverId, moves callType to "p1", and adds p3 and
     * traceId.
     */
    @FormUrlEncoded
    @POST("/v1/api/sendCallV2")
    Observable<String> sendCallV2(@Field("targetUid") String targetUid, @Field("p1") String callType, @Field("p2") Integer p2, @Field("p3") Integer p3, @Field("traceId") String traceId);

    /**
     * data parses into the nested FeedCommentBean.FeedCommentItem.
     */
    @FormUrlEncoded
    @POST("/v1/api/sendComment")
    Observable<BaseResponse<FeedCommentBean.FeedCommentItem>> sendComment(@Field("action") String action, @Field("feedId") String feedId, @Field("content") String content, @Field("commentId") String commentId);

    /**
     * data parses into WxChatPayRespone.
     */
    @FormUrlEncoded
    @POST("/v1/api/sendFamilyRedBag")
    Observable<BaseResponse<WxChatPayRespone>> sendFamilyRedBagFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<WxChatPayRespone>> sendFamilyRedBag(Map<String, ?> params) {
        return sendFamilyRedBagFields((Map<String, Object>) params);
    }

    /**
     * data parses into FeedItemData, the same type getFeedInfo returns.
     */
    @FormUrlEncoded
    @POST("/v1/api/sendFeed")
    Observable<BaseResponse<FeedItemData>> sendFeedFields(@FieldMap Map<String, Object> param);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<FeedItemData>> sendFeed(Map<String, ?> param) {
        return sendFeedFields((Map<String, Object>) param);
    }

    /**
     * robotSendCount is a string sent as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/sendRobotMsg")
    Observable<String> sendRobotMsg(@Field("action") String action, @Field("p1") String robotSendCount);

    @FormUrlEncoded
    @POST("/v1/api/setChangeWx")
    Observable<BaseResponse<Object>> setChangeWx(@Field("action") String action, @Field("p1") String wechat);

    @FormUrlEncoded
    @POST("/v1/api/setIntimacyWish")
    Observable<String> setIntimacyWish(@Field("giftId") String giftId, @Field("targetCount") String targetCount, @Field("text") String text, @Field("remoteUid") String remoteUid);

    /**
     * p0 is a boxed Integer, and type goes out as "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/setShortCutStatus")
    Observable<BaseResponse<Object>> setShortCutStatus(@Field("p0") Integer p0, @Field("p1") String type);

    @FormUrlEncoded
    @POST("/v1/api/setUserGiftNum")
    Observable<BaseResponse<Object>> setUserGiftNum(@Field("action") String action, @Field("key") String key);

    /**
     * hobbiesJson and wantLabelsJson are already serialized by the caller and sent as "p1" and
     * "p2".
     */
    @FormUrlEncoded
    @POST("/v1/api/setUserLabel")
    Observable<BaseResponse<Object>> setUserLabel(@Field("action") String action, @Field("p1") String hobbiesJson, @Field("p2") String wantLabelsJson);

    /**
     * p1 is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("/v1/api/setUserSecret")
    Observable<String> setUserSecret(@Field("type") String type, @Field("p1") Integer p1);

    /**
     * type is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("/v1/api/setVideoTop")
    Observable<String> setVideoTop(@Field("mediaId") String mediaId, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("/v1/api/shareToken")
    Observable<String> shareToken(@Field("clipboardManagerTxt") String clipboardManagerTxt);

    @FormUrlEncoded
    @POST("/v1/api/showBatchLikeButton")
    Observable<String> showBatchLikeButton(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/showEnter")
    Observable<BaseResponse<ShowRecharge>> showEnter(@Field("source") String source);

    @FormUrlEncoded
    @POST("/v1/api/signIn")
    Observable<BaseResponse<TaskSign>> signIn(@Field("action") String action);

    @FormUrlEncoded
    @POST("/v1/api/spamText")
    Observable<BaseResponse<Object>> spamText(@Field("p0") String p0, @Field("nickname") String nickname, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/startEnterRoom")
    Observable<BaseResponse<Object>> startEnterRoomFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> startEnterRoom(Map<String, ?> map) {
        return startEnterRoomFields((Map<String, Object>) map);
    }

    /**
     * startEnterRoom parses an Object envelope, while startEnterRoom1 and
     * startEnterRoomForFemalChcke return raw text; all three take a field map.
     */
    @FormUrlEncoded
    @POST("/v1/api/startEnterRoom1")
    Observable<String> startEnterRoom1Fields(@FieldMap Map<String, Object> paramsMap);

    @SuppressWarnings("unchecked")
    default Observable<String> startEnterRoom1(Map<String, ?> paramsMap) {
        return startEnterRoom1Fields((Map<String, Object>) paramsMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/startEnterRoomForFemalChcke")
    Observable<String> startEnterRoomForFemalChckeFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> startEnterRoomForFemalChcke(Map<String, ?> params) {
        return startEnterRoomForFemalChckeFields((Map<String, Object>) params);
    }

    /**
     * encrypt is the only field; null gives an empty body.
     */
    @FormUrlEncoded
    @POST("/v1/api/stat")
    Observable<String> stat(@Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/submitVideo")
    Observable<BaseResponse<SubmitVideoBean>> submitVideo(@Field("url") String url);

    /**
     * action and action2 are separate fields, both sent when non-null.
     */
    @FormUrlEncoded
    @POST("/v1/api/thumbUp")
    Observable<BaseResponse<Object>> thumbUp(@Field("action") String action, @Field("feedId") String feedId, @Field("action2") String action2);

    @FormUrlEncoded
    @POST("/v1/api/triggerRandomTaskInfo")
    Observable<String> triggerRandomTaskInfo(@Field("remoteUid") String remoteUid);

    /**
     * p2 is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("/v1/api/triggerStartLivePush")
    Observable<String> triggerStartLivePush(@Field("action") String action, @Field("roomId") String roomId, @Field("p2") Integer p2);

    @FormUrlEncoded
    @POST("/v1/api/twiceConfirmCall")
    Observable<BaseResponse<Object>> twiceConfirmCallFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> twiceConfirmCall(Map<String, ?> map) {
        return twiceConfirmCallFields((Map<String, Object>) map);
    }

    /**
     * Parses a SendCallV2Bean from the same fields that confirmCallV2 sends.
     */
    @FormUrlEncoded
    @POST("/v1/api/twiceConfirmCallV2")
    Observable<BaseResponse<SendCallV2Bean>> twiceConfirmCallV2(@Field("remoteUid") String remoteUid, @Field("p1") Integer p1, @Field("callTraceId") String callTraceId);

    @FormUrlEncoded
    @POST("/v1/api/unbindLover")
    Observable<BaseResponse<Object>> unbindLover(@Field("action") String action, @Field("loverId") String loverId);

    /**
     * Empty-body POST returning raw text.
     */
    @POST("/v1/api/unbindWx")
    Observable<String> unbindWx();

    /**
     * Multipart POST: p0, p1, readCurrentUserTokenFromFile and device_id go into the URL query,
     * each left out when null, while every map entry becomes a body part named by its key and
     * typed by its RequestBody's own content type. A null key or value in the map throws.
     */
    @Multipart
    @POST("/v1/api/upLoadImg")
    Observable<BaseResponse<UpLoadImg>> upLoadImg(@Query("p0") String p0, @Query("p1") String p1, @Query("readCurrentUserTokenFromFile") String readCurrentUserTokenFromFile, @Query("device_id") String device_id, @PartMap Map<String, RequestBody> map);

    /**
     * Same split as upLoadImg: the three strings go in the query and the parts in the body; data
     * parses into the same UpLoadImg type.
     */
    @Multipart
    @POST("/v1/api/upLoadVoice")
    Observable<BaseResponse<UpLoadImg>> upLoadVoice(@Query("action") String action, @Query("readCurrentUserTokenFromFile") String readCurrentUserTokenFromFile, @Query("device_id") String device_id, @PartMap Map<String, RequestBody> map);

    /**
     * callType goes out as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/updateCallPrice")
    Observable<BaseResponse<Object>> updateCallPrice(@Field("p0") String callType, @Field("key") String key);

    /**
     * Both values are boxed Integers sent as "p0" and "p1".
     */
    @FormUrlEncoded
    @POST("/v1/api/updateCallSwitch")
    Observable<BaseResponse<Object>> updateCallSwitch(@Field("p0") Integer p0, @Field("p1") Integer p1);

    /**
     * type is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("/v1/api/updateFamilyLeader")
    Observable<BaseResponse<Object>> updateFamilyLeader(@Field("action") String action, @Field("familyId") String familyId, @Field("uid") String uid, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("/v1/api/updateGroupInfo")
    Observable<BaseResponse<Object>> updateGroupInfoFields(@FieldMap Map<String, Object> param);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> updateGroupInfo(Map<String, ?> param) {
        return updateGroupInfoFields((Map<String, Object>) param);
    }

    @FormUrlEncoded
    @POST("/v1/api/updateLoverShowStatus")
    Observable<String> updateLoverShowStatus(@Field("action") String action, @Field("flag") String flag);

    @FormUrlEncoded
    @POST("/v1/api/updateMatchQualification")
    Observable<BaseResponse<CoditionBean>> updateMatchQualificationFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<CoditionBean>> updateMatchQualification(Map<String, ?> hashMap) {
        return updateMatchQualificationFields((Map<String, Object>) hashMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/updateMirrorEffect")
    Observable<String> updateMirrorEffectFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> updateMirrorEffect(Map<String, ?> params) {
        return updateMirrorEffectFields((Map<String, Object>) params);
    }

    /**
     * data parses into User.
     */
    @FormUrlEncoded
    @POST("/v1/api/updateProfile")
    Observable<BaseResponse<User>> updateProfileFields(@FieldMap Map<String, Object> hashMap);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<User>> updateProfile(Map<String, ?> hashMap) {
        return updateProfileFields((Map<String, Object>) hashMap);
    }

    @FormUrlEncoded
    @POST("/v1/api/updateProfileFamily")
    Observable<BaseResponse<Object>> updateProfileFamilyFields(@FieldMap Map<String, Object> map);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> updateProfileFamily(Map<String, ?> map) {
        return updateProfileFamilyFields((Map<String, Object>) map);
    }

    @FormUrlEncoded
    @POST("/v1/api/updateSystemPop")
    Observable<BaseResponse<Object>> updateSystemPop(@Field("action") String action, @Field("popTipsType") String popTipsType);

    @FormUrlEncoded
    @POST("/v1/api/updateUserCity")
    Observable<BaseResponse<Object>> updateUserCityFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> updateUserCity(Map<String, ?> params) {
        return updateUserCityFields((Map<String, Object>) params);
    }

    @FormUrlEncoded
    @POST("/v1/api/updateUserSwitchStatus")
    Observable<String> updateUserSwitchStatusFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<String> updateUserSwitchStatus(Map<String, ?> params) {
        return updateUserSwitchStatusFields((Map<String, Object>) params);
    }

    /**
     * logoId goes out as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/upgradeLogo")
    Observable<String> upgradeLogo(@Field("p0") String logoId, @Field("remoteUid") String remoteUid);

    @FormUrlEncoded
    @POST("/v1/api/uploadCheck")
    Observable<String> uploadCheck(@Field("uploadGuid") String uploadGuid);

    /**
     * length is a String, so the caller formats any number.
     */
    @FormUrlEncoded
    @POST("/v1/api/uploadLogInfo")
    Observable<BaseResponse<RouletteSwitchBean>> uploadLogInfo(@Field("requestId") String requestId, @Field("length") String length);

    @Multipart
    @POST("/v1/api/upload/mediaLog")
    Call<ResponseBody> uploadMediaLogParts(@QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> files);

    /**
     * Casts only the query map; the part map already has the type Retrofit needs.
     */
    @SuppressWarnings("unchecked")
    default Call<ResponseBody> uploadMediaLog(Map<String, ?> params, Map<String, RequestBody> files) {
        return uploadMediaLogParts((Map<String, Object>) params, files);
    }

    /**
     * durationSeconds is a boxed Integer sent as "p2".
     */
    @FormUrlEncoded
    @POST("/v1/api/uploadProfileVoice")
    Observable<BaseResponse<Object>> uploadProfileVoice(@Field("action") String action, @Field("guid") String guid, @Field("p2") Integer durationSeconds);

    /**
     * Same layout as uploadMediaLogParts, on the /v1/api/upload/video path.
     */
    @Multipart
    @POST("/v1/api/upload/video")
    Call<ResponseBody> uploadVideoTasksParts(@QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> files);

    @SuppressWarnings("unchecked")
    default Call<ResponseBody> uploadVideoTasks(Map<String, ?> params, Map<String, RequestBody> files) {
        return uploadVideoTasksParts((Map<String, Object>) params, files);
    }

    @FormUrlEncoded
    @POST("/v1/api/userRoomInfo")
    Observable<BaseResponse<Object>> userRoomInfoFields(@FieldMap Map<String, Object> params);

    @SuppressWarnings("unchecked")
    default Observable<BaseResponse<Object>> userRoomInfo(Map<String, ?> params) {
        return userRoomInfoFields((Map<String, Object>) params);
    }

    /**
     * The phone number goes out as "phoneNum", not "phone" as in the other phone calls.
     */
    @FormUrlEncoded
    @POST("/v1/api/verifyCode")
    Observable<String> verifyCode(@Field("phoneNum") String phoneNum, @Field("code") String code, @Field("encrypt") Boolean encrypt);

    @FormUrlEncoded
    @POST("/v1/api/videoExposure")
    Observable<String> videoExposure(@Field("uid") String uid, @Field("uniTime") String uniTime);

    /**
     * Five strings posted as p0 to p4 in argument order: remoteUid, uniTime, p2, source, entry.
     */
    @FormUrlEncoded
    @POST("/v1/api/videoRecommend")
    Observable<BaseResponse<HomePageVideoGuideBean>> videoRecommend(@Field("p0") String remoteUid, @Field("p1") String uniTime, @Field("p2") String p2, @Field("p3") String source, @Field("p4") String entry);

    /**
     * index is a String posted as "p0".
     */
    @FormUrlEncoded
    @POST("/v1/api/voiceRecommend")
    Observable<BaseResponse<HomeUserResponse>> voiceRecommend(@Field("p0") String index);
}
