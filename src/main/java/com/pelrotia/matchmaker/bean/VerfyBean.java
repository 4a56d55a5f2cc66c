/*
 * Declares no members, so an instance carries nothing but its type.
 */
package com.pelrotia.matchmaker.bean;

public class VerfyBean {
}
