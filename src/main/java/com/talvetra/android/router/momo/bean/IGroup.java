/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.talvetra.android.router.momo.bean;

public interface IGroup {
}
