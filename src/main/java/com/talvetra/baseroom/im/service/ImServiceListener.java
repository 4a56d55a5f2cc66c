/*
 * Interface with no methods; DeviceInfo.setListener takes an instance of it.
 */
package com.talvetra.baseroom.im.service;

public interface ImServiceListener {
}
