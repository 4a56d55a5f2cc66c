/*
 * Turns a task failure into a log entry and a toast message chosen by exception type.
 */
package com.pelrotia.matchmaker.task;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskErrorProcessor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.location.exception.LocationNetworkException;

import org.json.JSONException;

/**
 * 通用异常处理类,根据异常类型给用户提示
 */
public class CommonTaskErrorProcessor implements TaskErrorProcessor {

    @Override
    public void handleError(Throwable e) {
        if (e == null) {
            return;
        }
        // Every non-null error is logged before a message is picked; a null error is ignored
        // without logging.
        Log4Android.getInstance().error(e);

        // Parsing failures from org.json and Gson all map to the data-error message;
        // JsonSyntaxException is a subclass of Gson's JsonParseException, so its branch is reached
        // first but the outcome is the same.
        if (e instanceof JSONException) {
            // json解析异常
            ToastUtil.show(R.string.errormsg_dataerror);

        } else if (e instanceof JsonSyntaxException) {
            // gson解析异常
            ToastUtil.show(R.string.errormsg_dataerror);

        } else if (e instanceof JsonParseException) {
            // gson解析异常
            ToastUtil.show(R.string.errormsg_dataerror);

        }else if (e instanceof LocationNetworkException){
            //不提示，只打印log
            e.printStackTrace();
        } else {
            // Any other type, including runtime errors, falls back to the generic client error
            // message.
            ToastUtil.show(R.string.errormsg_client);
        }
    }
}
