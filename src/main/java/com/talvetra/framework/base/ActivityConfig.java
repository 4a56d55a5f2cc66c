/*
 * Interface extending PageContainer without adding any members.
 */
package com.talvetra.framework.base;

public interface ActivityConfig extends PageContainer {
}
