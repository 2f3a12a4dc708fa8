/*
 * Shows a fixed usage-tips screen through the BaseActivityNew layout and title hooks, with a
 * lazily created map that caches view lookups by id.
 */
package com.vallaren.cloud.modules.smartkey;

import android.view.View;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

import java.util.HashMap;

public final class SmartKeyUseTipsActivity extends BaseActivityNew {

    private HashMap viewCache;

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_key_use_tips_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.E_421_L);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarStatusPadding();
    }

    /**
     * Clears cached views so the next findCachedViewById calls look them up again; this is a no-op
     * before the first lookup.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The map is created on first use; a null lookup result is stored, but it counts as a miss and
     * is retried next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
