// Stand-in for the app's own servers (API, gift, recharge, upload and log hosts), which can't be had here: a loopback HTTP server (JDK httpserver) with a little in-memory state.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AppServer {

    /** Same name as NetClient.SERVER_PROPERTY: the app sends every request of its client there. */
    public static final String PROPERTY = "matchmaker.server";

    public static final int NOT_SIGNED_IN = 400401;

    public static final int BAD_PHONE = 100;

    public static final int BAD_SMS_CODE = 101;

    public static final int NOT_FOUND = 404;

    public static final int BALANCE_SHORT = 100508;

    public static final int FEED_DELETED = 40005;

    public static final int EMPTY_COMMENT = 40010;

    public static final int GIFT_BALANCE_SHORT = 508;

    public static final int CALL_BALANCE_SHORT = 50146;

    public static final int ALREADY_SIGNED = 100601;

    private static final int START_BALANCE = 100;

    /** Quick replies the chat screen offers (imChatShortCutMsg). */
    public static final String[] QUICK_REPLIES = {"你好呀", "在干嘛呢？", "很高兴认识你"};

    private HttpServer server;

    private final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();

    private final Gson gson = new Gson();

    private final Map<String, String> smsCodes = new HashMap<>();

    private final Map<String, String> tokens = new HashMap<>();

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();

    private final Map<String, String> phoneUsers = new HashMap<>();

    public static final int LATEST_VERSION = 2300;

    public static final String LATEST_VERSION_NAME = "2.3.0";

    public static final int BAD_PRICE = 102;

    private static final String[] MALE_NAMES = {"清风", "远山", "青松", "明朗"};

    private static final String[] FEMALE_NAMES = {"小雪", "晚晴", "若溪", "暖暖"};

    private static final String[] LABEL_HOBBIES = {"旅行", "美食", "电影", "健身", "音乐", "读书"};

    private static final String[] LABEL_CHARACTERS = {"温柔", "开朗", "顾家", "幽默"};

    private static final String[] LABEL_LOVE = {"一见钟情", "细水长流", "以结婚为目的"};

    private static final String[] LABEL_EXPECTS = {"成熟稳重", "有上进心", "善良体贴", "爱运动"};

    /** Price lists: {price, charm level needed}; a user's choice is the index (key). */
    private static final int[][] MESSAGE_PRICES = {{0, 0}, {10, 0}, {20, 2}, {50, 5}};

    private static final int[][] CALL_PRICES = {{60, 0}, {100, 0}, {200, 3}, {300, 6}};

    private final Set<String> verifiedOldPhone = new HashSet<>();

    private final Map<String, String> wechatUsers = new HashMap<>();

    /** The WeChat account of a first WeChat sign-in, until the phone it binds joins it. */
    private String wechatToBind;

    private final Set<String> imCostLogUsers = new HashSet<>();

    private final Map<String, Map<String, Long>> visits = new HashMap<>();

    private final Map<String, Set<String>> labels = new HashMap<>();

    private final Map<String, Map<String, Object>> qualifications = new HashMap<>();

    private final Map<String, Long> lookMeChecks = new HashMap<>();

    private final Map<String, String> uploads = new LinkedHashMap<>();

    private final Map<String, String> uploadOwners = new HashMap<>();

    private final Map<String, Map<String, Object>> userPrices = new HashMap<>();

    private final Map<String, String> matchCallSwitches = new HashMap<>();

    private final Set<String> rejectedApplies = new HashSet<>();

    private final Map<String, Integer> balances = new HashMap<>();

    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();

    private final List<Map<String, Object>> gifts = new ArrayList<>();

    private final List<Map<String, Object>> rooms = new ArrayList<>();

    private final List<Map<String, Object>> sentGifts = new ArrayList<>();

    private final Set<String> followedRooms = new HashSet<>();

    private final Set<String> certified = new HashSet<>();

    private final Map<String, Map<String, String>> certifies = new HashMap<>();

    private final Set<String> recovering = new HashSet<>();

    private final Set<String> videoExposures = new HashSet<>();

    private int nextCertify = 1;

    private final Map<String, String> aliAccounts = new HashMap<>();

    private final Set<String> recharged = new HashSet<>();

    private final List<Map<String, Object>> packets = new ArrayList<>();

    public static final int PACKET_BALANCE_SHORT = 10954;

    public static final int PACKET_REPEAT = 10956;

    public static final int PACKET_GRABBED = 10957;

    public static final int NO_LOVE_INCOME = 405;

    public static final int ALI_NOT_BOUND = 402;

    public static final int WISH_EXISTS = 40020;

    private static final int LOVE_LEVEL_STEP = 100;

    private static final int LOVE_DRAWS_PER_LEVEL = 3;

    private final Map<String, Integer> lovesDrawn = new HashMap<>();

    private final Map<String, Integer> loveDraws = new HashMap<>();

    private final Map<String, List<Map<String, Object>>> wishes = new HashMap<>();

    private boolean paid;

    private final List<Map<String, Object>> feeds = new ArrayList<>();

    private final Set<String> feedLikes = new HashSet<>();

    private int nextFeed = 50001;

    private int nextImage = 1;

    /** The bytes of each uploaded image, by guid, served at /img/<guid>.jpg. */
    private final Map<String, byte[]> images = new HashMap<>();

    /** The remark each user gave another, by "viewer/user". */
    private final Map<String, String> remarks = new HashMap<>();

    private int nextUid = 2000004;

    private int nextOrder = 1;

    public AppServer() {
        addUser("2000001", "小雨", "2", 24, "教师", "北京");
        addUser("2000002", "阿杰", "1", 27, "工程师", "上海");
        addUser("2000003", "晓晴", "2", 26, "设计师", "杭州");
        for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
            map(user.getValue().get("userProfile")).put("avatar", "http://127.0.0.1/avatar/" + user.getKey() + ".jpg");
        }
        addGift(1, "玫瑰", 1);
        addGift(2, "爱心", 10);
        addGift(3, "钻戒", 520);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", "30001");
        room.put("title", "相亲房");
        room.put("ownerId", "2000001");
        rooms.add(room);
        String familyId = String.valueOf(nextFamily++);
        addFamily(familyId, "2000001", "缘分家族", "一起找到另一半", "");
        familyMembers(families.get(familyId)).add("2000003");
        userFamilies.put("2000003", familyId);
    }

    /** Starts on a free loopback port and points the app's hosts at it. */
    public static AppServer start() throws IOException {
        return start(0);
    }

    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer();
        appServer.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        appServer.server.createContext("/", appServer::handle);
        appServer.server.start();
        appServer.addVideo("2000001", "video-2000001", appServer.url() + "video/video-2000001.mp4");
        appServer.addVideo("2000003", "video-2000003", appServer.url() + "video/video-2000003.mp4");
        System.setProperty(PROPERTY, appServer.url());
        return appServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void shutdown() throws IOException {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
    }

    /** The next request the server answered, in arrival order. */
    public Request takeRequest(long timeoutSeconds) throws InterruptedException {
        return requests.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    /** The next request whose path ends with the given one; those answered before it are passed over. Null when none comes in time. */
    public Request takeRequest(String path, long timeoutSeconds) throws InterruptedException {
        Request request = takeRequest(timeoutSeconds);
        while (request != null && !request.path.endsWith(path)) {
            request = takeRequest(timeoutSeconds);
        }
        return request;
    }

    /** Recharge and purchases answer unpaid until a test sets this. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    private final Map<String, List<Map<String, Object>>> banners = new HashMap<>();

    /** Puts up a banner at a banner position (the Mine tab's is 18), as the server's operators do. */
    public synchronized void addBanner(int position, String title, String picUrl, String gotoUrl) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", String.valueOf(banners.size() + 1));
        banner.put("title", title);
        banner.put("pic_url", picUrl);
        banner.put("goto_url", gotoUrl);
        banners.computeIfAbsent(String.valueOf(position), k -> new ArrayList<>()).add(banner);
    }

    /** Turns on the collection of this user's IM cost log, as the server's operators do. */
    public synchronized void collectImCostLog(String uid) {
        imCostLogUsers.add(uid);
    }

    /** The SMS code last sent to this phone number, as a test reads it off the phone. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized int balance(String uid) {
        Integer balance = balances.get(uid);
        return balance == null ? 0 : balance;
    }

    public synchronized List<Map<String, Object>> messagesWith(String uid) {
        List<Map<String, Object>> list = messages.get(uid);
        return list == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(list);
    }

    public static final int WX_NOT_SET = 10419;

    /** Hearts of the chat gift a man pays for each message to a woman. */
    private static final int MESSAGE_GIFT_NUM = 2;

    /** Intimacy level to the functions it unlocks (1 and 15 voice/video calls, 17 the WeChat exchange). */
    private static final Map<String, String> UNLOCK_LEVELS = new LinkedHashMap<>();

    static {
        UNLOCK_LEVELS.put("0", "1,15");
        UNLOCK_LEVELS.put("1", "17,11,13");
    }

    private final Map<String, String> firstPickUps = new HashMap<>();

    private final Map<String, String> wxAccounts = new HashMap<>();

    private final Map<String, Integer> wxExchanges = new HashMap<>();

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    private String pickUpFirst(String uid, String remoteId) {
        String first = uid == null || remoteId == null ? null : firstPickUps.get(pairKey(uid, remoteId));
        return first == null ? "" : first;
    }

    private boolean isFriend(String uid, String remoteId) {
        return follows.contains(uid + "/" + remoteId) && follows.contains(remoteId + "/" + uid);
    }

    /** Hearts given in gifts between the two users, either way. */
    private int intimacy(String uid, String remoteId) {
        int total = 0;
        for (Map<String, Object> sent : sentGifts) {
            String from = String.valueOf(sent.get("fromId"));
            String to = String.valueOf(sent.get("remote_id"));
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (gift != null && (from.equals(uid) && to.equals(remoteId) || from.equals(remoteId) && to.equals(uid))) {
                total += (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            }
        }
        return total;
    }

    private int intimacyLevel(String uid, String remoteId) {
        return intimacy(uid, remoteId) > 0 ? 1 : 0;
    }

    private static String unlockedFuncs(int level) {
        StringBuilder funcs = new StringBuilder();
        for (Map.Entry<String, String> entry : UNLOCK_LEVELS.entrySet()) {
            if (Integer.parseInt(entry.getKey()) <= level) {
                funcs.append(funcs.length() == 0 ? "" : ",").append(entry.getValue());
            }
        }
        return funcs.toString();
    }

    /** A man writing to a woman pays per message, unless they are friends or she wrote first. */
    private int messageGiftNum(String uid, String remoteId) {
        Map<String, Object> from = users.get(uid);
        Map<String, Object> to = users.get(remoteId);
        if (from == null || to == null || isFriend(uid, remoteId) || remoteId.equals(pickUpFirst(uid, remoteId))) {
            return 0;
        }
        boolean manToWoman = "1".equals(String.valueOf(map(from.get("userProfile")).get("sex")))
                && "2".equals(String.valueOf(map(to.get("userProfile")).get("sex")));
        return manToWoman ? MESSAGE_GIFT_NUM : 0;
    }

    private int messageCost(String uid, String remoteId) {
        return messageGiftNum(uid, remoteId) * (Integer) gifts.get(0).get("price");
    }

    /** A call option as its asker sees it: a payer the price in 爱心, a woman who calls a man her income in 元. */
    private Map<String, Object> callOption(String uid, boolean noDisturb, int price, boolean earns) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("switchOn", noDisturb ? "1" : "0");
        option.put("price", earns ? String.valueOf(price / 10.0) : String.valueOf(price));
        option.put("remotePrice", option.get("price"));
        option.put("balanceEnough", earns || balance(uid) >= price ? "1" : "0");
        return option;
    }

    private int callPrice(String callee, String kind) {
        return CALL_PRICES[(Integer) prices(callee).get(kind)][0];
    }

    /** The man of a call pays, whoever called; between two of one sex the caller pays. */
    private String callPayer(String from, String to) {
        boolean fromMan = users.containsKey(from) && "1".equals(String.valueOf(map(users.get(from).get("userProfile")).get("sex")));
        boolean toMan = users.containsKey(to) && "1".equals(String.valueOf(map(users.get(to).get("userProfile")).get("sex")));
        return !fromMan && toMan ? to : from;
    }

    /** A call is billed at the price of the side that doesn't pay (the woman's). */
    private int billedPrice(String from, String to, String kind) {
        return callPrice(callPayer(from, to).equals(from) ? to : from, kind);
    }

    public static void main(String[] args) throws Exception {
        AppServer appServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(PROPERTY + "=" + appServer.url());
        Thread.currentThread().join();
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;

        Request(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                params(exchange), exchange.getRequestHeaders().getFirst("token"));
        String apk = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (request.path.startsWith("/apk/") && (apk.equals("matchmaker-" + LATEST_VERSION + ".apk")
                || apk.equals("matchmaker-" + LATEST_VERSION + "-64.apk"))) {
            requests.add(request);
            byte[] file = apk(apk);
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        String[] page = request.path.equals("/h5/cancel-account.html") ? new String[]{"账户注销", "注销后账号的资料、消息和余额将被清除，且无法恢复。",
                "<button onclick=\"mkjsbridge.postMessage('mkjsbridge://user/unRegister')\">注销</button>"}
                : request.path.equals("/h5/first-charge.html") ? new String[]{"首充特惠", firstChargeOffer(), ""} : null;
        if (page != null) {
            requests.add(request);
            byte[] html = ("<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>" + page[0] + "</h1><p>"
                    + page[1] + "</p>" + page[2] + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        java.util.regex.Matcher sharded = java.util.regex.Pattern
                .compile("/[^/]+/([^/]{2})/([^/]{2})/(\\1\\2[^/]+)_[LS]\\.jpg").matcher(request.path);
        if (request.path.startsWith("/img/") || request.path.matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
            requests.add(request);
            byte[] image;
            synchronized (this) {
                image = images.get(sharded.matches() ? sharded.group(3) : request.path.startsWith("/img/")
                        ? apk.substring(0, apk.length() - ".jpg".length()) : "");
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image == null ? new byte[0] : image);
            }
            return;
        }
        Answer answer;
        synchronized (this) {
            answer = dispatch(request);
        }
        requests.add(request);
        byte[] body = gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Answer {
        final Map<String, Object> body;

        Answer(Map<String, Object> body) {
            this.body = body;
        }
    }

    /** When each signed-in user last sent a request. */
    private final Map<String, Long> lastSeen = new HashMap<>();

    /** A user's online state as the lists show it: online within the last five minutes, else how long ago; "" when never seen. */
    private static String onlineTime(Long seen) {
        if (seen == null) {
            return "";
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - seen);
        if (minutes < 5) {
            return "在线";
        }
        if (minutes < 60) {
            return minutes + "分钟前在线";
        }
        return minutes < 24 * 60 ? minutes / 60 + "小时前在线" : minutes / (24 * 60) + "天前在线";
    }

    private Answer dispatch(Request request) {
        String path = request.path;
        Map<String, String> params = request.params;
        String name = path.substring(path.lastIndexOf('/') + 1);
        String uid = tokens.get(request.token);
        if (uid != null) {
            lastSeen.put(uid, System.currentTimeMillis());
        }
        if (path.startsWith("/v1/vgift/") || path.startsWith("/v2/vgift/")) {
            return gift(name, params, uid);
        }
        if (path.startsWith("/platform/pay/")) {
            return recharge(params, uid);
        }
        if (path.equals("/im/room")) {
            return roomMessage(params);
        }
        if ((name.equals("requestPostH5") || name.equals("requestGetH5")) && params.containsKey("url")) {
            Map<String, String> forwarded = new LinkedHashMap<>(params);
            java.net.URI target = java.net.URI.create(forwarded.remove("url"));
            parseForm(target.getRawQuery(), forwarded);
            return dispatch(new Request(name.equals("requestGetH5") ? "GET" : "POST", target.getPath(), forwarded, request.token));
        }
        if (path.equals("/im/msg")) {
            return chatMessage(params);
        }
        if (path.startsWith("/v1/api/")) {
            Answer feed = feed(name, params, uid);
            if (feed != null) {
                return feed;
            }
            Answer task = rechargeAndTasks(name, params, uid);
            if (task != null) {
                return task;
            }
            Answer roomsAndCalls = roomsAndCalls(name, params, uid);
            if (roomsAndCalls != null) {
                return roomsAndCalls;
            }
            return api(name, params, uid);
        }
        return ok(new LinkedHashMap<String, Object>());
    }

    private Answer api(String name, Map<String, String> p, String uid) {
        switch (name) {
            case "getVerfyCode": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return error(BAD_PHONE, "手机号格式不正确");
                }
                smsCodes.put(phone, phone.substring(phone.length() - 4));
                return ok(true);
            }
            case "updateCallSwitch":
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                prices(uid).put("1".equals(p.get("p0")) ? "videoNoDisturbSwitch" : "audioNoDisturbSwitch", "1".equals(p.get("p1")) ? "1" : "0");
                return ok(new LinkedHashMap<String, Object>());
            case "login":
            case "bindPhone": {
                String phone = p.get("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("code"))) {
                    return error(BAD_SMS_CODE, "验证码错误");
                }
                smsCodes.remove(phone);
                Map<String, Object> login = signIn(phone);
                String extraData = p.get("extraData");
                if ("bindPhone".equals(name) && wechatToBind != null && extraData != null && !extraData.isEmpty()) {
                    wechatUsers.put(wechatToBind, (String) login.get("uid"));
                    wechatToBind = null;
                }
                return ok(login);
            }
            case "register": {
                String id = uid != null ? uid : p.get("uid");
                Map<String, Object> user = users.get(id);
                if (user == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> profile = map(user.get("userProfile"));
                profile.put("userName", p.get("userName"));
                profile.put("sex", p.get("userSex"));
                profile.put("birthday", p.get("birthday"));
                putAge(profile);
                profile.put("salary", p.get("salary"));
                profile.put("marriageStatus", p.get("marriageStatus"));
                profile.put("workPlace", p.get("cityName"));
                String token = "token-" + id + "-" + tokens.size();
                tokens.put(token, id);
                Map<String, Object> login = new LinkedHashMap<>();
                login.put("uid", id);
                login.put("app_token", token);
                login.put("csrf_token", "csrf-" + id);
                login.put("is_frist_login", false);
                login.put("spam", 0);
                login.put("user", user);
                return ok(login);
            }
            case "loginByWechat": {
                String unionId = p.get("unionId");
                if (unionId == null || unionId.isEmpty()) {
                    return error(NOT_SIGNED_IN, "微信授权失败");
                }
                String id = wechatUsers.get(unionId);
                boolean first = id == null;
                if (first) {
                    id = String.valueOf(nextUid++);
                    addUser(id, p.get("name") == null || p.get("name").isEmpty() ? "微信用户" + id : p.get("name"), "1", 0, "", "");
                    wechatUsers.put(unionId, id);
                    wechatToBind = unionId;
                }
                return ok(loginAnswer(id, first));
            }
            case "oneKeyLogin":
            case "oneKeyBind":
                return error(NOT_SIGNED_IN, "未登录");
            case "logout":
                if ("1".equals(p.get("type")) && uid != null) {
                    phoneUsers.values().remove(uid);
                    wechatUsers.values().remove(uid);
                    tokens.values().removeAll(Collections.singleton(uid));
                }
                tokens.values().remove(uid);
                return ok(new LinkedHashMap<String, Object>());
            case "getDataConfig": {
                Map<String, Object> conf = new LinkedHashMap<>();
                conf.put("deviceSDKSwitchClose", "1");
                conf.put("createFamilyMaleLv", String.valueOf(FAMILY_CREATE_LEVEL));
                conf.put("createFamilyFemaleLv", String.valueOf(FAMILY_CREATE_LEVEL));
                conf.put("changeWxPrice", gifts.get(0).get("price") + "爱心");
                conf.put("voiceMatchPriceMale", String.valueOf(CALL_PRICES[0][0]));
                conf.put("voiceMatchPriceFemale", String.valueOf(CALL_PRICES[0][0] / 10.0));
                Map<String, Object> cancel = new LinkedHashMap<>();
                cancel.put("name", "账户注销");
                cancel.put("gotoUrl", "goto://WebView_Page_Protocol?sourceURL=" + urlEncode(url() + "h5/cancel-account.html"));
                Map<String, Object> setting = new LinkedHashMap<>();
                setting.put("securityProtocol", Collections.singletonList(cancel));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("conf", conf);
                data.put("setting", setting);
                return ok(data);
            }
            case "getHomeConfig": {
                List<Map<String, Object>> homeList = new ArrayList<>();
                homeList.add(tab("推荐", 2, 1));
                homeList.add(tab("附近", 3, 0));
                homeList.add(tab("同省", 5, 0));
                homeList.add(tab("美女", 6, 0));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("homeList", homeList);
                data.put("faceScoreSquareEntrySwitch", 1);
                return ok(data);
            }
            case "clientGetABTestConfig": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("configs", uid == null ? new LinkedHashMap<String, Object>() : abConfigs(uid));
                return ok(data);
            }
            case "getABTestConfig": {
                Map<String, Object> data = new LinkedHashMap<>();
                if (uid != null) {
                    StringBuilder strategy = new StringBuilder();
                    for (Map.Entry<String, Object> config : abConfigs(uid).entrySet()) {
                        strategy.append(strategy.length() == 0 ? "" : ",").append(config.getKey()).append('_').append(config.getValue());
                        data.put(config.getKey(), config.getValue());
                    }
                    data.put("ab_strategy", strategy.toString());
                }
                return ok(data);
            }
            case "randNickname": {
                String[] names = "female".equals(p.get("sex")) ? FEMALE_NAMES : MALE_NAMES;
                String nickName = null;
                for (int i = 0; nickName == null; i++) {
                    String candidate = names[i % names.length] + (i < names.length ? "" : String.valueOf(i / names.length));
                    if (!nameTaken(candidate)) {
                        nickName = candidate;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("nickName", nickName);
                return ok(data);
            }
            case "beforeMobile": {
                String owner = phoneUsers.get(p.get("phone"));
                if (owner == null) {
                    return error(NOT_FOUND, "该手机号未注册");
                }
                Map<String, Object> profile = map(users.get(owner).get("userProfile"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("spamUser", map(users.get(owner).get("userAccount")).get("status").equals(1));
                data.put("uid", owner);
                data.put("name", profile.get("realName"));
                data.put("idNumber", profile.get("idNumber"));
                return ok(data);
            }
            case "verifyCode": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String phone = p.get("phoneNum");
                if (!uid.equals(phoneUsers.get(phone))) {
                    return error(BAD_PHONE, "手机号与账号不符");
                }
                if (!checkSmsCode(phone, p.get("code"))) {
                    return error(BAD_SMS_CODE, "验证码错误");
                }
                verifiedOldPhone.add(uid);
                return ok(true);
            }
            case "reBindPhone": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String phone = p.get("mobileNum");
                if (!verifiedOldPhone.contains(uid)) {
                    return error(BAD_SMS_CODE, "请先验证原手机号");
                }
                if (phoneUsers.containsKey(phone)) {
                    return error(BAD_PHONE, "该手机号已绑定其他账号");
                }
                if (!checkSmsCode(phone, p.get("verifyNum"))) {
                    return error(BAD_SMS_CODE, "验证码错误");
                }
                verifiedOldPhone.remove(uid);
                phoneUsers.values().remove(uid);
                phoneUsers.put(phone, uid);
                users.get(uid).put("mobile", phone);
                map(users.get(uid).get("userAccount")).put("mobile", phone);
                return ok(true);
            }
            case "getUpdataVersion": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("upgrade", upgrade());
                data.put("androidInnerVersion", String.valueOf(LATEST_VERSION));
                data.put("androidOuterVersion", LATEST_VERSION_NAME);
                data.put("androidDownloadUrl", url() + "apk/matchmaker-" + LATEST_VERSION + ".apk");
                data.put("versionDisplay", 1);
                data.put("notify_switch", 1);
                data.put("super_room_switch", 1);
                data.put("showNews", 1);
                data.put("replyNumGuide", 3);
                data.put("needShowLoveTask", uid != null && loveFundDue(uid));
                Map<String, Object> logSwitch = new LinkedHashMap<>();
                logSwitch.put("imCost", imCostLogUsers.contains(uid) ? 1 : 0);
                data.put("clientLogSwitch", logSwitch);
                data.put("showVideoDescGuide", uid != null && "2".equals(map(users.get(uid).get("userProfile")).get("sex"))
                        && videos(uid).isEmpty() ? 1 : 0);
                Map<String, Object> prices = uid == null ? null : prices(uid);
                int videoPrice = prices == null ? 0 : CALL_PRICES[(Integer) prices.get("video")][0];
                data.put("predestinedCallTimesReward", String.valueOf(videoPrice * 10));
                data.put("predestinedCallTimesText", "接通10次视频速配可得");
                data.put("predestinedCallingTimeReward", String.valueOf(videoPrice * 30));
                data.put("predestinedCallingTimeText", "今日视频速配满30分钟可得");
                return ok(data);
            }
            case "getSettingVersion":
                return ok(upgrade());
            case "getNewsList": {
                List<Map<String, Object>> top = new ArrayList<>();
                for (Map<String, Object> sent : sentGifts) {
                    Map<String, Object> news = headline(sent);
                    if (news != null) {
                        top.add(0, news);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("topList", top);
                data.put("bottomList", new ArrayList<>());
                return ok(data);
            }
            case "getAllLabels": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String sex = String.valueOf(map(users.get(uid).get("userProfile")).get("sex"));
                Set<String> mine = userLabels(uid);
                Map<String, Object> selfLabels = new LinkedHashMap<>();
                selfLabels.put("1", labelGroup("我的个性", 3, LABEL_CHARACTERS, "1", sex, mine));
                selfLabels.put("2", labelGroup("兴趣爱好", 5, LABEL_HOBBIES, "2", sex, mine));
                selfLabels.put("3", labelGroup("恋爱观", 3, LABEL_LOVE, "3", sex, mine));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("selfLabels", selfLabels);
                data.put("expectLabels", labelGroup("期望的TA", 3, LABEL_EXPECTS, "4", "1".equals(sex) ? "2" : "1", mine));
                return ok(data);
            }
            case "setUserLabel": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Set<String> mine = userLabels(uid);
                mine.clear();
                for (String json : new String[]{p.get("p1"), p.get("p2")}) {
                    if (json != null && json.startsWith("[")) {
                        for (Object item : gson.fromJson(json, List.class)) {
                            mine.add(item instanceof Map ? String.valueOf(((Map<?, ?>) item).get("tag_id")) : String.valueOf(item));
                        }
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "upLoadVoice": {
                if (uid == null && !tokens.containsKey(p.get("readCurrentUserTokenFromFile"))) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String owner = uid != null ? uid : tokens.get(p.get("readCurrentUserTokenFromFile"));
                String kind = "video".equals(p.get("action")) ? "video" : "voice";
                String guid = kind + "-" + nextImage++;
                String fileUrl = url() + kind + "/" + guid + ("video".equals(kind) ? ".mp4" : ".ogg");
                uploads.put(guid, fileUrl);
                uploadOwners.put(guid, owner);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("duration", 0);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("message", "");
                result.put("data", Collections.singletonMap("info", info));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("guid", guid);
                data.put("url", fileUrl);
                data.put("result", result);
                return ok(data);
            }
            case "uploadProfileVoice": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String guid = p.get("guid");
                if (!uid.equals(uploadOwners.get(guid))) {
                    return error(NOT_FOUND, "语音不存在");
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                profile.put("voice", uploads.get(guid));
                profile.put("voiceLength", parse(p.get("p2"), 0));
                profile.put("voiceStatus", 2);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "checkLookMe": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Long> seen = visits.get(uid);
                Long checked = lookMeChecks.put(uid, System.currentTimeMillis());
                if (seen != null) {
                    for (Map.Entry<String, Long> visit : seen.entrySet()) {
                        if (checked == null || visit.getValue() >= checked) {
                            Map<String, Object> profile = map(users.get(visit.getKey()).get("userProfile"));
                            pushNotice(uid, "-100009", "谁看过我", profile.get("userName") + "看过你", profile);
                        }
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getSeeMeList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                Map<String, Long> seen = visits.get(uid);
                if (seen != null) {
                    for (Map.Entry<String, Long> visit : seen.entrySet()) {
                        Map<String, Object> profile = map(users.get(visit.getKey()).get("userProfile"));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("uid", visit.getKey());
                        item.put("userName", profile.get("userName"));
                        item.put("userSex", String.valueOf(profile.get("sex")));
                        item.put("age", String.valueOf(profile.get("age")));
                        item.put("iconUrl", profile.get("avatar"));
                        item.put("icon", profile.get("avatar"));
                        item.put("provinceName", profile.get("workPlace"));
                        item.put("timestamp", String.valueOf(visit.getValue()));
                        all.add(0, item);
                    }
                }
                return ok(page(all, parse(p.get("index"), 0), parse(p.get("offset"), 20)));
            }
            case "getFriendList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                boolean likeMe = "getLikeMeList".equals(p.get("action"));
                for (String follow : follows) {
                    String from = follow.substring(0, follow.indexOf('/'));
                    if (follow.endsWith("/" + uid) && (likeMe || follows.contains(uid + "/" + from))) {
                        Map<String, Object> profile = map(users.get(from).get("userProfile"));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("uid", from);
                        item.put("userName", profile.get("userName"));
                        item.put("sex", parse(String.valueOf(profile.get("sex")), 0));
                        item.put("age", profile.get("age"));
                        item.put("iconUrl", profile.get("avatar"));
                        item.put("address", profile.get("workPlace"));
                        item.put("content", likeMe ? "喜欢了你" : "");
                        all.add(item);
                    }
                }
                return ok(page(all, parse(p.get("index"), 0), parse(p.get("offset"), 20)));
            }
            case "getUserFriendApply": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (String follow : follows) {
                    if (!follow.endsWith("/" + uid)) {
                        continue;
                    }
                    String from = follow.substring(0, follow.indexOf('/'));
                    Map<String, Object> profile = map(users.get(from).get("userProfile"));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", from);
                    item.put("userName", profile.get("userName"));
                    item.put("sex", String.valueOf(profile.get("sex")));
                    item.put("age", String.valueOf(profile.get("age")));
                    item.put("iconUrl", profile.get("avatar"));
                    item.put("provinceName", profile.get("workPlace"));
                    item.put("applyText", "想和你成为好友");
                    item.put("applyStatus", follows.contains(uid + "/" + from) ? 1 : rejectedApplies.contains(uid + "/" + from) ? 2 : 0);
                    all.add(item);
                }
                return ok(page(all, parse(p.get("index"), 0), parse(p.get("offset"), 20)));
            }
            case "agreeFriendApply": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String from = p.get("toUid");
                if (!follows.contains(from + "/" + uid)) {
                    return error(NOT_FOUND, "好友申请不存在");
                }
                if ("rejectFriendApply".equals(p.get("action"))) {
                    rejectedApplies.add(uid + "/" + from);
                } else {
                    rejectedApplies.remove(uid + "/" + from);
                    follows.add(uid + "/" + from);
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "delUserFriend": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                for (Object friend : gson.fromJson(p.get("p1"), List.class)) {
                    follows.remove(uid + "/" + friend);
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getAllPriceConfigV2": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> prices = prices(uid);
                int charmLv = charmLevel(uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("messageConfig", priceConfig(MESSAGE_PRICES, (Integer) prices.get("message"), charmLv));
                data.put("audioConfig", priceConfig(CALL_PRICES, (Integer) prices.get("audio"), charmLv));
                data.put("videoConfig", priceConfig(CALL_PRICES, (Integer) prices.get("video"), charmLv));
                data.put("audioNoDisturbSwitch", prices.get("audioNoDisturbSwitch"));
                data.put("videoNoDisturbSwitch", prices.get("videoNoDisturbSwitch"));
                return ok(data);
            }
            case "setUserGiftNum":
            case "updateCallPrice": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                int key = parse(p.get("key"), -1);
                String kind = "setUserGiftNum".equals(name) ? "message" : "0".equals(p.get("p0")) ? "audio" : "video";
                int[][] list = "message".equals(kind) ? MESSAGE_PRICES : CALL_PRICES;
                if (key < 0 || key >= list.length) {
                    return error(NOT_FOUND, "价格不存在");
                }
                if (list[key][1] > charmLevel(uid)) {
                    return error(BAD_PRICE, "魅力等级不足");
                }
                prices(uid).put(kind, key);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getVideoDescList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", videos(uid));
                return ok(data);
            }
            case "addVideoDesc": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String video = p.get("p0");
                String guid = uploads.containsKey(video) ? video : null;
                for (Map.Entry<String, String> upload : uploads.entrySet()) {
                    if (upload.getValue().equals(video)) {
                        guid = upload.getKey();
                    }
                }
                if (guid == null || !uid.equals(uploadOwners.get(guid))) {
                    return error(NOT_FOUND, "视频不存在");
                }
                addVideo(uid, guid, uploads.get(guid));
                return ok(new LinkedHashMap<String, Object>());
            }
            case "setVideoTop":
            case "deletePersonVideo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> found = null;
                for (Object video : videos(uid)) {
                    if (String.valueOf(map(video).get("guid")).equals(p.get("mediaId"))) {
                        found = map(video);
                    }
                }
                if (found == null) {
                    return error(NOT_FOUND, "视频不存在");
                }
                videos(uid).remove(found);
                if ("setVideoTop".equals(name)) {
                    boolean top = "1".equals(p.get("type"));
                    for (Object video : videos(uid)) {
                        map(video).put("topFlag", 0);
                    }
                    found.put("topFlag", top ? 1 : 0);
                    videos(uid).add(top ? 0 : videos(uid).size(), found);
                }
                videoDesc(uid);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "videoRecommend": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
                    String id = user.getKey();
                    Map<String, Object> profile = map(user.getValue().get("userProfile"));
                    if (id.equals(uid) || !"2".equals(profile.get("sex")) || videos(id).isEmpty()
                            || videoExposures.contains(uid + "/" + p.get("p1") + "/" + id)) {
                        continue;
                    }
                    if (p.get("p0") != null && !p.get("p0").isEmpty() && !id.equals(p.get("p0")) && all.isEmpty()) {
                        continue;
                    }
                    String price = String.valueOf(CALL_PRICES[(Integer) prices(id).get("video")][0]);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", id);
                    item.put("name", profile.get("userName"));
                    item.put("avatar", profile.get("avatar"));
                    item.put("age", String.valueOf(profile.get("age")));
                    item.put("sex", "2");
                    item.put("price", price);
                    item.put("salePrice", price);
                    item.put("isFree", "0");
                    item.put("follow", follows.contains(uid + "/" + id) ? "1" : "0");
                    item.put("realApprove", approved(id, "realPersonStatus"));
                    item.put("realNameApprove", approved(id, "realNameStatus"));
                    item.put("videoDesc", map(videos(id).get(0)).get("videoUrl"));
                    item.put("videoUrl", map(videos(id).get(0)).get("videoUrl"));
                    all.add(item);
                }
                Map<String, Object> data = page(all, parse(p.get("index"), 0), parse(p.get("p2"), 20));
                data.put("recommends", data.remove("infos"));
                return ok(data);
            }
            case "videoExposure":
                videoExposures.add(uid + "/" + p.get("uniTime") + "/" + p.get("uid"));
                return ok(new LinkedHashMap<String, Object>());
            case "getCertifyIdFromServer": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (p.get("realName") == null || p.get("realName").isEmpty() || p.get("realCode") == null || p.get("realCode").isEmpty()) {
                    return error(NOT_FOUND, "请输入真实姓名和身份证号码");
                }
                return ok(certify(uid, p.get("realName"), p.get("realCode")));
            }
            case "bindInit": {
                Map<String, Object> profile = users.containsKey(p.get("uid")) ? map(users.get(p.get("uid")).get("userProfile")) : null;
                if (profile == null || !"1".equals(profile.get("realNameStatus"))) {
                    return error(NOT_FOUND, "你的账号未完成实名认证，无法找回");
                }
                return ok(certify(p.get("uid"), String.valueOf(profile.get("realName")), String.valueOf(profile.get("idNumber"))));
            }
            case "bindQuery": {
                Map<String, String> certify = certifies.remove(p.get("certifyId"));
                if (certify == null || !certify.get("uid").equals(p.get("uid"))) {
                    return error(NOT_FOUND, "认证失败，请重试");
                }
                recovering.add(p.get("uid"));
                return ok(new LinkedHashMap<String, Object>());
            }
            case "bindNewMobile": {
                String owner = p.get("uid");
                String phone = p.get("phone");
                if (!recovering.contains(owner)) {
                    return error(NOT_FOUND, "请先完成实名认证");
                }
                if (phoneUsers.containsKey(phone)) {
                    return error(BAD_PHONE, "该手机号已绑定其他账号");
                }
                if (!checkSmsCode(phone, p.get("verifyCode"))) {
                    return error(BAD_SMS_CODE, "验证码错误");
                }
                recovering.remove(owner);
                phoneUsers.values().remove(owner);
                phoneUsers.put(phone, owner);
                users.get(owner).put("mobile", phone);
                map(users.get(owner).get("userAccount")).put("mobile", phone);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "submitVideo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String guid = uploads.containsKey(p.get("url")) ? p.get("url") : null;
                for (Map.Entry<String, String> upload : uploads.entrySet()) {
                    if (upload.getValue().equals(p.get("url"))) {
                        guid = upload.getKey();
                    }
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                if (guid == null || !uid.equals(uploadOwners.get(guid))) {
                    return error(NOT_FOUND, "视频不存在");
                }
                if (profile.get("avatar") == null || profile.get("avatar").toString().isEmpty()) {
                    return error(NOT_FOUND, "请先上传头像");
                }
                profile.put("realPersonStatus", "1");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", uid);
                data.put("nickname", profile.get("userName"));
                data.put("icon_url", profile.get("avatar"));
                data.put("user_sex", profile.get("sex"));
                return ok(data);
            }
            case "approveGuide": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("avatarStatus", profile.get("avatar") != null && !profile.get("avatar").toString().isEmpty() ? "1" : "0");
                data.put("realPersonStatus", approved(uid, "realPersonStatus"));
                data.put("realNameStatus", approved(uid, "realNameStatus"));
                return ok(data);
            }
            case "locationUpdate":
                return ok(location());
            case "queryOtherProfile": {
                Map<String, Object> user = users.get(p.get("remoteUid"));
                return user == null ? error(NOT_FOUND, "用户不存在") : ok(roomRole(uid, p.get("roomId"), card(p.get("remoteUid"), user)));
            }
            case "compileUserName": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                remarks.put(uid + "/" + p.get("remoteUid"), p.get("remark"));
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getUserProfile": {
                String userId = p.containsKey("userId") ? p.get("userId") : p.containsKey("remoteUid") ? p.get("remoteUid") : uid;
                Map<String, Object> user = users.get(userId);
                return user == null ? error(NOT_FOUND, "用户不存在") : ok(withFollowState(uid, userId, user));
            }
            case "getUserOnlineTime": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                for (Object other : gson.fromJson(p.get("p1"), List.class)) {
                    if (users.containsKey(String.valueOf(other))) {
                        data.put(String.valueOf(other), onlineTime(lastSeen.get(String.valueOf(other))));
                    }
                }
                return ok(data);
            }
            case "batchUserExtInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                for (Object other : gson.fromJson(p.get("p1"), List.class)) {
                    Map<String, Object> user = users.get(String.valueOf(other));
                    if (user != null) {
                        Map<String, Object> medal = medal(String.valueOf(other));
                        List<Map<String, Object>> medals = new ArrayList<>();
                        if (Boolean.TRUE.equals(medal.get("lightOrNot"))) {
                            Map<String, Object> lit = new LinkedHashMap<>();
                            lit.put("url", medal.get("medalLinkLight"));
                            lit.put("type", 0);
                            medals.add(lit);
                        }
                        Map<String, Object> ext = new LinkedHashMap<>();
                        ext.put("iconBorder", "");
                        ext.put("iconUrl", map(user.get("userProfile")).get("avatar"));
                        ext.put("medals", medals);
                        data.put(String.valueOf(other), ext);
                    }
                }
                return ok(data);
            }
            case "getMatchQualification":
            case "updateMatchQualification": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> condition = qualification(uid);
                if ("updateMatchQualification".equals(name)) {
                    condition.putAll(p);
                    condition.remove("action");
                }
                return ok(condition);
            }
            case "updateProfile": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> user = users.get(uid);
                Map<String, Object> profile = map(user.get("userProfile"));
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    if (!"action".equals(entry.getKey())) {
                        profile.put(entry.getKey(), entry.getValue());
                    }
                }
                putAge(profile);
                if ("uploadAvatarV2".equals(p.get("action")) && p.get("icon") != null) {
                    profile.put("avatar", url() + "img/" + gson.fromJson(p.get("icon"), Map[].class)[0].get("headIcon") + ".jpg");
                    profile.put("passAvatarUrl", profile.get("avatar"));
                    profile.put("avatarUrl", profile.get("avatar"));
                }
                return ok(user);
            }
            case "getUserFaceScoreList":
            case "sameProvinceRec":
            case "voiceRecommend":
                return ok(homeUsers(uid, p, "getUserFaceScoreList".equals(name)));
            case "beforeSendImCheck": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("fromId", uid);
                message.put("content", p.get("content"));
                message.put("time", System.currentTimeMillis());
                String remoteUid = p.get("remoteUid");
                List<Map<String, Object>> list = messages.get(remoteUid);
                if (list == null) {
                    list = new ArrayList<>();
                    messages.put(remoteUid, list);
                }
                int cost = messageCost(uid, remoteUid);
                if (balance(uid) < cost) {
                    return error(GIFT_BALANCE_SHORT, "余额不足");
                }
                balances.put(uid, balance(uid) - cost);
                list.add(message);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("canSend", 1);
                data.put("count", list.size());
                data.put("firstPickUpUser", pickUpFirst(uid, remoteUid));
                data.put("imChatType", cost > 0 ? "0" : "1");
                data.put("passSendGift", cost == 0);
                return ok(data);
            }
            case "queryRemoteInfo": {
                String remoteId = p.get("remoteId");
                Map<String, Object> user = users.get(remoteId);
                if (user == null) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> profile = map(user.get("userProfile"));
                Map<String, Object> data = withFollowState(uid, remoteId, user);
                data.put("uid", remoteId);
                data.put("userName", profile.get("userName"));
                data.put("remoteSex", profile.get("sex"));
                data.put("age", profile.get("age"));
                data.put("avatarUrl", profile.get("avatar"));
                data.put("isFollow", follows.contains(uid + "/" + remoteId));
                data.put("realStatus", parse(approved(remoteId, "realNameStatus"), 0));
                data.put("realPersonStatus", parse(approved(remoteId, "realPersonStatus"), 0));
                data.put("userRealPersonStatus", parse(approved(uid, "realPersonStatus"), 0));
                data.put("isFriend", isFriend(uid, remoteId));
                data.put("unlockfunc", gson.toJson(UNLOCK_LEVELS));
                data.put("intimacyLv", intimacyLevel(uid, remoteId));
                data.put("intimacyVal", intimacy(uid, remoteId));
                data.put("chatImNum", String.valueOf(messageGiftNum(uid, remoteId)));
                data.put("serveSendGift", 0);
                data.put("pickUpFirst", pickUpFirst(uid, remoteId));
                data.put("changeWxGiftId", String.valueOf(gifts.get(0).get("id")));
                data.put("loveHouseStart", 1);
                data.put("quickStatus", shortCutStatus(uid, "wordStatus"));
                return ok(data);
            }
            case "queryFirstPickUpUser": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remoteId = p.get("remoteId");
                if (pickUpFirst(uid, remoteId).isEmpty()) {
                    firstPickUps.put(pairKey(uid, remoteId), uid);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pickUpFirst", pickUpFirst(uid, remoteId));
                return ok(data);
            }
            case "getImChatType": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", messageGiftNum(uid, p.get("remoteUid")) > 0 ? "0" : "1");
                return ok(data);
            }
            case "callInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remoteId = p.get("remoteUid");
                if (!users.containsKey(remoteId)) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> calleeSwitches = switches.get(remoteId);
                boolean noDisturb = calleeSwitches != null && "1".equals(calleeSwitches.get("noDisturbSwitch"));
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> calleePrices = prices(remoteId);
                boolean earns = callPayer(uid, remoteId).equals(remoteId);
                data.put("audio", callOption(uid, noDisturb || "1".equals(calleePrices.get("audioNoDisturbSwitch")), billedPrice(uid, remoteId, "audio"), earns));
                data.put("video", callOption(uid, noDisturb || "1".equals(calleePrices.get("videoNoDisturbSwitch")), billedPrice(uid, remoteId, "video"), earns));
                data.put("freeTimes", "0");
                return ok(data);
            }
            case "getChangeWxInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remoteId = p.get("remoteUid");
                if ("applyChangeWx".equals(p.get("action"))) {
                    if (intimacyLevel(uid, remoteId) < 1) {
                        return error(NOT_FOUND, "亲密度1级后可用");
                    }
                    wxExchanges.put(uid + "/" + remoteId, 2);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("wxAccount", wxAccounts.get(uid));
                data.put("lock", intimacyLevel(uid, remoteId) >= 1 ? 1 : 0);
                Integer status = wxExchanges.get(uid + "/" + remoteId);
                data.put("status", status == null ? 0 : status);
                data.put("remoteWxAccount", status != null && status == 3 ? wxAccounts.get(remoteId) : "");
                return ok(data);
            }
            case "setChangeWx":
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                wxAccounts.put(uid, p.get("p1"));
                return ok(new LinkedHashMap<String, Object>());
            case "applyChangeWx":
            case "agreeChangeWx": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remoteId = p.get("remoteUid");
                if ("applyChangeWx".equals(name)) {
                    wxExchanges.put(uid + "/" + remoteId, 2);
                    return ok(new LinkedHashMap<String, Object>());
                }
                if (wxAccounts.get(uid) == null) {
                    return error(WX_NOT_SET, "请先设置微信号");
                }
                if (!Integer.valueOf(2).equals(wxExchanges.get(remoteId + "/" + uid))) {
                    return error(NOT_FOUND, "没有交换请求");
                }
                wxExchanges.put(remoteId + "/" + uid, 3);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getRobotInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> secret = secrets.get(uid);
                Object robotStatus = secret == null ? null : secret.get("robotStatus");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("robotStatus", robotStatus == null ? 0 : robotStatus);
                data.put("realStatus", 0);
                data.put("lv", "");
                data.put("gotoStr", "");
                data.put("text", "");
                return ok(data);
            }
            case "querySecretaryStatus": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> secret = secrets.get(uid);
                List<String> unanswered = new ArrayList<>();
                for (Map<String, Object> received : messagesWith(uid)) {
                    String from = String.valueOf(received.get("fromId"));
                    boolean replied = false;
                    for (Map<String, Object> reply : messagesWith(from)) {
                        replied |= uid.equals(reply.get("fromId")) && (Long) reply.get("time") >= (Long) received.get("time");
                    }
                    if (!replied && !unanswered.contains(from)) {
                        unanswered.add(from);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coolDownStatus", secret != null && Integer.valueOf(1).equals(secret.get("robotStatus")) && !unanswered.isEmpty() ? 1 : 0);
                data.put("highLevelStatus", 0);
                data.put("remainExemptCount", 0);
                data.put("unansweredList", unanswered);
                return ok(data);
            }
            case "getImLogin": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", "im-" + uid);
                data.put("imHost", "127.0.0.1");
                return ok(data);
            }
            case "updateMirrorEffect": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (p.get("beautyEffectParam") != null) {
                    JsonObject param = JsonParser.parseString(p.get("beautyEffectParam")).getAsJsonObject();
                    JsonObject filter = param.getAsJsonObject("filter");
                    Map<String, Object> effect = mirrorEffects.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                    Map<String, JsonElement> beauty = new LinkedHashMap<>();
                    String saved = (String) effect.get("beautyString");
                    for (JsonElement each : saved == null || saved.isEmpty() ? new JsonArray() : JsonParser.parseString(saved).getAsJsonArray()) {
                        beauty.put(each.getAsJsonObject().get("key").getAsString(), each);
                    }
                    for (JsonElement each : param.getAsJsonArray("beauty")) {
                        beauty.put(each.getAsJsonObject().get("key").getAsString(), each);
                    }
                    JsonArray merged = new JsonArray();
                    beauty.values().forEach(merged::add);
                    effect.put("beautyString", merged.size() == 0 ? "" : merged.toString());
                    if (filter != null && filter.size() > 0 || !effect.containsKey("filterString")) {
                        effect.put("filterString", filter == null ? "" : filter.toString());
                    }
                }
                return ok(mirrorEffects.get(uid));
            }
            case "getMirrorEffect": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> agoraLog = new LinkedHashMap<>();
                agoraLog.put("uid", uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("agoraLog", agoraLog);
                data.put("beautyEffect", mirrorEffects.containsKey(uid) ? mirrorEffects.get(uid) : new LinkedHashMap<String, Object>());
                return ok(data);
            }
            case "imChatShortCutMsg": {
                List<Map<String, Object>> info = new ArrayList<>();
                for (int i = 0; i < QUICK_REPLIES.length; i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", i + 1);
                    item.put("content", QUICK_REPLIES[i]);
                    item.put("name", QUICK_REPLIES[i]);
                    item.put("itemType", 0);
                    item.put("status", "1");
                    info.add(item);
                }
                info.addAll(shortCuts(uid, 0));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("info", info);
                data.put("isSpam", false);
                return ok(data);
            }
            case "queryShortCutList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("info", shortCuts(uid, parse(p.get("type"), 0) == 2 ? 2 : 0));
                data.put("isSpam", false);
                return ok(data);
            }
            case "addShortCutMsg": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", ++shortCutIds);
                item.put("kind", parse(p.get("type"), 1) == 2 ? 2 : 0);
                item.put("content", p.containsKey("text") ? p.get("text") : p.get("name"));
                item.put("name", p.containsKey("name") ? p.get("name") : p.get("text"));
                item.put("guid", p.get("guid"));
                item.put("duration", parse(p.get("duration"), 0));
                item.put("itemType", parse(p.get("type"), 1) == 2 ? 1 : 0);
                item.put("status", "1");
                shortCutMsgs(uid).add(item);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "deleteShortCutMsg": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> mine = shortCutMsgs(uid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (String.valueOf(mine.get(i).get("id")).equals(p.get("id"))) {
                        mine.remove(i);
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "setShortCutStatus":
            case "queryShortCutgetStatus": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if ("setShortCutStatus".equals(name)) {
                    shortCutStatus.put(uid + "/" + ("2".equals(p.get("p0")) ? "voiceStatus" : "wordStatus"), parse(p.get("p1"), 0));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("wordStatus", shortCutStatus(uid, "wordStatus"));
                data.put("voiceStatus", shortCutStatus(uid, "voiceStatus"));
                return ok(data);
            }
            case "createRoom": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomId", String.valueOf(30001 + rooms.size()));
                room.put("title", p.get("title"));
                room.put("roomName", p.get("title"));
                room.put("ownerId", uid);
                room.put("owner", uid);
                room.put("mode", p.get("mode"));
                room.put("roomType", p.get("roomType"));
                room.put("roomLocation", p.get("roomLocation"));
                room.put("openedAt", System.currentTimeMillis());
                rooms.add(room);
                return ok(room);
            }
            case "beforeCreateRoom": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", 0);
                for (Map<String, Object> room : rooms) {
                    if (uid.equals(room.get("ownerId")) && !Boolean.TRUE.equals(room.get("closed"))) {
                        data.put("status", 1);
                        data.put("roomid", room.get("roomId"));
                        data.put("mode", roomMode(room));
                    }
                }
                return ok(data);
            }
            case "getMyRoomList":
            case "checkMatchMaker": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<String> titles = new ArrayList<>();
                titles.add(map(users.get(uid).get("userProfile")).get("userName") + "的相亲房");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("friendRoomTitles", titles);
                data.put("makerFlag", 0);
                data.put("superRoomFlag", "0");
                data.put("superRoomSwitch", 0);
                data.put("vipRoomFlag", "0");
                data.put("manageRoomList", new ArrayList<>());
                return ok(data);
            }
            case "certifySuccess": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (certifies.get(p.get("certifyId")) == null || !uid.equals(certifies.get(p.get("certifyId")).get("uid"))) {
                    return error(NOT_FOUND, "认证失败，请重试");
                }
                Map<String, String> certify = certifies.remove(p.get("certifyId"));
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                profile.put("realName", certify.get("realName"));
                profile.put("idNumber", certify.get("idNumber"));
                profile.put("realNameStatus", "1");
                certified.add(uid);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "getUserApprove": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("realStatus", certified.contains(uid) ? 1 : 0);
                data.put("realPersonStatus", parse(approved(uid, "realPersonStatus"), 0));
                data.put("realName", map(users.get(uid).get("userProfile")).get("realName"));
                data.put("mobile", users.get(uid).get("mobile"));
                data.put("mobileStatus", users.get(uid).get("mobile") == null ? 0 : 1);
                data.put("aliStatus", aliAccounts.containsKey(uid) ? 1 : 0);
                data.put("aliName", aliAccounts.get(uid));
                data.put("oldAccountBalance", makerIncome(uid) > 0 ? 1 : 0);
                data.put("signStatus", 0);
                return ok(data);
            }
            case "getChargeBannerInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bannerConf", banners.get(p.get("position")));
                return ok(data);
            }
            case "showEnter": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isShow", uid != null && !recharged.contains(uid) ? 1 : 0);
                return ok(data);
            }
            case "createPacket": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                int amount = parse(p.get("amount"), 0);
                int count = parse(p.get("count"), 0);
                if (balance(uid) < amount) {
                    return error(PACKET_BALANCE_SHORT, "余额不足");
                }
                Map<String, Object> live = livePacket(p.get("roomId"));
                if (live != null && uid.equals(live.get("sender"))) {
                    return error(PACKET_REPEAT, "你的红包还没有被领完");
                }
                balances.put(uid, balance(uid) - amount);
                Map<String, Object> packet = new LinkedHashMap<>();
                packet.put("id", "packet-" + (packets.size() + 1));
                packet.put("roomId", p.get("roomId"));
                packet.put("sender", uid);
                packet.put("money", amount);
                packet.put("count", count);
                packet.put("watchTime", p.get("conditionCount"));
                packet.put("grabbers", new ArrayList<Map<String, Object>>());
                packets.add(packet);
                for (String member : roomMembers(p.get("roomId"))) {
                    Map<String, Object> event = new LinkedHashMap<>();
                    event.put("eventid", "9019");
                    event.put("redPacketId", packet.get("id"));
                    pushRoomEvent(member, p.get("roomId"), event);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("packetId", packet.get("id"));
                return ok(data);
            }
            case "openPacket": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> packet = findPacket(p.get("packetId"));
                if (packet == null) {
                    return error(NOT_FOUND, "红包不存在");
                }
                List<Map<String, Object>> grabbers = packetGrabbers(packet);
                for (Map<String, Object> grabber : grabbers) {
                    if (uid.equals(grabber.get("uid"))) {
                        return error(PACKET_GRABBED, "你已经领过这个红包了");
                    }
                }
                int left = (Integer) packet.get("count") - grabbers.size();
                if (left <= 0) {
                    return error(NOT_FOUND, "红包已被领完");
                }
                int taken = 0;
                for (Map<String, Object> grabber : grabbers) {
                    taken += parse(String.valueOf(grabber.get("amount")), 0);
                }
                int amount = ((Integer) packet.get("money") - taken) / left;
                balances.put(uid, balance(uid) + amount);
                Map<String, Object> grabber = packetUser(uid);
                grabber.put("amount", String.valueOf(amount));
                grabber.put("time", String.valueOf(System.currentTimeMillis()));
                grabbers.add(grabber);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", amount);
                return ok(data);
            }
            case "packetDetail": {
                Map<String, Object> packet = findPacket(p.get("packetId"));
                return packet == null ? error(NOT_FOUND, "红包不存在") : ok(packetDetail(uid, packet));
            }
            case "roomPacketDetail": {
                Map<String, Object> packet = livePacket(p.get("roomId"));
                return ok(packet == null ? new LinkedHashMap<String, Object>() : packetDetail(uid, packet));
            }
            case "loveRoomList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (String remote : loveRemotes(uid)) {
                    Map<String, Object> profile = map(users.get(remote).get("userProfile"));
                    int remain = loveBoxLeft(uid, remote);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("remoteUid", remote);
                    item.put("remoteUserName", profile.get("userName"));
                    item.put("remoteUserAvatar", profile.get("avatar"));
                    item.put("remoteSex", String.valueOf(profile.get("sex")));
                    item.put("canReceive", remain > 0);
                    item.put("remain", String.valueOf(remain));
                    item.put("noReceiveDetail", remain > 0 ? "" : "暂无可提现收益");
                    all.add(item);
                }
                int index = parse(p.get("index"), 0);
                int end = Math.min(all.size(), index + parse(p.get("p1"), 20));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", index < end ? new ArrayList<>(all.subList(index, end)) : new ArrayList<>());
                data.put("remain", end < all.size());
                return ok(data);
            }
            case "beforeWithDrawCash": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                int remain = loveBoxLeft(uid, p.get("p0"));
                if (remain <= 0) {
                    return error(NO_LOVE_INCOME, "暂无可提现的收益");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("canDrawCash", true);
                data.put("canDrawCashNums", String.valueOf(remain));
                data.put("needCallTime", "0");
                data.put("doubleDrawCashDes", "");
                data.put("curLevelMsg", "Lv" + loveLevel(uid));
                return ok(data);
            }
            case "drawCash": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remote = p.get("remoteUid");
                int remain = loveBoxLeft(uid, remote);
                if (remain <= 0) {
                    return error(NO_LOVE_INCOME, "暂无可提现的收益");
                }
                if (!aliAccounts.containsKey(uid)) {
                    return error(ALI_NOT_BOUND, "请先绑定支付宝");
                }
                Integer drawn = lovesDrawn.get(uid + "/" + remote);
                lovesDrawn.put(uid + "/" + remote, (drawn == null ? 0 : drawn) + remain);
                loveDraws.put(uid, loveDraws(uid) + 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("heartCashNums", String.valueOf(remain));
                data.put("drawCashToast", "已提现" + remain + "爱心到支付宝" + aliAccounts.get(uid));
                return ok(data);
            }
            case "getMoneyBoxInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remote = p.get("p0");
                if (!users.containsKey(remote)) {
                    return error(NOT_FOUND, "用户不存在");
                }
                int remain = loveBoxLeft(uid, remote);
                Map<String, Object> box = new LinkedHashMap<>();
                box.put("levelPic", "");
                box.put("upLevelDes", "累计取钱" + LOVE_DRAWS_PER_LEVEL + "次升一级");
                box.put("todayDrawCash", String.valueOf(remain));
                List<String> tips = new ArrayList<>();
                for (Map<String, Object> gift : gifts) {
                    tips.add("TA送你" + gift.get("name") + "，存钱罐存入" + gift.get("price") + "爱心");
                }
                box.put("guideTips", tips);
                box.put("canDrawCash", remain > 0);
                Integer drawn = lovesDrawn.get(uid + "/" + remote);
                box.put("drawCash", String.valueOf(drawn == null ? 0 : drawn));
                box.put("curExtraIncomeRate", loveLevel(uid) + "%");
                box.put("countDownTime", 0);
                Map<String, Object> profile = map(users.get(remote).get("userProfile"));
                Map<String, Object> mine = map(users.get(uid).get("userProfile"));
                Map<String, Object> house = new LinkedHashMap<>();
                house.put("uid", uid);
                house.put("remoteUid", remote);
                house.put("remoteSex", String.valueOf(profile.get("sex")));
                house.put("remoteUserName", profile.get("userName"));
                house.put("remoteUserAvatar", profile.get("avatar"));
                house.put("userName", mine.get("userName"));
                house.put("userAvatar", mine.get("avatar"));
                int loveMessages = 0;
                for (Map<String, Object> message : messagesWith(remote)) {
                    loveMessages += uid.equals(message.get("fromId")) ? 1 : 0;
                }
                for (Map<String, Object> message : messagesWith(uid)) {
                    loveMessages += remote.equals(message.get("fromId")) ? 1 : 0;
                }
                long loveCallTime = 0;
                for (Map<String, Object> call : calls) {
                    boolean pair = (uid.equals(call.get("from")) && remote.equals(call.get("to")))
                            || (remote.equals(call.get("from")) && uid.equals(call.get("to")));
                    if (pair && call.get("talkMinutes") != null) {
                        loveCallTime += 60L * (Long) call.get("talkMinutes");
                    }
                }
                house.put("loveMessageNum", loveMessages);
                house.put("loveDuration", loveRemotes(uid).contains(remote) ? 1 : 0);
                house.put("loveCallTime", loveCallTime);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("moneyBox", box);
                data.put("loveHouse", house);
                return ok(data);
            }
            case "queryUpLevel": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                int level = loveLevel(uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("highEst", false);
                data.put("needSuccessDraw", String.valueOf(level * LOVE_DRAWS_PER_LEVEL - loveDraws(uid)));
                data.put("upLevelId", String.valueOf(level + 1));
                data.put("extraRateUp", (level + 1) + "%");
                data.put("cashUp", String.valueOf(LOVE_LEVEL_STEP));
                return ok(data);
            }
            case "getIntimacyList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> infos = new ArrayList<>();
                for (String other : users.keySet()) {
                    if (!other.equals(uid) && intimacyLevel(uid, other) >= 1) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("uid", other);
                        item.put("intimacyLv", String.valueOf(intimacyLevel(uid, other)));
                        item.put("intimacyLvUrl", "");
                        infos.add(item);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", infos);
                return ok(data);
            }
            case "getIntimacyWishPage": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remote = p.get("remoteUid");
                Map<String, Object> user = users.get(remote);
                if (user == null) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> profile = map(user.get("userProfile"));
                List<Map<String, Object>> giftList = new ArrayList<>();
                for (Map<String, Object> gift : gifts) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    int status = 1;
                    for (Map<String, Object> wish : wishesOf(uid, remote)) {
                        status = wish.get("giftId").equals(String.valueOf(gift.get("id"))) ? 0 : status;
                    }
                    item.put("status", status);
                    item.put("giftId", String.valueOf(gift.get("id")));
                    item.put("bid", String.valueOf(gift.get("id")));
                    item.put("name", gift.get("name"));
                    item.put("img", gift.get("img"));
                    item.put("price", String.valueOf(gift.get("price")));
                    item.put("category", "1");
                    giftList.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("remoteUid", remote);
                data.put("remoteUserName", profile.get("userName"));
                data.put("remoteSex", String.valueOf(profile.get("sex")));
                data.put("remoteAvatar", profile.get("avatar"));
                data.put("myWishList", wishItems(uid, remote));
                data.put("remoteWishList", wishItems(remote, uid));
                data.put("giftList", giftList);
                data.put("interactTextList", new ArrayList<>(Collections.singletonList("想收到你的" + gifts.get(0).get("name"))));
                return ok(data);
            }
            case "queryIntimacyWishList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String remote = p.get("p1");
                List<Map<String, Object>> infos = new ArrayList<>();
                for (Map<String, Object> sent : sentGifts) {
                    String from = String.valueOf(sent.get("fromId"));
                    String to = String.valueOf(sent.get("remote_id"));
                    Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
                    if (gift != null && (from.equals(uid) && to.equals(remote) || from.equals(remote) && to.equals(uid))) {
                        Map<String, Object> msg = new LinkedHashMap<>();
                        msg.put("sendName", map(users.get(from).get("userProfile")).get("userName"));
                        msg.put("receiveName", map(users.get(to).get("userProfile")).get("userName"));
                        msg.put("text", "送出" + gift.get("name") + "x" + parse(String.valueOf(sent.get("num")), 1));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("giftImg", gift.get("img"));
                        item.put("time", "");
                        item.put("msg", msg);
                        infos.add(item);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("remain", 0);
                data.put("index", "");
                data.put("infos", infos);
                return ok(data);
            }
            case "setIntimacyWish": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> gift = findGift(p.get("giftId"));
                if (gift == null || !users.containsKey(p.get("remoteUid"))) {
                    return error(NOT_FOUND, "礼物不存在");
                }
                List<Map<String, Object>> list = wishesOf(uid, p.get("remoteUid"));
                for (Map<String, Object> wish : list) {
                    if (wish.get("giftId").equals(p.get("giftId"))) {
                        return error(WISH_EXISTS, "该礼物已在心愿单中");
                    }
                }
                Map<String, Object> wish = new LinkedHashMap<>();
                wish.put("giftId", p.get("giftId"));
                wish.put("needNum", parse(p.get("targetCount"), 1));
                wish.put("text", p.get("text"));
                list.add(wish);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "delIntimacyWish": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> list = wishesOf(uid, p.get("remoteUid"));
                for (Map<String, Object> wish : list) {
                    if (wish.get("giftId").equals(p.get("giftId"))) {
                        list.remove(wish);
                        return ok(new LinkedHashMap<String, Object>());
                    }
                }
                return error(NOT_FOUND, "心愿不存在");
            }
            case "exitRoomTasks": {
                Answer answer = roomTask("exitRoom", p, uid);
                Map<String, Object> room = findRoom(p.get("roomId"));
                if (room != null && uid != null && uid.equals(room.get("ownerId"))) {
                    room.put("closed", true);
                    room.put("closedAt", System.currentTimeMillis());
                }
                return answer;
            }
            case "queryRoomExtInfo": {
                Map<String, Object> room = findRoom(p.get("roomId"));
                if (room == null) {
                    return error(NOT_FOUND, "房间不存在");
                }
                if (uid != null && "followRoom".equals(p.get("action"))) {
                    followedRooms.add(uid + "/" + p.get("roomId"));
                } else if (uid != null && "unfollowRoom".equals(p.get("action"))) {
                    followedRooms.remove(uid + "/" + p.get("roomId"));
                }
                return ok(roomExt(uid, room));
            }
            case "refreshRoomSeatInfo": {
                Map<String, Object> room = findRoom(p.get("roomId"));
                if (room == null) {
                    return error(NOT_FOUND, "房间不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("roomName", room.get("title"));
                data.put("roomStarValue", "0");
                data.put("roomSeatInfos", new ArrayList<>());
                data.put("ext", roomExt(uid, room));
                return ok(data);
            }
            case "giftWallList":
                return giftWall(p.get("remoteUid"));
            case "queryRecUsersInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("topModelUserInfoList", new ArrayList<>());
                return ok(data);
            }
            case "getMedalWallList": {
                if (!users.containsKey(p.get("remoteUid"))) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("medalActivityQueryDTOList", Collections.singletonList(medal(p.get("remoteUid"))));
                return ok(data);
            }
            case "packageCheck": {
                Map<String, Object> gift = findGift(p.get("p0"));
                if (gift == null) {
                    return error(NOT_FOUND, "礼物不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("productId", String.valueOf(gift.get("id")));
                data.put("canUsed", uid != null && balance(uid) >= (Integer) gift.get("price"));
                return ok(data);
            }
            case "queryFamilyUserProfile": {
                Map<String, Object> user = users.get(p.get("remoteUid"));
                if (user == null) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> card = card(p.get("remoteUid"), user);
                Map<String, Object> family = families.get(p.get("familyId"));
                card.put("type", uid == null || family == null || !familyManages(uid, p.get("remoteUid"), family) ? 0 : parse(familyIdentity(uid, family), 0));
                return ok(card);
            }
            case "updateFamilyLeader":
            case "sendFamilyRedBag":
            case "recommendFamily":
            case "getFamilyHomeInfo":
            case "getFamilyHotList":
            case "getFamilyNearbyList":
            case "getFamilyHistoryList":
            case "getFamilyFriendList":
            case "getFamilyRankList":
            case "beforeCreateFamilyV2":
            case "createFamily":
            case "familyProfile":
            case "queryFamilyProfile":
            case "addFamily":
            case "familyJoinReq":
            case "familyMemberRank":
            case "getFamilyGuestList":
            case "queryFamilyBoxList":
            case "openFamilyBox":
            case "receiveTask":
                return family(name, p, uid);
            case "getMatcherCenterPageInfo":
            case "getUserLevelUpStatus":
            case "getUserMatchMakerDate":
            case "applyLevelUp":
            case "evaluationMatchmaker":
            case "bindMaster":
            case "inviteApprentice":
            case "getMasterReward":
            case "getApprenticeReward":
            case "getApprenticeTask":
                return matchmaker(name, p, uid);
            case "getUserRelationList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
                    String id = user.getKey();
                    boolean following = follows.contains(uid + "/" + id);
                    boolean fan = follows.contains(id + "/" + uid);
                    String type = p.get("relationType");
                    if ("0".equals(type) ? following && fan : "1".equals(type) ? following : fan) {
                        Map<String, Object> profile = map(user.getValue().get("userProfile"));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("uid", id);
                        item.put("userName", profile.get("userName"));
                        item.put("sex", parse(String.valueOf(profile.get("sex")), 0));
                        item.put("age", profile.get("age"));
                        item.put("iconUrl", profile.get("avatar"));
                        item.put("icon", profile.get("avatar"));
                        item.put("address", profile.get("workPlace"));
                        item.put("status", following && fan ? 2 : following ? 1 : 0);
                        all.add(item);
                    }
                }
                int start = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).get("uid").equals(p.get("lastUid"))) {
                        start = i + 1;
                    }
                }
                return ok(page(all, start, parse(p.get("offset"), 30)));
            }
            case "daoLiu":
            case "deleteUserAvatar":
            case "enterRoom":
            case "forbidUser":
                return ok("");
            case "judgeLegalUser":
                return legalCheck(uid, parse(p.get("scene"), 0));
            case "queryPickUpStatus": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                int heartbeats = HEARTBEATS_PER_DAY - usedToday(heartbeatsUsed, uid);
                int freeHellos = FREE_HELLOS_PER_DAY - usedToday(freeHellosUsed, uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("canUse", heartbeats > 0 ? 1 : 0);
                data.put("heartbeatTime", heartbeats);
                data.put("freePickupCanUse", freeHellos > 0 ? 1 : 0);
                data.put("freePickupNums", freeHellos);
                return ok(data);
            }
            case "pickupFree": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (usedToday(freeHellosUsed, uid) >= FREE_HELLOS_PER_DAY) {
                    return error(NOT_FOUND, "今日免费招呼次数已用完");
                }
                useToday(freeHellosUsed, uid);
                Map<String, Object> hello = new LinkedHashMap<>();
                hello.put("fromId", uid);
                hello.put("content", QUICK_REPLIES[0]);
                hello.put("time", System.currentTimeMillis());
                messages.computeIfAbsent(p.get("remoteUid"), k -> new ArrayList<>()).add(hello);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("helloText", QUICK_REPLIES[0]);
                return ok(data);
            }
            case "getUserChatMiniCard": {
                String remote = p.get("remoteUid");
                Map<String, Object> user = users.get(remote);
                if (user == null) {
                    return error(NOT_FOUND, "用户不存在");
                }
                Map<String, Object> profile = map(user.get("userProfile"));
                Set<String> chosen = userLabels(remote);
                List<String> topics = new ArrayList<>();
                for (int i = 0; i < LABEL_HOBBIES.length; i++) {
                    if (chosen.contains("2-" + (i + 1))) {
                        topics.add("聊聊" + LABEL_HOBBIES[i]);
                    }
                }
                List<Map<String, Object>> selfTags = new ArrayList<>();
                chosenTags(chosen, "1", LABEL_CHARACTERS, selfTags);
                chosenTags(chosen, "2", LABEL_HOBBIES, selfTags);
                chosenTags(chosen, "3", LABEL_LOVE, selfTags);
                List<Map<String, Object>> expectTags = new ArrayList<>();
                chosenTags(chosen, "4", LABEL_EXPECTS, expectTags);
                Map<String, Object> selfLabels = new LinkedHashMap<>();
                selfLabels.put("name", "我的标签");
                selfLabels.put("tags", selfTags);
                Map<String, Object> expectLabels = new LinkedHashMap<>();
                expectLabels.put("name", "期望的TA");
                expectLabels.put("tags", expectTags);
                int age = parse(String.valueOf(profile.get("age")), 0);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userName", profile.get("userName"));
                data.put("avatar", profile.get("avatar"));
                data.put("sex", String.valueOf(profile.get("sex")));
                data.put("age", age > 0 ? String.valueOf(age) : "");
                data.put("cityName", profile.get("workPlace"));
                data.put("realPersonStatus", approved(remote, "realPersonStatus"));
                data.put("realStatus", approved(remote, "realNameStatus"));
                data.put("text", profile.get("matchDeclaration"));
                data.put("chatTopic", topics);
                data.put("selfLabels", selfLabels);
                data.put("expectLabels", expectLabels);
                return ok(data);
            }
            case "beforeEvaluationMatchmaker": {
                Map<String, Object> maker = users.get(p.get("remoteUid"));
                if (maker == null) {
                    return error(NOT_FOUND, "红娘不存在");
                }
                Object makerName = map(maker.get("userProfile")).get("userName");
                Map<String, Object> data = new LinkedHashMap<>();
                for (int star = 1; star <= 5; star++) {
                    String[] reasons = star < 5 ? MAKER_LOW_REASONS : MAKER_HIGH_REASONS;
                    Map<String, Object> reasonMap = new LinkedHashMap<>();
                    for (int i = 0; i < reasons.length; i++) {
                        reasonMap.put(String.valueOf(star < 5 ? i + 1 : MAKER_LOW_REASONS.length + i + 1), reasons[i]);
                    }
                    Map<String, Object> level = new LinkedHashMap<>();
                    level.put("note", star < 5 ? "说说" + makerName + "哪里让你不满意" : "说说" + makerName + "哪里让你满意");
                    level.put("evaluationMap", reasonMap);
                    data.put(String.valueOf(star), level);
                }
                return ok(data);
            }
            case "generalApi":
            case "getUserSwitchStatus":
            case "updateUserSwitchStatus":
                return followsAndSwitches(name, p, uid);
            case "entrance":
            case "closePopYoungMode":
            case "addBlackList":
            case "getBlackListInfo":
            case "removeBlackListMember":
            case "updateLoverShowStatus":
            case "queryUserSecret":
            case "setUserSecret":
            case "queryUserBindStatus":
            case "bindWechat":
            case "unbindWx":
            case "openYoungMode":
            case "closeYoungMode":
                return settings(name, p, uid);
            default:
                return more(name, p, uid);
        }
    }

    private static final int HEARTBEATS_PER_DAY = 3;

    private static final int FREE_HELLOS_PER_DAY = 1;

    /** Hearts a hello costs once the day's free one is used (the hello dialog's 爱心 x1). */
    private static final int HELLO_PRICE = 1;

    private static final String[] MAKER_LOW_REASONS = {"回复太慢", "态度冷淡", "介绍不合适", "不够专业"};

    private static final String[] MAKER_HIGH_REASONS = {"热情耐心", "介绍靠谱", "回复及时"};

    /** Heartbeat hellos and free hellos each user sent, by "uid/date". */
    private final Map<String, Integer> heartbeatsUsed = new HashMap<>();

    private final Map<String, Integer> freeHellosUsed = new HashMap<>();

    private static int usedToday(Map<String, Integer> used, String uid) {
        Integer count = used.get(uid + "/" + LocalDate.now());
        return count == null ? 0 : count;
    }

    private static void useToday(Map<String, Integer> used, String uid) {
        used.put(uid + "/" + LocalDate.now(), usedToday(used, uid) + 1);
    }

    /** A woman greets (scene 1) once she has an avatar, a voice introduction, the real-person check and her real name. */
    private Answer legalCheck(String uid, int scene) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        Map<String, Object> profile = map(users.get(uid).get("userProfile"));
        Answer answer = ok(new LinkedHashMap<String, Object>());
        if (scene == 1 && "2".equals(String.valueOf(profile.get("sex")))) {
            if (profile.get("avatar") == null || profile.get("avatar").toString().isEmpty()) {
                answer = error(14000, "请先上传头像");
            } else if (profile.get("voice") == null || profile.get("voice").toString().isEmpty()) {
                answer = error(14001, "请先录制语音介绍");
            } else if (!"1".equals(approved(uid, "realPersonStatus"))) {
                answer = error(14002, "请先完成真人认证");
            } else if (!"1".equals(approved(uid, "realNameStatus"))) {
                answer = error(14007, "请先完成实名认证");
            }
        }
        answer.body.put("flag", Integer.valueOf(0).equals(answer.body.get("ec")));
        return answer;
    }

    private static void chosenTags(Set<String> chosen, String type, String[] names, List<Map<String, Object>> into) {
        for (int i = 0; i < names.length; i++) {
            if (chosen.contains(type + "-" + (i + 1))) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tag_id", type + "-" + (i + 1));
                tag.put("tag_content", names[i]);
                into.add(tag);
            }
        }
    }

    private final Map<String, Map<String, Object>> families = new LinkedHashMap<>();

    private final Map<String, String> userFamilies = new HashMap<>();

    private final Map<String, List<String>> familyVisits = new HashMap<>();

    private final Set<String> familyTasksDone = new HashSet<>();

    private final Set<String> familyBoxesOpened = new HashSet<>();

    private static final int[] FAMILY_BOX_SCORES = {5, 30, 60, 100};

    private static final int FAMILY_SIGN_REWARD = 10;

    public static final int ALREADY_IN_FAMILY = 11030;

    private static final int FAMILY_CREATE_LEVEL = 3;

    public static final int FAMILY_BOX_LOCKED = 11110;

    private int nextFamily = 60001;

    /** Deputies, by "familyId/uid". */
    private final Set<String> familyDeputies = new HashSet<>();

    public static final int FAMILY_NOT_OWNER = 11036;

    public static final int FAMILY_MEMBER_GONE = 11035;

    /** The owner manages every other member; a deputy manages the plain members. */
    private boolean familyManages(String uid, String member, Map<String, Object> family) {
        String role = familyIdentity(uid, family);
        String other = familyIdentity(member, family);
        return !uid.equals(member) && ("1".equals(role) && !"4".equals(other) || "2".equals(role) && "0".equals(other));
    }

    /** Families (jobs 63-67): one family a user, joined at once; the sign-in task adds to the family's activity, which unlocks its boxes. */
    private Answer family(String name, Map<String, String> p, String uid) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        String familyId = p.containsKey("familyId") ? p.get("familyId") : p.get("family_id");
        Map<String, Object> family = families.get(familyId);
        Map<String, Object> mine = families.get(userFamilies.get(uid));
        switch (name) {
            case "updateFamilyLeader": {
                if (family == null) {
                    return error(NOT_FOUND, "家族不存在");
                }
                if (!uid.equals(family.get("ownerId"))) {
                    return error(FAMILY_NOT_OWNER, "只有族长可以设置");
                }
                String member = p.get("uid");
                if (!familyManages(uid, member, family)) {
                    return error(FAMILY_MEMBER_GONE, "该成员已不在家族中");
                }
                if ("2".equals(p.get("type"))) {
                    familyDeputies.add(familyId + "/" + member);
                } else {
                    familyDeputies.remove(familyId + "/" + member);
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "sendFamilyRedBag": {
                if (family == null || !familyMembers(family).contains(uid)) {
                    return error(NOT_FOUND, "不是家族成员");
                }
                int money = parse(p.get("money"), 0);
                if (money <= 0 || parse(p.get("num"), 0) <= 0) {
                    return error(BAD_PRICE, "请填写红包金额和个数");
                }
                String orderId = "order-" + nextOrder++;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", orderId);
                data.put("order_id", orderId);
                if ("1".equals(p.get("way"))) {
                    data.put("ali_pay_message", "out_trade_no=" + orderId + "&total_amount=" + money + "&subject=" + urlEncode("家族红包"));
                } else {
                    data.put("prepayId", orderId);
                    data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                }
                return ok(data);
            }
            case "recommendFamily": {
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> shown = mine;
                if (shown == null) {
                    for (Map<String, Object> other : families.values()) {
                        shown = other;
                        break;
                    }
                }
                data.put("hasFamily", mine == null ? 0 : 1);
                if (shown != null) {
                    data.put("familyId", shown.get("familyId"));
                    data.put("name", shown.get("name"));
                    data.put("icon", shown.get("avatar"));
                    data.put("desc", shown.get("declaration"));
                    data.put("text", shown.get("declaration"));
                    data.put("gotoStr", "goto://FamilyDetial_Page_Protocol?familyId=" + shown.get("familyId"));
                }
                data.put("showRedBag", 0);
                data.put("chatShowIcons", new ArrayList<>());
                return ok(data);
            }
            case "getFamilyHomeInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                if (mine != null) {
                    data.put("familyId", mine.get("familyId"));
                    data.put("familyOwnerId", mine.get("ownerId"));
                    data.put("name", mine.get("name"));
                    data.put("icon", mine.get("avatar"));
                }
                data.put("guestOpen", 1);
                data.put("labels", new ArrayList<>());
                return ok(data);
            }
            case "getFamilyHotList":
            case "getFamilyNearbyList":
            case "getFamilyHistoryList":
            case "getFamilyRankList": {
                List<Map<String, Object>> list = new ArrayList<>();
                if ("getFamilyHistoryList".equals(name)) {
                    for (String id : listOf(familyVisits, uid)) {
                        list.add(families.get(id));
                    }
                } else {
                    list.addAll(families.values());
                }
                if ("getFamilyRankList".equals(name)) {
                    list.sort((a, b) -> (Integer) b.get("activeVal") - (Integer) a.get("activeVal"));
                }
                List<Map<String, Object>> infos = new ArrayList<>();
                for (Map<String, Object> each : list) {
                    infos.add(familyListItem(each));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", infos);
                data.put("index", parse(p.get("index"), 0));
                data.put("remain", 0);
                return ok(data);
            }
            case "getFamilyFriendList": {
                List<Map<String, Object>> infos = new ArrayList<>();
                for (String follow : follows) {
                    String friend = follow.substring(follow.indexOf('/') + 1);
                    Map<String, Object> theirs = families.get(userFamilies.get(friend));
                    if (follow.startsWith(uid + "/") && isFriend(uid, friend) && theirs != null) {
                        Map<String, Object> profile = map(users.get(friend).get("userProfile"));
                        Map<String, Object> friendInfo = new LinkedHashMap<>();
                        friendInfo.put("uid", friend);
                        friendInfo.put("username", profile.get("userName"));
                        friendInfo.put("avatar", profile.get("avatar"));
                        friendInfo.put("intimacyLvUrl", "");
                        Map<String, Object> item = familyListItem(theirs);
                        item.put("friendInfo", friendInfo);
                        infos.add(item);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", infos);
                return ok(data);
            }
            case "beforeCreateFamilyV2": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("check", mine == null);
                data.put("approveFlag", true);
                data.put("isMaker", 1);
                data.put("toast", mine == null ? "" : "每人只可加入一个家族");
                return ok(data);
            }
            case "createFamily": {
                if (mine != null) {
                    return error(ALREADY_IN_FAMILY, "每人只可加入一个家族");
                }
                String id = String.valueOf(nextFamily++);
                addFamily(id, uid, p.get("name"), p.containsKey("declaration") ? p.get("declaration") : "", p.containsKey("icon") ? p.get("icon") : "");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("familyId", id);
                return ok(data);
            }
            case "familyProfile":
            case "queryFamilyProfile": {
                if (family == null) {
                    return error(NOT_FOUND, "家族不存在");
                }
                if (!familyMembers(family).contains(uid)) {
                    List<String> visits = listOf(familyVisits, uid);
                    visits.remove(familyId);
                    visits.add(0, familyId);
                }
                return ok("familyProfile".equals(name) ? familyProfile(uid, family) : familyInfo(uid, family));
            }
            case "addFamily":
            case "familyJoinReq": {
                if (family == null) {
                    return error(NOT_FOUND, "家族不存在");
                }
                if (mine != null) {
                    return error(ALREADY_IN_FAMILY, "每人只可加入一个家族");
                }
                familyMembers(family).add(uid);
                userFamilies.put(uid, familyId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("success", true);
                data.put("auto", 1);
                data.put("showToast", true);
                data.put("toast", "已加入" + family.get("name"));
                return ok(data);
            }
            case "familyMemberRank":
            case "getFamilyGuestList": {
                if (family == null) {
                    return error(NOT_FOUND, "家族不存在");
                }
                List<Map<String, Object>> infos = new ArrayList<>();
                if ("familyMemberRank".equals(name)) {
                    for (String member : familyMembers(family)) {
                        Map<String, Object> profile = map(users.get(member).get("userProfile"));
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("uid", member);
                        info.put("name", profile.get("userName"));
                        info.put("userName", profile.get("userName"));
                        info.put("avatar", profile.get("avatar"));
                        info.put("sex", String.valueOf(profile.get("sex")));
                        info.put("age", String.valueOf(profile.get("age")));
                        info.put("identity", familyIdentity(member, family));
                        info.put("type", parse(familyIdentity(member, family), 0));
                        info.put("medalList", new ArrayList<>());
                        infos.add(info);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", infos.size());
                data.put("index", String.valueOf(infos.size()));
                data.put("infos", infos);
                data.put("remain", "0");
                return ok(data);
            }
            case "queryFamilyBoxList":
                return family == null ? error(NOT_FOUND, "家族不存在") : ok(familyBoxes(uid, family));
            case "openFamilyBox": {
                if (family == null) {
                    return error(NOT_FOUND, "家族不存在");
                }
                int box = parse(p.get("boxId"), 0);
                if (box < 1 || box > FAMILY_BOX_SCORES.length || (Integer) family.get("activeVal") <= FAMILY_BOX_SCORES[box - 1]) {
                    return error(FAMILY_BOX_LOCKED, "宝箱未解锁");
                }
                boolean opened = familyBoxesOpened.add(uid + "/" + familyId + "/" + box);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("state", opened ? 1 : 0);
                data.put("reason", opened ? "" : "宝箱已领取");
                data.put("disMsg", "");
                return ok(data);
            }
            case "receiveTask": {
                if (family == null || !familyMembers(family).contains(uid)) {
                    return error(NOT_FOUND, "不是家族成员");
                }
                if (!familyTasksDone.add(uid + "/" + familyId + "/" + p.get("taskId"))) {
                    return error(ALREADY_SIGNED, "今日已签到");
                }
                family.put("activeVal", (Integer) family.get("activeVal") + FAMILY_SIGN_REWARD);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", p.get("taskId"));
                data.put("name", "家族活跃度");
                data.put("desc", "签到奖励");
                data.put("num", String.valueOf(FAMILY_SIGN_REWARD));
                data.put("img", "");
                data.put("rewardEnum", "active");
                return ok(data);
            }
            default:
                return ok(new LinkedHashMap<String, Object>());
        }
    }

    private void addFamily(String familyId, String ownerId, String name, String declaration, String avatar) {
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("familyId", familyId);
        family.put("ownerId", ownerId);
        family.put("name", name);
        family.put("declaration", declaration);
        family.put("avatar", avatar);
        family.put("activeVal", 0);
        List<String> members = new ArrayList<>();
        members.add(ownerId);
        family.put("members", members);
        families.put(familyId, family);
        userFamilies.put(ownerId, familyId);
    }

    @SuppressWarnings("unchecked")
    private static List<String> familyMembers(Map<String, Object> family) {
        return (List<String>) family.get("members");
    }

    /** "1" the owner, "2" a deputy, "0" a member, "4" a visitor. */
    private String familyIdentity(String uid, Map<String, Object> family) {
        return uid.equals(family.get("ownerId")) ? "1" : !familyMembers(family).contains(uid) ? "4"
                : familyDeputies.contains(family.get("familyId") + "/" + uid) ? "2" : "0";
    }

    private int familySexCount(Map<String, Object> family, String sex) {
        int count = 0;
        for (String member : familyMembers(family)) {
            if (sex.equals(String.valueOf(map(users.get(member).get("userProfile")).get("sex")))) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> familyListItem(Map<String, Object> family) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("familyId", family.get("familyId"));
        item.put("name", family.get("name"));
        item.put("icon", family.get("avatar"));
        item.put("desc", family.get("declaration"));
        item.put("count", familyMembers(family).size());
        item.put("maleCount", familySexCount(family, "1"));
        item.put("femaleCount", familySexCount(family, "2"));
        item.put("guestOpen", 1);
        item.put("labels", new ArrayList<>());
        item.put("familyLvImage", "");
        item.put("timestamp", System.currentTimeMillis());
        item.put("vitality", String.valueOf(family.get("activeVal")));
        return item;
    }

    private Map<String, Object> familyItem(String uid) {
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> family = families.get(userFamilies.get(uid));
        if (family != null) {
            item.put("familyId", family.get("familyId"));
            item.put("name", family.get("name"));
            item.put("avatar", family.get("avatar"));
            item.put("declaration", family.get("declaration"));
            item.put("memberNum", familyMembers(family).size());
            item.put("familyLeaderType", parse(familyIdentity(uid, family), 0));
        }
        return item;
    }

    private Map<String, Object> familyBoxes(String uid, Map<String, Object> family) {
        List<Map<String, Object>> boxes = new ArrayList<>();
        for (int i = 0; i < FAMILY_BOX_SCORES.length; i++) {
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("boxId", String.valueOf(i + 1));
            box.put("name", (i + 1) + "级宝箱");
            box.put("score", FAMILY_BOX_SCORES[i]);
            box.put("claimed", familyBoxesOpened.contains(uid + "/" + family.get("familyId") + "/" + (i + 1)));
            box.put("boxItemDtoList", new ArrayList<>());
            boxes.add(box);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("familyId", family.get("familyId"));
        data.put("familyActivityVal", String.valueOf(family.get("activeVal")));
        data.put("boxList", boxes);
        return data;
    }

    private List<Map<String, Object>> familyTasks(String uid, Map<String, Object> family) {
        boolean signed = familyTasksDone.contains(uid + "/" + family.get("familyId") + "/1");
        Map<String, Object> desc = new LinkedHashMap<>();
        desc.put("content", "活跃度+");
        desc.put("value", String.valueOf(FAMILY_SIGN_REWARD));
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", "1");
        task.put("title", "家族签到");
        task.put("status", signed ? 2 : 1);
        task.put("buttonText", signed ? "已签到" : "签到");
        task.put("descs", Collections.singletonList(desc));
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(task);
        return tasks;
    }

    private Map<String, Object> familyProfile(String uid, Map<String, Object> family) {
        List<String> members = familyMembers(family);
        int male = familySexCount(family, "1");
        int female = familySexCount(family, "2");
        List<Map<String, Object>> memberList = new ArrayList<>();
        for (String member : members) {
            Map<String, Object> profile = map(users.get(member).get("userProfile"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", member);
            item.put("userName", profile.get("userName"));
            item.put("avatar", profile.get("avatar"));
            item.put("sex", String.valueOf(profile.get("sex")));
            int identity = parse(familyIdentity(member, family), 0);
            item.put("identity", identity == 0 ? 3 : identity);
            memberList.add(item);
        }
        int active = (Integer) family.get("activeVal");
        int next = FAMILY_BOX_SCORES[FAMILY_BOX_SCORES.length - 1];
        Map<String, Object> levelUp = new LinkedHashMap<>();
        levelUp.put("levelId", "1");
        levelUp.put("levelName", "LV1");
        levelUp.put("canLevelUp", active >= next);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("familyId", family.get("familyId"));
        data.put("identity", familyIdentity(uid, family));
        data.put("name", family.get("name"));
        data.put("avatar", family.get("avatar"));
        data.put("declaration", family.get("declaration"));
        data.put("ownerId", family.get("ownerId"));
        data.put("myFamilyId", userFamilies.get(uid));
        data.put("lv", "1");
        data.put("boxs", familyBoxes(uid, family));
        data.put("tasks", familyTasks(uid, family));
        data.put("memberList", memberList);
        data.put("maleMemberCount", String.valueOf(male));
        data.put("femaleMemberCount", String.valueOf(female));
        data.put("familyMemberCount", String.valueOf(members.size()));
        data.put("maleProportion", (male * 100 / members.size()) + "%");
        data.put("femaleProportion", (female * 100 / members.size()) + "%");
        data.put("familyActiveVal", String.valueOf(active));
        data.put("familyWeekActiveVal", String.valueOf(active));
        data.put("canUpActiveVal", String.valueOf(next));
        data.put("familyLevelUpPop", levelUp);
        data.put("showUpdate", false);
        data.put("newUser", false);
        List<Map<String, Object>> rank = new ArrayList<>(families.values());
        rank.sort((a, b) -> (Integer) b.get("activeVal") - (Integer) a.get("activeVal"));
        data.put("familyDayRank", String.valueOf(rank.indexOf(family) + 1));
        data.put("familyWeekRank", String.valueOf(rank.indexOf(family) + 1));
        return data;
    }

    private Map<String, Object> familyInfo(String uid, Map<String, Object> family) {
        List<Map<String, Object>> groupMembers = new ArrayList<>();
        for (String member : familyMembers(family)) {
            Map<String, Object> profile = map(users.get(member).get("userProfile"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", member);
            item.put("userName", profile.get("userName"));
            item.put("avatar", profile.get("avatar"));
            item.put("sex", parse(String.valueOf(profile.get("sex")), 0));
            item.put("type", parse(familyIdentity(member, family), 0));
            groupMembers.add(item);
        }
        boolean member = familyMembers(family).contains(uid);
        boolean signed = familyTasksDone.contains(uid + "/" + family.get("familyId") + "/1");
        Map<String, Object> taskMsg = new LinkedHashMap<>();
        taskMsg.put("signInStatus", signed ? 1 : 0);
        taskMsg.put("signTaskId", "1");
        taskMsg.put("curCanReceive", member && !signed);
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("heartRatio", "0");
        ext.put("onlineNum", String.valueOf(familyMembers(family).size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("familyId", family.get("familyId"));
        data.put("name", family.get("name"));
        data.put("avatar", family.get("avatar"));
        data.put("declaration", family.get("declaration"));
        data.put("ownerId", family.get("ownerId"));
        data.put("type", familyIdentity(uid, family));
        data.put("status", member ? "1" : "0");
        data.put("count", familyMembers(family).size());
        data.put("maleCount", familySexCount(family, "1"));
        data.put("femaleCount", familySexCount(family, "2"));
        data.put("familyMember", groupMembers);
        data.put("taskMsg", taskMsg);
        data.put("ext", ext);
        data.put("vaultRedPoint", false);
        data.put("rouletteSwitch", 0);
        return data;
    }

    private final Map<String, LocalDate> makerSince = new HashMap<>();

    private static final int MAKER_LEVEL_UP_INCOME = 100;

    private final Set<String> makerLevelUpApplies = new HashSet<>();

    private final Map<String, String> masters = new LinkedHashMap<>();

    private final Map<String, String> apprenticeInvites = new HashMap<>();

    /** When each apprentice bound their master. */
    private final Map<String, Long> boundAt = new HashMap<>();

    private final List<Map<String, String>> makerRatings = new ArrayList<>();

    /** Ratings a matchmaker received, in the order they were sent. */
    public synchronized List<Map<String, String>> makerRatings(String makerUid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> rating : makerRatings) {
            if (makerUid.equals(rating.get("remoteUid"))) {
                list.add(new LinkedHashMap<>(rating));
            }
        }
        return list;
    }

    private int makerIncome(String uid) {
        int income = 0;
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (uid.equals(String.valueOf(sent.get("remote_id"))) && gift != null) {
                income += (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            }
        }
        return income;
    }

    private List<String> apprentices(String uid) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> bound : masters.entrySet()) {
            if (uid.equals(bound.getValue())) {
                list.add(bound.getKey());
            }
        }
        return list;
    }

    /**
     * Matchmaker career (job 70): every matchmaker starts at level 1, may apply to rise once the gift value received reaches the bar
     * (the application is kept until reviewed); the days count from the first visit to the centre. Apprentices (job 71) bind a master
     * by id; a master sees the apprentice entry and the apprentices' gift income as rewards, listed by whether they opened a room this
     * week or month.
     */
    private Answer matchmaker(String name, Map<String, String> p, String uid) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        if (!makerSince.containsKey(uid)) {
            makerSince.put(uid, LocalDate.now());
        }
        int income = makerIncome(uid);
        boolean canLevelUp = income >= MAKER_LEVEL_UP_INCOME;
        List<String> apprentices = apprentices(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        switch (name) {
            case "getMatcherCenterPageInfo":
                data.put("userSex", String.valueOf(map(users.get(uid).get("userProfile")).get("sex")));
                data.put("makerLevel", 1);
                data.put("nextLevel", 2);
                data.put("levelUp", canLevelUp ? 1 : 0);
                data.put("apprenticeEntrance", apprentices.isEmpty() ? 0 : 1);
                data.put("gotoStr", "goto://Match_Maker_Task_Upgrade_Page_Protocol");
                data.put("days", ChronoUnit.DAYS.between(makerSince.get(uid), LocalDate.now()) + 1);
                return ok(data);
            case "getUserLevelUpStatus":
                data.put("makerLevel", 1);
                data.put("nextLevel", 2);
                data.put("levelUpValue", MAKER_LEVEL_UP_INCOME);
                data.put("nowValue", income);
                data.put("levelUpStatus", canLevelUp ? 1 : 0);
                data.put("applyStatus", makerLevelUpApplies.contains(uid) ? 1 : 0);
                data.put("right", "");
                data.put("attention", "");
                return ok(data);
            case "applyLevelUp":
                if (!canLevelUp) {
                    return error(NOT_FOUND, "未满足升级条件");
                }
                makerLevelUpApplies.add(uid);
                data.put("toast", "已发送申请，等待官方审核");
                return ok(data);
            case "evaluationMatchmaker": {
                String maker = p.get("remoteUid");
                if (maker == null || !users.containsKey(maker)) {
                    return error(NOT_FOUND, "红娘不存在");
                }
                Map<String, String> rating = new LinkedHashMap<>();
                rating.put("uid", uid);
                rating.put("remoteUid", maker);
                rating.put("starNum", p.get("starNum"));
                rating.put("starReason", p.get("starReason"));
                rating.put("evaluationComment", p.get("evaluationComment"));
                rating.put("popSource", p.get("popSource"));
                makerRatings.add(rating);
                return ok(data);
            }
            case "bindMaster": {
                String master = p.get("masterId");
                if (master == null || !users.containsKey(master) || master.equals(uid)) {
                    return error(NOT_FOUND, "师傅ID不存在");
                }
                if (masters.containsKey(uid)) {
                    return error(NOT_FOUND, "你已经有师傅了");
                }
                masters.put(uid, master);
                boundAt.putIfAbsent(uid, System.currentTimeMillis());
                apprenticeInvites.remove(uid);
                return ok(data);
            }
            case "inviteApprentice": {
                String apprentice = p.get("etText");
                if (apprentice == null || !users.containsKey(apprentice) || apprentice.equals(uid)) {
                    return error(NOT_FOUND, "徒弟ID不存在");
                }
                if (masters.containsKey(apprentice)) {
                    return error(NOT_FOUND, "对方已经有师傅了");
                }
                apprenticeInvites.put(apprentice, uid);
                return ok(data);
            }
            case "getMasterReward": {
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                int apprenticeIncome = 0;
                for (String apprentice : apprentices) {
                    apprenticeIncome += makerIncome(apprentice);
                }
                data.put("uid", uid);
                data.put("userName", profile.get("userName"));
                data.put("avatarUrl", profile.get("avatar"));
                data.put("userSex", String.valueOf(profile.get("sex")));
                data.put("makerLevel", 1);
                data.put("apprenticeReward", String.valueOf(apprenticeIncome));
                data.put("apprenticeNums", String.valueOf(apprentices.size()));
                data.put("totalReward", String.valueOf(income + apprenticeIncome));
                long since = thisMonday().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long now = System.currentTimeMillis();
                data.put("liveTime", String.valueOf(liveHours(uid, since, now, now)));
                data.put("canApprentice", 1);
                return ok(data);
            }
            case "getApprenticeReward":
            case "getApprenticeTask": {
                List<Map<String, Object>> infos = new ArrayList<>();
                LocalDate today = LocalDate.now();
                String taskType = "getApprenticeTask".equals(name) ? p.get("taskType") : null;
                LocalDate first = "2".equals(p.get("timeType")) || "3".equals(taskType) ? today.withDayOfMonth(1) : thisMonday();
                long since = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long now = System.currentTimeMillis();
                for (String apprentice : apprentices) {
                    Map<String, Object> profile = map(users.get(apprentice).get("userProfile"));
                    String sex = String.valueOf(profile.get("sex"));
                    if ("getApprenticeTask".equals(name) && (!"0".equals(taskType) && !sex.equals(p.get("sexType")) || "3".equals(taskType) && !"1".equals(p.get("makerLevel")))) {
                        continue;
                    }
                    // The cycle: the week or month so far for rewards; for tasks the 7 days (30 for taskType 2) from binding, or this month (taskType 3).
                    long start = taskType == null || "3".equals(taskType) ? since : boundAt.get(apprentice);
                    long end = taskType == null ? now : "3".equals(taskType) ? first.plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1
                            : start + TimeUnit.DAYS.toMillis("2".equals(taskType) ? 30 : 7);
                    boolean live = false;
                    for (Map<String, Object> room : rooms) {
                        if (!apprentice.equals(room.get("ownerId"))) {
                            continue;
                        }
                        Object openedAt = room.get("openedAt");
                        live |= !Boolean.TRUE.equals(room.get("closed")) || openedAt instanceof Long && (Long) openedAt >= since;
                    }
                    if ("getApprenticeReward".equals(name) && live != "1".equals(p.get("liveType"))) {
                        continue;
                    }
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", apprentice);
                    info.put("userName", profile.get("userName"));
                    info.put("userSex", sex);
                    info.put("avatarUrl", profile.get("avatar"));
                    int apprenticeIncome = makerIncome(apprentice);
                    info.put("income", String.valueOf(apprenticeIncome));
                    info.put("liveTime", String.valueOf(liveHours(apprentice, start, end, now)));
                    info.put("applyTime", boundAt.get(apprentice));
                    info.put("startTime", start);
                    info.put("endTime", end);
                    int met = apprenticeIncome >= MAKER_LEVEL_UP_INCOME ? 1 : 0;
                    info.put("taskStatus", met);
                    info.put("hasReward", met);
                    infos.add(info);
                }
                List<Map<String, String>> task = new ArrayList<>();
                Map<String, String> bar = new LinkedHashMap<>();
                bar.put("income", String.valueOf(MAKER_LEVEL_UP_INCOME));
                task.add(bar);
                data.put("infos", infos);
                data.put("index", infos.size());
                data.put("remain", 0);
                data.put("task", task);
                return ok(data);
            }
            default:
                data.put("weeklyGiftVal", String.valueOf(income));
                data.put("weeklyTime", "0");
                data.put("weeklyReward", "0");
                data.put("flag", "0");
                return ok(data);
        }
    }

    /** The first day of this week (weeks start on Monday). */
    private static LocalDate thisMonday() {
        LocalDate today = LocalDate.now();
        return today.minusDays(today.getDayOfWeek().getValue() - 1);
    }

    /** The whole hours the owner's rooms ran between start and end; a room not closed runs until now. */
    private long liveHours(String owner, long start, long end, long now) {
        long liveMillis = 0;
        for (Map<String, Object> room : rooms) {
            Object openedAt = room.get("openedAt");
            if (owner.equals(room.get("ownerId")) && openedAt instanceof Long) {
                long closedAt = room.get("closedAt") instanceof Long ? (Long) room.get("closedAt") : now;
                liveMillis += Math.max(0, Math.min(end, closedAt) - Math.max(start, (Long) openedAt));
            }
        }
        return TimeUnit.MILLISECONDS.toHours(liveMillis);
    }

    private Answer feed(String name, Map<String, String> p, String uid) {
        switch (name) {
            case "checkShowRealPeopleGuide": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String approve = approved(uid, "realPersonStatus");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("approveStatus", approve);
                data.put("flag", "1".equals(approve) ? "0" : "1");
                data.put("type", p.get("feedAction"));
                data.put("feedActionSwitch", "1");
                return ok(data);
            }
            case "getDynamic": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> room : rooms) {
                    String roomId = String.valueOf(room.get("roomId"));
                    String mode = roomMode(room);
                    if (room.containsKey("parentRoomId") || Boolean.TRUE.equals(room.get("closed"))) {
                        continue;
                    }
                    for (String member : listOf(roomMembers, roomId)) {
                        boolean following = follows.contains(uid + "/" + member);
                        if (member.equals(uid) || !users.containsKey(member) || "17".equals(p.get("p1")) && !following) {
                            continue;
                        }
                        Map<String, Object> profile = map(users.get(member).get("userProfile"));
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("uid", member);
                        info.put("userName", profile.get("userName"));
                        info.put("userSex", parse(String.valueOf(profile.get("sex")), 0));
                        info.put("age", profile.get("age") == null ? "" : String.valueOf(profile.get("age")));
                        info.put("iconUrl", profile.get("avatar"));
                        info.put("roomid", roomId);
                        info.put("roomMode", mode);
                        info.put("roomName", room.get("title"));
                        info.put("reason", "在" + room.get("title"));
                        info.put("followStatus", following ? 1 : 0);
                        info.put("labelState", mode.equals("superLove") ? "5" : mode.equals("superPaiPai") ? "6"
                                : mode.equals("superVideo") || mode.equals("superCallVideo") ? "1" : "2");
                        all.add(info);
                    }
                }
                int index = parse(p.get("p2"), 0);
                int end = Math.min(all.size(), index + parse(p.get("PAGE_SIZE"), 20));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", index < end ? new ArrayList<>(all.subList(index, end)) : new ArrayList<>());
                data.put("index", end);
                data.put("remain", end < all.size() ? 1 : 0);
                return ok(data);
            }
            case "uploadCheck":
                if (!images.containsKey(p.get("uploadGuid"))) {
                    return error(NOT_FOUND, "图片不存在，请重新上传");
                }
                return ok(new LinkedHashMap<String, Object>());
            case "upLoadImg": {
                if (uid == null && !tokens.containsKey(p.get("readCurrentUserTokenFromFile"))) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                String guid = "img-" + nextImage++;
                if (p.get("upload") != null) {
                    images.put(guid, p.get("upload").getBytes(StandardCharsets.ISO_8859_1));
                }
                data.put("guid", guid);
                data.put("url", url() + "img/" + guid + ".jpg");
                return ok(data);
            }
            case "addNewPhoto":
            case "deletePersonPhoto":
            case "changeOrder": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> album = album(uid);
                Map<String, Map<String, Object>> byGuid = new LinkedHashMap<>();
                for (Map<String, Object> photo : album) {
                    byGuid.put(String.valueOf(photo.get("guid")), photo);
                }
                if ("addNewPhoto".equals(name)) {
                    String guid = p.get("guid");
                    if (guid == null || guid.isEmpty() || byGuid.containsKey(guid)) {
                        return error(NOT_FOUND, "图片不存在");
                    }
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("guid", guid);
                    photo.put("imgUrl", url() + "img/" + guid + ".jpg");
                    album.add(photo);
                } else if ("deletePersonPhoto".equals(name)) {
                    if (!album.remove(byGuid.get(p.get("p0")))) {
                        return error(NOT_FOUND, "图片不存在");
                    }
                } else {
                    List<Map<String, Object>> ordered = new ArrayList<>();
                    for (String guid : String.valueOf(p.get("p0")).split(",")) {
                        if (byGuid.containsKey(guid)) {
                            ordered.add(byGuid.remove(guid));
                        }
                    }
                    ordered.addAll(byGuid.values());
                    album.clear();
                    album.addAll(ordered);
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "checkUserFeedStatus":
            case "checkUserCommitStatus":
                return uid == null ? error(NOT_SIGNED_IN, "未登录") : ok(new LinkedHashMap<String, Object>());
            case "sendFeed": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                List<String> pics = new ArrayList<>();
                String picsJson = p.get("pics");
                if (picsJson != null && picsJson.startsWith("[")) {
                    for (Object guid : gson.fromJson(picsJson, List.class)) {
                        if (guid != null) {
                            pics.add(url() + "img/" + guid + ".jpg");
                        }
                    }
                }
                Map<String, Object> feed = new LinkedHashMap<>();
                feed.put("feedId", String.valueOf(nextFeed++));
                feed.put("uid", uid);
                feed.put("userName", profile.get("userName"));
                feed.put("userSex", parse(String.valueOf(profile.get("sex")), 0));
                feed.put("age", String.valueOf(profile.get("age")));
                feed.put("avatarUrl", profile.get("avatar"));
                feed.put("cityName", p.get("cityName"));
                feed.put("provinceName", p.get("provinceName"));
                feed.put("text", p.get("text"));
                feed.put("picsUrl", pics);
                feed.put("picsOriginUrl", pics);
                feed.put("time", System.currentTimeMillis());
                feed.put("thumbNum", 0);
                feed.put("replyNum", 0);
                feed.put("comments", new ArrayList<Map<String, Object>>());
                feeds.add(0, feed);
                return ok(feedFor(uid, feed));
            }
            case "getFeedsByPage":
            case "feedRecommend":
            case "feedRecommendV2": {
                String owner = "getFeedsByPage".equals(name) ? p.get("remoteUid") : null;
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> feed : feeds) {
                    if (owner == null || owner.equals(feed.get("uid"))) {
                        all.add(feedFor(uid, feed));
                    }
                }
                int index = parse(p.get("index"), 0);
                int count = parse(p.containsKey("count") ? p.get("count") : p.containsKey("p1") ? p.get("p1") : p.get("p2"), 20);
                int end = Math.min(all.size(), index + count);
                Map<String, Object> data = new LinkedHashMap<>();
                if (index < end) {
                    data.put("infos", all.subList(index, end));
                }
                data.put("index", end);
                data.put("remain", end < all.size() ? 1 : 0);
                return ok(data);
            }
            case "getFeedInfo": {
                Map<String, Object> feed = findFeed(p.get("feedId"));
                return feed == null ? error(FEED_DELETED, "动态已删除") : ok(feedFor(uid, feed));
            }
            case "deleteFeed": {
                Map<String, Object> feed = findFeed(p.get("feedId"));
                if (feed == null || uid == null || !uid.equals(feed.get("uid"))) {
                    return error(FEED_DELETED, "动态已删除");
                }
                feeds.remove(feed);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "thumbUp": {
                Map<String, Object> feed = findFeed(p.get("feedId"));
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (feed == null) {
                    return error(FEED_DELETED, "动态已删除");
                }
                String key = uid + "/" + feed.get("feedId");
                if ("1".equals(p.get("action2"))) {
                    feedLikes.add(key);
                } else {
                    feedLikes.remove(key);
                }
                return ok(feedFor(uid, feed));
            }
            case "sendComment": {
                Map<String, Object> feed = findFeed(p.get("feedId"));
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (feed == null) {
                    return error(FEED_DELETED, "动态已删除");
                }
                String text = p.get("content");
                if (text == null || text.trim().isEmpty()) {
                    return error(EMPTY_COMMENT, "评论内容不能为空");
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                List<Map<String, Object>> comments = feedComments(feed);
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("commentId", feed.get("feedId") + "-" + (comments.size() + 1));
                comment.put("uid", uid);
                comment.put("userName", profile.get("userName"));
                comment.put("userSex", String.valueOf(profile.get("sex")));
                comment.put("avatar", profile.get("avatar"));
                comment.put("text", text);
                comment.put("time", System.currentTimeMillis());
                comments.add(comment);
                return ok(comment);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> findFeed(String feedId) {
        for (Map<String, Object> feed : feeds) {
            if (feed.get("feedId").equals(feedId)) {
                return feed;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedComments(Map<String, Object> feed) {
        return (List<Map<String, Object>>) feed.get("comments");
    }

    private Map<String, Object> feedFor(String uid, Map<String, Object> feed) {
        Map<String, Object> item = new LinkedHashMap<>(feed);
        item.remove("comments");
        int likes = 0;
        for (String key : feedLikes) {
            if (key.endsWith("/" + feed.get("feedId"))) {
                likes++;
            }
        }
        item.put("thumbNum", likes);
        item.put("like", feedLikes.contains(uid + "/" + feed.get("feedId")) ? 1 : 0);
        item.put("replyNum", feedComments(feed).size());
        return item;
    }

    private final Set<String> follows = new HashSet<>();

    private final Map<String, Map<String, Object>> switches = new HashMap<>();

    private final Map<String, Map<String, Object>> mirrorEffects = new HashMap<>();

    private Answer followsAndSwitches(String name, Map<String, String> p, String uid) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if ("getUserSwitchStatus".equals(name) || "updateUserSwitchStatus".equals(name)) {
            Map<String, Object> state = switches.get(uid);
            if (state == null) {
                state = new LinkedHashMap<>();
                state.put("noDisturbSwitch", "0");
                state.put("noDisturbTime", "23~8");
                state.put("loverShowStatus", "0");
                switches.put(uid, state);
            }
            if ("updateUserSwitchStatus".equals(name)) {
                state.put(p.get("switchName"), p.get("switchStatus"));
                if ("noDisturbSwitch".equals(p.get("switchName")) && p.containsKey("time")) {
                    state.put("noDisturbTime", p.get("time"));
                }
            }
            data.putAll(state);
            return ok(data);
        }
        String action = p.containsKey("action") ? p.get("action") : p.get("p0");
        if ("addManager".equals(action) || "cancelManager".equals(action) || "changeMode".equals(action)
                || "setRoomDeclaration".equals(action)) {
            return roomTask(action, p, uid);
        }
        if ("getUserMatchCallSwitch".equals(action) || "setUserMatchCallSwitch".equals(action)) {
            if ("setUserMatchCallSwitch".equals(action)) {
                matchCallSwitches.put(uid, p.get("switchStatus"));
            }
            data.put("switchStatus", matchCallSwitches.containsKey(uid) ? matchCallSwitches.get(uid) : "0");
            data.put("checkFlag", certified.contains(uid) ? "0" : "2");
            return ok(data);
        }
        if ("userFollow".equals(action) || "userUnFollow".equals(action)) {
            if (!users.containsKey(p.get("toUid"))) {
                return error(NOT_FOUND, "用户不存在");
            }
            if ("userFollow".equals(action)) {
                if (follows.add(uid + "/" + p.get("toUid"))) {
                    Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                    pushNotice(p.get("toUid"), "10004", "喜欢我的人", profile.get("userName") + "喜欢了你", profile);
                    if (!follows.contains(p.get("toUid") + "/" + uid)) {
                        pushFriendRequest(p.get("toUid"), uid);
                    }
                }
            } else {
                follows.remove(uid + "/" + p.get("toUid"));
            }
            data.put("isFriend", follows.contains(uid + "/" + p.get("toUid")) && follows.contains(p.get("toUid") + "/" + uid));
        }
        return ok(data);
    }

    // Settings: blacklist, lover-show and privacy switches, bind status, teenager mode.

    private final Map<String, List<String>> blacklists = new HashMap<>();

    private final Map<String, Map<String, Object>> secrets = new HashMap<>();

    private final Map<String, String> youngModePasswords = new HashMap<>();

    public synchronized List<String> blacklist(String uid) {
        List<String> list = blacklists.get(uid);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    public synchronized boolean youngMode(String uid) {
        return youngModePasswords.containsKey(uid);
    }

    private Answer settings(String name, Map<String, String> p, String uid) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        List<String> black = blacklists.get(uid);
        if (black == null) {
            black = new ArrayList<>();
            blacklists.put(uid, black);
        }
        Map<String, Object> secret = secrets.get(uid);
        if (secret == null) {
            secret = new LinkedHashMap<>();
            secrets.put(uid, secret);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        switch (name) {
            case "entrance":
                data.put("msgSwitch", 0);
                return ok(data);
            case "closePopYoungMode":
                if (!youngModePasswords.containsKey(uid) || !youngModePasswords.get(uid).equals(p.get("code"))) {
                    return error(BAD_SMS_CODE, "密码错误");
                }
                return ok(data);
            case "addBlackList":
                if (!users.containsKey(p.get("userId"))) {
                    return error(NOT_FOUND, "用户不存在");
                }
                if (!black.contains(p.get("userId"))) {
                    black.add(p.get("userId"));
                }
                return ok(data);
            case "getBlackListInfo": {
                int start = black.indexOf(p.get("lastUid")) + 1;
                int end = Math.min(black.size(), start + parse(p.get("p2"), 20));
                List<Map<String, Object>> infos = new ArrayList<>();
                for (String id : black.subList(start, end)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", id);
                    info.put("userName", map(users.get(id).get("userProfile")).get("userName"));
                    info.put("avatar", "");
                    info.put("time", "");
                    infos.add(info);
                }
                data.put("infos", infos);
                data.put("index", end);
                data.put("remain", end < black.size() ? 1 : 0);
                return ok(data);
            }
            case "removeBlackListMember":
                if (!black.remove(p.get("uid"))) {
                    return error(NOT_FOUND, "不在黑名单中");
                }
                return ok(data);
            case "updateLoverShowStatus":
                followsAndSwitches("getUserSwitchStatus", p, uid);
                switches.get(uid).put("loverShowStatus", p.get("flag"));
                data.put("flag", p.get("flag"));
                return ok(data);
            case "queryUserSecret":
                data.putAll(secret);
                return ok(data);
            case "setUserSecret":
                secret.put(p.get("type"), parse(p.get("p1"), 0));
                return ok(data);
            case "queryUserBindStatus":
                data.put("mobile", users.get(uid).get("mobile"));
                data.put("weixinBind", wechatUsers.containsValue(uid));
                return ok(data);
            case "bindWechat":
                wechatUsers.put(p.get("code"), uid);
                return ok(true);
            case "unbindWx":
                wechatUsers.values().removeAll(Collections.singleton(uid));
                return ok(true);
            case "openYoungMode":
                youngModePasswords.put(uid, p.get("code"));
                return ok(data);
            case "closeYoungMode":
            default:
                if (!youngModePasswords.containsKey(uid) || !youngModePasswords.get(uid).equals(p.get("code"))) {
                    return error(BAD_SMS_CODE, "密码错误");
                }
                youngModePasswords.remove(uid);
                return ok(data);
        }
    }

    public synchronized boolean follows(String fromUid, String toUid) {
        return follows.contains(fromUid + "/" + toUid);
    }

    /** A user's album, kept in the user as the photoList that the profile answers carry. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> album(String uid) {
        List<Map<String, Object>> album = (List<Map<String, Object>>) users.get(uid).get("photoList");
        if (album == null) {
            album = new ArrayList<>();
            users.get(uid).put("photoList", album);
        }
        return album;
    }

    private Map<String, Object> qualification(String uid) {
        Map<String, Object> condition = qualifications.get(uid);
        if (condition == null) {
            condition = new LinkedHashMap<>();
            qualifications.put(uid, condition);
        }
        return condition;
    }

    private final Map<String, List<Map<String, Object>>> shortCutMsgs = new HashMap<>();

    private final Map<String, Integer> shortCutStatus = new HashMap<>();

    private int shortCutIds;

    private List<Map<String, Object>> shortCutMsgs(String uid) {
        List<Map<String, Object>> list = shortCutMsgs.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            shortCutMsgs.put(uid, list);
        }
        return list;
    }

    private List<Map<String, Object>> shortCuts(String uid, int kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : shortCutMsgs(uid)) {
            if (Integer.valueOf(kind).equals(item.get("kind"))) {
                list.add(item);
            }
        }
        return list;
    }

    private int shortCutStatus(String uid, String kind) {
        Integer status = shortCutStatus.get(uid + "/" + kind);
        return status == null ? 1 : status;
    }

    private Map<String, Object> withFollowState(String viewer, String userId, Map<String, Object> user) {
        if (viewer != null && !viewer.equals(userId) && users.containsKey(viewer)) {
            Map<String, Long> seen = visits.get(userId);
            if (seen == null) {
                seen = new LinkedHashMap<>();
                visits.put(userId, seen);
            }
            seen.remove(viewer);
            seen.put(viewer, System.currentTimeMillis());
        }
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        boolean following = follows.contains(viewer + "/" + userId);
        baseInfo.put("followNew", following ? 1 : 0);
        baseInfo.put("follow", following && follows.contains(userId + "/" + viewer) ? 1 : 0);
        baseInfo.put("familyInfo", familyItem(userId));
        baseInfo.put("guarder", guarder(userId));
        baseInfo.put("unlockFunc", unlockedFuncs(intimacyLevel(viewer, userId)));
        baseInfo.put("lover", lover(userId));
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.put("userBaseInfo", baseInfo);
        answer.put("remark", remarks.get(viewer + "/" + userId));
        Map<String, Object> profile = map(user.get("userProfile"));
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(infoItem("职业", profile.get("profession")));
        items.add(infoItem("工作地", profile.get("workPlace")));
        answer.put("baseInfoItemList", items);
        Map<String, Object> approve = new LinkedHashMap<>();
        approve.put("realStatus", certified.contains(userId) ? 1 : 0);
        approve.put("realPersonStatus", parse(approved(userId, "realPersonStatus"), 0));
        approve.put("mobileStatus", user.get("mobile") == null ? 0 : 1);
        approve.put("wxStatus", wechatUsers.containsValue(userId) ? 1 : 0);
        answer.put("userApproveInfo", approve);
        answer.put("userMatchQualification", qualification(userId));
        List<Map<String, Object>> light = receivedGifts(userId);
        answer.put("lightGiftInfos", light);
        answer.put("lightGiftNums", light.size());
        answer.put("allGiftNums", gifts.size());
        return answer;
    }

    /** A user's guard is whoever gave them the most in gifts; taking the place costs one more than that. */
    private Map<String, Object> guarder(String userId) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (gift != null && String.valueOf(sent.get("remote_id")).equals(userId)) {
                String from = String.valueOf(sent.get("fromId"));
                Integer total = totals.get(from);
                totals.put(from, (total == null ? 0 : total)
                        + (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1));
            }
        }
        Map<String, Object> guarder = new LinkedHashMap<>();
        int top = 0;
        for (Map.Entry<String, Integer> entry : totals.entrySet()) {
            if (entry.getValue() > top && users.containsKey(entry.getKey())) {
                top = entry.getValue();
                Map<String, Object> profile = map(users.get(entry.getKey()).get("userProfile"));
                guarder.put("uid", entry.getKey());
                guarder.put("name", profile.get("userName"));
                guarder.put("avatar", profile.get("avatar"));
                guarder.put("sex", profile.get("sex"));
            }
        }
        guarder.put("needCost", String.valueOf(top + 1));
        return guarder;
    }

    private static Map<String, Object> infoItem(String name, Object value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemName", name);
        item.put("itemValue", value == null ? "" : String.valueOf(value));
        return item;
    }

    // Rooms and calls (j5): room list, entering, seats (applying, the owner's invitation and taking the seat, pushed as IM room events), leaving; voice/video calls, answering and hanging up.

    private final Map<String, List<String>> roomMembers = new HashMap<>();

    private final Map<String, List<String>> seatQueues = new HashMap<>();

    private final List<Map<String, Object>> calls = new ArrayList<>();

    /** Reasons a caller may give for an unsatisfying call (ratingInfo), by the call's mode. */
    private static final String[][] RATING_REASONS = {
            {"voice", "听不清对方声音", "对方不说话", "对方态度不好", "通话卡顿"},
            {"video", "画面不清晰", "对方不露脸", "对方态度不好", "通话卡顿"}};

    private final List<Map<String, String>> ratings = new ArrayList<>();

    private final Map<String, Map<String, String>> roomSeats = new HashMap<>();

    private final Map<String, String> seatInvites = new HashMap<>();

    private final Map<String, List<String>> imPackets = new HashMap<>();

    private final Map<String, List<String>> roomManagers = new HashMap<>();

    private final Map<String, List<String>> roomBlacks = new HashMap<>();

    private final Map<String, List<String>> mutedMics = new HashMap<>();

    private final Map<String, List<String>> roomVisitors = new HashMap<>();

    /** What the host of a super room sees when ending it: its length, who came, the gifts given in it and to the host. */
    private Map<String, Object> roomSummary(Map<String, Object> room) {
        int current = 0;
        int toHost = 0;
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            int value = gift == null ? 0 : (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            current += room.get("roomId").equals(sent.get("scene_id")) ? value : 0;
            toHost += room.get("ownerId").equals(sent.get("remote_id")) ? value : 0;
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("ptime", (System.currentTimeMillis() - (Long) room.get("openedAt")) / 1000);
        summary.put("userCount", listOf(roomVisitors, String.valueOf(room.get("roomId"))).size());
        summary.put("currentGiftVal", current);
        summary.put("weeklyGiftVal", toHost);
        return summary;
    }

    /** A room's title, mode, managers, blacklisted and mic-muted users. */
    public synchronized Map<String, Object> room(String roomId) {
        Map<String, Object> room = new LinkedHashMap<>(findRoom(roomId));
        room.put("managers", new ArrayList<>(listOf(roomManagers, roomId)));
        room.put("blacks", new ArrayList<>(listOf(roomBlacks, roomId)));
        room.put("mutedMics", new ArrayList<>(listOf(mutedMics, roomId)));
        return room;
    }

    private List<Map<String, Object>> managerList(String roomId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String manager : listOf(roomManagers, roomId)) {
            Map<String, Object> profile = map(users.get(manager).get("userProfile"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomId", roomId);
            item.put("uid", manager);
            item.put("name", profile.get("userName"));
            item.put("avatar", profile.get("avatar"));
            item.put("sex", String.valueOf(profile.get("sex")));
            item.put("age", String.valueOf(profile.get("age")));
            item.put("province", profile.get("workPlace"));
            item.put("city", profile.get("workPlace"));
            item.put("manageStatus", 1);
            list.add(item);
        }
        return list;
    }

    private static final String FRIEND_APPLY_SESSION = "10001";

    /** Who sits on each seat of a room (seat id to uid). */
    public synchronized Map<String, String> roomSeats(String roomId) {
        Map<String, String> seats = roomSeats.get(roomId);
        return seats == null ? Collections.<String, String>emptyMap() : new HashMap<>(seats);
    }

    /** IM packets the server pushed to a user since the last call, for the IM client to hand over. */
    public synchronized List<String> takeImPackets(String uid) {
        List<String> list = imPackets.remove(uid);
        return list == null ? Collections.<String>emptyList() : list;
    }

    /** A notice row's IM message (who liked or saw the user), sent from the row's own id. */
    private void pushNotice(String to, String from, String title, String text, Map<String, Object> profile) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("_", "msg");
        content.put("type", 1);
        content.put("text", text);
        content.put("username", title);
        content.put("sex", String.valueOf(profile.get("sex")));
        content.put("avatar", profile.get("avatar"));
        pushIm(from, to, content);
    }

    private void pushFriendRequest(String to, String from) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("actionUrl", "goto://FriendApply_Page_Protocol?innerSource=" + from);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("_", "msg");
        content.put("type", 1);
        content.put("displayType", "13");
        content.put("text", map(users.get(from).get("userProfile")).get("userName") + "请求添加你为好友");
        content.put("username", "好友申请");
        content.put("avatar", "");
        content.put("ext", gson.toJson(ext));
        pushIm(FRIEND_APPLY_SESSION, to, content);
    }

    private void pushExchangeCard(String to, String from) {
        Map<String, Object> profile = map(users.get(from).get("userProfile"));
        String text = "亲密度已达" + intimacyLevel(to, from) + "级，可以交换微信啦";
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("extraLink", "17");
        ext.put("cardName", text);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("_", "msg");
        content.put("type", 1);
        content.put("displayType", "111");
        content.put("text", text);
        content.put("username", profile.get("userName"));
        content.put("sex", profile.get("sex"));
        content.put("avatar", profile.get("avatar"));
        content.put("ext", gson.toJson(ext));
        pushIm(from, to, content);
    }

    private void pushRoomEvent(String to, String roomId, Map<String, Object> event) {
        event.put("_", "event");
        event.put("roomid", roomId);
        pushIm(roomId, to, event);
    }

    /** The IM server's room relay: a chat message sent to a room reaches its other members. */
    private Answer roomMessage(Map<String, String> p) {
        Map<String, Object> content = gson.fromJson(p.get("content"), Map.class);
        if (findRoom(p.get("to")) == null || content == null || !"msg".equals(content.get("_"))) {
            return error(NOT_FOUND, "房间不存在");
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", p.get("id"));
        packet.put("from", p.get("from"));
        packet.put("to", p.get("to"));
        packet.put("chatType", parse(p.get("chatType"), 1));
        packet.put("content", p.get("content"));
        for (String member : listOf(roomMembers, p.get("to"))) {
            if (!member.equals(p.get("from"))) {
                listOf(imPackets, member).add(gson.toJson(packet));
            }
        }
        return ok(new LinkedHashMap<String, Object>());
    }

    /** The IM server's message relay: a one-to-one message reaches its recipient, a family message (chatType 3) the family's other members. */
    private Answer chatMessage(Map<String, String> p) {
        Map<String, Object> content = gson.fromJson(p.get("content"), Map.class);
        Map<String, Object> family = families.get(p.get("to"));
        List<String> to = new ArrayList<>();
        if ("3".equals(p.get("chatType")) && family != null && familyMembers(family).contains(p.get("from"))) {
            to.addAll(familyMembers(family));
        } else if (!"3".equals(p.get("chatType")) && users.containsKey(p.get("to"))) {
            to.add(p.get("to"));
        }
        if (to.isEmpty() || content == null || !"msg".equals(content.get("_"))) {
            return error(NOT_FOUND, "接收者不存在");
        }
        int likeType = content.get("likeType") instanceof Number ? ((Number) content.get("likeType")).intValue() : 0;
        if (likeType == 1 || likeType == 2) {
            useToday(likeType == 1 ? heartbeatsUsed : freeHellosUsed, p.get("from"));
        } else if (content.containsKey("apiInnerSource")) {
            if (balance(p.get("from")) < HELLO_PRICE) {
                return error(GIFT_BALANCE_SHORT, "余额不足");
            }
            balances.put(p.get("from"), balance(p.get("from")) - HELLO_PRICE);
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", p.get("id"));
        packet.put("from", p.get("from"));
        packet.put("to", p.get("to"));
        packet.put("chatType", parse(p.get("chatType"), 1));
        packet.put("content", p.get("content"));
        for (String member : to) {
            if (!member.equals(p.get("from"))) {
                listOf(imPackets, member).add(gson.toJson(packet));
            }
        }
        return ok(new LinkedHashMap<String, Object>());
    }

    /** Users in a room, in order of entering. */
    public synchronized List<String> roomMembers(String roomId) {
        List<String> list = roomMembers.get(roomId);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    /** Users who applied for a seat in a room, in order of applying. */
    public synchronized List<String> seatQueue(String roomId) {
        List<String> list = seatQueues.get(roomId);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    /** Calls placed so far: callTraceId, from, to, type ("callVoice"/"callVideo"), state ("calling"/"talking"/"ended"). */
    public synchronized List<Map<String, Object>> calls() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> call : calls) {
            list.add(new LinkedHashMap<>(call));
        }
        return list;
    }

    /** The room mode each 交友 sub-tab (type) lists; 0 lists all. */
    private static final Map<String, String> ROOM_TABS = new HashMap<>();

    static {
        ROOM_TABS.put("1", "superLove");
        ROOM_TABS.put("2", "superPaiPai");
        ROOM_TABS.put("3", "superVideo");
        ROOM_TABS.put("4", "superAuction");
        ROOM_TABS.put("5", "superCallVideo");
    }

    private Answer roomsAndCalls(String name, Map<String, String> p, String uid) {
        switch (name) {
            case "makerFriend":
            case "getRoomList":
            case "getRoomFollowList": {
                int index = parse(p.get("index"), 0);
                int size = parse(p.get("size"), 20);
                String tab = ROOM_TABS.get(p.containsKey("type") ? p.get("type") : "0");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> room : rooms) {
                    if (!room.containsKey("parentRoomId") && !Boolean.TRUE.equals(room.get("closed")) && (tab == null || roomMode(room).startsWith(tab))
                            && (!"getRoomFollowList".equals(name) || followedRooms.contains(uid + "/" + room.get("roomId")))) {
                        Map<String, Object> card = roomCard(room);
                        card.put("follow", followedRooms.contains(uid + "/" + room.get("roomId")));
                        all.add(card);
                    }
                }
                if ("getRoomList".equals(name)) {
                    all.sort((a, b) -> (Integer) b.get("count") - (Integer) a.get("count"));
                }
                int end = Math.min(all.size(), index + size);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", index < end ? new ArrayList<>(all.subList(index, end)) : new ArrayList<>());
                data.put("index", end);
                data.put("remain", end < all.size() ? 1 : 0);
                return ok(data);
            }
            case "getRoomFollowJump": {
                boolean open = false;
                for (Map<String, Object> room : rooms) {
                    open |= !room.containsKey("parentRoomId") && !Boolean.TRUE.equals(room.get("closed"))
                            && followedRooms.contains(uid + "/" + room.get("roomId"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", open);
                return ok(data);
            }
            case "beforeEnterRoom": {
                Map<String, Object> room = findRoom(p.get("roomId"));
                if (room == null || Boolean.TRUE.equals(room.get("closed"))) {
                    return error(NOT_FOUND, "房间不存在");
                }
                if (listOf(roomBlacks, String.valueOf(room.get("roomId"))).contains(uid)) {
                    return error(NOT_FOUND, "你已被房主拉黑，7天内不可再进入该房间");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", 0);
                data.put("mode", roomMode(room));
                data.put("roomid", room.get("roomId"));
                return ok(data);
            }
            case "tasks":
            case "inviteUpSeat":
            case "modifyRoomTitle":
            case "getRoomCardInfo":
            case "getRoomManagerList":
            case "addRoomBlack":
            case "muteMicrophone":
            case "becomeAngel":
            case "openAngelRankList":
                return roomTask(p.get("action"), p, uid);
            case "exitRoom": {
                if ("batchNotifyKickOutRoom".equals(p.get("action"))) {
                    return roomTask(p.get("action"), p, uid);
                }
                // Leaving a voice call's room (a voice match's hang-up) ends and bills the call, and tells the other side (1514); the other side's exit gets the same summary.
                for (Map<String, Object> call : calls) {
                    String other = String.valueOf(call.get("from")).equals(uid) ? String.valueOf(call.get("to"))
                            : String.valueOf(call.get("to")).equals(uid) ? String.valueOf(call.get("from")) : null;
                    if (other == null || !("voice-" + call.get("callTraceId")).equals(p.get("roomId"))) {
                        continue;
                    }
                    if ("talking".equals(call.get("state"))) {
                        call.put("state", "ended");
                        call.put("endedBy", uid);
                        call.put("summary", callSummary(call));
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("eventid", "1514");
                        event.put("callTraceId", call.get("callTraceId"));
                        pushRoomEvent(other, p.get("roomId"), event);
                    }
                    if (!call.containsKey("summary")) {
                        return ok(new LinkedHashMap<String, Object>());
                    }
                    // Each side gets its own copy: the side that earned is shown its income (MatchVoiceFailActivity's isShow), the payer isn't.
                    Map<String, Object> summary = new LinkedHashMap<>(map(call.get("summary")));
                    summary.put("isShow", uid.equals(callPayer(String.valueOf(call.get("from")), String.valueOf(call.get("to")))) ? 0 : 1);
                    return ok(summary);
                }
                return null;
            }
            case "queryCandidateQueueMember": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : "join".equals(p.get("queueName")) || "fortune".equals(p.get("queueName")) ? roomMembers(p.get("roomId")) : seatQueue(p.get("roomId"))) {
                    Map<String, Object> user = users.get(id);
                    Map<String, Object> profile = user == null ? new LinkedHashMap<String, Object>() : map(user.get("userProfile"));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", id);
                    item.put("name", user == null ? "" : profile.get("userName"));
                    item.put("sex", user == null ? "" : String.valueOf(profile.get("sex")));
                    item.put("avatar", profile.get("avatar"));
                    item.put("age", profile.get("age"));
                    item.put("height", profile.get("height"));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("infos", list);
                return ok(data);
            }
            case "getCallSwitch":
            case "checkCallTimeGift":
            case "getRouletteSwitch": {
                // No free calls (sendCall's freeCount), no roulette (family info's rouletteSwitch), minutes billed at hang-up (callSummary).
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("indexPageShowTipSwitch", 0);
                data.put("videoMatchFreeCount", 0);
                data.put("sendStatus", 0);
                data.put("rouletteSwitch", 0);
                return ok(data);
            }
            case "sendCall":
            case "sendCallV2": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                String to = p.containsKey("receiverId") ? p.get("receiverId") : p.get("targetUid");
                Map<String, Object> user = users.get(to);
                if (user == null || to.equals(uid)) {
                    return error(NOT_FOUND, "用户不存在");
                }
                int price = billedPrice(uid, to, "callVoice".equals("sendCall".equals(name) ? p.get("p2") : p.get("p1")) ? "audio" : "video");
                if (callPayer(uid, to).equals(uid) && balance(uid) < price) {
                    Answer refused = error(CALL_BALANCE_SHORT, "余额不足");
                    refused.body.put("data", Collections.singletonMap("count", price));
                    return refused;
                }
                Map<String, Object> call = new LinkedHashMap<>();
                call.put("callTraceId", "call-" + (calls.size() + 1));
                call.put("from", uid);
                call.put("to", to);
                call.put("type", "sendCall".equals(name) ? p.get("p2") : p.get("p1"));
                call.put("state", "calling");
                calls.add(call);
                if ("callVoice".equals(call.get("type"))) {
                    pushIncomingVoiceCall(call);
                } else if ("callVideo".equals(call.get("type"))) {
                    pushVideoInvitation(call);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("callTraceId", call.get("callTraceId"));
                data.put("sender", map(users.get(uid).get("userProfile")).get("userName"));
                data.put("count", price);
                data.put("price", price / 10.0);
                data.put("freeCount", 0);
                data.put("newbieText", "");
                return ok(data);
            }
            case "confirmCallV2": {
                Map<String, Object> call = findCall(uid, p.get("remoteUid"), p.get("callTraceId"));
                if (call == null || !"calling".equals(call.get("state")) || !String.valueOf(call.get("to")).equals(uid)) {
                    return error(NOT_FOUND, "通话不存在");
                }
                call.put("state", "talking");
                call.put("talkStart", System.currentTimeMillis());
                if ("callVideo".equals(call.get("type"))) {
                    Map<String, Object> confirmed = callEvent(uid, 9030, call);
                    pushIm(uid, String.valueOf(call.get("from")), confirmed);
                }
                if ("callVoice".equals(call.get("type"))) {
                    pushVoiceRoom(call);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sender", map(users.get(String.valueOf(call.get("from"))).get("userProfile")).get("userName"));
                data.put("count", 0);
                data.put("freeCount", 0);
                return ok(data);
            }
            case "twiceConfirmCallV2": {
                Map<String, Object> call = findCall(uid, p.get("remoteUid"), p.get("callTraceId"));
                if (call == null || !"talking".equals(call.get("state")) || !String.valueOf(call.get("from")).equals(uid)) {
                    return error(NOT_FOUND, "通话不存在");
                }
                call.put("roomId", "room-" + call.get("callTraceId"));
                Map<String, Object> enter = callEvent(uid, 9043, call);
                enter.put("roomid", call.get("roomId"));
                enter.put("dataString", "{}");
                pushIm(uid, String.valueOf(call.get("to")), enter);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("roomId", call.get("roomId"));
                return ok(data);
            }
            case "startEnterRoom":
            case "startEnterRoom1": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                boolean video = "2".equals(p.get("type"));
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                Map<String, Object> data = new LinkedHashMap<>();
                if ("1".equals(String.valueOf(profile.get("sex")))) {
                    int price = CALL_PRICES[0][0];
                    if (balance(uid) < price) {
                        data.put("price", String.valueOf(price));
                        Answer lack = error(11069, "余额不足");
                        lack.body.put("data", data);
                        return lack;
                    }
                    data.put("canMatch", true);
                    return ok(data);
                }
                if (!"1".equals(approved(uid, "realPersonStatus"))) {
                    return error(11065, "需要真人认证");
                }
                boolean ready = video ? !videos(uid).isEmpty() : profile.get("voice") != null;
                data.put("canMatch", ready);
                if (ready) {
                    data.put("promptGoto", "");
                    data.put("prompt", video ? "视频速配已开启，有男用户速配时会向你发起视频邀请" : "语音速配已开启");
                } else {
                    data.put("promptGoto", video ? "goto://UploadVideo_List_Protocol" : "goto://Voice_Approve_Protocol");
                    data.put("prompt", video ? "上传视频介绍并通过审核后才能开启视频速配" : "录制声音介绍后才能开启语音速配");
                }
                return ok(data);
            }
            case "confirmCall": {
                Map<String, Object> call = findCall(uid, p.get("remoteUid"), p.get("callTraceId"));
                if (call == null || !"calling".equals(call.get("state")) || !String.valueOf(call.get("to")).equals(uid)) {
                    return error(NOT_FOUND, "通话不存在");
                }
                call.put("acceptedAt", System.currentTimeMillis());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("freeCount", 0);
                return ok(data);
            }
            case "twiceConfirmCall": {
                Map<String, Object> call = findCall(uid, p.get("remoteUid"), p.get("callTraceId"));
                if (call == null || !call.containsKey("acceptedAt")) {
                    return error(NOT_FOUND, "通话不存在");
                }
                if ("calling".equals(call.get("state"))) {
                    call.put("state", "talking");
                    call.put("talkStart", System.currentTimeMillis());
                    if ("callVoice".equals(call.get("type"))) {
                        pushVoiceRoom(call);
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "refuseCall": {
                Map<String, Object> call = findCall(uid, p.get("remoteUid"), p.get("callTraceId"));
                if (call == null) {
                    return error(NOT_FOUND, "通话不存在");
                }
                boolean talked = "talking".equals(call.get("state"));
                call.put("state", "ended");
                call.put("endedBy", uid);
                return ok(talked ? callSummary(call) : new LinkedHashMap<String, Object>());
            }
            case "ratingInfo": {
                List<Map<String, Object>> buttons = new ArrayList<>();
                for (String[] reasons : RATING_REASONS) {
                    for (int i = 1; reasons[0].equals(p.get("mode")) && i < reasons.length; i++) {
                        Map<String, Object> button = new LinkedHashMap<>();
                        button.put("id", String.valueOf(i));
                        button.put("score", "1");
                        button.put("name", reasons[i]);
                        buttons.add(button);
                    }
                }
                return ok(Collections.singletonMap("buttonList", buttons));
            }
            case "ratingReport": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, String> rating = new LinkedHashMap<>(p);
                rating.put("uid", uid);
                ratings.add(rating);
                return ok(new LinkedHashMap<String, Object>());
            }
            default:
                return null;
        }
    }

    /** What an answered call cost its caller, by the started minute, and earned its callee. */
    private Map<String, Object> callSummary(Map<String, Object> call) {
        long start = (Long) call.get("talkStart");
        long end = System.currentTimeMillis();
        long seconds = (end - start) / 1000;
        int price = billedPrice(String.valueOf(call.get("from")), String.valueOf(call.get("to")), "callVoice".equals(call.get("type")) ? "audio" : "video");
        String payer = callPayer(String.valueOf(call.get("from")), String.valueOf(call.get("to")));
        call.put("talkMinutes", Math.max(1, (seconds + 59) / 60));
        int cost = Math.min(balance(payer), price * (int) Math.max(1, (seconds + 59) / 60));
        balances.put(payer, balance(payer) - cost);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("callStartTime", start);
        summary.put("callEndTime", end);
        summary.put("callTime", seconds);
        summary.put("callGiftTotal", String.valueOf(cost));
        summary.put("callFreeCard", "0");
        summary.put("callMoneyIntegral", cost);
        summary.put("callMoney", cost / 10.0);
        summary.put("isRating", 1);
        summary.put("tips", "");
        return summary;
    }

    private Map<String, Object> findCall(String uid, String remoteUid, String callTraceId) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Map<String, Object> call = calls.get(i);
            if (!"calling".equals(call.get("state")) && !"talking".equals(call.get("state"))) {
                continue;
            }
            if (callTraceId != null && !callTraceId.isEmpty()) {
                if (callTraceId.equals(call.get("callTraceId"))) {
                    return call;
                }
                continue;
            }
            boolean out = String.valueOf(call.get("from")).equals(uid) && String.valueOf(call.get("to")).equals(remoteUid);
            boolean in = String.valueOf(call.get("to")).equals(uid) && String.valueOf(call.get("from")).equals(remoteUid);
            if (out || in) {
                return call;
            }
        }
        return null;
    }

    // Incoming voice calls (p7): the callee's push notice, whose tap opens the app's link with the call screen's goto.

    private final Map<String, List<String>> pushes = new HashMap<>();

    /** Links of the push notices sent to a user since the last call, as a tapped notice opens them. */
    public synchronized List<String> takePushes(String uid) {
        List<String> list = pushes.remove(uid);
        return list == null ? Collections.<String>emptyList() : list;
    }

    private void pushIncomingVoiceCall(Map<String, Object> call) {
        String from = String.valueOf(call.get("from"));
        Map<String, Object> profile = map(users.get(from).get("userProfile"));
        String target = "goto://Voice_Chat_Protocol?remoteUid=" + urlEncode(from)
                + "&avatar=" + urlEncode(profile.get("avatar"))
                + "&username=" + urlEncode(profile.get("userName"))
                + "&sex=" + urlEncode(profile.get("sex"))
                + "&callTraceId=" + urlEncode(call.get("callTraceId"));
        listOf(pushes, String.valueOf(call.get("to"))).add("matchmaker://open?goto=" + urlEncode(target));
    }

    /** The voice room of an answered voice call (IM event 9043), pushed to both sides: its id, the call trace and what the callee earns. */
    private void pushVoiceRoom(Map<String, Object> call) {
        String roomId = "voice-" + call.get("callTraceId");
        int price = billedPrice(String.valueOf(call.get("from")), String.valueOf(call.get("to")), "audio");
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomid", roomId);
        room.put("callTraceId", call.get("callTraceId"));
        room.put("giftID", "");
        room.put("giftNum", price);
        room.put("freeCount", 0);
        room.put("categoryID", "");
        room.put("minIncome", price / 10.0);
        for (Object to : new Object[] {call.get("from"), call.get("to")}) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("eventid", 9043);
            event.put("callTraceId", call.get("callTraceId"));
            event.put("dataString", gson.toJson(room));
            pushRoomEvent(String.valueOf(to), roomId, event);
        }
    }

    /** The IM event a video caller's client sends its callee (VideoCallSendCall.sendImMessage), relayed to the callee. */
    private void pushVideoInvitation(Map<String, Object> call) {
        String from = String.valueOf(call.get("from"));
        Map<String, Object> event = callEvent(from, 9029, call);
        event.put("entranceType", 2);
        event.put("senderID", map(users.get(from).get("userProfile")).get("userName"));
        event.put("fromSource", "3");
        event.put("city", map(users.get(from).get("userProfile")).get("workPlace"));
        pushIm(from, String.valueOf(call.get("to")), event);
        String target = "goto://Couple_Present_Protocel?remoteUid=" + urlEncode(from)
                + "&callTraceId=" + urlEncode(call.get("callTraceId"))
                + "&sender=" + urlEncode(from)
                + "&price=" + billedPrice(from, String.valueOf(call.get("to")), "video");
        listOf(pushes, String.valueOf(call.get("to"))).add("matchmaker://open?goto=" + urlEncode(target));
    }

    /** The event a call's side sends the other side about the call, with the sender's profile. */
    private Map<String, Object> callEvent(String from, int eventId, Map<String, Object> call) {
        Map<String, Object> profile = map(users.get(from).get("userProfile"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("_", "event");
        event.put("eventid", eventId);
        event.put("callTraceId", call.get("callTraceId"));
        event.put("avatar", profile.get("avatar"));
        event.put("sex", String.valueOf(profile.get("sex")));
        event.put("name", profile.get("userName"));
        event.put("age", String.valueOf(profile.get("age")));
        return event;
    }

    /** An IM packet from {@code from} to {@code to}, kept for the receiver's IM client. */
    private void pushIm(String from, String to, Map<String, Object> event) {
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", "im-" + System.nanoTime());
        packet.put("from", from);
        packet.put("to", to);
        packet.put("chatType", 1);
        packet.put("content", gson.toJson(event));
        listOf(imPackets, to).add(gson.toJson(packet));
    }

    private static String urlEncode(Object value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Angels the host of a room published: room id to guest uid to the angel as published. */
    private final Map<String, Map<String, Map<String, Object>>> publishedAngels = new HashMap<>();

    /** Points a guest's top giver in the room needs for each angel level (初级, 中级, 高级). */
    private static final int[] ANGEL_LEVEL_POINTS = {10, 100, 1000};

    private static final String[] ANGEL_LEVEL_TEXTS = {"初级", "中级", "高级"};

    /** Each guest of a room with the top giver to them in it, most points first: for source "0" the guests on a seat, else those given gifts in the room who are off the seats now. */
    private List<Map<String, Object>> angelRank(Map<String, Object> room, String source) {
        String roomId = String.valueOf(room.get("roomId"));
        Map<String, String> seats = roomSeats(roomId);
        List<String> guests = new ArrayList<>();
        for (Map.Entry<String, String> seat : seats.entrySet()) {
            if ("0".equals(source) && !"0".equals(seat.getKey())) {
                guests.add(seat.getValue());
            }
        }
        for (Map<String, Object> sent : sentGifts) {
            String to = String.valueOf(sent.get("remote_id"));
            if (!"0".equals(source) && roomId.equals(String.valueOf(sent.get("scene_id"))) && !seats.containsValue(to) && !to.equals(room.get("ownerId")) && !guests.contains(to)) {
                guests.add(to);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String guest : guests) {
            List<?> givers = (List<?>) giftRank(guest, roomId, 0, 1).get("infos");
            if (!users.containsKey(guest) || givers.isEmpty()) {
                continue;
            }
            Map<String, Object> top = map(givers.get(0));
            Map<String, Object> profile = map(users.get(guest).get("userProfile"));
            int points = parse(String.valueOf(top.get("cost")), 0);
            int level = 0;
            while (level < ANGEL_LEVEL_POINTS.length && points >= ANGEL_LEVEL_POINTS[level]) {
                level++;
            }
            Map<String, Object> angel = new LinkedHashMap<>();
            angel.put("uid", guest);
            angel.put("name", profile.get("userName"));
            angel.put("sex", String.valueOf(profile.get("sex")));
            angel.put("avatar", profile.get("avatar"));
            angel.put("toUid", top.get("uid"));
            angel.put("toName", top.get("name"));
            angel.put("toSex", top.get("sex"));
            angel.put("toAvatar", top.get("avatar"));
            angel.put("angelLv", String.valueOf(level));
            angel.put("angelLvText", level == 0 ? "" : ANGEL_LEVEL_TEXTS[level - 1]);
            angel.put("point", String.valueOf(level == 0 ? 0 : points));
            list.add(angel);
        }
        list.sort((a, b) -> parse(String.valueOf(b.get("point")), 0) - parse(String.valueOf(a.get("point")), 0));
        return list;
    }

    /** Whether the guest's angel in this list is a new one: one with a level whom the host has not published at that level. */
    private boolean unpublishedAngel(String roomId, Map<String, Object> angel) {
        Map<String, Object> published = publishedAngels.computeIfAbsent(roomId, k -> new HashMap<>()).get(String.valueOf(angel.get("uid")));
        return !"0".equals(angel.get("angelLv")) && (published == null
                || !published.get("toUid").equals(angel.get("toUid")) || !published.get("angelLv").equals(angel.get("angelLv")));
    }

    private Answer roomTask(String action, Map<String, String> p, String uid) {
        if (uid == null) {
            return error(NOT_SIGNED_IN, "未登录");
        }
        Map<String, Object> room = findRoom(p.get("roomId"));
        if (room == null) {
            return error(NOT_FOUND, "房间不存在");
        }
        String roomId = String.valueOf(room.get("roomId"));
        List<String> members = listOf(roomMembers, roomId);
        List<String> queue = listOf(seatQueues, roomId);
        switch (action == null ? "" : action) {
            case "enterRoom":
                if (listOf(roomBlacks, roomId).contains(uid)) {
                    return error(NOT_FOUND, "你已被移出该房间");
                }
                if (!members.contains(uid)) {
                    members.add(uid);
                }
                if (!listOf(roomVisitors, roomId).contains(uid)) {
                    listOf(roomVisitors, roomId).add(uid);
                }
                return ok(roomInfo(room, uid));
            case "exitRoom":
            case "leaveRoom":
                members.remove(uid);
                queue.remove(uid);
                if (room.containsKey("parentRoomId") && uid.equals(room.get("ownerId"))) {
                    room.put("closed", true);
                    room.put("closedAt", System.currentTimeMillis());
                    for (String member : members) {
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("eventid", "1514");
                        pushRoomEvent(member, roomId, event);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("sweetModelExit", sweetModelExit(room));
                    return ok(data);
                }
                if (uid.equals(room.get("ownerId")) && roomMode(room).startsWith("super")) {
                    return ok(roomSummary(room));
                }
                return ok(new LinkedHashMap<String, Object>());
            case "openAngelRankList": {
                int fresh = 0;
                List<Map<String, Object>> angels = angelRank(room, p.get("source"));
                for (Map<String, Object> angel : angels) {
                    fresh += unpublishedAngel(roomId, angel) ? 1 : 0;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("flag", String.valueOf(fresh));
                data.put("list", angels);
                return ok(data);
            }
            case "becomeAngel": {
                if (!uid.equals(room.get("ownerId"))) {
                    return error(NOT_FOUND, "没有权限");
                }
                for (Map<String, Object> angel : angelRank(room, p.get("source"))) {
                    if (unpublishedAngel(roomId, angel)) {
                        publishedAngels.get(roomId).put(String.valueOf(angel.get("uid")), angel);
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            case "applyUpSeat": {
                if (!members.contains(uid)) {
                    return error(NOT_FOUND, "不在房间内");
                }
                if (!queue.contains(uid)) {
                    queue.add(uid);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("candidateQueueLength", queue.size());
                return ok(data);
            }
            case "cancelApplyUpSeat":
                queue.remove(uid);
                return ok(new LinkedHashMap<String, Object>());
            case "getRoomCardInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("roomId", roomId);
                data.put("roomNum", members.size());
                data.put("masterUid", room.get("ownerId"));
                data.put("title", room.get("title"));
                data.put("declaration", room.get("declaration"));
                data.put("managerList", managerList(roomId));
                data.put("isFollow", followedRooms.contains(uid + "/" + roomId) ? "1" : "0");
                return ok(data);
            }
            case "getRoomManagerList": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("managerList", managerList(roomId));
                return ok(data);
            }
            case "modifyRoomTitle":
            case "setRoomDeclaration":
            case "changeMode":
            case "addRoomBlack":
            case "batchNotifyKickOutRoom":
            case "muteMicrophone":
                if (!uid.equals(room.get("ownerId")) && !listOf(roomManagers, roomId).contains(uid)) {
                    return error(NOT_FOUND, "没有权限");
                }
                if ("modifyRoomTitle".equals(action)) {
                    room.put("title", p.get("clText"));
                    room.put("roomName", p.get("clText"));
                    for (String member : members) {
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("eventid", "516");
                        event.put("title", p.get("clText"));
                        pushRoomEvent(member, roomId, event);
                    }
                } else if ("setRoomDeclaration".equals(action)) {
                    room.put("declaration", p.get("declaration"));
                } else if ("changeMode".equals(action)) {
                    room.put("mode", p.get("toMode"));
                    for (String member : members) {
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("eventid", "517");
                        event.put("toMode", p.get("toMode"));
                        pushRoomEvent(member, roomId, event);
                    }
                } else if ("addRoomBlack".equals(action)) {
                    listOf(roomBlacks, roomId).add(p.get("remoteUid"));
                    removeFromRoom(roomId, p.get("remoteUid"), "你已被移出该房间", "1");
                } else if ("batchNotifyKickOutRoom".equals(action)) {
                    for (Object kicked : gson.fromJson(p.get("remoteUids"), List.class)) {
                        removeFromRoom(roomId, String.valueOf(kicked), "你已被踢出房间", p.get("reason"));
                    }
                } else {
                    if (!listOf(mutedMics, roomId).contains(p.get("remoteUid"))) {
                        listOf(mutedMics, roomId).add(p.get("remoteUid"));
                    }
                    String seatId = "";
                    for (Map.Entry<String, String> seat : roomSeats(roomId).entrySet()) {
                        seatId = seat.getValue().equals(p.get("remoteUid")) ? seat.getKey() : seatId;
                    }
                    for (String member : members) {
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("eventid", "505");
                        event.put("uid", p.get("remoteUid"));
                        event.put("seatid", seatId);
                        event.put("status", 0);
                        pushRoomEvent(member, roomId, event);
                    }
                }
                return ok(new LinkedHashMap<String, Object>());
            case "addManager":
            case "cancelManager":
                if (!uid.equals(room.get("ownerId")) || !users.containsKey(p.get("remoteUid"))) {
                    return error(NOT_FOUND, "没有权限");
                }
                listOf(roomManagers, roomId).remove(p.get("remoteUid"));
                if ("addManager".equals(action)) {
                    listOf(roomManagers, roomId).add(p.get("remoteUid"));
                }
                return ok(new LinkedHashMap<String, Object>());
            case "inviteUpSeat": {
                String applicant = p.get("remoteUid");
                if (!uid.equals(String.valueOf(room.get("ownerId")))) {
                    return error(NOT_FOUND, "不是房主");
                }
                if (!queue.contains(applicant)) {
                    return error(NOT_FOUND, "对方未申请上麦");
                }
                String seatId = "1".equals(String.valueOf(map(users.get(applicant).get("userProfile")).get("sex"))) ? "1" : "2";
                seatInvites.put(roomId + "/" + applicant, seatId);
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("eventid", "1523");
                event.put("seatid", seatId);
                pushRoomEvent(applicant, roomId, event);
                return ok(new LinkedHashMap<String, Object>());
            }
            case "confirmInviteUpSeat":
            case "confirmInviteMediaConnection": {
                String seatId = seatInvites.get(roomId + "/" + uid);
                if (seatId == null || !seatId.equals(p.get("seatId"))) {
                    return error(NOT_FOUND, "上麦邀请已失效");
                }
                Map<String, String> seats = roomSeats.get(roomId);
                if (seats == null) {
                    seats = new HashMap<>();
                    roomSeats.put(roomId, seats);
                }
                if (seats.containsKey(seatId)) {
                    return error(NOT_FOUND, "麦位已有人");
                }
                seatInvites.remove(roomId + "/" + uid);
                queue.remove(uid);
                seats.put(seatId, uid);
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                for (String member : members) {
                    Map<String, Object> event = new LinkedHashMap<>();
                    event.put("eventid", "501");
                    event.put("seatid", seatId);
                    event.put("uid", uid);
                    event.put("name", profile.get("userName"));
                    event.put("username", profile.get("userName"));
                    event.put("sex", String.valueOf(profile.get("sex")));
                    event.put("avatar", profile.get("avatar"));
                    event.put("age", String.valueOf(profile.get("age")));
                    event.put("height", profile.get("height"));
                    event.put("city", profile.get("workPlace"));
                    event.put("freeUpseatTimes", "0");
                    putDateGift(event);
                    pushRoomEvent(member, roomId, event);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("seatId", seatId);
                return ok(data);
            }
            case "leaveSeat": {
                String seatId = null;
                for (Map.Entry<String, String> seat : roomSeats(roomId).entrySet()) {
                    if (uid.equals(seat.getValue())) {
                        seatId = seat.getKey();
                    }
                }
                if (seatId == null) {
                    return error(NOT_FOUND, "不在麦上");
                }
                roomSeats.get(roomId).remove(seatId);
                for (String member : members) {
                    Map<String, Object> event = new LinkedHashMap<>();
                    event.put("eventid", "502");
                    event.put("seatid", seatId);
                    event.put("uid", uid);
                    pushRoomEvent(member, roomId, event);
                }
                return ok(new LinkedHashMap<String, Object>());
            }
            default:
                return ok(new LinkedHashMap<String, Object>());
        }
    }

    /** A member put out of a room by its owner or a manager: told why, and the others told that he left. */
    private void removeFromRoom(String roomId, String removed, String text, String reason) {
        List<String> members = listOf(roomMembers, roomId);
        if (!members.remove(removed)) {
            return;
        }
        listOf(seatQueues, roomId).remove(removed);
        String seatId = null;
        for (Map.Entry<String, String> seat : roomSeats(roomId).entrySet()) {
            seatId = seat.getValue().equals(removed) ? seat.getKey() : seatId;
        }
        if (seatId != null) {
            roomSeats.get(roomId).remove(seatId);
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventid", "1513");
        event.put("text", text);
        event.put("reason", reason == null ? "1" : reason);
        pushRoomEvent(removed, roomId, event);
        for (String member : members) {
            Map<String, Object> left = new LinkedHashMap<>();
            left.put("eventid", "1528");
            left.put("uid", removed);
            if (seatId != null) {
                left.put("seatid", seatId);
            }
            pushRoomEvent(member, roomId, left);
        }
    }

    private static List<String> listOf(Map<String, List<String>> lists, String key) {
        List<String> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        return list;
    }

    private static String roomMode(Map<String, Object> room) {
        Object mode = room.get("mode");
        return mode == null || "".equals(mode) ? "maker" : String.valueOf(mode);
    }

    /** Category of the gift that takes a seated user of a super room on a date; the date's length in seconds. */
    private static final int DATE_GIFT_CATEGORY = 11023;

    private static final int DATE_SECONDS = 600;

    private void putDateGift(Map<String, Object> seat) {
        Map<String, Object> gift = gifts.get(gifts.size() - 1);
        seat.put("giftId", String.valueOf(gift.get("id")));
        seat.put("giftPrice", String.valueOf(gift.get("price")));
        seat.put("giftIcon", gift.get("img"));
        seat.put("dateTime", String.valueOf(DATE_SECONDS / 60));
    }

    /** What the seller of a sweet room takes from the date: the date gift and the gifts given in the room, and its length in seconds. */
    private Map<String, Object> sweetModelExit(Map<String, Object> room) {
        int money = (Integer) room.get("dateGift");
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (gift != null && room.get("roomId").equals(sent.get("scene_id")) && room.get("ownerId").equals(sent.get("remote_id"))) {
                money += (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            }
        }
        Map<String, Object> exit = new LinkedHashMap<>();
        exit.put("datingGiftMoney", String.valueOf(money));
        exit.put("datingGiftMoneyIntegral", String.valueOf(money));
        exit.put("datingTimeInterval", String.valueOf((System.currentTimeMillis() - (Long) room.get("openedAt")) / 1000));
        return exit;
    }

    /** The room a listed user sits in on a guest seat, as the user lists show it. */
    private void putSeatRoom(Map<String, Object> item, String uid) {
        for (Map.Entry<String, Map<String, String>> seats : roomSeats.entrySet()) {
            for (Map.Entry<String, String> seat : seats.getValue().entrySet()) {
                Map<String, Object> room = findRoom(seats.getKey());
                if (seat.getValue().equals(uid) && !"0".equals(seat.getKey()) && room != null) {
                    item.put("roomid", seats.getKey());
                    item.put("roomMode", roomMode(room));
                    item.put("seatId", seat.getKey());
                    item.put("roomOwnerId", room.get("ownerId"));
                    item.put("hostId", room.get("ownerId"));
                }
            }
        }
    }

    /** A date gift to a user seated in a super room opens a sweet room for the two: 521 to those in the room, 52101 to a sender outside. */
    private void openSweetRoom(String parentId, String buyer, String seller) {
        Map<String, Object> parent = findRoom(parentId);
        Map<String, String> parentSeats = roomSeats.get(parentId);
        if (parent == null || !roomMode(parent).startsWith("superAuction") || parentSeats == null || !parentSeats.containsValue(seller)) {
            return;
        }
        parentSeats.values().remove(seller);
        Map<String, Object> room = new LinkedHashMap<>();
        String roomId = String.valueOf(30001 + rooms.size());
        room.put("roomId", roomId);
        room.put("title", parent.get("title"));
        room.put("ownerId", seller);
        room.put("owner", seller);
        room.put("mode", "sweetModelA");
        room.put("parentRoomId", parentId);
        room.put("openedAt", System.currentTimeMillis());
        room.put("dateGift", gifts.get(gifts.size() - 1).get("price"));
        rooms.add(room);
        Map<String, String> seats = new HashMap<>();
        seats.put("0", seller);
        seats.put("1", buyer);
        roomSeats.put(roomId, seats);
        for (String to : new String[]{buyer, seller}) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("eventid", listOf(roomMembers, parentId).contains(to) ? "521" : "52101");
            event.put("roomId", roomId);
            event.put("seconds", DATE_SECONDS);
            pushRoomEvent(to, parentId, event);
        }
    }

    private Map<String, Object> roomCard(Map<String, Object> room) {
        String owner = String.valueOf(room.get("ownerId"));
        Map<String, Object> profile = users.containsKey(owner) ? map(users.get(owner).get("userProfile")) : new HashMap<String, Object>();
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("roomid", room.get("roomId"));
        card.put("roomMode", roomMode(room));
        card.put("roomName", room.get("title"));
        card.put("uid", owner);
        card.put("owner", owner);
        card.put("userName", profile.get("userName"));
        card.put("ownerSex", parse(String.valueOf(profile.get("sex")), 0));
        card.put("iconUrl", profile.get("avatar"));
        card.put("count", listOf(roomMembers, String.valueOf(room.get("roomId"))).size());
        card.put("members", new ArrayList<>());
        return card;
    }

    private Map<String, Object> roomInfo(Map<String, Object> room, String uid) {
        String roomId = String.valueOf(room.get("roomId"));
        String owner = String.valueOf(room.get("ownerId"));
        Map<String, Object> ownerProfile = users.containsKey(owner) ? map(users.get(owner).get("userProfile")) : new HashMap<String, Object>();
        Map<String, Object> ext = roomExt(uid, room);
        ext.put("showName", room.get("title"));
        ext.put("chatNotice", "欢迎来到" + room.get("title"));
        ext.put("freeUpseatTimes", "0");
        ext.put("candidateQueueLength", listOf(seatQueues, roomId).size());
        ext.put("sex", String.valueOf(ownerProfile.get("sex")));
        if (room.containsKey("parentRoomId")) {
            Map<String, Object> sweet = new LinkedHashMap<>();
            sweet.put("parentRoomId", room.get("parentRoomId"));
            sweet.put("datingTime", String.valueOf(DATE_SECONDS));
            ext.put("sweetModelEnter", sweet);
        }
        Map<String, Object> quickGift = new LinkedHashMap<>();
        quickGift.put("male", String.valueOf(gifts.get(0).get("id")));
        quickGift.put("maleIcon", gifts.get(0).get("img"));
        quickGift.put("female", String.valueOf(gifts.get(0).get("id")));
        quickGift.put("femaleIcon", gifts.get(0).get("img"));
        ext.put("quickSendGiftConfig", quickGift);
        Map<String, String> seated = new LinkedHashMap<>();
        seated.put("0", owner);
        seated.putAll(roomSeats(roomId));
        List<Map<String, Object>> seats = new ArrayList<>();
        for (Map.Entry<String, String> taken : seated.entrySet()) {
            if (users.containsKey(taken.getValue())) {
                Map<String, Object> profile = map(users.get(taken.getValue()).get("userProfile"));
                Map<String, Object> seat = new LinkedHashMap<>();
                seat.put("seatid", taken.getKey());
                seat.put("uid", taken.getValue());
                seat.put("name", profile.get("userName"));
                seat.put("sex", String.valueOf(profile.get("sex")));
                seat.put("avatar", profile.get("avatar"));
                seat.put("age", profile.get("age"));
                seat.put("height", profile.get("height"));
                seat.put("location", profile.get("workPlace"));
                seat.put("city", profile.get("workPlace"));
                seat.put("contributionList", new ArrayList<>());
                if (!"0".equals(taken.getKey())) {
                    putDateGift(seat);
                }
                seats.add(seat);
            }
        }
        Map<String, Object> userRoomInfo = new LinkedHashMap<>();
        userRoomInfo.put("isOwner", owner.equals(uid) ? 1 : 0);
        userRoomInfo.put("hasMasterPrivilege", listOf(roomManagers, roomId).contains(uid) ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomId", roomId);
        data.put("mode", roomMode(room));
        data.put("title", room.get("title"));
        data.put("roomName", room.get("title"));
        data.put("owner", owner);
        data.put("onlineNum", listOf(roomMembers, roomId).size());
        data.put("ext", ext);
        data.put("userRoomInfo", userRoomInfo);
        data.put("roomSeatInfos", seats);
        return data;
    }

    private Answer gift(String name, Map<String, String> p, String uid) {
        switch (name) {
            case "getGiftList":
            case "getGiftTabList": {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("tab_id", 1);
                tab.put("tab_name", "礼物");
                tab.put("list", gifts);
                List<Map<String, Object>> tabs = new ArrayList<>();
                tabs.add(tab);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", balance(uid));
                data.put("gift_list", tabs);
                if ("getGiftList".equals(name)) {
                    Map<String, Object> custom = new LinkedHashMap<>();
                    custom.put("custom", gifts);
                    data.put("list", custom);
                } else {
                    data.put("list", gifts);
                }
                return ok(data);
            }
            case "getAccountInfo": {
                Map<String, Object> income = new LinkedHashMap<>();
                income.put("balance", balance(uid));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("income", income);
                return ok(data);
            }
            case "sendGift": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> gift = findGift(p.get("gift_id"));
                if (gift == null) {
                    return error(NOT_FOUND, "礼物不存在");
                }
                int num = p.containsKey("num") ? Integer.parseInt(p.get("num")) : 1;
                int cost = ((Integer) gift.get("price")) * num;
                if (balance(uid) < cost) {
                    return error(GIFT_BALANCE_SHORT, "余额不足");
                }
                balances.put(uid, balance(uid) - cost);
                Map<String, Object> sent = new LinkedHashMap<>(p);
                sent.put("fromId", uid);
                boolean locked = intimacyLevel(uid, p.get("remote_id")) < 1;
                sentGifts.add(sent);
                if ("11007".equals(p.get("category"))) {
                    Map<String, Object> message = new LinkedHashMap<>();
                    message.put("fromId", uid);
                    message.put("time", System.currentTimeMillis());
                    messages.computeIfAbsent(p.get("remote_id"), k -> new ArrayList<>()).add(message);
                }
                String invite = seatInvites.get(p.get("scene_id") + "/" + uid);
                if ("11004".equals(p.get("category")) && invite != null) {
                    Map<String, String> seat = new HashMap<>();
                    seat.put("roomId", p.get("scene_id"));
                    seat.put("seatId", invite);
                    roomTask("confirmInviteUpSeat", seat, uid);
                }
                if (String.valueOf(DATE_GIFT_CATEGORY).equals(p.get("category"))) {
                    openSweetRoom(p.get("scene_id"), uid, p.get("remote_id"));
                }
                pushHeadline(sent);
                if (locked && intimacyLevel(uid, p.get("remote_id")) >= 1 && users.containsKey(p.get("remote_id"))) {
                    pushExchangeCard(uid, p.get("remote_id"));
                    pushExchangeCard(p.get("remote_id"), uid);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", balance(uid));
                return ok(data);
            }
            case "getRechargeItems": {
                List<Map<String, Object>> items = products();
                if (uid != null && !recharged.contains(uid)) {
                    items.get(0).put("first_charge", 1);
                }
                for (Map<String, Object> item : items) {
                    item.put("product_id", item.get("productId"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("items", items);
                return ok(data);
            }
            case "getAliAuth": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sign", "app_id=matchmaker&target_id=" + uid + "&auth_type=AUTHACCOUNT");
                return ok(data);
            }
            case "bindAli": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (p.get("auth_code") == null || p.get("auth_code").isEmpty()) {
                    return error(NOT_FOUND, "授权失败请重试");
                }
                aliAccounts.put(uid, p.get("auth_code"));
                return ok(new LinkedHashMap<String, Object>());
            }
            case "doRecharge":
            case "checkRecharge":
                return recharge(p, uid);
            default:
                return ok(new LinkedHashMap<String, Object>());
        }
    }

    private Answer recharge(Map<String, String> p, String uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        String orderId = p.containsKey("order_id") ? p.get("order_id") : "order-" + nextOrder++;
        data.put("order_id", orderId);
        data.put("orderId", orderId);
        data.put("status", paid ? 1 : 0);
        data.put("paid", paid);
        Map<String, Object> product = findProduct(p.get("productId"));
        if (product != null) {
            data.put("ali_pay_message", "out_trade_no=" + orderId + "&total_amount=" + product.get("price") + "&subject=" + urlEncode(product.get("name")));
        }
        if (paid && uid != null && product != null) {
            recharged.add(uid);
            balances.put(uid, balance(uid) + Integer.parseInt((String) product.get("coin")));
        }
        return ok(data);
    }

    private static final String[] SIGN_REWARDS = {"10", "10", "20", "20", "30", "30", "50"};

    private final Map<String, Integer> signDays = new HashMap<>();

    private final Map<String, LocalDate> lastSignDate = new HashMap<>();

    private final Set<String> paidTasks = new HashSet<>();

    private static final int[] LOVE_FUND_REWARDS = {10, 10, 20, 20, 30, 30, 50};

    /** The days each user took the love fund's daily reward, one a day for seven days. */
    private final Map<String, List<LocalDate>> loveFundDays = new HashMap<>();

    /** Whether every account counts as having taken its seven days (set by a test that has no use for the fund). */
    private boolean loveFundTaken;

    public synchronized void setLoveFundTaken(boolean taken) {
        loveFundTaken = taken;
    }

    private boolean loveFundDue(String uid) {
        List<LocalDate> days = loveFundDays.get(uid);
        return !loveFundTaken && (days == null || days.size() < LOVE_FUND_REWARDS.length && !days.contains(LocalDate.now()));
    }

    /** The first-charge offer: the recharge item that getRechargeItems marks first_charge. */
    private static String firstChargeOffer() {
        Map<String, Object> first = products().get(0);
        return first.get("price") + "元得" + first.get("name");
    }

    private Answer rechargeAndTasks(String name, Map<String, String> p, String uid) {
        switch (name) {
            case "rechargeSetting": {
                Map<String, Object> data = new LinkedHashMap<>();
                if (uid != null && !recharged.contains(uid)) {
                    Map<String, Object> conf = new LinkedHashMap<>();
                    conf.put("mainText", "首充特惠");
                    conf.put("deputyText", firstChargeOffer());
                    conf.put("goto_url", "goto://WebView_Page_Protocol?sourceURL=" + url() + "h5/first-charge.html");
                    data.put("rechargeConf", conf);
                }
                return ok(data);
            }
            case "receiveReward": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                List<Map<String, Object>> tasks = new ArrayList<>();
                if (loveFundDue(uid)) {
                    List<LocalDate> days = loveFundDays.computeIfAbsent(uid, k -> new ArrayList<>());
                    days.add(LocalDate.now());
                    int reward = LOVE_FUND_REWARDS[days.size() - 1];
                    balances.put(uid, balance(uid) + reward);
                    data.put("curDrawMsg", "第" + days.size() + "天爱心基金已领取，获得" + reward + "爱心");
                    for (int i = 0; i < LOVE_FUND_REWARDS.length; i++) {
                        Map<String, Object> task = new LinkedHashMap<>();
                        task.put("taskId", String.valueOf(i + 1));
                        task.put("taskImg", "");
                        task.put("drawReward", i == days.size() - 1);
                        tasks.add(task);
                    }
                }
                data.put("activeTask", tasks);
                return ok(data);
            }
            case "getRechargePanel": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", String.valueOf(balance(uid)));
                data.put("items", products());
                return ok(data);
            }
            case "getRechargeEntry": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("alipaySwitch", 1);
                data.put("wxSwitch", 1);
                return ok(data);
            }
            case "getSignInInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                return ok(signInInfo(uid));
            }
            case "signIn": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (signedToday(uid)) {
                    return error(ALREADY_SIGNED, "今日已签到");
                }
                int day = streak(uid);
                String reward = SIGN_REWARDS[day % SIGN_REWARDS.length];
                signDays.put(uid, day + 1);
                lastSignDate.put(uid, LocalDate.now());
                balances.put(uid, balance(uid) + Integer.parseInt(reward));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", "1");
                data.put("reward", reward);
                data.put("unit", "爱心");
                data.put("extDesc", "连续签到" + (day + 1) + "天");
                return ok(data);
            }
            case "getNewTaskInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                return ok(newTasks(uid));
            }
            default:
                return null;
        }
    }

    private boolean signedToday(String uid) {
        return LocalDate.now().equals(lastSignDate.get(uid));
    }

    private int streak(String uid) {
        LocalDate last = lastSignDate.get(uid);
        if (last == null || last.isBefore(LocalDate.now().minusDays(1))) {
            return 0;
        }
        return signDays.get(uid);
    }

    private Map<String, Object> newTasks(String uid) {
        Map<String, Object> profile = map(users.get(uid).get("userProfile"));
        List<Map<String, Object>> infos = new ArrayList<>();
        infos.add(newTask(uid, 106, "上传头像", 20, profile.get("avatar")));
        infos.add(newTask(uid, 102, "填写职业", 10, profile.get("profession")));
        infos.add(newTask(uid, 103, "填写居住地", 10, profile.get("residePlace")));
        infos.add(newTask(uid, 105, "实名认证", 30, null));
        infos.add(newTask(uid, 120, "实人认证", 30, null));
        infos.add(newTask(uid, 145, "回复消息", 5, null));
        int canGet = 0;
        for (Map<String, Object> task : infos) {
            if ((Integer) task.get("status") == 0) {
                canGet += (Integer) task.get("reward");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sex", String.valueOf(profile.get("sex")));
        data.put("registerReward", "10");
        data.put("todayCanGet", String.valueOf(canGet));
        data.put("fillProfileCanGet", (Integer) infos.get(1).get("status") == 0 || (Integer) infos.get(2).get("status") == 0 ? "1" : "0");
        data.put("infos", infos);
        return data;
    }

    private Map<String, Object> newTask(String uid, int id, String title, int reward, Object field) {
        boolean done = field != null && !field.toString().isEmpty();
        if (done && paidTasks.add(uid + "/" + id)) {
            balances.put(uid, balance(uid) + reward);
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", id);
        task.put("title", title);
        task.put("reward", reward);
        task.put("status", done ? 1 : 0);
        return task;
    }

    private Map<String, Object> signInInfo(String uid) {
        List<String> config = new ArrayList<>();
        List<String> units = new ArrayList<>();
        for (String reward : SIGN_REWARDS) {
            config.add(reward);
            units.add("爱心");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        int day = streak(uid);
        data.put("day", signedToday(uid) ? (day - 1) % SIGN_REWARDS.length + 1 : day % SIGN_REWARDS.length + 1);
        data.put("flag", signedToday(uid) ? 1 : 0);
        data.put("signConfig", config);
        data.put("signUnits", units);
        return data;
    }

    private static List<Map<String, Object>> products() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(product("p60", "60", "6", 0));
        list.add(product("p300", "300", "30", 1));
        list.add(product("p980", "980", "98", 0));
        return list;
    }

    private static Map<String, Object> product(String id, String coin, String price, int isDefault) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("productId", id);
        item.put("name", coin + "爱心");
        item.put("coin", coin);
        item.put("price", price);
        item.put("is_default", isDefault);
        item.put("first_charge", 0);
        return item;
    }

    private static Map<String, Object> findProduct(String id) {
        for (Map<String, Object> item : products()) {
            if (item.get("productId").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> signIn(String phone) {
        String uid = phoneUsers.get(phone);
        boolean first = uid == null;
        if (first) {
            uid = String.valueOf(nextUid++);
            addUser(uid, "用户" + phone.substring(phone.length() - 4), "1", 0, "", "");
            map(users.get(uid).get("userAccount")).put("mobile", phone);
            users.get(uid).put("mobile", phone);
            phoneUsers.put(phone, uid);
        }
        return loginAnswer(uid, first);
    }

    private Map<String, Object> loginAnswer(String uid, boolean first) {
        String token = "token-" + uid + "-" + tokens.size();
        tokens.put(token, uid);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("uid", uid);
        login.put("app_token", token);
        login.put("csrf_token", "csrf-" + uid);
        login.put("is_frist_login", first);
        login.put("spam", 0);
        login.put("user", withFollowState(uid, uid, users.get(uid)));
        return login;
    }

    private boolean checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private boolean nameTaken(String name) {
        for (Map<String, Object> user : users.values()) {
            if (name.equals(map(user.get("userProfile")).get("userName"))) {
                return true;
            }
        }
        return false;
    }

    /** The offered version's package: an archive that names its file and version. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nImplementation-Title: " + name + "\nImplementation-Version: "
                    + LATEST_VERSION_NAME + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private Map<String, Object> upgrade() {
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("title", "发现新版本 " + LATEST_VERSION_NAME);
        tip.put("text", "修复已知问题，体验更流畅");
        tip.put("download_url", url() + "apk/matchmaker-" + LATEST_VERSION + ".apk");
        tip.put("download_url_high", url() + "apk/matchmaker-" + LATEST_VERSION + "-64.apk");
        tip.put("detail_url", url() + "apk/matchmaker-" + LATEST_VERSION + ".html");
        tip.put("latest_vid", String.valueOf(LATEST_VERSION));
        tip.put("is_force", false);
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("is_update", true);
        upgrade.put("update_tip", tip);
        return upgrade;
    }

    private Map<String, Object> abConfigs(String uid) {
        Map<String, Object> configs = new LinkedHashMap<>();
        configs.put("sex", String.valueOf(map(users.get(uid).get("userProfile")).get("sex")));
        configs.put("videoMatch", videos(uid).isEmpty() ? "0" : "1");
        return configs;
    }

    private Set<String> userLabels(String uid) {
        Set<String> mine = labels.get(uid);
        if (mine == null) {
            mine = new HashSet<>();
            labels.put(uid, mine);
        }
        return mine;
    }

    private static Map<String, Object> labelGroup(String title, int num, String[] names, String type, String sex, Set<String> mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tag_id", type + "-" + (i + 1));
            item.put("type", type);
            item.put("sex", sex);
            item.put("tag_content", names[i]);
            item.put("selected", mine.contains(type + "-" + (i + 1)) ? 1 : 0);
            list.add(item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", title);
        group.put("num", num);
        group.put("list", list);
        return group;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int index, int count) {
        int end = Math.min(all.size(), index + count);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infos", index < end ? new ArrayList<>(all.subList(index, end)) : new ArrayList<>());
        data.put("index", end);
        data.put("remain", end < all.size() ? 1 : 0);
        return data;
    }

    private Map<String, Object> prices(String uid) {
        Map<String, Object> prices = userPrices.get(uid);
        if (prices == null) {
            prices = new LinkedHashMap<>();
            prices.put("message", 0);
            prices.put("audio", 0);
            prices.put("video", 0);
            prices.put("audioNoDisturbSwitch", "0");
            prices.put("videoNoDisturbSwitch", "0");
            userPrices.put(uid, prices);
        }
        return prices;
    }

    /** Charm grows with the gifts a user has received: one level for every 100 in gift value. */
    private int charmLevel(String uid) {
        int value = 0;
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (gift != null && String.valueOf(sent.get("remote_id")).equals(uid)) {
                value += (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            }
        }
        return value / 100;
    }

    private static Map<String, Object> priceConfig(int[][] prices, int userConfig, int charmLv) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("con", prices[i][1]);
            item.put("key", i);
            item.put("value", prices[i][0] == 0 ? "免费" : prices[i][0] + "爱心");
            list.add(item);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("list", list);
        config.put("userConfig", userConfig);
        config.put("charmLv", charmLv);
        return config;
    }

    @SuppressWarnings("unchecked")
    private List<Object> videos(String uid) {
        Map<String, Object> user = users.get(uid);
        Map<String, Object> desc = user == null ? null : map(user.get("videoDescItems"));
        return desc == null ? new ArrayList<>() : (List<Object>) desc.get("list");
    }

    private void addVideo(String uid, String guid, String videoUrl) {
        Map<String, Object> user = users.get(uid);
        if (user.get("videoDescItems") == null) {
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("list", new ArrayList<Object>());
            user.put("videoDescItems", items);
            user.put("videoDesc", new LinkedHashMap<String, Object>());
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("videoUrl", videoUrl);
        item.put("topFlag", videos(uid).isEmpty() ? 1 : 0);
        item.put("guid", guid);
        item.put("status", 1);
        videos(uid).add(item);
        videoDesc(uid);
    }

    private void videoDesc(String uid) {
        Map<String, Object> user = users.get(uid);
        if (videos(uid).isEmpty()) {
            user.remove("videoDescItems");
            user.remove("videoDesc");
            return;
        }
        Map<String, Object> desc = map(user.get("videoDesc"));
        List<String> urls = new ArrayList<>();
        for (Object video : videos(uid)) {
            urls.add(String.valueOf(map(video).get("videoUrl")));
        }
        desc.put("top", urls.get(0));
        desc.put("videoList", urls);
    }

    private String approved(String uid, String status) {
        Map<String, Object> user = users.get(uid);
        return user != null && "1".equals(map(user.get("userProfile")).get(status)) ? "1" : "0";
    }

    private Map<String, Object> certify(String uid, String realName, String idNumber) {
        Map<String, String> certify = new HashMap<>();
        certify.put("uid", uid);
        certify.put("realName", realName);
        certify.put("idNumber", idNumber);
        String certifyId = "certify-" + nextCertify++;
        certifies.put(certifyId, certify);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("certifyId", certifyId);
        return data;
    }

    private Map<String, Object> homeUsers(String uid, Map<String, String> p, boolean womenOnly) {
        int index = parse(p.get("index"), 0);
        int count = parse(p.get("count"), 20);
        int minAge = parse(p.get("minAge"), -1);
        int maxAge = parse(p.get("maxAge"), -1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> user : users.values()) {
            Map<String, Object> account = map(user.get("userAccount"));
            if (account.get("uid").equals(uid)) {
                continue;
            }
            Map<String, Object> profile = map(user.get("userProfile"));
            int age = parse(String.valueOf(profile.get("age")), 0);
            if ((minAge >= 0 && age < minAge) || (maxAge >= 0 && age > maxAge)) {
                continue;
            }
            // The beauty list (美女广场, the home 美女 tab) lists women only.
            if (womenOnly && !"2".equals(String.valueOf(profile.get("sex")))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", account.get("uid"));
            item.put("userName", profile.get("userName"));
            item.put("userSex", parse(String.valueOf(profile.get("sex")), 0));
            item.put("age", String.valueOf(profile.get("age")));
            item.put("profession", profile.get("profession"));
            item.put("address", profile.get("workPlace"));
            item.put("iconUrl", profile.get("avatar"));
            item.put("declaration", profile.get("matchDeclaration") == null ? "" : profile.get("matchDeclaration"));
            if (user.get("videoDesc") != null) {
                item.put("videoInfo", Collections.singletonMap("videoUrl", map(user.get("videoDesc")).get("top")));
            }
            putSeatRoom(item, String.valueOf(account.get("uid")));
            all.add(item);
        }
        int end = Math.min(all.size(), index + count);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infos", index < end ? all.subList(index, end) : new ArrayList<>());
        data.put("index", end);
        data.put("remain", end < all.size() ? 1 : 0);
        int youngest = minAge;
        int oldest = maxAge;
        for (Map<String, Object> item : all) {
            int age = parse(String.valueOf(item.get("age")), 0);
            if (minAge < 0 && age > 0 && (youngest < 0 || age < youngest)) {
                youngest = age;
            }
            if (maxAge < 0 && age > oldest) {
                oldest = age;
            }
        }
        data.put("minAge", youngest);
        data.put("maxAge", oldest);
        return data;
    }

    private Map<String, Object> findRoom(String roomId) {
        for (Map<String, Object> room : rooms) {
            if (room.get("roomId").equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    private Map<String, Object> roomExt(String uid, Map<String, Object> room) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("followRoom", followedRooms.contains(uid + "/" + room.get("roomId")) ? "1" : "0");
        ext.put("roomNotice", "");
        Map<String, Object> packet = livePacket(String.valueOf(room.get("roomId")));
        ext.put("liveRedPacketId", packet == null ? "" : packet.get("id"));
        ext.put("liveRedPacketSwitch", 1);
        ext.put("hasAngelFunction", roomMode(room).startsWith("super"));
        return ext;
    }

    private List<Map<String, Object>> receivedGifts(String uid) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> sent : sentGifts) {
            if (String.valueOf(sent.get("remote_id")).equals(uid)) {
                String id = String.valueOf(sent.get("gift_id"));
                Integer count = counts.get(id);
                counts.put(id, (count == null ? 0 : count) + parse(String.valueOf(sent.get("num")), 1));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            Map<String, Object> gift = findGift(entry.getKey());
            if (gift != null) {
                list.add(wallGift(gift, entry.getValue()));
            }
        }
        return list;
    }

    private static Map<String, Object> wallGift(Map<String, Object> gift, int num) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("productId", String.valueOf(gift.get("id")));
        item.put("bid", String.valueOf(gift.get("id")));
        item.put("name", gift.get("name"));
        item.put("image", gift.get("img"));
        item.put("price", String.valueOf(gift.get("price")));
        item.put("num", String.valueOf(num));
        item.put("type", num > 0 ? 1 : 0);
        item.put("giveDesc", "为你点亮了" + gift.get("name"));
        return item;
    }

    private static final int GIFT_WALL_CATEGORY = 11030;

    private static final int MEDAL_GIFT_NUM = 3;

    /** The wall's medal: lit once the user has received MEDAL_GIFT_NUM of each of the first four gifts. */
    private Map<String, Object> medal(String uid) {
        Map<String, Integer> counts = new HashMap<>();
        for (Map<String, Object> item : receivedGifts(uid)) {
            counts.put(String.valueOf(item.get("productId")), parse(String.valueOf(item.get("num")), 0));
        }
        boolean lit = true;
        List<Map<String, Object>> collect = new ArrayList<>();
        for (Map<String, Object> gift : gifts.subList(0, Math.min(4, gifts.size()))) {
            Integer count = counts.get(String.valueOf(gift.get("id")));
            int have = count == null ? 0 : count;
            lit &= have >= MEDAL_GIFT_NUM;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftPic", gift.get("img"));
            item.put("giftName", gift.get("name"));
            item.put("ruleCollectGiftNum", MEDAL_GIFT_NUM);
            item.put("haveCollectedGiftNum", String.valueOf(have));
            collect.add(item);
        }
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("medalLink", "");
        medal.put("medalLinkLight", "");
        medal.put("collectGiftInfoList", collect);
        medal.put("lightOrNot", lit);
        return medal;
    }

    /** The headline of a sent gift, or null when the gift or a user is unknown. */
    private Map<String, Object> headline(Map<String, Object> sent) {
        Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
        Map<String, Object> from = users.get(String.valueOf(sent.get("fromId")));
        Map<String, Object> to = users.get(String.valueOf(sent.get("remote_id")));
        if (gift == null || from == null || to == null) {
            return null;
        }
        List<String> text = new ArrayList<>();
        text.add(String.valueOf(map(from.get("userProfile")).get("userName")));
        text.add("送给");
        text.add(String.valueOf(map(to.get("userProfile")).get("userName")));
        text.add(parse(String.valueOf(sent.get("num")), 1) + "个" + gift.get("name"));
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("type", 1);
        news.put("textArr1", text);
        news.put("textArr2", text);
        news.put("goto", "goto://PersonalProfile_Page_Protocol?id=" + sent.get("remote_id") + "&innerSource=headline");
        return news;
    }

    /** Pushes a sent gift's headline (event 9023) to every signed-in user. */
    private void pushHeadline(Map<String, Object> sent) {
        Map<String, Object> news = headline(sent);
        if (news == null) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("_", "event");
        event.put("eventid", "9023");
        event.put("type", news.get("type"));
        event.put("dataString", gson.toJson(news));
        for (String to : new HashSet<>(tokens.values())) {
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("id", "im-" + System.nanoTime());
            packet.put("from", sent.get("fromId"));
            packet.put("to", to);
            packet.put("chatType", 1);
            packet.put("content", gson.toJson(event));
            listOf(imPackets, to).add(gson.toJson(packet));
        }
    }

    private Answer giftWall(String remoteUid) {
        Map<String, Object> user = users.get(remoteUid);
        if (user == null) {
            return error(NOT_FOUND, "用户不存在");
        }
        Map<String, Object> profile = map(user.get("userProfile"));
        List<Map<String, Object>> light = receivedGifts(remoteUid);
        List<Map<String, Object>> unLight = new ArrayList<>();
        for (Map<String, Object> gift : gifts) {
            boolean lit = false;
            for (Map<String, Object> item : light) {
                lit |= item.get("productId").equals(String.valueOf(gift.get("id")));
            }
            if (!lit) {
                unLight.add(wallGift(gift, 0));
            }
        }
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabName", "礼物");
        tab.put("tabType", "1");
        tab.put("tabSeries", "0");
        tab.put("tabOrder", 1);
        tab.put("lightNum", light.size());
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(tab);
        int medals = Boolean.TRUE.equals(medal(remoteUid).get("lightOrNot")) ? 1 : 0;
        Map<String, Object> medalTab = new LinkedHashMap<>();
        medalTab.put("tabName", "勋章");
        medalTab.put("tabType", "2");
        medalTab.put("tabSeries", "1");
        medalTab.put("tabOrder", 2);
        medalTab.put("lightNum", medals);
        tabs.add(medalTab);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", remoteUid);
        data.put("categoryId", String.valueOf(GIFT_WALL_CATEGORY));
        data.put("userName", profile.get("userName"));
        data.put("userSex", profile.get("sex"));
        data.put("userAvatar", profile.get("avatar"));
        data.put("allGiftNums", gifts.size());
        data.put("lightGiftNums", light.size());
        data.put("medalLightNums", medals);
        data.put("lightGiftInfos", light);
        data.put("unLightGiftInfos", unLight);
        data.put("tabInfoList", tabs);
        return ok(data);
    }

    private Map<String, Object> card(String uid, Map<String, Object> user) {
        Map<String, Object> profile = map(user.get("userProfile"));
        List<Map<String, Object>> light = receivedGifts(uid);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("uid", uid);
        card.put("name", profile.get("userName"));
        card.put("avatar", profile.get("avatar"));
        card.put("iconUrl", profile.get("avatar"));
        card.put("iconBorder", profile.containsKey("iconBorder") ? profile.get("iconBorder") : "");
        card.put("sex", profile.get("sex"));
        card.put("age", String.valueOf(profile.get("age")));
        card.put("city", profile.get("workPlace"));
        card.put("realPersonStatus", parse(approved(uid, "realPersonStatus"), 0));
        card.put("realFlag", certified.contains(uid) ? 1 : 0);
        card.put("lightGiftInfos", light);
        card.put("lightGiftNums", light.size());
        card.put("allGiftNums", gifts.size());
        return card;
    }

    private List<String> loveRemotes(String uid) {
        List<String> remotes = new ArrayList<>();
        for (Map<String, Object> sent : sentGifts) {
            String from = String.valueOf(sent.get("fromId"));
            if (String.valueOf(sent.get("remote_id")).equals(uid) && users.containsKey(from) && !remotes.contains(from)) {
                remotes.add(from);
            }
        }
        return remotes;
    }

    private int loveBoxLeft(String uid, String remote) {
        int earned = 0;
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            if (gift != null && String.valueOf(sent.get("remote_id")).equals(uid) && String.valueOf(sent.get("fromId")).equals(remote)) {
                earned += (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1);
            }
        }
        Integer drawn = lovesDrawn.get(uid + "/" + remote);
        return earned - (drawn == null ? 0 : drawn);
    }

    private int loveDraws(String uid) {
        Integer draws = loveDraws.get(uid);
        return draws == null ? 0 : draws;
    }

    private int loveLevel(String uid) {
        return 1 + loveDraws(uid) / LOVE_DRAWS_PER_LEVEL;
    }

    private List<Map<String, Object>> wishesOf(String uid, String remote) {
        List<Map<String, Object>> list = wishes.get(uid + "/" + remote);
        if (list == null) {
            list = new ArrayList<>();
            wishes.put(uid + "/" + remote, list);
        }
        return list;
    }

    private List<Map<String, Object>> wishItems(String uid, String remote) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> wish : wishesOf(uid, remote)) {
            Map<String, Object> gift = findGift(String.valueOf(wish.get("giftId")));
            int got = 0;
            for (Map<String, Object> sent : sentGifts) {
                if (String.valueOf(sent.get("fromId")).equals(remote) && String.valueOf(sent.get("remote_id")).equals(uid)
                        && String.valueOf(sent.get("gift_id")).equals(wish.get("giftId"))) {
                    got += parse(String.valueOf(sent.get("num")), 1);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftId", wish.get("giftId"));
            item.put("bid", wish.get("giftId"));
            item.put("name", gift.get("name"));
            item.put("img", gift.get("img"));
            item.put("price", String.valueOf(gift.get("price")));
            item.put("needNum", wish.get("needNum"));
            item.put("curNum", got);
            item.put("text", wish.get("text"));
            item.put("status", got >= (Integer) wish.get("needNum") ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    private Map<String, Object> findPacket(String packetId) {
        for (Map<String, Object> packet : packets) {
            if (packet.get("id").equals(packetId)) {
                return packet;
            }
        }
        return null;
    }

    private Map<String, Object> livePacket(String roomId) {
        for (int i = packets.size() - 1; i >= 0; i--) {
            Map<String, Object> packet = packets.get(i);
            if (packet.get("roomId").equals(roomId) && packetGrabbers(packet).size() < (Integer) packet.get("count")) {
                return packet;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> packetGrabbers(Map<String, Object> packet) {
        return (List<Map<String, Object>>) packet.get("grabbers");
    }

    private Map<String, Object> packetUser(String userId) {
        Map<String, Object> profile = users.containsKey(userId) ? map(users.get(userId).get("userProfile")) : new HashMap<String, Object>();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", userId);
        user.put("username", profile.get("userName"));
        user.put("avatar", profile.get("avatar"));
        user.put("sex", String.valueOf(profile.get("sex")));
        user.put("age", String.valueOf(profile.get("age")));
        return user;
    }

    private Map<String, Object> packetDetail(String uid, Map<String, Object> packet) {
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("id", packet.get("id"));
        live.put("roomId", packet.get("roomId"));
        live.put("sender", packet.get("sender"));
        live.put("money", String.valueOf(packet.get("money")));
        live.put("count", String.valueOf(packet.get("count")));
        live.put("watchTime", packet.get("watchTime"));
        int grabMoney = 0;
        boolean opened = false;
        for (Map<String, Object> grabber : packetGrabbers(packet)) {
            grabMoney += parse(String.valueOf(grabber.get("amount")), 0);
            opened |= grabber.get("uid").equals(uid);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("liveRedPacket", live);
        data.put("hasOpened", opened);
        data.put("grabMoney", grabMoney);
        data.put("grabQuantity", packetGrabbers(packet).size());
        data.put("grabbers", packetGrabbers(packet));
        data.put("sender", packetUser(String.valueOf(packet.get("sender"))));
        data.put("totalMoney", packet.get("money"));
        data.put("totalQuantity", packet.get("count"));
        return data;
    }

    private Map<String, Object> roomRole(String viewer, String roomId, Map<String, Object> card) {
        String userId = String.valueOf(card.get("uid"));
        Map<String, Object> room = findRoom(roomId);
        card.put("manageStatus", room != null && userId.equals(room.get("ownerId")) ? "2" : listOf(roomManagers, roomId).contains(userId) ? "1" : "0");
        card.put("vipFlag", room != null && roomMode(room).startsWith("super") ? "1" : "0");
        card.put("seatFlag", roomSeats(roomId).containsValue(userId));
        card.put("roomFlag", roomMembers(roomId).contains(userId));
        card.put("followFlag", follows.contains(viewer + "/" + userId));
        return card;
    }

    private static void putAge(Map<String, Object> profile) {
        Object birthday = profile.get("birthday");
        if (birthday instanceof String && ((String) birthday).matches("\\d{4}-\\d{2}-\\d{2}")) {
            profile.put("age", (int) ChronoUnit.YEARS.between(LocalDate.parse((String) birthday), LocalDate.now()));
        }
    }

    private void addUser(String uid, String name, String sex, int age, String profession, String city) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", uid);
        account.put("loginType", 1);
        account.put("status", 0);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("userName", name);
        profile.put("sex", sex);
        profile.put("age", age);
        profile.put("profession", profession);
        profile.put("workPlace", city);
        profile.put("avatar", "");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userAccount", account);
        user.put("userProfile", profile);
        user.put("userApproveInfo", new LinkedHashMap<String, Object>());
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("gotoUrl", "goto://Match_Maker_Task_Page_Protocol");
        plan.put("levelIcon", "");
        user.put("favouritePlan", plan);
        user.put("selfVideoDescSwitch", 1);
        user.put("gotoUrl", Collections.singletonMap("medal", "goto://Gift_Wall_Page_Protocol?remoteUid=" + uid + "&scene=0&isFull=1"));
        users.put(uid, user);
        balances.put(uid, START_BALANCE);
    }

    /** Puts a gift in the catalogue, as the server's operators do. */
    public synchronized void addGift(int id, String name, int price) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("gift_id", id);
        gift.put("pid", String.valueOf(id));
        gift.put("name", name);
        gift.put("price", price);
        gift.put("img", "");
        gifts.add(gift);
    }

    private Map<String, Object> findGift(String id) {
        for (Map<String, Object> gift : gifts) {
            if (String.valueOf(gift.get("id")).equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private static Map<String, Object> tab(String name, int type, int isDefault) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("type", type);
        tab.put("isDefault", isDefault);
        return tab;
    }

    private static Map<String, Object> location() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city", place("110100", "北京市"));
        data.put("province", place("110000", "北京"));
        data.put("region", place("110105", "朝阳区"));
        data.put("show_nearby_user", 1);
        return data;
    }

    private static Map<String, Object> place(String id, String name) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", id);
        place.put("name", name);
        return place;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(readAll(exchange.getRequestBody()), params);
        } else if (type != null && type.startsWith("multipart/")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n", Math.max(0, body.indexOf("filename=")));
            int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length()), start);
            if (body.contains("filename=") && start >= 0 && end > start) {
                params.put("upload", body.substring(start + 4, end));
            }
        } else {
            readAll(exchange.getRequestBody());
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }

    private Answer ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ec", 0);
        body.put("em", "");
        body.put("data", data);
        return new Answer(body);
    }

    private Answer error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ec", code);
        body.put("em", message);
        return new Answer(body);
    }

    private static final int RANDOM_TASK_MESSAGES = 3;

    private static final int RANDOM_TASK_REWARD = 10;

    /** Each woman's random chat task with a user, by "uid/remoteUid": messages sent since it began, when it ends, whether drawn. */
    private final Map<String, Map<String, Object>> randomTasks = new HashMap<>();

    /** The pop-ups each user closed, by "uid/popTipsType". */
    private final Set<String> closedPops = new HashSet<>();

    private static final int LOVER_UNBIND_DAYS = 15;

    /** Each user's bound lover, both ways, and the day they were bound. */
    private final Map<String, String> lovers = new HashMap<>();

    private final Map<String, LocalDate> loverSince = new HashMap<>();

    private Answer more(String name, Map<String, String> p, String uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        switch (name) {
            case "getUserOnlineStatus":
                data.put("onlineStatus", "在线".equals(onlineTime(lastSeen.get(p.get("remoteUid")))));
                return ok(data);
            case "getUserRelationNum":
            case "judgeIsFriend":
            case "queryUserDistanceDisplay":
            case "checkSystemPop":
            case "updateSystemPop":
            case "familyAction":
            case "familyLevelUp":
            case "queryRandomTaskInfo":
            case "triggerRandomTaskInfo":
            case "drawRandomTaskReward":
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                break;
            case "beforeCreateFamily":
                return family("beforeCreateFamilyV2", p, uid);
            case "getRoomSeatInfo":
                for (Map.Entry<String, String> seat : roomSeats(p.get("roomId")).entrySet()) {
                    data.put("seat_" + seat.getKey(), seat.getValue());
                }
                return ok(data);
            case "getHelloText": {
                Map<String, Object> user = users.get(p.get("p0"));
                if (user == null) {
                    return error(NOT_FOUND, "用户不存在");
                }
                data.put("helloText", "你好" + map(user.get("userProfile")).get("userName") + "，看了你的视频，想认识你");
                return ok(data);
            }
            case "applyUpOtherSeat":
                return roomTask("applyUpSeat", p, uid);
            case "startEnterRoomForFemalChcke":
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                if (!"1".equals(approved(uid, "realPersonStatus"))) {
                    return error(10939, "完成真人认证后才能开启视频速配");
                }
                if ("2".equals(p.get("type")) && videos(uid).isEmpty()) {
                    return error(10940, "上传视频介绍并通过审核后才能开启视频速配");
                }
                return ok(data);
            case "rejectApplyUpSeat": {
                Map<String, Object> room = findRoom(p.get("roomId"));
                String roomId = room == null ? null : String.valueOf(room.get("roomId"));
                if (uid == null || room == null || !uid.equals(String.valueOf(room.get("ownerId"))) && !listOf(roomManagers, roomId).contains(uid)) {
                    return error(NOT_FOUND, "没有权限");
                }
                listOf(seatQueues, roomId).remove(p.get("applyUid"));
                return ok(data);
            }
            case "bindLover": {
                Map<String, Object> room = findRoom(p.get("roomId"));
                Map<String, String> seats = roomSeats(p.get("roomId"));
                String man = p.get("p1");
                String woman = p.get("p2");
                if (uid == null || room == null || !uid.equals(String.valueOf(room.get("ownerId")))) {
                    return error(NOT_FOUND, "只有房主可以绑定情侣");
                }
                if (man == null || woman == null || !seats.containsValue(man) || !seats.containsValue(woman) || man.equals(woman)) {
                    return error(NOT_FOUND, "必须两个人都在麦上才能绑定情侣");
                }
                if (lovers.containsKey(man) || lovers.containsKey(woman)) {
                    return error(NOT_FOUND, "已有情侣，不能再绑定");
                }
                lovers.put(man, woman);
                lovers.put(woman, man);
                loverSince.put(man, LocalDate.now());
                loverSince.put(woman, LocalDate.now());
                return ok(data);
            }
            case "unbindLover": {
                String lover = uid == null ? null : lovers.get(uid);
                if (lover == null || !lover.equals(p.get("loverId"))) {
                    return error(NOT_FOUND, "你们不是情侣");
                }
                lovers.remove(uid);
                lovers.remove(lover);
                loverSince.remove(uid);
                loverSince.remove(lover);
                return ok(data);
            }
            case "faceScoreCallInfo": {
                Map<String, Object> user = users.get(uid);
                if (user == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<String> chatted = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> chat : messages.entrySet()) {
                    for (Map<String, Object> message : chat.getValue()) {
                        if (uid.equals(message.get("fromId")) && !chatted.contains(chat.getKey())) {
                            chatted.add(chat.getKey());
                        }
                    }
                }
                Map<String, Object> newMale = new LinkedHashMap<>();
                newMale.put("isNewMale", "1".equals(String.valueOf(map(user.get("userProfile")).get("sex"))) && !recharged.contains(uid) ? 1 : 0);
                newMale.put("newMaleFreeChatSessions", Math.max(0, FREE_HELLOS_PER_DAY - usedToday(freeHellosUsed, uid)));
                newMale.put("newMaleFreeChatToUsers", chatted);
                data.put("newMale", newMale);
                data.put("count", CALL_PRICES[0][0]);
                data.put("free", 0);
                return ok(data);
            }
            case "getPlayerGuard":
            case "getPlayerGuardRank":
            case "getSeatPlayerGiftRank":
                return ok(giftRank(p.get("remoteUid"), "getSeatPlayerGiftRank".equals(name) ? p.get("roomId") : null,
                        parse(p.get("start"), 0), parse(p.get("limit"), 50)));
            case "getRepeatList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<Map<String, Object>> counts = repeatCounts(uid);
                data.put("repeatList", counts);
                data.put("packageRepeatList", counts);
                return ok(data);
            }
            case "dailyPicksIndex":
            case "dailyPicksRecommend":
            case "queryRecUidList": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<String> picks = dailyPicks(uid);
                if ("queryRecUidList".equals(name)) {
                    data.put("recUidList", String.join(",", picks));
                    return ok(data);
                }
                List<Object> avatars = new ArrayList<>();
                List<Map<String, Object>> members = new ArrayList<>();
                for (String pick : picks) {
                    Map<String, Object> profile = map(users.get(pick).get("userProfile"));
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("uid", pick);
                    member.put("userName", profile.get("userName"));
                    member.put("age", profile.get("age"));
                    member.put("avatar", profile.get("avatar"));
                    member.put("provinceName", profile.get("workPlace"));
                    member.put("labelMessage", profile.get("profession"));
                    member.put("online", "在线".equals(onlineTime(lastSeen.get(pick))));
                    avatars.add(profile.get("avatar"));
                    members.add(member);
                }
                data.put("uid", uid);
                data.put("canUnlock", "1".equals(String.valueOf(map(users.get(uid).get("userProfile")).get("sex"))));
                data.put("needRefresh", picks.isEmpty());
                data.put("nextRefreshTime", ChronoUnit.SECONDS.between(java.time.LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()));
                data.put("refreshText", picks.isEmpty() ? "今日推荐已看完，明天再来" : "后刷新");
                data.put("avatarList", avatars);
                data.put("memberList", members);
                return ok(data);
            }
            case "judgePerfectProfile": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                Map<String, Object> profile = map(users.get(uid).get("userProfile"));
                boolean missing = false;
                for (String field : PERFECT_PROFILE_FIELDS) {
                    missing |= profile.get(field) == null || String.valueOf(profile.get(field)).isEmpty();
                }
                data.put("perfectProGoto", missing ? "1" : "0");
                return ok(data);
            }
            case "getChatUserProfile": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                List<String> black = blacklists.get(uid);
                List<Map<String, Object>> spam = new ArrayList<>();
                for (String other : String.valueOf(p.get("p1")).replaceAll("[\\[\\]\" ]", "").split(",")) {
                    if (black != null && black.contains(other)) {
                        Map<String, Object> user = new LinkedHashMap<>();
                        user.put("uid", other);
                        user.put("status", 1);
                        spam.add(user);
                    }
                }
                data.put("spamUsers", spam);
                return ok(data);
            }
            case "getGiftPopInfo": {
                if (uid == null) {
                    return error(NOT_SIGNED_IN, "未登录");
                }
                boolean sentHere = false;
                for (Map<String, Object> sent : sentGifts) {
                    sentHere |= uid.equals(sent.get("fromId")) && (String.valueOf(sent.get("category")).equals(p.get("id"))
                            || String.valueOf(sent.get("remote_id")).equals(p.get("id")));
                }
                data.put("pop", !sentHere && balance(uid) >= cheapestGift());
                return ok(data);
            }
            default:
                return ok(data);
        }
        switch (name) {
            case "getUserRelationNum": {
                int follow = 0;
                int fans = 0;
                int friends = 0;
                for (String pair : follows) {
                    String other = pair.substring(pair.indexOf('/') + 1);
                    if (pair.startsWith(uid + "/")) {
                        follow++;
                        friends += follows.contains(other + "/" + uid) ? 1 : 0;
                    } else if (other.equals(uid)) {
                        fans++;
                    }
                }
                Set<String> guards = new HashSet<>();
                for (Map<String, Object> sent : sentGifts) {
                    if (uid.equals(String.valueOf(sent.get("remote_id")))) {
                        guards.add(String.valueOf(sent.get("fromId")));
                    }
                }
                data.put("followNum", follow);
                data.put("fansNum", fans);
                data.put("friendNum", friends);
                data.put("guardNum", guards.size());
                return ok(data);
            }
            case "judgeIsFriend":
                data.put("isFollow", follows.contains(uid + "/" + p.get("targetUid")));
                data.put("isFriend", isFriend(uid, p.get("targetUid")));
                return ok(data);
            case "queryUserDistanceDisplay": {
                Map<String, Object> secret = secrets.get(uid);
                Object hidden = secret == null ? null : secret.get("distanceDisplay");
                data.put("isShow", hidden == null || Integer.valueOf(0).equals(hidden) ? "1" : "0");
                return ok(data);
            }
            case "checkSystemPop": {
                Object avatar = map(users.get(uid).get("userProfile")).get("avatar");
                boolean noAvatar = avatar == null || String.valueOf(avatar).isEmpty();
                data.put("1", noAvatar && !closedPops.contains(uid + "/1"));
                return ok(data);
            }
            case "updateSystemPop":
                closedPops.add(uid + "/" + p.get("popTipsType"));
                return ok(data);
            case "familyAction": {
                Map<String, Object> family = families.get(p.get("familyId"));
                String member = p.get("uid");
                if (family == null || !familyManages(uid, member, family) || !familyMembers(family).remove(member)) {
                    return error(NOT_FOUND, "无权操作");
                }
                familyDeputies.remove(family.get("familyId") + "/" + member);
                userFamilies.remove(member);
                return ok(data);
            }
            case "familyLevelUp": {
                Map<String, Object> family = families.get(p.get("familyId"));
                int need = FAMILY_BOX_SCORES[FAMILY_BOX_SCORES.length - 1];
                boolean owner = family != null && uid.equals(family.get("ownerId"));
                boolean enough = family != null && (Integer) family.get("activeVal") >= need;
                if (owner && enough) {
                    family.put("activeVal", (Integer) family.get("activeVal") - need);
                }
                data.put("success", owner && enough);
                data.put("toastStr", !owner ? "只有族长可以升级家族" : enough ? "家族升级成功" : "家族活跃度不足" + need);
                return ok(data);
            }
            case "queryRandomTaskInfo":
            case "triggerRandomTaskInfo":
            case "drawRandomTaskReward": {
                String key = uid + "/" + p.get("remoteUid");
                Map<String, Object> task = randomTasks.get(key);
                if (task != null && !LocalDate.now().toString().equals(task.get("day"))) {
                    randomTasks.remove(key);
                    task = null;
                }
                boolean woman = "2".equals(String.valueOf(map(users.get(uid).get("userProfile")).get("sex")));
                if ("triggerRandomTaskInfo".equals(name) && woman && users.containsKey(p.get("remoteUid"))) {
                    if (task == null) {
                        task = new LinkedHashMap<>();
                        task.put("day", LocalDate.now().toString());
                        task.put("sent", 0);
                        task.put("expire", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30));
                        task.put("drawn", false);
                        randomTasks.put(key, task);
                    } else if (!(Boolean) task.get("drawn") && System.currentTimeMillis() < (Long) task.get("expire")) {
                        task.put("sent", (Integer) task.get("sent") + 1);
                    }
                    return ok(data);
                }
                boolean canDraw = task != null && !(Boolean) task.get("drawn") && (Integer) task.get("sent") >= RANDOM_TASK_MESSAGES;
                if ("drawRandomTaskReward".equals(name)) {
                    if (!canDraw) {
                        return error(NOT_FOUND, "任务未完成");
                    }
                    task.put("drawn", true);
                    balances.put(uid, balance(uid) + RANDOM_TASK_REWARD);
                    data.put("reward", RANDOM_TASK_REWARD);
                    return ok(data);
                }
                if (task != null) {
                    data.put("taskId", "chat" + RANDOM_TASK_MESSAGES);
                    data.put("title", "聊天任务");
                    data.put("desc", "30分钟内再给TA发" + RANDOM_TASK_MESSAGES + "条消息（已发" + Math.min((Integer) task.get("sent"), RANDOM_TASK_MESSAGES)
                            + "条），可领" + RANDOM_TASK_REWARD + "爱心");
                    data.put("randomType", "chat");
                    data.put("expire", task.get("expire"));
                }
                data.put("remoteUid", p.get("remoteUid"));
                data.put("canDraw", canDraw);
                data.put("needShow", task != null && !(Boolean) task.get("drawn"));
                data.put("todayHasTask", task == null || !(Boolean) task.get("drawn"));
                return ok(data);
            }
            default:
                return ok(data);
        }
    }

    /** Who gave this user gifts, most hearts first; only gifts given in the room when a room is named. */
    private Map<String, Object> giftRank(String remoteUid, String roomId, int start, int limit) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Map<String, Object> sent : sentGifts) {
            Map<String, Object> gift = findGift(String.valueOf(sent.get("gift_id")));
            String from = String.valueOf(sent.get("fromId"));
            if (gift != null && String.valueOf(sent.get("remote_id")).equals(remoteUid) && users.containsKey(from)
                    && (roomId == null || roomId.isEmpty() || roomId.equals(String.valueOf(sent.get("scene_id"))))) {
                Integer total = totals.get(from);
                totals.put(from, (total == null ? 0 : total) + (Integer) gift.get("price") * parse(String.valueOf(sent.get("num")), 1));
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> infos = new ArrayList<>();
        int male = 0;
        for (Map.Entry<String, Integer> entry : ranked) {
            Map<String, Object> profile = map(users.get(entry.getKey()).get("userProfile"));
            male += "1".equals(String.valueOf(profile.get("sex"))) ? 1 : 0;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", entry.getKey());
            info.put("name", profile.get("userName"));
            info.put("sex", String.valueOf(profile.get("sex")));
            info.put("age", String.valueOf(profile.get("age")));
            info.put("city", profile.get("workPlace"));
            info.put("avatar", profile.get("avatar"));
            info.put("iconUrl", profile.get("avatar"));
            info.put("cost", String.valueOf(entry.getValue()));
            info.put("onlineString", onlineTime(lastSeen.get(entry.getKey())));
            infos.add(info);
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("maleCount", male);
        ext.put("femaleCount", ranked.size() - male);
        ext.put("guestCount", ranked.size());
        int end = Math.min(infos.size(), Math.max(0, start) + limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("infos", start < end ? infos.subList(Math.max(0, start), end) : new ArrayList<>());
        data.put("ext", ext);
        data.put("total", infos.size());
        data.put("index", end);
        data.put("remain", end < infos.size() ? 1 : 0);
        return data;
    }

    private Map<String, Object> lover(String userId) {
        String loverUid = lovers.get(userId);
        if (loverUid == null) {
            return null;
        }
        Map<String, Object> profile = map(users.get(loverUid).get("userProfile"));
        Map<String, Object> lover = new LinkedHashMap<>();
        lover.put("loverUid", loverUid);
        lover.put("loverName", profile.get("userName"));
        lover.put("loverAvatar", profile.get("avatar"));
        lover.put("loverTime", String.valueOf(ChronoUnit.DAYS.between(loverSince.get(userId), LocalDate.now()) + 1));
        lover.put("unbindTime", LOVER_UNBIND_DAYS);
        return lover;
    }

    private static final int DAILY_PICKS = 3;

    private static final String[] PERFECT_PROFILE_FIELDS = {"avatar", "age", "workPlace", "profession", "salary", "marriageStatus"};

    /** Today's picks for this user: users of the other sex whom the user has neither written to nor blacklisted. */
    private List<String> dailyPicks(String uid) {
        Object sex = map(users.get(uid).get("userProfile")).get("sex");
        List<String> black = blacklists.get(uid);
        List<String> picks = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
            boolean wrote = false;
            for (Map<String, Object> message : messages.getOrDefault(user.getKey(), new ArrayList<>())) {
                wrote |= uid.equals(message.get("fromId"));
            }
            if (picks.size() < DAILY_PICKS && !user.getKey().equals(uid) && !wrote && (black == null || !black.contains(user.getKey()))
                    && !String.valueOf(sex).equals(String.valueOf(map(user.getValue().get("userProfile")).get("sex")))) {
                picks.add(user.getKey());
            }
        }
        return picks;
    }

    private static final int[] REPEAT_COUNTS = {1314, 520, 188, 99, 66, 10, 1};

    private static final String[] REPEAT_WORDS = {"一生一世", "我爱你", "要抱抱", "长长久久", "六六大顺", "十全十美", "一心一意"};

    private int cheapestGift() {
        int cheapest = Integer.MAX_VALUE;
        for (Map<String, Object> gift : gifts) {
            cheapest = Math.min(cheapest, (Integer) gift.get("price"));
        }
        return cheapest;
    }

    /** The counts sendGift can take from this user's balance with the cheapest gift, largest first; 1 always. */
    private List<Map<String, Object>> repeatCounts(String uid) {
        List<Map<String, Object>> counts = new ArrayList<>();
        for (int i = 0; i < REPEAT_COUNTS.length; i++) {
            if (REPEAT_COUNTS[i] == 1 || (long) REPEAT_COUNTS[i] * cheapestGift() <= balance(uid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("num", REPEAT_COUNTS[i]);
                item.put("text", REPEAT_WORDS[i]);
                counts.add(item);
            }
        }
        return counts;
    }
}
