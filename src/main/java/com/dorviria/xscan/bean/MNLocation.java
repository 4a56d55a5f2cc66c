/*
 * Reads a latitude and longitude from LocationHelper when constructed and turns that pair into a
 * small JSON object keyed lat and lng.
 */
package com.dorviria.xscan.bean;

import androidx.annotation.Keep;

import com.dorviria.xscan.app.MAppContext;
import com.dorviria.xscan.utils.LocationHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MNLocation implements Serializable {
    private static final long serialVersionUID = 4L;
    public float latitude;
    public float longitude;

    /**
     * Reads the helper's current coordinates once, so later location changes don't update this
     * object; Java deserialization restores the saved fields without running this constructor.
     */
    public MNLocation() {
        LocationHelper.Coordinates location = LocationHelper.getInstance(MAppContext.getContext()).getLocation();
        this.latitude = location.latitude;
        this.longitude = location.longitude;
    }

    /**
     * Returns null, not an empty object, for a null location; the float fields are widened to
     * double by JSONObject.put.
     */
    public static JSONObject generateJson(MNLocation location) throws JSONException {
        if (location == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lat", location.latitude);
        jsonObject.put("lng", location.longitude);
        return jsonObject;
    }
}
