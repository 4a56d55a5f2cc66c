// Stand-in for the Photon IM SDK (IM server backed, not served): one IM message.
package com.cosmos.photon.im;

import com.cosmos.photon.im.messagebody.PhotonIMBaseBody;

public class PhotonIMMessage {
    public String id;
    public String from;
    public String to;
    public long time;
    public int chatType;
    public int messageType;
    public PhotonIMBaseBody body;

    @Override
    public String toString() {
        return "PhotonIMMessage{id='" + id + "', from='" + from + "', to='" + to + "', chatType=" + chatType
                + ", messageType=" + messageType + ", body=" + body + "}";
    }
}
