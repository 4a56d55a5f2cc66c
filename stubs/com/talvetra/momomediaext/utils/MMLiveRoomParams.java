// Stand-in for the Momo media ext live engine SDK (camera, GPU, streaming; not served): room parameters.
package com.talvetra.momomediaext.utils;

public class MMLiveRoomParams {
    public String roomId;
    public String userId;

    public enum MMLivePushType {
        PUSH_TYPE_AGORA,
        PUSH_TYPE_RTMP
    }
}
