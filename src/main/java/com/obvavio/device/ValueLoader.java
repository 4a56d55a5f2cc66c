package com.obvavio.device;

import android.content.Context;

import com.obvavio.support.AppContext;
import com.obvavio.support.JsonUtils;

import org.json.JSONObject;

import java.util.Map;

public class ValueLoader {
    public static String loadValue(Context context, int value) {
        AppContext.init(context);
        Map<String, Object> objectMap = new DeviceInfoCollector().fetch(value);
        JSONObject jsonObject = JsonUtils.mapToJson(objectMap);
        return jsonObject.toString();
    }
}
