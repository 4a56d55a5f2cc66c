// Stand-in for the Photon IM SDK (IM server backed, not served): the body of a message.
package com.cosmos.photon.im.messagebody;

public abstract class PhotonIMBaseBody {
}
