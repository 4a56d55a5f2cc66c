/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.talvetra.android.router.momo.business.f0;

public interface RecorderCallback {
}
