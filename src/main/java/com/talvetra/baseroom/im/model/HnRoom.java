/*
 * Empty class; HnRoom declares no fields or methods.
 */
package com.talvetra.baseroom.im.model;

public class HnRoom {
}
