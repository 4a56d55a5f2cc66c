// Stand-in for the Photon IM SDK (IM server backed, not served): a text body.
package com.cosmos.photon.im.messagebody;

public class PhotonIMTextBody extends PhotonIMBaseBody {
    public String content;

    @Override
    public String toString() {
        return String.valueOf(content);
    }
}
