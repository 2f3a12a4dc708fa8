package com.vallaren.cloud.modules.zone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import app.config.AppConfig;
import app.config.ThemeManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ViewUtils;
import drawable.DrawableBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0014J\b\u0010\u0006\u001a\u00020\u0007H\u0014J\b\u0010\b\u001a\u00020\u0005H\u0014J\u0012\u0010\t\u001a\u00020\u00052\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0016J\b\u0010\f\u001a\u00020\u0005H\u0014\u00a8\u0006\u000e", d2 = {"Lcom/vallaren/cloud/modules/zone/ArticlePublishSuccessActivity;",
        "Lcom/vallaren/cloud/base/BaseActivityNew;", "Landroid/view/View$OnClickListener;", "()V", "clearEventListener", "",
        "getContentView", "", "initViews", "onClick", "v", "Landroid/view/View;", "setEventListener", "Companion",
        "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class ArticlePublishSuccessActivity extends BaseActivityNew implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    protected void initViews() {
        super.initViews();
        if (isStatusTranslucent()) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup titleBarLayout = (ViewGroup) getTitleBarView();
            if (titleBarLayout != null) {
                // extend the title bar under the translucent status bar
                ViewGroup.LayoutParams layoutParams = titleBarLayout.getLayoutParams();
                layoutParams.height += statusBarHeight;
                titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
        setTitleBarLeftIcon(R.mipmap.icon_close_white);
        float radius = AppConfig.unitDp * ((float) 4);
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            ((ConstraintLayout) findCachedViewById(R.id.rootContentView)).setBackgroundColor(ViewUtils.getColor(getApplicationContext(), R.color.l_black));
            ((TextView) findCachedViewById(R.id.publishSuccessTv)).setTextColor(-1);
            ((TextView) findCachedViewById(R.id.goMyZoneBtn)).setTextColor(ViewUtils.getColor(getApplicationContext(), R.color.l_black));
            ((TextView) findCachedViewById(R.id.goBackBtn)).setTextColor(-1);
            TextView goMyZoneBtn = (TextView) findCachedViewById(R.id.goMyZoneBtn);
            goMyZoneBtn.setBackground(DrawableBuilder.createRoundDrawable(radius, -1));
            TextView goBackBtn = (TextView) findCachedViewById(R.id.goBackBtn);
            int fillColor = ViewUtils.getColor(getApplicationContext(), R.color.l_black);
            int strokeColor = ViewUtils.getColor(getApplicationContext(), R.color.i_white_alpha60);
            float strokeWidth = AppConfig.unitDp;
            goBackBtn.setBackground(DrawableBuilder.createStrokeDrawable(radius, fillColor, strokeColor, strokeWidth));
            return;
        }
        TextView goMyZoneBtn = (TextView) findCachedViewById(R.id.goMyZoneBtn);
        int fillColor = ViewUtils.getColor(getApplicationContext(), R.color.l_black);
        float strokeWidth = AppConfig.unitDp;
        goMyZoneBtn.setBackground(DrawableBuilder.createRoundDrawable(radius, fillColor));
        TextView goBackBtn = (TextView) findCachedViewById(R.id.goBackBtn);
        goBackBtn.setBackground(DrawableBuilder.createStrokeDrawable(radius, -1, ViewUtils.getColor(getApplicationContext(), R.color.l_black_alpha40), strokeWidth));
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((TextView) findCachedViewById(R.id.goMyZoneBtn)).setOnClickListener(this);
        ((TextView) findCachedViewById(R.id.goBackBtn)).setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((TextView) findCachedViewById(R.id.goMyZoneBtn)).setOnClickListener(null);
        ((TextView) findCachedViewById(R.id.goBackBtn)).setOnClickListener(null);
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.zone_article_publish_success_activity;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view != null && !ViewUtils.isFastClick()) {
            int viewId = view.getId();
            if (viewId != R.id.goBackBtn) {
                if (viewId == R.id.goMyZoneBtn) {
                    NavigationUtils.openNiutronZoneMain(this, LoginShare.getInstance().getUid());
                    ActivityStack.getInstance().backToActivity(ZoneFollowActivity.class);
                    finish();
                    return;
                }
                return;
            }
            finish();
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

    public static final class Companion {
        private Companion() {
        }

        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, ArticlePublishSuccessActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
