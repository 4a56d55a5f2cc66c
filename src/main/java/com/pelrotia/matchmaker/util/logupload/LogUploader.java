/*
 * Gathers log files on request, zips them and sends the archive to the server in chunks. The
 * content of the received message picks which set of files is gathered. Zipping and upload each
 * run as tasks passed to ThreadUtils.execute, so the caller returns at once. uploadFile reads the
 * archive in blocks of 1,024,000 bytes through uploadChunks, which hands each block to a callback
 * that calls uploadChunk. The guid returned for one chunk is sent along with the next, tying the
 * chunks of one file together.
 */
package com.pelrotia.matchmaker.util.logupload;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.sodownload.util.SoFileUtils;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.upload.chunk.ChunkUploadCallback;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.PathUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import com.talvetra.mmutil.app.AppContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class LogUploader {

    public LogUploader() {
    }

    /**
     * Content "agora" selects files in the app's external files dir whose names start with
     * agoraapi or agorasdk; any other content selects .log files in the message log dir. Both
     * archives are written into the message log dir, and the .log filter keeps hnLog.zip out of
     * later archives. Only failures on this thread are caught and logged here; zip and upload
     * errors surface on worker threads.
     */
    public static void onLogUploadEvent(MomMessage momMessage) {
        try {
            MDLog.i("LogUpdateUtil", "收到上报日志事件：" + momMessage.getContent());
            File logListDir;
            if (StringUtils2.isEqual(momMessage.getContent(), "agora")) {
                logListDir = AppContext.getContext().getExternalFilesDir("");
                zipLogFiles(logListDir, PathUtils.getMsgLogPath() + "agora.zip", pathname -> {
                    if (pathname.isFile() && (pathname.getName().startsWith("agoraapi") || pathname.getName().startsWith("agorasdk"))) {
                        return true;
                    }
                    return false;
                });
            } else {
                logListDir = new File(PathUtils.getMsgLogPath());
                zipLogFiles(logListDir, PathUtils.getMsgLogPath() + "hnLog.zip", pathname -> {
                    if (pathname.isFile() && pathname.getName().endsWith(".log")) {
                        return true;
                    }
                    return false;
                });
            }
        } catch (Exception e) {
            MDLog.i("LogUpdateUtil", e.toString());
        }
    }

    /**
     * 在子线程压缩日志
     */
    private static void zipLogFiles(File dir, String zipPath, FileFilter fileFilter) {
        // A null dir, for example when getExternalFilesDir has no storage to return, means nothing
        // is zipped or uploaded.
        if (dir == null || fileFilter == null) {
            return;
        }
        ThreadUtils.execute(2, new Runnable() {
            @Override
            public void run() {
                // An empty match or an unreadable directory (listFiles returning null) ends the
                // task without zipping.
                File[] agoraLogs = dir.listFiles(fileFilter);
                if (agoraLogs != null && agoraLogs.length > 0) {
                    try {
                        long startAgoraZipTime = System.currentTimeMillis();
                        // The upload starts only after zipFiles returns normally; an IOException
                        // here skips it.
                        SoFileUtils.zipFiles(Arrays.asList(agoraLogs), zipPath);
                        MDLog.i("LogUpdateUtil", "压缩耗时：" + (System.currentTimeMillis() - startAgoraZipTime) + "ms");
                        //上传压缩文件
                        uploadFileAsync(new File(zipPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void uploadFileAsync(File file) {
        // An archive that was never written is skipped; the upload runs as a separate task so its
        // network or JSON failures are logged without touching the zip task.
        if (file == null || !file.exists()) return;
        ThreadUtils.execute(2, () -> {
            try {
                uploadFile(file);
            } catch (Exception e) {
                MDLog.printErrStackTrace("LogUpdateUtil", e);
            }
        });
    }

    private static void uploadFile(File sourceFile) throws Exception {
        ChunkUploadCallback uploadCallback = new ChunkUploadCallback() {
            @Override
            public String upload(ByteArrayOutputStream bos, String md5ItemValue, long offset, long systemTime, String fileCompeleteMd5) throws Exception {
                // uploadChunks fills the fourth argument with the file length, so it reaches
                // uploadChunk as fileLength; limitSize 1000 * 1024 equals the block size 1024 *
                // 1000 given below, which keeps offset / limitSize equal to the chunk index.
                return uploadChunk(sourceFile.getName(), bos, offset, systemTime, 1000 * 1024, fileCompeleteMd5);

            }
        };

        // Offset 0 sends the whole file from its first byte.
        uploadChunks(sourceFile, uploadCallback, 0, 1024 * 1000);
    }

    /**
     * Sends a block through the callback each time the buffer holds at least blockSize bytes, then
     * once more for any tail; the offset advances by each block's real size, and each returned
     * guid feeds the next call. When every read fills buf, a 2,500,000-byte file goes at offsets 0
     * and 1,024,000, with a 452,000-byte tail at 2,048,000.
     */
    private static void uploadChunks(final File file, ChunkUploadCallback uploadCallback, long lastBlockSuccessOffset, int blockSize) throws Exception {
        String imageTempPath = file.getName();
        BufferedInputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            long fileLength = file.length();
            //记录服务端返回的 guid
            String fileCompeleteMd5 = "";
            MDLog.i("LogUpdateUtil", "准备上传，文件总大小：" + fileLength + ", offset:" + lastBlockSuccessOffset + "   BLOCK SIZE " + blockSize + "::" + Thread.currentThread().getName());
            is = new BufferedInputStream(new FileInputStream(file));
            // 判断 offset 坐标 是否合法
            if (lastBlockSuccessOffset <= 0) {
                lastBlockSuccessOffset = 0;
            } else if (lastBlockSuccessOffset > fileLength) {
                lastBlockSuccessOffset = 0;
            } else {
                long skipsize = is.skip(lastBlockSuccessOffset);
                if (skipsize < 0 || skipsize != lastBlockSuccessOffset) {
                    lastBlockSuccessOffset = 0;
                    is.skip(0);
                }
            }
            MDLog.i("LogUpdateUtil", "开始位置：" + lastBlockSuccessOffset);
            // Sized to blockSize so a full block normally fits without the buffer growing.
            bos = new ByteArrayOutputStream(blockSize);

            byte[] buf = new byte[2048];
            int len = 0;
            fileCompeleteMd5 = "";

            while ((len = is.read(buf)) > 0) {
                bos.write(buf, 0, len);
                int currentBlockSize = bos.size();
                // 缓冲满一块时上传
                if (currentBlockSize >= blockSize) {
                    fileCompeleteMd5 = uploadCallback.upload(bos, null, lastBlockSuccessOffset, fileLength, fileCompeleteMd5);
                    // 无需切片 一次上传完成
                    if (lastBlockSuccessOffset == 0 && currentBlockSize >= fileLength) {
                        MDLog.i("LogUpdateUtil", "-----不切片上传成功,  " + "已上传大小：" + currentBlockSize);
                        return;
                    }
                    // The real size is used because a block can pass blockSize when a read crosses
                    // the boundary; a fresh buffer then starts the next block.
                    lastBlockSuccessOffset += currentBlockSize;
                    bos.close();
                    bos = new ByteArrayOutputStream(blockSize);
                }
            }
            // 上传剩余不足一块的数据
            if (bos.size() > 0) {
                // The guid from this final part is not kept, since nothing is sent after it.
                uploadCallback.upload(bos, null, lastBlockSuccessOffset, fileLength, fileCompeleteMd5);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Both streams are closed on success and on the rethrown error alike.
            if (bos != null) {
                bos.close();
            }
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * 上传日志文件分片，上传成功返回文件在服务端的 guid
     *
     * @param fileTempPath     要上传的文件名
     * @param bos              分片数据
     * @param offset           偏移位置
     * @param fileLength       文件总大小
     * @param limitSize        分片大小
     * @param fileCompeleteMd5 之前得到的 guid
     * @return 文件在服务端的 guid
     * @throws Exception 异常
     */
    private static String uploadChunk(String fileTempPath, ByteArrayOutputStream bos, long offset, long fileLength, long limitSize, String fileCompeleteMd5) throws Exception {
        int currentSubBlockSize = bos.size();
        byte[] bd = bos.toByteArray();
        // Chunk index, for example offset 2,048,000 with limitSize 1,024,000 gives index 2.
        final int subOffset = (int) (offset / limitSize);

        MDLog.i("LogUpdateUtil", "正在上传,  " + "大小：" + currentSubBlockSize + ", offset=" + offset + ", index=" + subOffset);
        Map<String, Object> map = new HashMap<>();
        map.put("guid", fileCompeleteMd5);
        map.put("offset", offset + "");
        map.put("index", subOffset + "");
        map.put("length", fileLength + "");
        // Prefixing "" turns a null token into the text "null" rather than a null map value.
        map.put("app_token", "" + HiGameKit.readCurrentUserTokenFromFile());
        map.put("deviceId", ApiHelper.device_id);
        map.put("uid", HiGameKit.getInstance().getCurrentUserHiID());
        // entire is "1" only when a single chunk at offset 0 holds the whole file; every piece of
        // a multi-chunk file sends "0".
        if (currentSubBlockSize != fileLength){
            map.put("entire", "0");
        }else if (offset == 0){
            map.put("entire", "1");
        }else {
            map.put("entire", "0");
        }
        map.put("token", HiGameKit.readCurrentUserTokenFromFile());
        map.put("chunk", "1");


        Map<String, RequestBody> fileParamsMap = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), bd);
        fileParamsMap.put("log_source\"; filename=\"" + fileTempPath, requestFile);
        try {
            Call<ResponseBody> mediaCall = ApiHelper.getApiService().uploadMediaLog(map, fileParamsMap);
            // execute() runs the request synchronously on the worker thread that called this
            // method.
            ResponseBody mediaResponse = mediaCall.execute().body();
            String response = mediaResponse.string();
            MDLog.i("LogUpdateUtil", response);
            // For the last chunk the guid is read straight from data.guid, without the ec or
            // ACCEPT checks; a response lacking data throws a JSONException out of this method.
            if (offset + currentSubBlockSize >= fileLength) {
                fileCompeleteMd5 = new JSONObject(response).getJSONObject("data").optString("guid");
                return fileCompeleteMd5;
            }
            // For earlier chunks, an empty body, a nonzero ec or a result message other than
            // ACCEPT keeps the previous guid instead of failing the upload.
            if (StringUtils2.isEmpty(response)) {
                return fileCompeleteMd5;
            }
            if (new JSONObject(response).optInt("ec") != 0) {
                // 请求失败时沿用原有 guid
                return fileCompeleteMd5;
            }
            // 对于正确的返回需要判断是否可用，只有ACCEPT是正确码
            String message = new JSONObject(response).getJSONObject("data").getJSONObject("result").optString("message");
            if (!message.equals("ACCEPT")) {
                return fileCompeleteMd5;
            }

            fileCompeleteMd5 = new JSONObject(response).getJSONObject("data").optString("guid");

        } catch (IOException e) {
            e.printStackTrace();
            // An IO failure stops the upload so no later chunk is sent without its guid.
            throw e;
        }
        // Reached only after an accepted non-final chunk, returning the guid from its response.
        return fileCompeleteMd5;
    }

}
