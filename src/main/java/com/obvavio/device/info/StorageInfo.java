/*
 * Gathers storage figures: total and available bytes, and a list of volume paths that are in a
 * given state. The singleton constructor first asks StatFs about the external storage directory
 * and, if either figure is still zero, parses the output of a shell command instead. Both paths
 * write static fields that the getters return. Volume paths come from StorageManager methods that
 * are looked up and invoked through reflection, separately from the totals.
 */
package com.obvavio.device.info;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.obvavio.crypto.XorDecoder;
import com.obvavio.support.DebugLog;
import com.obvavio.support.ShellUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 存储信息获取
 */
public class StorageInfo {
    private static final String TAG = XorDecoder.decode(new byte[] {}, "");
    // 总存储空间和可用存储空间
    private static long totalBytes = 0;
    /**
     * Static, so these hold whatever loadStatFs or parseDiskStats last wrote; 0 means nothing was
     * obtained.
     */
    private static long availableBytes = 0;

    private static StorageInfo instance = null;

    private StorageInfo() {
        loadStatFs();
        // The fallback also runs when StatFs could not be created or the directory is absent, and
        // it may overwrite both values.
        if (totalBytes == 0 || availableBytes == 0) {
            parseDiskStats();
        }
    }

    public static StorageInfo getInstance() {
        // Created on the first call; later calls return the same object, so the figures are read
        // once and never refreshed.
        if (instance == null) {
            instance = new StorageInfo();
        }
        return instance;
    }

    /**
     * 通过反射获得处于指定状态的存储卷
     *
     * @param context 上下文
     * @return 返回符合状态的设备 fail will back null
     */
    public static ArrayList<String> getMountedVolumes(Context context) {
        // Returns null when reflection fails or the path list is null or empty; an empty list
        // means paths were found but none was in the expected state.
        StorageManager sm = (StorageManager) context.getSystemService(XorDecoder.decode(new byte[] {}, ""));

        ArrayList<String> availableStorage = new ArrayList<String>();

        try {
            Method listMethod = sm.getClass().getMethod(XorDecoder.decode(new byte[] {}, ""));
            String[] volumePaths = (String[]) listMethod.invoke(sm);

            if (volumePaths != null && volumePaths.length > 0) {
                Method stateMethod = sm.getClass().getMethod(XorDecoder.decode(new byte[] {}, ""),
                        String.class);
                String expectedState = XorDecoder.decode(new byte[] {}, "");
                for (String path : volumePaths) {
                    // equals is called on the expected state, so a null state simply does not
                    // match.
                    String state = (String) stateMethod.invoke(sm, path);
                    if (expectedState.equals(state)) {
                        availableStorage.add(path);
                    }
                }

                return availableStorage;
            }

        } catch (Exception e) {
            DebugLog.logException(TAG, e);
        }

        return null;
    }

    private void loadStatFs() {
        // Returning early leaves both fields at 0, which triggers the shell fallback.
        File dataDir = Environment.getExternalStorageDirectory();
        if (dataDir == null) {
            return;
        }

        if (!dataDir.exists()) {
            return;
        }

        String path = dataDir.getPath();
        if (path != null) {
            StatFs statFs = null;
            try {
                statFs = new StatFs(path);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (statFs != null) {
                // From API 18 the byte getters are used, falling back to block size times block
                // count if they throw; older APIs multiply directly. The long cast comes before
                // the multiplication, because 4096 × 1000000 blocks is 4096000000, which is beyond
                // the int range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        totalBytes = statFs.getTotalBytes();
                    } catch (Exception e) {
                        totalBytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
                    }

                    try {
                        availableBytes = statFs.getAvailableBytes();
                    } catch (Exception e) {

                        availableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
                    }
                } else {
                    totalBytes = (long) statFs.getBlockCount() * statFs.getBlockSize();
                    availableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
                }
            }
        }
    }

    private void parseDiskStats() {
        ShellUtils.CommandResult cr = ShellUtils
                .runCommandArray(new String[] {XorDecoder.decode(new byte[] {}, ""), XorDecoder.decode(new byte[] {}, "")}, false);
        // Lines containing the decoded marker are skipped, and every other line is tested against
        // the pattern.
        String[] content = cr.output.split("\n");

        for (String s : content) {
            if (s.contains(XorDecoder.decode(new byte[] {}, ""))) {
                continue;
            }

            String reg = XorDecoder.decode(new byte[] {}, "");
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(s);
            // Group 1 is taken as total and group 3 as free, while group 2 is parsed and
            // discarded. Each matching line overwrites the previous values, so the last match
            // wins, and a parse failure throws out of the constructor.
            if (matcher.find()) {
                long total = Long.parseLong(matcher.group(1));
                Long.parseLong(matcher.group(2));
                long free = Long.parseLong(matcher.group(3));
                totalBytes = total;
                availableBytes = free;
            }
        }
    }

    /**
     * The static long is boxed on return, so the result is never null.
     */
    public Long getAvailableBytes() {
        return availableBytes;
    }

    public Long getTotalBytes() {
        return totalBytes;
    }
}
