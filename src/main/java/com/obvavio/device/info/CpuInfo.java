/*
 * Reads CPU details from files, a system property, Build fields and a shell command, and turns
 * them into a core count, frequencies, an architecture label and key/value maps. Most methods are
 * static and stand alone. getCoreFrequencies combines getCoreCount with readFrequency, which goes
 * through readIntFile and then formatFrequency. getCoreCount tries readFrequencyFile on two paths
 * and falls back to counting directory entries accepted by CpuCoreFilter. Constructing an
 * instance, directly or through getInstance, runs loadConfig, which fills the static hardware and
 * platform fields that the instance getters return.
 */
package com.obvavio.device.info;

import android.text.TextUtils;

import com.obvavio.crypto.XorDecoder;
import com.obvavio.support.DebugLog;
import com.obvavio.support.FileUtils;
import com.obvavio.support.ShellUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * CPU信息类
 */
public class CpuInfo {

    /**
     * Log tag passed to DebugLog.logException by the methods below.
     */
    private static final String TAG = XorDecoder.decode(new byte[] {}, "");

    /**
     * One filter instance is reused by every getCoreCount fallback; CpuCoreFilter holds no fields,
     * so sharing it carries no state between calls.
     */
    private static final FileFilter coreFilter = new CpuCoreFilter();

    /**
     * Created lazily by getInstance, but the public constructor can make further instances, and
     * each one reruns loadConfig over the same static fields.
     */
    private static CpuInfo instance = null;

    /**
     * These are static, so they hold what the most recent loadConfig wrote; they stay null until a
     * constructor has run and a matching key was found.
     */
    private static String hardware = null;
    private static String platform = null;

    /**
     * Non-positive input, including the 0 that readFrequency produces for unreadable or
     * out-of-range values, yields an empty string instead of formatted text.
     */
    private static String formatFrequency(float frequency) {
        if (frequency <= 0) {
            return "";
        }

        // String.format without a Locale uses the device default, so the decimal separator in the
        // result can differ between devices.
        String formatter = XorDecoder.decode(new byte[] {}, "");
        return String.format(formatter, frequency);
    }

    /**
     * 获取CPU最小的频率
     * 
     * @return 返回频率
     */
    public static int readMinFrequency() {
        // Stays 0 when the file is missing, empty, blank or not an integer, because every
        // exception is swallowed; for example, " 300000 " trims and parses to 300000.
        int frequency = 0;
        try {
            BufferedReader bf = new BufferedReader(new FileReader(XorDecoder.decode(new byte[] {}, "")));
            String line = bf.readLine();
            if (line != null) {
                line = line.trim();
                if (!"".equals(line.trim())) {
                    frequency = Integer.parseInt(line.trim());
                }
            }
            bf.close();
        } catch (Exception e) {
        }

        return frequency;
    }

    /**
     * 获取CPU最大频率
     * 
     * @return 返回频率
     */
    public static int readMaxFrequency() {
        // Same read-and-parse steps as readMinFrequency against a different decoded path; the
        // value is returned as read, with no unit conversion.
        int frequency = 0;
        try {
            BufferedReader bf = new BufferedReader(new FileReader(XorDecoder.decode(new byte[] {}, "")));
            String line = bf.readLine();
            if (line != null) {
                line = line.trim();
                if (!"".equals(line.trim())) {
                    frequency = Integer.parseInt(line.trim());
                }
            }
            bf.close();
        } catch (Exception e) {
        }

        return frequency;
    }

    /**
     * 读取文件首行并解析出核心数量
     *
     * @return 核心数量，fail will back -1
     */
    private static int readFrequencyFile(String path) {
        // Only the first line is read. An IOException on open or read becomes -1, while any other
        // exception is not caught here and reaches the caller.
        InputStream input = null;

        try {
            input = new FileInputStream(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            // Closing the reader also closes the stream beneath it; the finally block still closes
            // input for the case where readLine throws before this line.
            reader.close();

            return parseFrequencyLine(line);
        } catch (IOException e) {
            return -1;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    DebugLog.logException(TAG, e);
                }
            }
        }
    }

    /**
     * @param line 文件首行
     * @return 从第三个字符起的数字加1 fail will back -1
     */
    private static int parseFrequencyLine(String line) {
        // String.matches requires the whole line to fit the pattern. Everything from index 2 on is
        // then parsed and 1 is added, so a line whose text after its first two characters is 7
        // returns 8.
        if (line != null && line.matches(XorDecoder.decode(new byte[] {}, ""))) {
            return Integer.valueOf(line.substring(2)) + 1;
        } else {
            return -1;
        }
    }


    /**
     * 返回CPU架构的类型
     *
     * @return 返回CPU架构的类型
     */
    public static String getCpuArchitecture() {
        // A missing property becomes an empty string, so the startsWith and equals tests below
        // cannot throw.
        String cpuArchitecture = System.getProperty(XorDecoder.decode(new byte[] {}, ""));

        if (cpuArchitecture != null) {
            cpuArchitecture = cpuArchitecture.toUpperCase(Locale.ENGLISH);
        } else {
            cpuArchitecture = "";
        }

        String cpuAbi = "";
        // Before Lollipop the single Build.CPU_ABI is used; from Lollipop on, only the first
        // 64-bit ABI is used, and a device with no 64-bit ABIs leaves cpuAbi empty.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            cpuAbi = android.os.Build.CPU_ABI;
        } else {
            String[] SUPPORTED_64_BIT_ABIS = android.os.Build.SUPPORTED_64_BIT_ABIS;
            if (SUPPORTED_64_BIT_ABIS.length > 0) {
                cpuAbi = SUPPORTED_64_BIT_ABIS[0];
            }
        }

        // Both strings are upper-cased with Locale.ENGLISH so that the comparisons do not depend
        // on the device language.
        cpuAbi = cpuAbi.toUpperCase(Locale.ENGLISH);

        // The checks below set at most one flag: a prefix match on the architecture wins. If any
        // of the three exclusion tests matches, the first family is set. Otherwise, the second
        // family is set only when one of its own three tests passes.
        boolean archPrefixMatched = false;
        boolean firstFamilyMatched = false;
        boolean secondFamilyMatched = false;

        // 根据系统设置CPU类型显示门类
        if (cpuArchitecture.startsWith(XorDecoder.decode(new byte[] {}, ""))) {
            archPrefixMatched = true;
        } else if (!cpuArchitecture.equals(XorDecoder.decode(new byte[] {}, ""))
                && !cpuArchitecture.startsWith(XorDecoder.decode(new byte[] {}, ""))
                && !cpuAbi.startsWith(XorDecoder.decode(new byte[] {}, ""))) {
            if (cpuArchitecture.equals(XorDecoder.decode(new byte[] {}, ""))
                    || cpuArchitecture.equals(XorDecoder.decode(new byte[] {}, ""))
                    || cpuAbi.startsWith(XorDecoder.decode(new byte[] {}, ""))) {
                secondFamilyMatched = true;
            }
        } else {
            firstFamilyMatched = true;
        }

        // 输出核心架构
        String message = XorDecoder.decode(new byte[] {}, "");
        // Because at most one flag can be true, the order of these tests does not change the
        // result; with no flag set, the initial message is returned.
        if (secondFamilyMatched) {
            message = XorDecoder.decode(new byte[] {}, "");
        } else if (firstFamilyMatched) {
            message = XorDecoder.decode(new byte[] {}, "");
        } else if (archPrefixMatched) {
            message = XorDecoder.decode(new byte[] {}, "");
        }
        return message;
    }

    /**
     * 读取属性文件中的键值对
     * 
     * @return 属性HashMap
     */
    public static HashMap readCpuInfo() {
        // Each line is split at the first separator only (limit 2), so a value may itself contain
        // the separator; lines without one are skipped.
        HashMap map = new HashMap();
        InputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader brs = null;
        String flag = XorDecoder.decode(new byte[] {}, "");
        try {
            // On any failure, the map built so far is returned, which may be empty, and the error
            // is logged instead of thrown.
            inputStream = new FileInputStream(XorDecoder.decode(new byte[] {}, ""));
            isr = new InputStreamReader(inputStream, XorDecoder.decode(new byte[] {}, ""));
            brs = new BufferedReader(isr);
            String line = "";
            while ((line = brs.readLine()) != null) {
                String[] result = line.split(XorDecoder.decode(new byte[] {}, ""), 2);
                if (null == result || result.length < 2)
                    continue;
                String keyStr = result[0].trim();// 属性key
                String valueStr = result[1].trim();// 属性value
                // 相同的属性只取第一个值，flag 对应的属性取最后一个值
                if (map.get(keyStr) == null || keyStr.equals(flag)) {
                    map.put(keyStr, valueStr);
                }
            }
        } catch (Exception e) {
            DebugLog.logException(TAG, e);
        } finally {
            // isr needs no separate close, because closing brs closes it together with the
            // underlying stream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (brs != null) {
                try {
                    brs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * @return 返回该系统位数 失败返回-1
     */
    public static int getCpuBits() {
        ArrayList<String> result = ShellUtils.listCommandOutput(new String[] {XorDecoder.decode(new byte[] {}, ""),
                XorDecoder.decode(new byte[] {}, "")});
        if (result != null) {
            // Only the first output line decides: it gives 64 if that line contains the decoded
            // marker and 32 otherwise. Null or empty output gives -1.
            for (String s : result) {
                return s.contains(XorDecoder.decode(new byte[] {}, "")) ? 64 : 32;
            }
        }

        return -1;
    }

    /**
     * The inner check stops a thread that waited on the lock from building a second instance after
     * another thread has already created one.
     */
    public static CpuInfo getInstance() {
        if (null == instance) {
            synchronized (CpuInfo.class) {
                if (null == instance) {
                    instance = new CpuInfo();
                }
            }
        }
        return instance;
    }

    public CpuInfo() {
        loadConfig();
    }

    /**
     * 返回核心数量
     *
     * @return 核心数量	失败返回-1
     */
    public static int getCoreCount() {
        // -1 remains when both files fail and the directory listing throws SecurityException, or
        // when listFiles returns null and reading .length raises the caught NullPointerException.
        int cores = -1;

        try {
            // The second path is tried only when the first yields -1; any other result is already
            // the parsed value plus one.
            int value = readFrequencyFile(XorDecoder.decode(new byte[] {}, ""));
            if (value == -1) {
                value = readFrequencyFile(XorDecoder.decode(new byte[] {}, ""));
            }

            if (value != -1) {
                cores = value;
            } else {
                File file = new File(XorDecoder.decode(new byte[] {}, ""));
                // Each entry whose name passes CpuCoreFilter counts as one core.
                File[] files = file.listFiles(coreFilter);

                cores = files.length;
            }
        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }
        return cores;
    }

    /**
     * 返回每个核心的频率的HashMap
     *
     * @return 核心频率HashMap
     */
    public static Map<String, String> getCoreFrequencies() {
        Map<String, String> frequencies = new HashMap<String, String>();
        // getCoreCount is evaluated again on every iteration, rereading its files each time; a
        // result of -1 means the loop never runs and the map is empty.
        for (int i = 0; i < getCoreCount(); i++) {

            String prefix = XorDecoder.decode(new byte[] {}, "");
            String suffix = XorDecoder.decode(new byte[] {}, "");
            // An unreadable file still gets a key, with an empty string as its value.
            String frequency = readFrequency(prefix + i + suffix);
            // Locale.ENGLISH keeps the index digits in the key ASCII.
            String cpuKey = String.format(Locale.ENGLISH, XorDecoder.decode(new byte[] {}, ""), i);
            frequencies.put(cpuKey, frequency);
        }
        return frequencies;
    }

    /**
     * 读取整个CPU频率文件
     *
     * @param frequencyFileName 频率文件地址
     * @return 格式化的频率
     */
    private static String readFrequency(String frequencyFileName) {
        // readIntFile returns -1 on failure, which falls outside the accepted range of 1 to
        // 20000000, so the value formats as an empty string.
        int result = readIntFile(frequencyFileName);

        float frequency = 0;
        if (result > 0 && result <= 20000000) {
            // Values above 15000 are kHz, smaller ones MHz.
            if (result > 15000) {
                // For example, 1800000 is above 15000 and becomes 1800.0, while 1200 is kept as it
                // is.
                frequency = (float) result / (float) 1000;
            } else {
                frequency = result;
            }
        }

        return formatFrequency(frequency);
    }

    /**
     * Only lines that split into exactly two parts are used. Two decoded keys set platform and two
     * others set hardware, and a later matching line overwrites an earlier one.
     */
    private void loadConfig() {
        try {
            for (String line : FileUtils.readLines(XorDecoder.decode(new byte[] {}, ""))) {
                String[] array = line.split(XorDecoder.decode(new byte[] {}, ""));
                if (array.length != 2)
                    continue;
                String key = array[0].trim();
                String value = array[1].trim();
                if (TextUtils.equals(XorDecoder.decode(new byte[] {}, ""), key)
                        || TextUtils.equals(XorDecoder.decode(new byte[] {}, ""), key)) {
                    CpuInfo.platform = value;
                } else if (TextUtils.equals(XorDecoder.decode(new byte[] {}, ""), key)
                        || TextUtils.equals(XorDecoder.decode(new byte[] {}, ""), key)) {
                    CpuInfo.hardware = value;
                }
            }
        } catch (Exception e) {
            // On failure, hardware and platform keep whatever values they already had.
            DebugLog.logException(TAG, e);
        }
    }

    /**
     * Returns -1 when the file is absent or its first line is not an integer; an empty file makes
     * Integer.valueOf receive null, which throws NumberFormatException, and that exception is
     * caught and logged.
     */
    private static int readIntFile(String path) {
        File file = new File(path);
        int result = -1;
        if (file.exists()) {
            try {

                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                result = Integer.valueOf(br.readLine());
                br.close();
                fr.close();
            } catch (Exception e) {
                DebugLog.logException(TAG, e);
            }
        }
        return result;
    }

    public static class CpuCoreFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            String path = file.getName();

            // The digit scan starts at index 3 whatever the decoded prefix's length is, so only
            // characters from index 3 on must be digits, and a name with nothing past index 2 is
            // accepted.
            int i = 3;
            try {
                if (!path.startsWith(XorDecoder.decode(new byte[] {}, ""))) {
                    return false;
                }

                for (; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
            } catch (Exception ex) {
                return false;
            }

            return true;
        }
    }

    /**
     * Returns the static value set by the most recent loadConfig, or null if no line matched.
     */
    public String getHardware() {
        return hardware;
    }

    public String getPlatform() {
        return platform;
    }
}
