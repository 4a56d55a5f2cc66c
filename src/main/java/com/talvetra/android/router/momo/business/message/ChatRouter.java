/*
 * Empty interface whose only member is an empty nested interface.
 */
package com.talvetra.android.router.momo.business.message;

public interface ChatRouter {

    interface ChatEditNotice {
    }
}
