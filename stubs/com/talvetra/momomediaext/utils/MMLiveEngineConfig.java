// Stand-in for the Momo media ext live engine SDK (camera, GPU, streaming; not served): the engine settings the app's screens fill.
package com.talvetra.momomediaext.utils;

public class MMLiveEngineConfig {
    public String appKey;
    public String appChannel;
    public String userId;
    public String uid;
    public String momoId;
    public String typeCode;
    public String subTypeCode;
    public String encodeFrameRate;
    public String captureFrameRate;
    public String videoProfile;
    public String audioProfile;
    public String videoBitrate;
    public String audioBitrate;
}
