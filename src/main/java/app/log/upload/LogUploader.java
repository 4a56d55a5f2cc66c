/*
 * Uploads a log file to a remote endpoint as one multipart form. The form carries a per-upload
 * key, device and app identity encrypted with that key, and the file itself. upload is the
 * FileUploader entry point: it calls uploadFile and turns any exception into false, so callers
 * only see success or failure. Success needs a 2xx HTTP status and a JSON body whose return code
 * is 0.
 */
package app.log.upload;

import android.text.TextUtils;

import com.mm.mmfile.FileUploader;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.sdk.codec.Base64Utils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LogUploader implements FileUploader {

    /**
     * One constant serves as the multipart boundary, the names of the first two form parts and the
     * key read from the JSON response.
     */
    private static final String EMPTY = "";

    private static final int SHORT_TIMEOUT_SECONDS = 5;

    private static final int LONG_TIMEOUT_SECONDS = 15;

    /**
     * A single static client is shared by every instance, so connection pooling spans uploads.
     * Writing the file may take up to 15 seconds, while each read has 5.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .writeTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(SHORT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();
    private String appId;
    private String deviceId;


    public LogUploader(String deviceId,String appId){
         this.appId = appId;
         this.deviceId = deviceId;
    }

    // Sends the encrypted device info, its encoded key and the log file as a multipart form.
    private boolean uploadFile(File file) throws Exception{
        // Without both ids nothing is sent and the result is simply false.
        if(TextUtils.isEmpty(this.deviceId) || TextUtils.isEmpty(this.appId)){
            return false;
        }
        JSONObject p = new JSONObject();
        p.put("deviceId",this.deviceId);
        p.put("appId",this.appId);
        p.put("timestamp",System.currentTimeMillis());

        // A fresh key is generated for each upload. The plaintext key encrypts the JSON, while the
        // key itself is encrypted by encryptKey and Base64-encoded so it can travel as a text form
        // field.
        String keyString = LogCipher.generateKey();
        byte[] key = LogCipher.encryptKey(keyString.getBytes());
        String base64EncodedKey = Base64Utils.encode(key);

        String plaintext = p.toString();
        String encryptedData = LogCipher.getInstance().encrypt(plaintext,keyString);
        MultipartBody.Builder builder = new MultipartBody.Builder(EMPTY);
        builder.setType(MultipartBody.FORM);
        final MediaType MEDIA_TYPE_STREAM
                = MediaType.parse("application/octet-stream");


        MultipartBody requestBody = builder.addFormDataPart(EMPTY, base64EncodedKey)
                .addFormDataPart(EMPTY,encryptedData)
                .addFormDataPart("logFile",
                        file.getName(),
                        RequestBody.create(MEDIA_TYPE_STREAM,
                                file))
                .build();

        Request req = new Request.Builder().url("https://logs.example/v2/log/client/upload").post(requestBody).build();
        // execute is synchronous and blocks the calling thread until a response arrives; on
        // Android, calling it from the main thread throws.
        Response rsp = HTTP_CLIENT.newCall(req).execute();
        if(rsp.isSuccessful()){
            byte[]  respContent = rsp.body().bytes();
            String  respText = new String(respContent,"UTF-8");
            JSONObject resp = new JSONObject(respText);
            // If the response lacks the code, the default of -1 makes the result false; only a
            // code of exactly 0 counts as success.
            int returnCode = resp.optInt(EMPTY,-1);
            return returnCode == 0;
        }
        return false;
    }

    @Override
    public boolean upload(File file){
        try {
            return uploadFile(file);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
