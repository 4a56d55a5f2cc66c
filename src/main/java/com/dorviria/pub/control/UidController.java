/*
 * Extends BaseController with a uid listener, a session id, and a uid that can be set and read
 * back.
 */
package com.dorviria.pub.control;

import com.dorviria.piplineext.uid.UidSource;

public interface UidController  extends BaseController{

    void setUidListener(UidSource.UidListener uidListener);
    void setSessionId(long id);

    void setUid(long uid);

    long getUid();

}
