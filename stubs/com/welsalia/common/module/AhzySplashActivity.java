// Stand-in for the maker's splash-ad activity base (ad service, not rebuilt): it shows the page's
// layout, and its splash ad shows nothing and reports closed at once, after onCreate has run.
package com.welsalia.common.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.welsalia.topon.TopOnGlobalCallBack;

import java.util.Collections;
import java.util.List;

public abstract class AhzySplashActivity extends AppCompatActivity {

    public static class PreLoadAdConfig {
        public final String[] placementIds;
        public final TopOnGlobalCallBack.AdType adType;

        public PreLoadAdConfig(String[] placementIds, TopOnGlobalCallBack.AdType adType) {
            this.placementIds = placementIds;
            this.adType = adType;
        }
    }

    public abstract int getLayoutId();

    public abstract String getPlacementId();

    public List<PreLoadAdConfig> getMPreLoadAdConfigList() {
        return Collections.emptyList();
    }

    /** A cold start from the launcher; the splash is never shown again over a running app here. */
    public boolean isHotLaunch() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        new Handler(Looper.getMainLooper()).post(this::onSplashClosed);
    }

    public void onSplashClosed() {
    }
}
