package com.pelrotia.matchmaker.hongniang.versionupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;

/**
 * Shows the update notice from KEY_VERSION; "update" opens the download address in the browser. A
 * forced update can't be put off or left with back.
 */
public class NewVersionActivity extends AppCompatActivity {
    public static final String KEY_VERSION = "KEY_VERSION";

    private UpDataVersionResponse.updateTip tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_version);
        Object extra = getIntent().getSerializableExtra(KEY_VERSION);
        tip = extra instanceof UpDataVersionResponse.updateTip ? (UpDataVersionResponse.updateTip) extra : null;
        TextView titleView = findViewById(R.id.tv_version_title);
        TextView textView = findViewById(R.id.tv_version_text);
        View laterView = findViewById(R.id.tv_version_later);
        if (tip != null) {
            if (!TextUtils.isEmpty(tip.title)) titleView.setText(tip.title);
            textView.setText(tip.text);
        }
        laterView.setVisibility(isForce() ? View.GONE : View.VISIBLE);
        laterView.setOnClickListener(v -> finish());
        findViewById(R.id.tv_version_update).setOnClickListener(v -> openDownload());
    }

    private boolean isForce() {
        return tip != null && tip.is_force;
    }

    private void openDownload() {
        String url = tip == null ? null : tip.download_url;
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
        if (!isForce()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isForce()) {
            super.onBackPressed();
        }
    }
}
