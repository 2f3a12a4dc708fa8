/*
 * Binds the navigation info layout, whose root must be a NavigationInfosWidget, to 16 typed child
 * fields. inflate creates the tree from R.layout.link_riding_navi_widget and passes the root to
 * bind. bind searches for each child by id in field order and either builds the binding or throws,
 * naming the first id not found. Because the root is that widget class, getRoot returns it with
 * its own type, so callers reach its methods without a cast.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.widget.NavigationInfosWidget;

/**
 * Holds references only; nothing here sets text, icons, visibility or listeners on these views.
 */
public final class LinkRidingNaviWidgetBinding implements ViewBinding {
    @NonNull
    private final NavigationInfosWidget rootView;

    /**
     * Looked up first in bind, so when several children are missing, this one is reported before
     * the others.
     */
    @NonNull
    public final FrameLayout naviArriveTimeLayout;

    /**
     * 预计到达时间
     */
    @NonNull
    public final AppCompatTextView naviArriveTimeTv;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * hiding it hides those views together.
     */
    @NonNull
    public final Group naviBottomInfoGroup;

    /**
     * Typed as plain TextView, unlike most text fields here, so the lookup accepts any TextView in
     * the layout under this id.
     */
    @NonNull
    public final TextView naviConfirmQuitCancelBtn;

    /**
     * Like naviConfirmQuitCancelBtn, this is bound as a plain TextView.
     */
    @NonNull
    public final TextView naviConfirmQuitYesBtn;

    /**
     * 距离下一个转弯点的距离
     */
    @NonNull
    public final AppCompatTextView naviCurDistanceView;

    /**
     * 转弯方向icon
     */
    @NonNull
    public final AppCompatImageView naviIconIv;

    /**
     * 退出导航按钮
     */
    @NonNull
    public final AppCompatTextView naviQuitButtonTv;

    /**
     * Bound separately from naviRetainDistanceTv, so the label and the value are distinct views.
     */
    @NonNull
    public final AppCompatTextView naviRetainDistanceLabel;

    /**
     * A FrameLayout container, bound on its own so callers can act on it apart from the views
     * inside it.
     */
    @NonNull
    public final FrameLayout naviRetainDistanceLayout;

    /**
     * 往目的地剩余的距离
     */
    @NonNull
    public final AppCompatTextView naviRetainDistanceTv;

    /**
     * Distinct from naviRetainTimeTv, in the same way as the distance label and value.
     */
    @NonNull
    public final AppCompatTextView naviRetainTimeLabel;

    @NonNull
    public final FrameLayout naviRetainTimeLayout;

    /**
     * 往目的地剩余的时间
     */
    @NonNull
    public final AppCompatTextView naviRetainTimeTv;

    /**
     * 转弯文本
     */
    @NonNull
    public final AppCompatTextView naviTextView;

    /**
     * 语音暂停/播放icon控件
     */
    @NonNull
    public final AppCompatImageView naviVoiceIv;

    /**
     * Reached only from bind once all 16 lookups succeed. Eleven parameters are AppCompatTextView,
     * for example naviRetainTimeTv and naviTextView, so swapping arguments of the same type
     * compiles but wires the wrong view to a field.
     */
    private LinkRidingNaviWidgetBinding(@NonNull NavigationInfosWidget rootView,
            @NonNull FrameLayout naviArriveTimeLayout, @NonNull AppCompatTextView naviArriveTimeTv,
            @NonNull Group naviBottomInfoGroup, @NonNull TextView naviConfirmQuitCancelBtn,
            @NonNull TextView naviConfirmQuitYesBtn, @NonNull AppCompatTextView naviCurDistanceView,
            @NonNull AppCompatImageView naviIconIv, @NonNull AppCompatTextView naviQuitButtonTv,
            @NonNull AppCompatTextView naviRetainDistanceLabel,
            @NonNull FrameLayout naviRetainDistanceLayout,
            @NonNull AppCompatTextView naviRetainDistanceTv,
            @NonNull AppCompatTextView naviRetainTimeLabel,
            @NonNull FrameLayout naviRetainTimeLayout, @NonNull AppCompatTextView naviRetainTimeTv,
            @NonNull AppCompatTextView naviTextView, @NonNull AppCompatImageView naviVoiceIv) {
        this.rootView = rootView;
        this.naviArriveTimeLayout = naviArriveTimeLayout;
        this.naviArriveTimeTv = naviArriveTimeTv;
        this.naviBottomInfoGroup = naviBottomInfoGroup;
        this.naviConfirmQuitCancelBtn = naviConfirmQuitCancelBtn;
        this.naviConfirmQuitYesBtn = naviConfirmQuitYesBtn;
        this.naviCurDistanceView = naviCurDistanceView;
        this.naviIconIv = naviIconIv;
        this.naviQuitButtonTv = naviQuitButtonTv;
        this.naviRetainDistanceLabel = naviRetainDistanceLabel;
        this.naviRetainDistanceLayout = naviRetainDistanceLayout;
        this.naviRetainDistanceTv = naviRetainDistanceTv;
        this.naviRetainTimeLabel = naviRetainTimeLabel;
        this.naviRetainTimeLayout = naviRetainTimeLayout;
        this.naviRetainTimeTv = naviRetainTimeTv;
        this.naviTextView = naviTextView;
        this.naviVoiceIv = naviVoiceIv;
    }

    @Override
    @NonNull
    public NavigationInfosWidget getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets layout params only from the XML, and the caller must
     * add getRoot() to a view tree itself.
     */
    @NonNull
    public static LinkRidingNaviWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkRidingNaviWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.link_riding_navi_widget, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that already contains this layout, not only one made by inflate; each
     * child is searched for below rootView with ViewBindings.findChildViewById.
     */
    @NonNull
    public static LinkRidingNaviWidgetBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup breaks out of this block to the shared error path, and id was set
        // just before each search, so it always names the failing child there.
        missingId:
        {
            id = R.id.naviArriveTimeLayout;
            FrameLayout naviArriveTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (naviArriveTimeLayout == null) {
                break missingId;
            }

            id = R.id.naviArriveTimeTv;
            AppCompatTextView naviArriveTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (naviArriveTimeTv == null) {
                break missingId;
            }

            id = R.id.naviBottomInfoGroup;
            // A Group is itself a View in the tree, so the same lookup finds it by id like any
            // other child.
            Group naviBottomInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (naviBottomInfoGroup == null) {
                break missingId;
            }

            id = R.id.naviConfirmQuitCancelBtn;
            TextView naviConfirmQuitCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (naviConfirmQuitCancelBtn == null) {
                break missingId;
            }

            id = R.id.naviConfirmQuitYesBtn;
            TextView naviConfirmQuitYesBtn = ViewBindings.findChildViewById(rootView, id);
            if (naviConfirmQuitYesBtn == null) {
                break missingId;
            }

            id = R.id.naviCurDistanceView;
            AppCompatTextView naviCurDistanceView = ViewBindings.findChildViewById(rootView, id);
            if (naviCurDistanceView == null) {
                break missingId;
            }

            id = R.id.naviIconIv;
            AppCompatImageView naviIconIv = ViewBindings.findChildViewById(rootView, id);
            if (naviIconIv == null) {
                break missingId;
            }

            id = R.id.naviQuitButtonTv;
            AppCompatTextView naviQuitButtonTv = ViewBindings.findChildViewById(rootView, id);
            if (naviQuitButtonTv == null) {
                break missingId;
            }

            id = R.id.naviRetainDistanceLabel;
            AppCompatTextView naviRetainDistanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainDistanceLabel == null) {
                break missingId;
            }

            id = R.id.naviRetainDistanceLayout;
            FrameLayout naviRetainDistanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainDistanceLayout == null) {
                break missingId;
            }

            id = R.id.naviRetainDistanceTv;
            AppCompatTextView naviRetainDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainDistanceTv == null) {
                break missingId;
            }

            id = R.id.naviRetainTimeLabel;
            AppCompatTextView naviRetainTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainTimeLabel == null) {
                break missingId;
            }

            id = R.id.naviRetainTimeLayout;
            FrameLayout naviRetainTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainTimeLayout == null) {
                break missingId;
            }

            id = R.id.naviRetainTimeTv;
            AppCompatTextView naviRetainTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (naviRetainTimeTv == null) {
                break missingId;
            }

            id = R.id.naviTextView;
            AppCompatTextView naviTextView = ViewBindings.findChildViewById(rootView, id);
            if (naviTextView == null) {
                break missingId;
            }

            id = R.id.naviVoiceIv;
            AppCompatImageView naviVoiceIv = ViewBindings.findChildViewById(rootView, id);
            if (naviVoiceIv == null) {
                break missingId;
            }

            // All children were found; the cast throws ClassCastException if the root is not a
            // NavigationInfosWidget, since no earlier step checks the root's type.
            return new LinkRidingNaviWidgetBinding((NavigationInfosWidget) rootView, naviArriveTimeLayout, naviArriveTimeTv, naviBottomInfoGroup, naviConfirmQuitCancelBtn, naviConfirmQuitYesBtn, naviCurDistanceView, naviIconIv, naviQuitButtonTv, naviRetainDistanceLabel, naviRetainDistanceLayout, naviRetainDistanceTv, naviRetainTimeLabel, naviRetainTimeLayout, naviRetainTimeTv, naviTextView, naviVoiceIv);
        }
        // Example: if naviQuitButtonTv is absent, id holds R.id.naviQuitButtonTv when the block
        // breaks, and its resource name is added to the message. The ids after it,
        // naviRetainDistanceLabel through naviVoiceIv, are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
