package com.vallaren.cloud.modules.zone;

import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.utils.NavigationUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0014J\b\u0010\u0006\u001a\u00020\u0007H\u0014J\b\u0010\b\u001a\u00020\tH\u0014J\u0012\u0010\n\u001a\u00020\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010\r\u001a\u00020\u0005H\u0014\u00a8\u0006\u000e", d2 = {"Lcom/vallaren/cloud/modules/zone/ZoneCreateArticleWithPcActivity;",
        "Lcom/vallaren/cloud/base/BaseActivityNew;", "Landroid/view/View$OnClickListener;", "()V", "clearEventListener", "",
        "getContentView", "", "getTitleBarText", "", "onClick", "v", "Landroid/view/View;", "setEventListener",
        "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class ZoneCreateArticleWithPcActivity extends BaseActivityNew implements View.OnClickListener {
    private HashMap viewCache;

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((TextView) findCachedViewById(R.id.scanTv)).setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((TextView) findCachedViewById(R.id.scanTv)).setOnClickListener(null);
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.zone_create_article_withpc_activity;
    }

    @Override
    @NotNull
    protected String getTitleBarText() {
        return getString(R.string.Text_1014_L);
    }

    @Override
    public void onClick(@Nullable View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.scanTv) {
            NavigationUtils.openQrCodeScanner(this, "", "");
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
