/*
 * Holds typed references to the views of the activity_article_detail_preview layout, so callers
 * need no findViewById calls of their own. An instance comes only from bind, either directly on an
 * already inflated root or through inflate, which inflates the layout and then hands its root to
 * bind. bind looks up nine child views by ID in a fixed order. It fails with a
 * NullPointerException that names the first ID it cannot find, and it casts the root to
 * LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;
import com.vallaren.cloud.utils.FloatLayout;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityArticleDetailPreviewBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout app;
    @NonNull
    public final ArticleTitleView atv;
    @NonNull
    public final FloatLayout floatLayout;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    private final LinearLayout rootView;
    /**
     * This field is filled from the view with ID load_more.
     */
    @NonNull
    public final PullRefreshLayout which;
    @NonNull
    public final RecyclerView rvArticleComments;
    @NonNull
    public final NiuTitleBar title;
    @NonNull
    public final CollapsingToolbarLayout toolBar;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor stores its arguments without further checks.
     */
    private ActivityArticleDetailPreviewBinding(@NonNull LinearLayout linearLayout, @NonNull AppBarLayout appBarLayout, @NonNull ArticleTitleView articleTitleView, @NonNull FloatLayout floatLayout2, @NonNull ImageView imageView, @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull NiuTitleBar niuTitleBar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.app = appBarLayout;
        this.atv = articleTitleView;
        this.floatLayout = floatLayout2;
        this.ivCover = imageView;
        this.which = pullRefreshLayout;
        this.rvArticleComments = recyclerView;
        this.title = niuTitleBar;
        this.toolBar = collapsingToolbarLayout;
        this.tvTitle = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, so this is the view to pass to setContentView
        // or to add to a container.
        return this.rootView;
    }

    @NonNull
    public static ActivityArticleDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes have no parent to be
        // resolved against, and the result is attached to nothing.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityArticleDetailPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Inflating with true would return the parent instead, so
        // bind would get the wrong root.
        View root = inflater.inflate(R.layout.activity_article_detail_preview, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleDetailPreviewBinding bind(@NonNull View rootView2) {
        // i holds the ID currently being looked up and is updated before each lookup, so the throw
        // at the end reports that exact ID. For example, if app_bar and atv_title are found but
        // floatLayout is not, i equals R.id.floatLayout at the throw.
        int i = R.id.app_bar;
        // findChildViewById searches the root's descendants and returns null when none has the ID.
        // The cast throws a ClassCastException if the view found is of another type.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView2, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.atv_title;
            ArticleTitleView articleTitleView = (ArticleTitleView) ViewBindings.findChildViewById(rootView2, R.id.atv_title);
            if (articleTitleView != null) {
                i = R.id.floatLayout;
                FloatLayout floatLayout2 = (FloatLayout) ViewBindings.findChildViewById(rootView2, R.id.floatLayout);
                if (floatLayout2 != null) {
                    i = R.id.iv_cover;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.iv_cover);
                    if (imageView != null) {
                        i = R.id.load_more;
                        PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) ViewBindings.findChildViewById(rootView2, R.id.load_more);
                        if (pullRefreshLayout != null) {
                            i = R.id.rv_article_comments;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.rv_article_comments);
                            if (recyclerView != null) {
                                i = R.id.title_bar;
                                NiuTitleBar niuTitleBar = (NiuTitleBar) ViewBindings.findChildViewById(rootView2, R.id.title_bar);
                                if (niuTitleBar != null) {
                                    i = R.id.tool_bar;
                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView2, R.id.tool_bar);
                                    if (collapsingToolbarLayout != null) {
                                        i = R.id.tv_title;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_title);
                                        if (textView != null) {
                                            // Reached only after all nine lookups succeed. The
                                            // cast of the root to LinearLayout throws a
                                            // ClassCastException if the layout's root is some
                                            // other view type.
                                            ActivityArticleDetailPreviewBinding activityArticleDetailPreviewBinding = new ActivityArticleDetailPreviewBinding((LinearLayout) rootView2, appBarLayout, articleTitleView, floatLayout2, imageView, pullRefreshLayout, recyclerView, niuTitleBar, collapsingToolbarLayout, textView);
                                            return activityArticleDetailPreviewBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this point. getResourceName turns the numeric ID in
        // i into its readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
