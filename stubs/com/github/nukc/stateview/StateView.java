/*
 * Stand-in for StateView (nukc, not served), written from its caller: inject(target) puts a hidden state view over
 * the target's content; showEmpty() inflates the empty layout the app set into it and shows it on top;
 * showContent() hides it again.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateView extends FrameLayout {
    private int emptyResource;
    private View emptyView;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(View target) {
        ViewGroup parent = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        StateView stateView = new StateView(target.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        if (this.emptyResource != emptyResource && emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        this.emptyResource = emptyResource;
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyResource, this, false);
            addView(emptyView);
        }
        setVisibility(VISIBLE);
        bringToFront();
        return emptyView;
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
