/*
 * Activity base that puts its window into full-screen mode before the activity's own onCreate
 * runs.
 */
package com.talvetra.basechat.preview;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

public class GameBaseFullScreenActivity extends AppCompatActivity {
    public final void setFullScreen() {
        // Below Jelly Bean no layout flags are set. From KitKat the sticky immersive flag is
        // added, and otherwise low profile is used. The window's FLAG_FULLSCREEN is set as well.
        int flags = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? 0 :
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : flags | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen();
        super.onCreate(savedInstanceState);
    }
}
