/*
 * Empty class in the packet package, with no fields or methods.
 */
package com.talvetra.baseroom.im.packet;

public class DeviceInfo {
}
