/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class ExecuteMainBackgroundEvent {
}
