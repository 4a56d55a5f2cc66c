/*
 * A PopupWindow subclass that adds no members of its own.
 */
package com.pelrotia.matchmaker.view.popup;

import android.widget.PopupWindow;

public class ProfilePopup extends PopupWindow {
}
