/*
 * Final class with no fields or methods, so its instances carry no data and only its type tells it
 * apart.
 */
package com.pelrotia.matchmaker.bean;

public final class ShowChatTypeBottomDialog {
}
