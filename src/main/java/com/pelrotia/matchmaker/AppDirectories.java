/*
 * Resolves, and in most cases creates, the directories the app stores data in, and returns them as
 * File objects or path strings. Class initialisation derives a tree of fixed path strings from the
 * internal files directory. Getters then take one of four routes: a lazily cached File under that
 * tree; a per-user File rebuilt on every call from the current user id; a File under the internal
 * files directory; or a directory on external storage, resolved through ensureStorageRoot and a
 * MomoDir constant or a name. Each method also sets its own entries in one shared boolean probe
 * array, fetched once by getProbes.
 */
package com.pelrotia.matchmaker;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.app.AppContextHolder;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.device.CacheKeys;
import com.pelrotia.matchmaker.framework.file.HnFileUtil;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.File;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Apart from its constructor, it holds only static state and static methods. The path strings are
 * fixed once the class is initialised, and the cached File fields are filled lazily by their
 * getters.
 */
public abstract class AppDirectories extends CacheKeys {
    public static final int BYTES_256K = 256000;
    public static final int SMALL_SIZE_PX = 200;
    public static final int MAX_DIMENSION = 1200;
    public static final int THUMB_SIZE_PX = 150;
    public static final int MAX_IMAGE_SIZE_PX = 640;
    public static final String LOG_TAG_DEBUG = "debug";
    public static final String LOG_TAG_WARN = "warn";
    public static final String LOG_TAG_ERR = "err";
    public static final String ERROR_PREFIX = "error_";
    public static final String UNDERSCORE = "_";
    public static final String GIF_TEMP_SUFFIX = ".gif_";
    public static final String JPG_TEMP_SUFFIX = ".jpg_";
    public static final String MP4_TEMP_SUFFIX = ".mp4_";
    public static final String WEBP_EXT = ".webp";
    public static final String JPG_EXT = ".jpg";
    public static final String LOG_SUFFIX = ".log";
    public static final String SEMICOLON = ";";
    public static final String PREMESSABLE_FILE_NAME = "premessable.txt";
    public static final long DURATION_SECONDS_60 = 60L;
    public static final long CACHE_TTL_SECONDS = 300L;
    public static final int RETRY_TIMES = 3;
    public static final int SIZE_100 = 100;
    public static final int SIZE_200_B = 200;
    public static final int SIZE_512 = 512;
    public static final int COUNT_20 = 20;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int LIMIT_20 = 20;
    public static final int LIMIT_18 = 18;
    public static final int LIMIT_16 = 16;
    public static final int LIMIT_8_B = 8;
    public static final int LIMIT_8 = 8;
    public static final int LIMIT_6 = 6;
    public static final int LIMIT_35 = 35;
    public static final int LIMIT_27 = 27;
    /**
     * 4194304 is 4 × 1024 × 1024 bytes, and TEN_MB below is 10 × 1024 × 1024.
     */
    public static final int FOUR_MB = 4194304;
    public static final int TEN_MB = 10485760;
    public static final String SEPARATOR_ONE = "<1>";
    public static final String DEFAULT_NUMBER = "10000";
    public static final int MAX_ITEMS = 7;
    public static final String DEV_SETTINGS_ACTION = "com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS";
    public static final String PERFORMANCE_OPEN_KEY = "performance_open";
    public static final String LOG_LEVEL_ERROR = "e";
    public static final int IMAGE_QUALITY = 85;
    public static final int TIMEOUT_MS = 3000;
    public static final String APP_DIR_NAME = "MatchMaker";
    public static final String LUA_VIEW_DIR = "LuaView";
    /**
     * Evaluated during class initialisation, before the static block runs, so the block can derive
     * APP_ROOT_PATH from it. AppContextHolder must therefore return a context by the time this
     * class is first touched. If it returns null, the getFilesDir call throws and class
     * initialisation fails.
     */
    public static final String FILES_DIR_PATH = AppContextHolder.getContext().getFilesDir().getAbsolutePath();
    /**
     * APP_ROOT_PATH and downloadPath are blank finals that only the static block assigns.
     */
    public static final String APP_ROOT_PATH;
    public static final String downloadPath;

    private static final String TEMP_SUFFIX = "/temp";
    private static final String AVATAR_SUB_SUFFIX = "/avatar";
    private static final String EVENT_SUFFIX = "/event";
    private static final String USERS_SUFFIX = "/users";
    private static final String LOG2_SUFFIX = "/log2";
    private static final String AUDIO2_SUFFIX = "/audio2";
    private static final String DITTY_SUFFIX = "/audio2/ditty";
    private static final String TEMP_AUDIO_SUFFIX = "/temp_audio";
    private static final String AUDIO_PREFIX_SUFFIX = "/audio_";
    private static final String SPLASH_SUFFIX = "/splash";

    private static final String GAME_SUFFIX = "/game";

    private static final String MAP_SUFFIX = "/map";
    private static final String VIDEO_SUFFIX = "/video";
    private static final String ORG_SUFFIX = "/org";
    private static final String LARGE_SUFFIX = "/large";
    private static final String MIDDLE_SUFFIX = "/middle";
    private static final String SHARE_IMG_SUFFIX = "/share_img";
    private static final String WEIBO_SUFFIX = "/weibo";
    private static final String THUMB_SUFFIX = "/thumb";
    public static final String BLOCK_SUFFIX = "/block";
    public static final String PATCH_SUFFIX = "/patch";
    private static final String ORIGINAL_SUFFIX = "/origina";
    public static final String SHANPEI_SUFFIX = "/ShanPei";
    private static final String TEMP_VIDEO_SUFFIX = "/tempvideo";
    private static final String FEED_VIDEO_SUFFIX = "/feedvideo";
    private static final String THUMB_250_SUFFIX = "/thumb_250";
    private static final String THUMB_400_SUFFIX = "/thumb_400";
    private static final String AVATAR_PATH = "/avatar";
    private static final String THUMB_96_SUFFIX = "/thumb_96";
    private static final String FRONT_PAGE_SUFFIX = "/front_page";

    /**
     * Overwritten as a side effect by every call to getUserDirPath and getUserExternalDir, so it
     * holds whichever of their paths was produced most recently.
     */
    public static String currentDirPath;
    public static String jpgExtension = JPG_EXT;

    /**
     * Blank finals assigned once in the static block. The avatar and event children are built from
     * AVATAR_DIR_PATH and EVENT_DIR_PATH, and the moment cover paths from MOMENT_DIR_PATH, so
     * those parents are assigned first there.
     */
    public static final String SHANPEI_ROOT_PATH;
    public static final String TEMP_DIR_PATH;
    public static final String AVATAR_DIR_PATH;
    public static final String EVENT_DIR_PATH;
    public static final String USERS_DIR_PATH;
    public static final String LOG2_DIR_PATH;
    public static final String MDLOG_DIR_PATH;
    public static final String SHARE_IMG_DIR_PATH;
    public static final String WEIBO_MIDDLE_DIR_PATH;
    public static final String WEIBO_ORIGINAL_DIR_PATH;
    public static final String AVATAR_THUMB_DIR_PATH;
    public static final String EVENT_THUMB_DIR_PATH;
    public static final String WEIBO_THUMB_DIR_PATH;
    public static final String AVATAR_THUMB_96_DIR_PATH;
    public static final String AVATAR_THUMB_250_DIR_PATH;
    public static final String AVATAR_THUMB_400_DIR_PATH;
    public static final String EVENT_LARGE_DIR_PATH;
    public static final String AVATAR_LARGE_DIR_PATH;
    public static final String MOMENT_DIR_PATH;
    public static final String PERFORMANCE_DIR_PATH;
    public static final String PERFORMANCE_DEV_DIR_PATH;
    public static final String MOMENT_COVER_SMALL_DIR_PATH;
    public static final String MOMENT_COVER_LARGE_DIR_PATH;
    /**
     * Public so callers can read it directly. getCacheDir replaces it whenever the per-user path
     * changes, while appCacheDir and newCacheDir are built once by their getters and then kept.
     */
    public static File cacheDir = null;
    public static File appCacheDir = null;
    public static File newCacheDir = null;
    /**
     * Each of these stays null until its getter first runs and then keeps the same File for the
     * process lifetime. Most of those getters check existence on every call, so a deleted
     * directory is recreated. uploadDir and mmlogDir are the exception: their getters check
     * existence only when they first build the File.
     */
    private static File appRootDir = null;
    private static File avatarThumbDir = null;
    private static File avatarThumb96Dir = null;
    private static File avatarThumb400Dir = null;
    private static File avatarThumb250Dir = null;
    private static File shanPeiDir = null;
    private static File avatarLargeDir = null;
    private static File avatarThumb250CacheDir = null;
    private static File avatarThumb400CacheDir = null;
    private static File eventLargeDir = null;
    private static File tempDir = null;
    private static File decorationDir;
    private static File spareDir;
    private static File weiboThumbDir;
    private static File weiboMiddleDir;
    private static File shareImgDir;
    private static File iconUrlDir;
    private static File weiboOriginalDir;
    private static File momentCoverSmallDir;
    private static File momentCoverLargeDir;
    private static File mmlogDir;
    private static File uploadDir;

    private static File eventThumbDir;
    /**
     * Filled by ensureStorageRoot as the external storage root plus the app name. Null or empty
     * means it has not been resolved yet, or the last attempt to resolve it threw.
     */
    private static String externalRootPath;
    /**
     * Read and written only through getFlag and setFlag; the static block sets it to false.
     */
    private static boolean flag = false;
    public static boolean defaultFlag;
    /**
     * The probe array shared by every method of the class. Its indices run up to 530, and
     * getProbes obtains it lazily.
     */
    private static transient boolean[] coverageProbes;

    public AppDirectories() {
        boolean[] probes = getProbes();
        probes[0] = true;
    }

    /**
     * Same path as getAvatarThumb250Dir but with its own cached field. Any Throwable raised while
     * building or creating the directory is logged instead of thrown, and the method then returns
     * whatever the field holds. Once the assignment has happened, that is the File even when
     * mkdirs failed.
     */
    public static final File getAvatarThumb250CacheDir() {
        boolean[] probes = getProbes();
        try {
            if (avatarThumb250CacheDir != null) {
                probes[91] = true;
            } else {
                probes[92] = true;
                avatarThumb250CacheDir = new File(AVATAR_THUMB_250_DIR_PATH);
                probes[93] = true;
            }

            // Checked on every call, not only when the File is first built, so a directory removed
            // while the app runs is made again on the next request.
            if (avatarThumb250CacheDir.exists()) {
                probes[94] = true;
            } else {
                probes[95] = true;
                avatarThumb250CacheDir.mkdirs();
                probes[96] = true;
            }
            probes[97] = true;
        } catch (Throwable e) {
            probes[98] = true;
            Log4Android.getInstance().logError(e);
            probes[99] = true;
        }

        File dir = avatarThumb250CacheDir;
        probes[100] = true;
        return dir;
    }

    /**
     * Delegates to HnFileUtil with a MomoDir constant, the name "temp" and true. Any Exception is
     * logged and turned into a null return, so callers must handle null.
     */
    public static final File getCurrentEditImageTemp() {
        boolean[] probes = getProbes();

        File file;
        try {
            probes[168] = true;
            file = HnFileUtil.getFileInDir(MomoDir.TALVETRA_USERS_CURRENT_EDIT_IMAGE, "temp", true);
            probes[169] = true;
        } catch (Exception e) {
            probes[170] = true;
            Log4Android.getInstance().logError(e);
            probes[171] = true;
            file = null;
        }

        probes[172] = true;
        return file;
    }

    /**
     * Mirrors getAvatarThumb250CacheDir, using AVATAR_THUMB_400_DIR_PATH and its own cached field.
     */
    public static final File getAvatarThumb400CacheDir() {
        boolean[] probes = getProbes();
        try {
            if (avatarThumb400CacheDir != null) {
                probes[101] = true;
            } else {
                probes[102] = true;
                avatarThumb400CacheDir = new File(AVATAR_THUMB_400_DIR_PATH);
                probes[103] = true;
            }

            if (avatarThumb400CacheDir.exists()) {
                probes[104] = true;
            } else {
                probes[105] = true;
                avatarThumb400CacheDir.mkdirs();
                probes[106] = true;
            }
            probes[107] = true;
        } catch (Throwable e) {
            probes[108] = true;
            Log4Android.getInstance().logError(e);
            probes[109] = true;
        }

        File dir = avatarThumb400CacheDir;
        probes[110] = true;
        return dir;
    }

    /**
     * Unlike the two cache variants above, it has no try block, so a SecurityException from exists
     * or mkdirs reaches the caller. The boolean result of mkdirs is not checked, so the returned
     * File names the directory whether or not creation succeeded.
     */
    public static final File getTempDir() {
        boolean[] probes = getProbes();
        if (tempDir != null) {
            probes[118] = true;
        } else {
            probes[119] = true;
            tempDir = new File(TEMP_DIR_PATH);
            probes[120] = true;
        }

        if (tempDir.exists()) {
            probes[121] = true;
        } else {
            probes[122] = true;
            tempDir.mkdirs();
            probes[123] = true;
        }

        File dir = tempDir;
        probes[124] = true;
        return dir;
    }

    /**
     * Rebuilt on every call from getUserDirPath, so it follows the current user without caching.
     * With user id "42" it is APP_ROOT_PATH/users/42/feedvideo; with no user id it is
     * APP_ROOT_PATH/users/feedvideo.
     */
    public static final File getFeedVideoDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/feedvideo");
        probes[150] = true;
        if (dir.exists()) {
            probes[151] = true;
        } else {
            probes[152] = true;
            dir.mkdirs();
            probes[153] = true;
        }

        probes[154] = true;
        return dir;
    }

    /**
     * Same per-user pattern as getFeedVideoDir, using the "tempvideo" child.
     */
    public static final File getTempVideoDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/tempvideo");
        probes[163] = true;
        if (dir.exists()) {
            probes[164] = true;
        } else {
            probes[165] = true;
            dir.mkdirs();
            probes[166] = true;
        }

        probes[167] = true;
        return dir;
    }

    /**
     * Same per-user pattern, using "front_page"; the directory is created when missing.
     */
    public static File getFrontPageDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/front_page");
        probes[437] = true;
        if (dir.exists()) {
            probes[438] = true;
        } else {
            probes[439] = true;
            dir.mkdirs();
            probes[440] = true;
        }

        probes[441] = true;
        return dir;
    }

    /**
     * On the first call it builds "upload" under getMmlogDir and creates it if needed. Later calls
     * return the cached File without checking that it still exists.
     */
    public static File getUploadDir() {
        boolean[] probes = getProbes();
        if (uploadDir != null) {
            probes[416] = true;
        } else {
            probes[417] = true;
            uploadDir = new File(getMmlogDir(), "upload");
            probes[418] = true;
            if (uploadDir.exists()) {
                probes[419] = true;
            } else {
                probes[420] = true;
                uploadDir.mkdirs();
                probes[421] = true;
            }
        }

        File dir = uploadDir;
        probes[422] = true;
        return dir;
    }

    /**
     * getAppRootDir runs first inside the string concatenation and has already created the root
     * with mkdirs. That is why the single-level mkdir here is enough. File's toString yields its
     * path, so the result is APP_ROOT_PATH/game.
     */
    public static final File getGameDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir() + "/game");
        probes[188] = true;
        if (dir.exists()) {
            probes[189] = true;
        } else {
            probes[190] = true;
            dir.mkdir();
            probes[191] = true;
        }

        probes[192] = true;
        return dir;
    }

    /**
     * getBaseDir returns null, so the first candidate is the bare relative path "net", resolved
     * against the process's current directory. If that does not exist, it falls back to the "net"
     * directory under getMmlogDir. getMmlogNetDir already creates that fallback, so the second
     * existence check normally finds it in place.
     */
    public static File getNetDir() {
        boolean[] probes = getProbes();
        // File(File, String) with a null parent behaves like File("net").
        File dir = new File(getBaseDir(), "net");
        probes[396] = true;
        if (dir.exists()) {
            probes[397] = true;
        } else {
            probes[398] = true;
            dir = getMmlogNetDir();
            probes[399] = true;
        }

        if (dir.exists()) {
            probes[400] = true;
        } else {
            probes[401] = true;
            dir.mkdirs();
            probes[402] = true;
        }

        probes[403] = true;
        return dir;
    }

    /**
     * Lives under the internal files directory of MomoKit's context, not under APP_ROOT_PATH, and
     * is rebuilt on each call.
     */
    public static final File getGeoDir() {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), "geo");
        probes[279] = true;
        if (dir.exists()) {
            probes[280] = true;
        } else {
            probes[281] = true;
            dir.mkdirs();
            probes[282] = true;
        }

        probes[283] = true;
        return dir;
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/video_cover; getAppRootDir guarantees the parent, so
     * mkdirs normally creates just this level.
     */
    public static final File getVideoCoverDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "video_cover");
        probes[319] = true;
        if (dir.exists()) {
            probes[320] = true;
        } else {
            probes[321] = true;
            dir.mkdirs();
            probes[322] = true;
        }

        probes[323] = true;
        return dir;
    }

    /**
     * Builds the path as a string rather than a File. For a files directory "/f" the result is
     * "/f/hotfix/robust". HnFileUtil.ensureDir runs before the return, and nothing is cached, so
     * every call repeats both steps.
     */
    public static String getRobustPath(Context context) {
        boolean[] probes = getProbes();
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "hotfix" + File.separator + "robust";
        probes[12] = true;
        HnFileUtil.ensureDir(path);
        probes[13] = true;
        return path;
    }

    /**
     * Cached File for APP_ROOT_PATH/weibo/origina, with the directory name spelled as in the
     * static block; it is recreated if missing on any call.
     */
    public static File getWeiboOriginalDir() {
        boolean[] probes = getProbes();
        if (weiboOriginalDir != null) {
            probes[382] = true;
        } else {
            probes[383] = true;
            weiboOriginalDir = new File(WEIBO_ORIGINAL_DIR_PATH);
            probes[384] = true;
        }

        if (weiboOriginalDir.exists()) {
            probes[385] = true;
        } else {
            probes[386] = true;
            weiboOriginalDir.mkdirs();
            probes[387] = true;
        }

        File dir = weiboOriginalDir;
        probes[388] = true;
        return dir;
    }

    /**
     * With the null base the path is the relative "adacache". It follows the same pattern as
     * getNetDir but has no fallback.
     */
    public static final File getAdaCacheDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "adacache");
        probes[198] = true;
        if (dir.exists()) {
            probes[199] = true;
        } else {
            probes[200] = true;
            dir.mkdirs();
            probes[201] = true;
        }

        probes[202] = true;
        return dir;
    }

    /**
     * Cached File for APP_ROOT_PATH/weibo/middle. mkdirs also creates the intermediate "weibo"
     * level when it is absent.
     */
    public static File getWeiboMiddleDir() {
        boolean[] probes = getProbes();
        if (weiboMiddleDir != null) {
            probes[361] = true;
        } else {
            probes[362] = true;
            weiboMiddleDir = new File(WEIBO_MIDDLE_DIR_PATH);
            probes[363] = true;
        }

        if (weiboMiddleDir.exists()) {
            probes[364] = true;
        } else {
            probes[365] = true;
            weiboMiddleDir.mkdirs();
            probes[366] = true;
        }

        File dir = weiboMiddleDir;
        probes[367] = true;
        return dir;
    }

    /**
     * Relative "adastore" under the null base, rebuilt and created on each call.
     */
    public static final File getAdaStoreDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "adastore");
        probes[203] = true;
        if (dir.exists()) {
            probes[204] = true;
        } else {
            probes[205] = true;
            dir.mkdirs();
            probes[206] = true;
        }

        probes[207] = true;
        return dir;
    }

    /**
     * Cached File for APP_ROOT_PATH/weibo/thumb, sharing the "weibo" parent with the middle and
     * original directories.
     */
    public static File getWeiboThumbDir() {
        boolean[] probes = getProbes();
        if (weiboThumbDir != null) {
            probes[354] = true;
        } else {
            probes[355] = true;
            weiboThumbDir = new File(WEIBO_THUMB_DIR_PATH);
            probes[356] = true;
        }

        if (weiboThumbDir.exists()) {
            probes[357] = true;
        } else {
            probes[358] = true;
            weiboThumbDir.mkdirs();
            probes[359] = true;
        }

        File dir = weiboThumbDir;
        probes[360] = true;
        return dir;
    }

    /**
     * Relative "banner" under the null base.
     */
    public static final File getBannerDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "banner");
        probes[258] = true;
        if (dir.exists()) {
            probes[259] = true;
        } else {
            probes[260] = true;
            dir.mkdirs();
            probes[261] = true;
        }

        probes[262] = true;
        return dir;
    }

    /**
     * The mount check comes before the cache check. An already resolved root still leads to an
     * exception whenever external storage is not in the "mounted" state, so every getMomoDir and
     * getNamedDir call depends on the storage being mounted at that moment.
     */
    private static void ensureStorageRoot() throws Exception {
        boolean[] probes = getProbes();
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Exception notMounted = new Exception("External storage not mounted");
            probes[469] = true;
            throw notMounted;
        } else {
            probes[461] = true;
            if (!TextUtils.isEmpty(externalRootPath)) {
                probes[463] = true;
            } else {
                probes[462] = true;

                try {
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    probes[464] = true;
                    // Normalises the root to end in exactly one slash before the app name is
                    // appended. "/storage/x" becomes "/storage/x/" and then "/storage/x/" plus the
                    // name; a root already ending in "/" is used as it is.
                    if (rootPath.endsWith("/")) {
                        probes[465] = true;
                    } else {
                        probes[466] = true;
                        rootPath = rootPath + "/";
                        probes[467] = true;
                    }

                    externalRootPath = rootPath + FlavorNameUtil.getAppName();
                } catch (Exception e) {
                    // Clearing the field makes the next call try the lookup again instead of
                    // keeping a half-built path; the exception is then rethrown to the caller.
                    externalRootPath = null;
                    probes[468] = true;
                    throw e;
                }

                probes[470] = true;
            }
        }
    }

    /**
     * Relative "chat" under the null base.
     */
    public static final File getChatDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "chat");
        probes[218] = true;
        if (dir.exists()) {
            probes[219] = true;
        } else {
            probes[220] = true;
            dir.mkdirs();
            probes[221] = true;
        }

        probes[222] = true;
        return dir;
    }

    public static boolean getFlag() {
        boolean[] probes = getProbes();
        boolean value = flag;
        probes[444] = true;
        return value;
    }

    /**
     * Relative "ChatRoomCategory" under the null base; the name is case-sensitive on
     * case-sensitive file systems.
     */
    public static final File getChatRoomCategoryDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "ChatRoomCategory");
        probes[334] = true;
        if (dir.exists()) {
            probes[335] = true;
        } else {
            probes[336] = true;
            dir.mkdirs();
            probes[337] = true;
        }

        probes[338] = true;
        return dir;
    }

    /**
     * Returns false on every call; no field or argument affects the result.
     */
    public static final boolean isFeatureEnabled() {
        boolean[] probes = getProbes();
        probes[442] = true;
        return false;
    }

    /**
     * Relative "commerce" under the null base.
     */
    public static final File getCommerceDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "commerce");
        probes[243] = true;
        if (dir.exists()) {
            probes[244] = true;
        } else {
            probes[245] = true;
            dir.mkdirs();
            probes[246] = true;
        }

        probes[247] = true;
        return dir;
    }

    /**
     * Replaces every occurrence of target, left to right. Each search resumes just after the
     * inserted replacement, so text that the replacement itself introduces is never replaced
     * again. Example: text "a%sb%s", target "%s" and replacement "X" give "aXb%s" after the first
     * pass, then "aXbX", and the loop ends when indexOf returns -1.
     */
    private static String replaceAllOccurrences(String text, String target, String replacement) {
        boolean[] probes = getProbes();
        int index = text.indexOf(target);
        probes[496] = true;

        while (index != -1) {
            probes[497] = true;
            text = text.substring(0, index) + replacement + text.substring(index + target.length());
            probes[498] = true;
            index = text.indexOf(target, index + replacement.length());
            probes[499] = true;
        }

        probes[500] = true;
        return text;
    }

    /**
     * Relative "configs" under the null base.
     */
    public static final File getConfigsDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "configs");
        probes[268] = true;
        if (dir.exists()) {
            probes[269] = true;
        } else {
            probes[270] = true;
            dir.mkdirs();
            probes[271] = true;
        }

        probes[272] = true;
        return dir;
    }

    public static void setFlag(boolean value) {
        boolean[] probes = getProbes();
        flag = value;
        probes[443] = true;
    }

    /**
     * Relative "crossbar" under the null base.
     */
    public static final File getCrossbarDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "crossbar");
        probes[253] = true;
        if (dir.exists()) {
            probes[254] = true;
        } else {
            probes[255] = true;
            dir.mkdirs();
            probes[256] = true;
        }

        probes[257] = true;
        return dir;
    }

    /**
     * Uses the app-specific external files directory named "MakchMaker". When the platform returns
     * null for it, the method returns the internal per-user path from getUserDirPath instead,
     * which also updates currentDirPath. With user id "42" the result is that external path plus
     * "/42"; with an empty id it is the external path itself.
     */
    public static final String getUserExternalDir() {
        boolean[] probes = getProbes();
        String userId = HiGameKitInvoker.getInstance().getCurrentUserHiId();
        probes[6] = true;
        File externalDir = AppContextHolder.getContext().getExternalFilesDir("MakchMaker");
        if (externalDir == null) {
            return getUserDirPath();
        }
        String path = externalDir.getAbsolutePath();
        probes[7] = true;
        // isNotEmpty is negated, so this branch is the empty-or-missing id case, and it leaves the
        // path at the external root.
        if (!StringUtils2.isNotEmpty(userId)) {
            probes[8] = true;
        } else {
            probes[9] = true;
            path = externalDir.getAbsolutePath() + "/" + userId;
            probes[10] = true;
        }

        currentDirPath = path;
        probes[11] = true;
        return path;
    }

    /**
     * Relative "discover" under the null base.
     */
    public static final File getDiscoverDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "discover");
        probes[248] = true;
        if (dir.exists()) {
            probes[249] = true;
        } else {
            probes[250] = true;
            dir.mkdirs();
            probes[251] = true;
        }

        probes[252] = true;
        return dir;
    }

    /**
     * Relative "emotes" under the null base. It is a different location from getEmotesCacheDir,
     * which sits under APP_ROOT_PATH.
     */
    public static final File getEmotesDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "emotes");
        probes[223] = true;
        if (dir.exists()) {
            probes[224] = true;
        } else {
            probes[225] = true;
            dir.mkdirs();
            probes[226] = true;
        }

        probes[227] = true;
        return dir;
    }

    /**
     * Relative "event" under the null base. This is not EVENT_DIR_PATH, which getEventThumbDir and
     * getEventLargeDir build on.
     */
    public static final File getEventDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "event");
        probes[233] = true;
        if (dir.exists()) {
            probes[234] = true;
        } else {
            probes[235] = true;
            dir.mkdirs();
            probes[236] = true;
        }

        probes[237] = true;
        return dir;
    }

    /**
     * Relative "game" under the null base. It differs from getGameDir, which is
     * APP_ROOT_PATH/game.
     */
    public static final File getGameRootDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "game");
        probes[263] = true;
        if (dir.exists()) {
            probes[264] = true;
        } else {
            probes[265] = true;
            dir.mkdirs();
            probes[266] = true;
        }

        probes[267] = true;
        return dir;
    }

    /**
     * Relative "gotolog" under the null base.
     */
    public static final File getGotoLogDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "gotolog");
        probes[208] = true;
        if (dir.exists()) {
            probes[209] = true;
        } else {
            probes[210] = true;
            dir.mkdirs();
            probes[211] = true;
        }

        probes[212] = true;
        return dir;
    }

    /**
     * Relative "groupfeed" under the null base.
     */
    public static final File getGroupFeedDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "groupfeed");
        probes[228] = true;
        if (dir.exists()) {
            probes[229] = true;
        } else {
            probes[230] = true;
            dir.mkdirs();
            probes[231] = true;
        }

        probes[232] = true;
        return dir;
    }

    /**
     * Internal files directory child "industry", rebuilt and created on each call.
     */
    public static final File getIndustryDir() {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), "industry");
        probes[324] = true;
        if (dir.exists()) {
            probes[325] = true;
        } else {
            probes[326] = true;
            dir.mkdirs();
            probes[327] = true;
        }

        probes[328] = true;
        return dir;
    }

    /**
     * Relative "lualog" under the null base.
     */
    public static final File getLuaLogDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "lualog");
        probes[213] = true;
        if (dir.exists()) {
            probes[214] = true;
        } else {
            probes[215] = true;
            dir.mkdirs();
            probes[216] = true;
        }

        probes[217] = true;
        return dir;
    }

    /**
     * Relative "tieba" under the null base.
     */
    public static final File getTiebaDir() {
        boolean[] probes = getProbes();
        File dir = new File(getBaseDir(), "tieba");
        probes[238] = true;
        if (dir.exists()) {
            probes[239] = true;
        } else {
            probes[240] = true;
            dir.mkdirs();
            probes[241] = true;
        }

        probes[242] = true;
        return dir;
    }

    // No base directory is set; children of it resolve as relative paths.
    public static final File getBaseDir() {
        boolean[] probes = getProbes();
        probes[273] = true;
        return null;
    }

    /**
     * The caller supplies the child name of the internal files directory. A name containing
     * separators yields nested directories, because mkdirs creates every missing level. A null
     * name makes the File constructor throw NullPointerException.
     */
    public static final File getFilesSubDir(String name) {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), name);
        probes[274] = true;
        if (dir.exists()) {
            probes[275] = true;
        } else {
            probes[276] = true;
            dir.mkdirs();
            probes[277] = true;
        }

        probes[278] = true;
        return dir;
    }

    /**
     * The shared users root, not a per-user directory. getUserDirPath appends the user id to this
     * same path but creates nothing.
     */
    public static final File getUsersDir() {
        boolean[] probes = getProbes();
        File dir = new File(USERS_DIR_PATH);
        probes[349] = true;
        if (dir.exists()) {
            probes[350] = true;
        } else {
            probes[351] = true;
            dir.mkdirs();
            probes[352] = true;
        }

        probes[353] = true;
        return dir;
    }

    /**
     * Resolves "LuaView" on external storage through getNamedDir. Any exception, including storage
     * that is not mounted, is swallowed without logging and turned into null.
     */
    public static File getLuaViewDir() {
        boolean[] probes = getProbes();

        File dir;
        try {
            probes[501] = true;
            dir = getNamedDir("LuaView");
        } catch (Exception e) {
            probes[502] = true;
            return null;
        }

        probes[503] = true;
        return dir;
    }

    /**
     * The parent of most APP_ROOT_PATH-based getters. It is cached after the first call and
     * recreated whenever it is found missing, so children built from it can rely on the parent
     * existing.
     */
    public static final File getAppRootDir() {
        boolean[] probes = getProbes();
        if (appRootDir != null) {
            probes[14] = true;
        } else {
            probes[15] = true;
            appRootDir = new File(APP_ROOT_PATH);
            probes[16] = true;
        }

        if (appRootDir.exists()) {
            probes[17] = true;
        } else {
            probes[18] = true;
            appRootDir.mkdirs();
            probes[19] = true;
        }

        File dir = appRootDir;
        probes[20] = true;
        return dir;
    }

    /**
     * Internal files child "mdlogcache", unrelated to MDLOG_DIR_PATH under APP_ROOT_PATH.
     */
    public static final File getMdlogCacheDir() {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), "mdlogcache");
        probes[289] = true;
        if (dir.exists()) {
            probes[290] = true;
        } else {
            probes[291] = true;
            dir.mkdirs();
            probes[292] = true;
        }

        probes[293] = true;
        return dir;
    }

    /**
     * Cached File under the internal files directory, checked and recreated on every call.
     */
    public static File getIconUrlDir() {
        boolean[] probes = getProbes();
        if (iconUrlDir != null) {
            probes[375] = true;
        } else {
            probes[376] = true;
            iconUrlDir = new File(MomoKit.getContext().getFilesDir(), "iconUrl");
            probes[377] = true;
        }

        if (iconUrlDir.exists()) {
            probes[378] = true;
        } else {
            probes[379] = true;
            iconUrlDir.mkdirs();
            probes[380] = true;
        }

        File dir = iconUrlDir;
        probes[381] = true;
        return dir;
    }

    /**
     * Not cached: a new File for MDLOG_DIR_PATH is built and checked on each call.
     */
    public static final File getMdlogDir() {
        boolean[] probes = getProbes();
        File dir = new File(MDLOG_DIR_PATH);
        probes[344] = true;
        if (dir.exists()) {
            probes[345] = true;
        } else {
            probes[346] = true;
            dir.mkdirs();
            probes[347] = true;
        }

        probes[348] = true;
        return dir;
    }

    /**
     * Shares its path with getAvatarThumb250CacheDir, but it has its own field and no try block,
     * so exceptions propagate from here.
     */
    public static final File getAvatarThumb250Dir() {
        boolean[] probes = getProbes();
        if (avatarThumb250Dir != null) {
            probes[63] = true;
        } else {
            probes[64] = true;
            avatarThumb250Dir = new File(AVATAR_THUMB_250_DIR_PATH);
            probes[65] = true;
        }

        if (avatarThumb250Dir.exists()) {
            probes[66] = true;
        } else {
            probes[67] = true;
            avatarThumb250Dir.mkdirs();
            probes[68] = true;
        }

        File dir = avatarThumb250Dir;
        probes[69] = true;
        return dir;
    }

    /**
     * The name is passed through StringUtils2.toFileName before it becomes the child name. Neither
     * the file nor the cover directory is created here. If getMomentVideoDir returned null, the
     * parent is null and the child path is used alone.
     */
    public static final File getCoverFile(String name) {
        boolean[] probes = getProbes();
        String fileName = StringUtils2.toFileName(name);
        probes[161] = true;
        File file = new File(getCoverDir(), fileName);
        probes[162] = true;
        return file;
    }

    /**
     * Cached File for AVATAR_DIR_PATH/thumb_400, separate from the field used by
     * getAvatarThumb400CacheDir.
     */
    public static final File getAvatarThumb400Dir() {
        boolean[] probes = getProbes();
        if (avatarThumb400Dir != null) {
            probes[56] = true;
        } else {
            probes[57] = true;
            avatarThumb400Dir = new File(AVATAR_THUMB_400_DIR_PATH);
            probes[58] = true;
        }

        if (avatarThumb400Dir.exists()) {
            probes[59] = true;
        } else {
            probes[60] = true;
            avatarThumb400Dir.mkdirs();
            probes[61] = true;
        }

        File dir = avatarThumb400Dir;
        probes[62] = true;
        return dir;
    }

    /**
     * With a non-null parent, File(File, String) resolves the leading slash in "/cover" as a
     * child, giving the moment video directory plus "cover". The directory is not created.
     */
    public static final File getCoverDir() {
        boolean[] probes = getProbes();
        File dir = new File(getMomentVideoDir(), "/cover");
        probes[160] = true;
        return dir;
    }

    /**
     * Cached File for AVATAR_DIR_PATH/thumb_96, recreated when missing.
     */
    public static final File getAvatarThumb96Dir() {
        boolean[] probes = getProbes();
        if (avatarThumb96Dir != null) {
            probes[49] = true;
        } else {
            probes[50] = true;
            avatarThumb96Dir = new File(AVATAR_THUMB_96_DIR_PATH);
            probes[51] = true;
        }

        if (avatarThumb96Dir.exists()) {
            probes[52] = true;
        } else {
            probes[53] = true;
            avatarThumb96Dir.mkdirs();
            probes[54] = true;
        }

        File dir = avatarThumb96Dir;
        probes[55] = true;
        return dir;
    }

    /**
     * Cached File for MOMENT_DIR_PATH/coverL, the large counterpart of getMomentCoverSmallDir.
     */
    public static final File getMomentCoverLargeDir() {
        boolean[] probes = getProbes();
        if (momentCoverLargeDir != null) {
            probes[430] = true;
        } else {
            probes[431] = true;
            momentCoverLargeDir = new File(MOMENT_COVER_LARGE_DIR_PATH);
            probes[432] = true;
        }

        if (momentCoverLargeDir.exists()) {
            probes[433] = true;
        } else {
            probes[434] = true;
            momentCoverLargeDir.mkdirs();
            probes[435] = true;
        }

        File dir = momentCoverLargeDir;
        probes[436] = true;
        return dir;
    }

    /**
     * Cached File for AVATAR_DIR_PATH/large.
     */
    public static final File getAvatarLargeDir() {
        boolean[] probes = getProbes();
        if (avatarLargeDir != null) {
            probes[84] = true;
        } else {
            probes[85] = true;
            avatarLargeDir = new File(AVATAR_LARGE_DIR_PATH);
            probes[86] = true;
        }

        if (avatarLargeDir.exists()) {
            probes[87] = true;
        } else {
            probes[88] = true;
            avatarLargeDir.mkdirs();
            probes[89] = true;
        }

        File dir = avatarLargeDir;
        probes[90] = true;
        return dir;
    }

    /**
     * Cached File for MOMENT_DIR_PATH/coverS.
     */
    public static final File getMomentCoverSmallDir() {
        boolean[] probes = getProbes();
        if (momentCoverSmallDir != null) {
            probes[423] = true;
        } else {
            probes[424] = true;
            momentCoverSmallDir = new File(MOMENT_COVER_SMALL_DIR_PATH);
            probes[425] = true;
        }

        if (momentCoverSmallDir.exists()) {
            probes[426] = true;
        } else {
            probes[427] = true;
            momentCoverSmallDir.mkdirs();
            probes[428] = true;
        }

        File dir = momentCoverSmallDir;
        probes[429] = true;
        return dir;
    }

    /**
     * Cached File for AVATAR_DIR_PATH/thumb.
     */
    public static final File getAvatarThumbDir() {
        boolean[] probes = getProbes();
        if (avatarThumbDir != null) {
            probes[42] = true;
        } else {
            probes[43] = true;
            avatarThumbDir = new File(AVATAR_THUMB_DIR_PATH);
            probes[44] = true;
        }

        if (avatarThumbDir.exists()) {
            probes[45] = true;
        } else {
            probes[46] = true;
            avatarThumbDir.mkdirs();
            probes[47] = true;
        }

        File dir = avatarThumbDir;
        probes[48] = true;
        return dir;
    }

    /**
     * Only builds the per-user path; the directory is not created, so callers must create it
     * before writing into it.
     */
    public static File getMomentStickersDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/moment_stickers");
        probes[445] = true;
        return dir;
    }

    /**
     * mkdir creates only the last level. That works because getAppRootDir, called in the
     * concatenation, has already made APP_ROOT_PATH.
     */
    public static final File getTempAudioDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir() + "/temp_audio");
        probes[173] = true;
        if (dir.exists()) {
            probes[174] = true;
        } else {
            probes[175] = true;
            dir.mkdir();
            probes[176] = true;
        }

        probes[177] = true;
        return dir;
    }

    /**
     * Looks the directory up through HnFileUtil with a MomoDir constant. Any Exception is logged
     * and yields null, which getCoverDir and getCoverFile then pass on as a null parent.
     */
    public static final File getMomentVideoDir() {
        boolean[] probes = getProbes();

        File dir;
        try {
            probes[155] = true;
            dir = HnFileUtil.getDir(MomoDir.TALVETRA_USERS_CURRENT_MOMENTVIDEO);
            probes[156] = true;
        } catch (Exception e) {
            probes[157] = true;
            Log4Android.getInstance().logError(e);
            probes[158] = true;
            dir = null;
        }

        probes[159] = true;
        return dir;
    }

    /**
     * Per-user cache. The cached File is rebuilt whenever the current user id changes.
     */
    public static final File getCacheDir() {
        boolean[] probes = getProbes();
        File currentCacheDir = new File(getUserDirPath() + "/cache");
        // File.equals compares abstract paths, so the cached instance is kept while the user id is
        // unchanged and cacheDir being null simply fails the test. Switching from user "1" to user
        // "2" changes the path from .../users/1/cache to .../users/2/cache and replaces cacheDir.
        if (currentCacheDir.equals(cacheDir)) {
            probes[21] = true;
        } else {
            probes[22] = true;
            cacheDir = currentCacheDir;
            probes[23] = true;
        }

        if (cacheDir.exists()) {
            probes[24] = true;
        } else {
            probes[25] = true;
            cacheDir.mkdirs();
            probes[26] = true;
        }

        File dir = cacheDir;
        probes[27] = true;
        return dir;
    }

    /**
     * Cached File for APP_ROOT_PATH/newcache, built on first use and recreated when missing.
     */
    public static final File getNewCacheDir() {
        boolean[] probes = getProbes();
        if (newCacheDir != null) {
            probes[35] = true;
        } else {
            probes[36] = true;
            newCacheDir = new File(getAppRootDir(), "newcache");
            probes[37] = true;
        }

        if (newCacheDir.exists()) {
            probes[38] = true;
        } else {
            probes[39] = true;
            newCacheDir.mkdirs();
            probes[40] = true;
        }

        File dir = newCacheDir;
        probes[41] = true;
        return dir;
    }

    /**
     * Cached File for SHANPEI_ROOT_PATH, that is APP_ROOT_PATH/ShanPei.
     */
    public static final File getShanPeiDir() {
        boolean[] probes = getProbes();
        if (shanPeiDir != null) {
            probes[77] = true;
        } else {
            probes[78] = true;
            shanPeiDir = new File(SHANPEI_ROOT_PATH);
            probes[79] = true;
        }

        if (shanPeiDir.exists()) {
            probes[80] = true;
        } else {
            probes[81] = true;
            shanPeiDir.mkdirs();
            probes[82] = true;
        }

        File dir = shanPeiDir;
        probes[83] = true;
        return dir;
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/momoapk.
     */
    public static final File getMomoApkDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "momoapk");
        probes[309] = true;
        if (dir.exists()) {
            probes[310] = true;
        } else {
            probes[311] = true;
            dir.mkdirs();
            probes[312] = true;
        }

        probes[313] = true;
        return dir;
    }

    /**
     * Built on the external per-user path from getUserExternalDir, which falls back to the
     * internal per-user path when external files are unavailable. getDittyDir instead appends
     * "/audio2/ditty" to the internal per-user path, so the two are not always nested.
     */
    public static final File getAudio2Dir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserExternalDir() + "/audio2");
        probes[193] = true;
        if (dir.exists()) {
            probes[194] = true;
        } else {
            probes[195] = true;
            dir.mkdirs();
            probes[196] = true;
        }

        probes[197] = true;
        return dir;
    }

    /**
     * A child of whichever performance directory getPerformanceDir picks. The leading slash in
     * "/block" is resolved as a child of that non-null parent.
     */
    public static File getBlockDir() {
        boolean[] probes = getProbes();
        File dir = new File(getPerformanceDir(), "/block");
        probes[456] = true;
        if (dir.exists()) {
            probes[457] = true;
        } else {
            probes[458] = true;
            dir.mkdirs();
            probes[459] = true;
        }

        probes[460] = true;
        return dir;
    }

    /**
     * Per-user "large" directory, rebuilt from the current user id each call.
     */
    public static final File getLargeDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/large");
        probes[130] = true;
        if (dir.exists()) {
            probes[131] = true;
        } else {
            probes[132] = true;
            dir.mkdirs();
            probes[133] = true;
        }

        probes[134] = true;
        return dir;
    }

    /**
     * Chooses between two roots by package name. A name containing "dev", such as "a.b.dev",
     * selects PERFORMANCE_DEV_DIR_PATH; any other name selects PERFORMANCE_DIR_PATH. A null
     * package name also selects the dev path.
     */
    public static File getPerformanceDir() {
        boolean[] probes = getProbes();
        String packageName = AppContextHolder.getContext().getPackageName();
        probes[447] = true;
        File dir;
        if (packageName != null) {
            if (!packageName.contains("dev")) {
                dir = new File(PERFORMANCE_DIR_PATH);
                probes[451] = true;
            } else {
                probes[449] = true;
                dir = new File(PERFORMANCE_DEV_DIR_PATH);
                probes[450] = true;
            }
        } else {
            probes[448] = true;
            dir = new File(PERFORMANCE_DEV_DIR_PATH);
            probes[450] = true;
        }

        if (dir.exists()) {
            probes[452] = true;
        } else {
            probes[453] = true;
            dir.mkdirs();
            probes[454] = true;
        }

        probes[455] = true;
        return dir;
    }

    /**
     * Per-user "map" directory.
     */
    public static final File getMapDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/map");
        probes[140] = true;
        if (dir.exists()) {
            probes[141] = true;
        } else {
            probes[142] = true;
            dir.mkdirs();
            probes[143] = true;
        }

        probes[144] = true;
        return dir;
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/profileGif.
     */
    public static final File getProfileGifDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "profileGif");
        probes[304] = true;
        if (dir.exists()) {
            probes[305] = true;
        } else {
            probes[306] = true;
            dir.mkdirs();
            probes[307] = true;
        }

        probes[308] = true;
        return dir;
    }

    /**
     * Per-user "org" directory.
     */
    public static final File getOrgDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/org");
        probes[125] = true;
        if (dir.exists()) {
            probes[126] = true;
        } else {
            probes[127] = true;
            dir.mkdirs();
            probes[128] = true;
        }

        probes[129] = true;
        return dir;
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/profileVideo.
     */
    public static final File getProfileVideoDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "profileVideo");
        probes[314] = true;
        if (dir.exists()) {
            probes[315] = true;
        } else {
            probes[316] = true;
            dir.mkdirs();
            probes[317] = true;
        }

        probes[318] = true;
        return dir;
    }

    /**
     * Per-user "thumb" directory. It differs from the avatar, event and weibo thumb directories,
     * which are not per user.
     */
    public static final File getThumbDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/thumb");
        probes[135] = true;
        if (dir.exists()) {
            probes[136] = true;
        } else {
            probes[137] = true;
            dir.mkdirs();
            probes[138] = true;
        }

        probes[139] = true;
        return dir;
    }

    /**
     * App-wide APP_ROOT_PATH/cache, cached once. It does not depend on the user, unlike
     * getCacheDir.
     */
    public static final File getAppCacheDir() {
        boolean[] probes = getProbes();
        if (appCacheDir != null) {
            probes[28] = true;
        } else {
            probes[29] = true;
            appCacheDir = new File(getAppRootDir(), "cache");
            probes[30] = true;
        }

        if (appCacheDir.exists()) {
            probes[31] = true;
        } else {
            probes[32] = true;
            appCacheDir.mkdirs();
            probes[33] = true;
        }

        File dir = appCacheDir;
        probes[34] = true;
        return dir;
    }

    /**
     * Per-user "video" directory.
     */
    public static final File getVideoDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/video");
        probes[145] = true;
        if (dir.exists()) {
            probes[146] = true;
        } else {
            probes[147] = true;
            dir.mkdirs();
            probes[148] = true;
        }

        probes[149] = true;
        return dir;
    }

    /**
     * Not cached: a new File for LOG2_DIR_PATH is built and checked on each call.
     */
    public static final File getLog2Dir() {
        boolean[] probes = getProbes();
        File dir = new File(LOG2_DIR_PATH);
        probes[339] = true;
        if (dir.exists()) {
            probes[340] = true;
        } else {
            probes[341] = true;
            dir.mkdirs();
            probes[342] = true;
        }

        probes[343] = true;
        return dir;
    }

    /**
     * Returns USERS_DIR_PATH alone when the current user id is empty, otherwise USERS_DIR_PATH +
     * "/" + id. For id "42" that is APP_ROOT_PATH/users/42. It creates nothing, and every per-user
     * getter calls it afresh, which is how they follow a change of user.
     */
    public static final String getUserDirPath() {
        boolean[] probes = getProbes();
        String userId = HiGameKitInvoker.getInstance().getCurrentUserHiId();
        String path = USERS_DIR_PATH;
        probes[1] = true;
        if (!StringUtils2.isNotEmpty(userId)) {
            probes[2] = true;
        } else {
            probes[3] = true;
            path = USERS_DIR_PATH + "/" + userId;
            probes[4] = true;
        }

        currentDirPath = path;
        probes[5] = true;
        return path;
    }

    /**
     * Cached after the first call. The directory is created only on that first call, so the parent
     * of getUploadDir and getMmlogNetDir is not recreated later if it is removed.
     */
    public static File getMmlogDir() {
        boolean[] probes = getProbes();
        if (mmlogDir != null) {
            probes[409] = true;
        } else {
            probes[410] = true;
            mmlogDir = new File(MomoKit.getContext().getFilesDir(), "mmlog");
            probes[411] = true;
            if (mmlogDir.exists()) {
                probes[412] = true;
            } else {
                probes[413] = true;
                mmlogDir.mkdirs();
                probes[414] = true;
            }
        }

        File dir = mmlogDir;
        probes[415] = true;
        return dir;
    }

    /**
     * Nested under getAppCacheDir, which runs first and ensures APP_ROOT_PATH/cache. The leading
     * dot in ".decoration" makes the entry hidden on Unix-style listings.
     */
    public static File getDecorationDir() {
        boolean[] probes = getProbes();
        if (decorationDir != null) {
            probes[389] = true;
        } else {
            probes[390] = true;
            decorationDir = new File(getAppCacheDir(), ".decoration");
            probes[391] = true;
        }

        if (decorationDir.exists()) {
            probes[392] = true;
        } else {
            probes[393] = true;
            decorationDir.mkdirs();
            probes[394] = true;
        }

        File dir = decorationDir;
        probes[395] = true;
        return dir;
    }

    /**
     * Not cached itself: it is rebuilt under the cached mmlog directory and created when missing.
     * It also serves as the fallback target of getNetDir.
     */
    public static File getMmlogNetDir() {
        boolean[] probes = getProbes();
        File dir = new File(getMmlogDir(), "net");
        probes[404] = true;
        if (dir.exists()) {
            probes[405] = true;
        } else {
            probes[406] = true;
            dir.mkdirs();
            probes[407] = true;
        }

        probes[408] = true;
        return dir;
    }

    /**
     * Thin alias of getMomoDir with identical behaviour and exceptions, as is getDir below.
     */
    public static File getDirectory(MomoDir momoDir) throws Exception {
        return getMomoDir(momoDir);
    }

    public static File getDir(MomoDir momoDir) throws Exception {
        return getMomoDir(momoDir);
    }

    /**
     * Unlike its neighbours it records no probes. It returns the absolute path of the "hotfix"
     * directory that getRobustPath builds its "robust" child under.
     */
    public static String getHotfixDir(Context context) {
        File dir = new File(context.getFilesDir(), "hotfix");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Resolves a MomoDir constant to a directory on external storage. Its string form is used as a
     * relative path under externalRootPath, with each "%s" replaced by
     * FileUtil.dirPlaceholderValue. It throws when storage is not mounted, and returns null when
     * the resolved path is empty.
     */
    public static File getMomoDir(MomoDir momoDir) throws Exception {
        boolean[] probes = getProbes();
        // This constant bypasses the storage check and the app root entirely. It returns the
        // public Pictures directory without creating it.
        if (momoDir == MomoDir.TALVETRA_AVATAR_THUMB) {
            probes[483] = true;
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            probes[484] = true;
            return picturesDir;
        } else {
            // Must run before the File is built below, because it fills externalRootPath; if it
            // throws, nothing else in this branch runs.
            ensureStorageRoot();
            probes[485] = true;
            String path = momoDir.toString();
            probes[486] = true;
            if (!path.contains("%s")) {
                probes[487] = true;
            } else {
                probes[488] = true;
                path = replaceAllOccurrences(path, "%s", FileUtil.dirPlaceholderValue);
                probes[489] = true;
            }

            // Reached when the constant's string form is empty, or when substitution leaves an
            // empty string; the caller then gets null instead of the storage root.
            if (TextUtils.isEmpty(path)) {
                probes[490] = true;
                return null;
            }

            File dir = new File(externalRootPath, path);
            probes[491] = true;
            if (dir.exists()) {
                probes[492] = true;
            } else {
                probes[493] = true;
                dir.mkdirs();
                probes[494] = true;
            }

            probes[495] = true;
            return dir;
        }
    }

    /**
     * Internal files child "registerlog", rebuilt and created on each call.
     */
    public static final File getRegisterLogDir() {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), "registerlog");
        probes[329] = true;
        if (dir.exists()) {
            probes[330] = true;
        } else {
            probes[331] = true;
            dir.mkdirs();
            probes[332] = true;
        }

        probes[333] = true;
        return dir;
    }

    /**
     * Same resolution as getMomoDir but starting from a plain name. The storage check runs first,
     * so unmounted storage is reported even when the name is empty. A null or empty name then
     * throws NullPointerException("dir is null"), while a name that becomes empty only after
     * substitution returns null.
     */
    public static File getNamedDir(String name) throws Exception {
        boolean[] probes = getProbes();
        ensureStorageRoot();
        probes[471] = true;
        if (TextUtils.isEmpty(name)) {
            probes[472] = true;
            NullPointerException missingName = new NullPointerException("dir is null");
            probes[473] = true;
            throw missingName;
        } else {
            if (!name.contains("%s")) {
                probes[474] = true;
            } else {
                probes[475] = true;
                name = replaceAllOccurrences(name, "%s", FileUtil.dirPlaceholderValue);
                probes[476] = true;
            }

            if (TextUtils.isEmpty(name)) {
                probes[477] = true;
                return null;
            }

            File dir = new File(externalRootPath, name);
            probes[478] = true;
            if (dir.exists()) {
                probes[479] = true;
            } else {
                probes[480] = true;
                dir.mkdirs();
                probes[481] = true;
            }

            probes[482] = true;
            return dir;
        }
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/emotes, a different place from the relative "emotes" of
     * getEmotesDir.
     */
    public static final File getEmotesCacheDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "emotes");
        probes[294] = true;
        if (dir.exists()) {
            probes[295] = true;
        } else {
            probes[296] = true;
            dir.mkdirs();
            probes[297] = true;
        }

        probes[298] = true;
        return dir;
    }

    /**
     * Per-user path plus "/audio2/ditty". mkdirs creates the intermediate "audio2" level too.
     */
    public static final File getDittyDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + DITTY_SUFFIX);
        probes[178] = true;
        if (dir.exists()) {
            probes[179] = true;
        } else {
            probes[180] = true;
            dir.mkdirs();
            probes[181] = true;
        }

        probes[182] = true;
        return dir;
    }

    /**
     * Rebuilt each call as APP_ROOT_PATH/popupAd.
     */
    public static final File getPopupAdDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir(), "popupAd");
        probes[299] = true;
        if (dir.exists()) {
            probes[300] = true;
        } else {
            probes[301] = true;
            dir.mkdirs();
            probes[302] = true;
        }

        probes[303] = true;
        return dir;
    }

    /**
     * Only builds the per-user "dynanic_stickers" path, spelled as it stands; the directory is not
     * created.
     */
    public static File getDynamicStickersDir() {
        boolean[] probes = getProbes();
        File dir = new File(getUserDirPath() + "/dynanic_stickers");
        probes[446] = true;
        return dir;
    }

    /**
     * Cached File for APP_ROOT_PATH/share_img.
     */
    public static File getShareImgDir() {
        boolean[] probes = getProbes();
        if (shareImgDir != null) {
            probes[368] = true;
        } else {
            probes[369] = true;
            shareImgDir = new File(SHARE_IMG_DIR_PATH);
            probes[370] = true;
        }

        if (shareImgDir.exists()) {
            probes[371] = true;
        } else {
            probes[372] = true;
            shareImgDir.mkdirs();
            probes[373] = true;
        }

        File dir = shareImgDir;
        probes[374] = true;
        return dir;
    }

    /**
     * Cached File for EVENT_DIR_PATH/large.
     */
    public static final File getEventLargeDir() {
        boolean[] probes = getProbes();
        if (eventLargeDir != null) {
            probes[111] = true;
        } else {
            probes[112] = true;
            eventLargeDir = new File(EVENT_LARGE_DIR_PATH);
            probes[113] = true;
        }

        if (eventLargeDir.exists()) {
            probes[114] = true;
        } else {
            probes[115] = true;
            eventLargeDir.mkdirs();
            probes[116] = true;
        }

        File dir = eventLargeDir;
        probes[117] = true;
        return dir;
    }

    /**
     * Internal files child "siteFeed", rebuilt and created on each call.
     */
    public static final File getSiteFeedDir() {
        boolean[] probes = getProbes();
        File dir = new File(MomoKit.getContext().getFilesDir(), "siteFeed");
        probes[284] = true;
        if (dir.exists()) {
            probes[285] = true;
        } else {
            probes[286] = true;
            dir.mkdirs();
            probes[287] = true;
        }

        probes[288] = true;
        return dir;
    }

    /**
     * Cached File for EVENT_DIR_PATH/thumb.
     */
    public static final File getEventThumbDir() {
        boolean[] probes = getProbes();
        if (eventThumbDir != null) {
            probes[70] = true;
        } else {
            probes[71] = true;
            eventThumbDir = new File(EVENT_THUMB_DIR_PATH);
            probes[72] = true;
        }

        if (eventThumbDir.exists()) {
            probes[73] = true;
        } else {
            probes[74] = true;
            eventThumbDir.mkdirs();
            probes[75] = true;
        }

        File dir = eventThumbDir;
        probes[76] = true;
        return dir;
    }

    /**
     * Like getGameDir, it relies on getAppRootDir having created the root, so the single-level
     * mkdir suffices.
     */
    public static final File getSplashDir() {
        boolean[] probes = getProbes();
        File dir = new File(getAppRootDir() + "/splash");
        probes[183] = true;
        if (dir.exists()) {
            probes[184] = true;
        } else {
            probes[185] = true;
            dir.mkdir();
            probes[186] = true;
        }

        probes[187] = true;
        return dir;
    }

    // Coverage probes of the offline-instrumented class, loaded once.
    private static boolean[] getProbes() {
        boolean[] probes = coverageProbes;
        if (probes == null) {
            // The array length of 531 covers every index the class sets, 0 through 530. Storing it
            // in coverageProbes lets later calls skip the lookup.
            probes = Offline.getProbes(6328890882205084753L, "com/pelrotia/matchmaker/Configs", 531);
            coverageProbes = probes;
        }
        return probes;
    }

    static {
        boolean[] probes = getProbes();
        probes[504] = true;
        String rootName;
        // Avoids a doubled separator. A files directory "/a/files" gives "/a/files/MatchMaker",
        // while "/a/files/" gives "/a/files/MatchMaker" as well.
        if (FILES_DIR_PATH.endsWith("/")) {
            probes[505] = true;
            rootName = "MatchMaker";
        } else {
            probes[506] = true;
            rootName = "/MatchMaker";
        }

        APP_ROOT_PATH = FILES_DIR_PATH + rootName;
        probes[507] = true;
        // downloadPath is only built as a string here; no getter in the class creates it.
        downloadPath = APP_ROOT_PATH + "/download";
        SHANPEI_ROOT_PATH = APP_ROOT_PATH + SHANPEI_SUFFIX;
        probes[508] = true;
        TEMP_DIR_PATH = APP_ROOT_PATH + "/temp";
        probes[509] = true;
        AVATAR_DIR_PATH = APP_ROOT_PATH + "/avatar";
        probes[510] = true;
        EVENT_DIR_PATH = APP_ROOT_PATH + "/event";
        probes[511] = true;
        USERS_DIR_PATH = APP_ROOT_PATH + "/users";
        probes[512] = true;
        LOG2_DIR_PATH = APP_ROOT_PATH + "/log2";
        probes[513] = true;
        MDLOG_DIR_PATH = APP_ROOT_PATH + "/mdlog";
        probes[514] = true;
        SHARE_IMG_DIR_PATH = APP_ROOT_PATH + "/share_img";
        probes[515] = true;
        WEIBO_MIDDLE_DIR_PATH = APP_ROOT_PATH + "/weibo/middle";
        probes[516] = true;
        WEIBO_ORIGINAL_DIR_PATH = APP_ROOT_PATH + "/weibo/origina";
        probes[517] = true;
        // Reads AVATAR_DIR_PATH and EVENT_DIR_PATH, so it must stay after their assignments; the
        // same holds for the MOMENT_COVER paths and MOMENT_DIR_PATH.
        AVATAR_THUMB_DIR_PATH = AVATAR_DIR_PATH + "/thumb";
        probes[518] = true;
        EVENT_THUMB_DIR_PATH = EVENT_DIR_PATH + "/thumb";
        probes[519] = true;
        WEIBO_THUMB_DIR_PATH = APP_ROOT_PATH + "/weibo/thumb";
        probes[520] = true;
        AVATAR_THUMB_96_DIR_PATH = AVATAR_DIR_PATH + "/thumb_96";
        probes[521] = true;
        AVATAR_THUMB_250_DIR_PATH = AVATAR_DIR_PATH + "/thumb_250";
        probes[522] = true;
        AVATAR_THUMB_400_DIR_PATH = AVATAR_DIR_PATH + "/thumb_400";
        probes[523] = true;
        EVENT_LARGE_DIR_PATH = EVENT_DIR_PATH + "/large";
        probes[524] = true;
        AVATAR_LARGE_DIR_PATH = AVATAR_DIR_PATH + "/large";
        // The only place defaultFlag is set; nothing else in the class reads or changes it.
        defaultFlag = true;
        probes[525] = true;
        MOMENT_DIR_PATH = APP_ROOT_PATH + "/moment";
        probes[526] = true;
        PERFORMANCE_DIR_PATH = APP_ROOT_PATH + "/performance";
        probes[527] = true;
        PERFORMANCE_DEV_DIR_PATH = APP_ROOT_PATH + "/performance_dev";
        probes[528] = true;
        MOMENT_COVER_SMALL_DIR_PATH = MOMENT_DIR_PATH + "/coverS";
        probes[529] = true;
        MOMENT_COVER_LARGE_DIR_PATH = MOMENT_DIR_PATH + "/coverL";
        // Sets each cached File to null and flag to false, the same values as their declarations,
        // so every caching getter builds its File on first use.
        cacheDir = null;
        appCacheDir = null;
        newCacheDir = null;
        appRootDir = null;
        avatarThumbDir = null;
        avatarThumb96Dir = null;
        avatarThumb400Dir = null;
        avatarThumb250Dir = null;
        shanPeiDir = null;
        avatarLargeDir = null;
        avatarThumb250CacheDir = null;
        avatarThumb400CacheDir = null;
        eventLargeDir = null;
        tempDir = null;
        decorationDir = null;
        spareDir = null;
        weiboThumbDir = null;
        weiboMiddleDir = null;
        shareImgDir = null;
        iconUrlDir = null;
        weiboOriginalDir = null;
        momentCoverSmallDir = null;
        momentCoverLargeDir = null;
        mmlogDir = null;
        uploadDir = null;
        eventThumbDir = null;
        flag = false;
        probes[530] = true;
    }
}
