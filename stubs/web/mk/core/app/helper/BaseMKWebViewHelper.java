// Stand-in for the MK web kit's app-level page helper (not served): the container helper as the app extends it.
package web.mk.core.app.helper;

import talvetra.com.mklibrary.core.base.ui.MKWebViewHelper;

public class BaseMKWebViewHelper extends MKWebViewHelper {
}
