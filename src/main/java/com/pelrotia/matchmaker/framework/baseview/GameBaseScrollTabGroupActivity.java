/*
 * Base for tab-group activities that behaves like GameBaseActivity when finishing and titling.
 * finish dismisses the shared progress indicator. setTitle writes a bold title into the layout's
 * toolbar_title view and is skipped when that view is absent. The status bar color comes from the
 * white color resource, and swipe-back is turned off.
 */
package com.pelrotia.matchmaker.framework.baseview;

import android.graphics.Paint;
import android.widget.TextView;

import com.talvetra.framework.base.BaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.view.ProgressUtils;

public abstract class GameBaseScrollTabGroupActivity extends BaseScrollTabGroupActivity {

    @Override
    public void finish() {
        ProgressUtils.dismiss();
        super.finish();
    }

    
    @Override
    protected int getCustomStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    
    @Override
    public void setTitle(int title){
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        if (toolbar_title==null) return;
        toolbar_title.setText(title);
        Paint paint = toolbar_title.getPaint();
        paint.setFakeBoldText(true);
    }

    
    @Override
    public void setTitle(CharSequence title){
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        if (toolbar_title==null) return;
        toolbar_title.setText(title);
        Paint paint = toolbar_title.getPaint();
        paint.setFakeBoldText(true);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }
}
