/*
 * Gives typed, final references to the views of the zone_article_browse_activity layout, so
 * callers reach them without doing their own id lookups. A binding comes from one of two paths.
 * Either inflate builds the layout unattached, optionally adds it to a parent and hands the new
 * root to bind, or bind is called directly on an existing tree. bind resolves twenty-seven
 * children by id in a fixed order and passes them, with the root itself twice, to the private
 * constructor. If any id is absent, no binding is made and a NullPointerException naming the first
 * missing id is thrown.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.X5WebView;
import com.vallaren.view.TopicTextView;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded. Any
 * instance a caller holds therefore has all twenty-eight public fields set to views from one tree,
 * and none of them is reassigned afterwards.
 */
public final class ZoneArticleBrowseActivityBinding implements ViewBinding {
    /**
     * This is the view bind was given. getRoot exposes it already narrowed to FrameLayout, and
     * contentRootView holds the same reference.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under R.id.bottomLayout. It is checked before the root is cast to FrameLayout, so a
     * tree without it fails with the missing-id message rather than a cast error.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Bound from R.id.articleBrowseCloseBtn. Every field bound from an article-prefixed id drops
     * at least that prefix, so search the layout by the id rather than the field name.
     */
    @NonNull
    public final ImageButton closeBtn;

    /**
     * Bound from R.id.articleCommentEditText. The view with that id must be an EditText or a
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText commentEditText;

    /**
     * Bound from R.id.articleCommentEmptyStubView. When a ViewStub is inflated or made visible,
     * Android replaces it in the hierarchy with the inflated layout. After that, this field still
     * points at the detached stub, so the inflated view has to be taken from the return value of
     * inflate.
     */
    @NonNull
    public final ViewStub commentEmptyStub;

    /**
     * Bound from R.id.articleCommentListStubView, and the same ViewStub rule applies. Once
     * inflated, the stub has no parent, so calling inflate on this field a second time throws
     * IllegalStateException.
     */
    @NonNull
    public final ViewStub commentListStub;

    /**
     * Bound from R.id.articleContentScrollView. A NestedScrollView accepts only one direct child,
     * so any restructuring of the scrolling content belongs inside that child.
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    /**
     * This is the same object as rootView. bind puts the root itself here instead of looking up a
     * child, so contentRootView == getRoot() holds for every instance.
     */
    @NonNull
    public final FrameLayout contentRootView;

    @NonNull
    public final X5WebView contentWebView;

    @NonNull
    public final TextView dateTv;

    /**
     * Bound from R.id.followBtn. followBtn and coverImage are both ImageView and sit next to each
     * other in the constructor, so only their argument order in bind keeps them apart.
     */
    @NonNull
    public final ImageView followBtn;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView moreBtn;

    @NonNull
    public final TextView poiTv;

    @NonNull
    public final TextView praiseCountTv;

    /**
     * Bound from R.id.inputCommentContainer. It is a different view from inputCommentLayout, but
     * both are ConstraintLayouts, so a mix-up of the two in the constructor call would still
     * compile.
     */
    @NonNull
    public final ConstraintLayout inputCommentContainer;

    @NonNull
    public final TextView sendCommentBtn;

    /**
     * Bound from R.id.articleTitleTv and typed as TopicTextView. The view under that id must be of
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TopicTextView titleTv;

    @NonNull
    public final TextView toInputCommentTv;

    @NonNull
    public final TextView viewsCountTv;

    @NonNull
    public final ConstraintLayout inputCommentLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView rideBlogCommentCountTv;

    @NonNull
    public final FrameLayout rideBlogImageLayout;

    @NonNull
    public final LinearLayout userNameAndIdLayout;

    @NonNull
    public final SimpleDraweeViewExt userTopHeadImgView;

    @NonNull
    public final TextView userTopNameTv;

    @NonNull
    public final TextView userTopSignatureTv;

    /**
     * This field is declared last, but the constructor takes it before userNameAndIdLayout. bind's
     * argument list must match the constructor's parameter order, not this declaration order.
     */
    @NonNull
    public final ConstraintLayout titleBarLayout;

    /**
     * Many neighbouring parameters share a type: several TextViews, ConstraintLayouts and two
     * ImageViews. Swapping two of them in bind's call would compile and silently bind the wrong
     * views, so this order and bind's argument list must change together.
     */
    private ZoneArticleBrowseActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageButton closeBtn,
            @NonNull EditText commentEditText,
            @NonNull ViewStub commentEmptyStub,
            @NonNull ViewStub commentListStub,
            @NonNull NestedScrollView contentScrollView,
            @NonNull FrameLayout contentRootView,
            @NonNull X5WebView contentWebView,
            @NonNull TextView dateTv,
            @NonNull ImageView followBtn,
            @NonNull ImageView coverImage,
            @NonNull ImageView moreBtn,
            @NonNull TextView poiTv,
            @NonNull TextView praiseCountTv,
            @NonNull ConstraintLayout inputCommentContainer,
            @NonNull TextView sendCommentBtn,
            @NonNull TopicTextView titleTv,
            @NonNull TextView toInputCommentTv,
            @NonNull TextView viewsCountTv,
            @NonNull ConstraintLayout inputCommentLayout,
            @NonNull View lineView,
            @NonNull TextView rideBlogCommentCountTv,
            @NonNull FrameLayout rideBlogImageLayout,
            @NonNull ConstraintLayout titleBarLayout,
            @NonNull LinearLayout userNameAndIdLayout,
            @NonNull SimpleDraweeViewExt userTopHeadImgView,
            @NonNull TextView userTopNameTv,
            @NonNull TextView userTopSignatureTv
    ) {
        // No argument is null-checked here. The non-null guarantee rests entirely on the checks in
        // bind, which is the only caller.
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;

        this.closeBtn = closeBtn;
        this.commentEditText = commentEditText;
        this.commentEmptyStub = commentEmptyStub;
        this.commentListStub = commentListStub;
        this.contentScrollView = contentScrollView;
        this.contentWebView = contentWebView;
        this.dateTv = dateTv;
        this.moreBtn = moreBtn;
        this.poiTv = poiTv;
        this.praiseCountTv = praiseCountTv;
        this.sendCommentBtn = sendCommentBtn;
        this.titleTv = titleTv;
        this.toInputCommentTv = toInputCommentTv;
        this.viewsCountTv = viewsCountTv;

        // contentRootView receives the same object that was stored in rootView above.
        this.contentRootView = contentRootView;
        this.coverImage = coverImage;
        this.followBtn = followBtn;
        this.inputCommentContainer = inputCommentContainer;
        this.inputCommentLayout = inputCommentLayout;
        this.lineView = lineView;
        this.rideBlogCommentCountTv = rideBlogCommentCountTv;
        this.rideBlogImageLayout = rideBlogImageLayout;
        this.titleBarLayout = titleBarLayout;
        this.userNameAndIdLayout = userNameAndIdLayout;
        this.userTopHeadImgView = userTopHeadImgView;
        this.userTopNameTv = userTopNameTv;
        this.userTopSignatureTv = userTopSignatureTv;
    }


    /**
     * Each lookup sits inside the null check of the one before it, so a lookup runs only when
     * every earlier one succeeded. The single viewId variable is overwritten just before each
     * lookup. This is what lets the code after the nest report the first id that was not found.
     */
    @NonNull
    public static ZoneArticleBrowseActivityBinding bind(@NonNull View rootView) {
        // Example: closeBtn and commentEditText resolve but the empty-comment stub does not.
        // viewId still holds R.id.articleCommentEmptyStubView when control falls out of the nest,
        // and the exception names that id.
        int viewId = R.id.articleBrowseCloseBtn;
        // findChildViewById returns null when no view with the id is found under rootView, and
        // that null is the only failure signal the chain checks. A view found with the wrong class
        // fails differently: a ClassCastException at the assignment.
        ImageButton closeBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (closeBtn != null) {
            viewId = R.id.articleCommentEditText;
            EditText commentEditText = ViewBindings.findChildViewById(rootView, viewId);
            if (commentEditText != null) {
                viewId = R.id.articleCommentEmptyStubView;
                ViewStub commentEmptyStub = ViewBindings.findChildViewById(rootView, viewId);
                if (commentEmptyStub != null) {
                    viewId = R.id.articleCommentListStubView;
                    ViewStub commentListStub = ViewBindings.findChildViewById(rootView, viewId);
                    if (commentListStub != null) {
                        viewId = R.id.articleContentScrollView;
                        NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, viewId);
                        if (contentScrollView != null) {
                            viewId = R.id.articleContentWebView;
                            X5WebView contentWebView = ViewBindings.findChildViewById(rootView, viewId);
                            if (contentWebView != null) {
                                viewId = R.id.articleDateTv;
                                TextView dateTv = ViewBindings.findChildViewById(rootView, viewId);
                                if (dateTv != null) {
                                    viewId = R.id.articleMoreBtn;
                                    ImageView moreBtn = ViewBindings.findChildViewById(rootView, viewId);
                                    if (moreBtn != null) {
                                        viewId = R.id.articlePoiTv;
                                        TextView poiTv = ViewBindings.findChildViewById(rootView, viewId);
                                        if (poiTv != null) {
                                            viewId = R.id.articlePraiseCountTv;
                                            TextView praiseCountTv = ViewBindings.findChildViewById(rootView, viewId);
                                            if (praiseCountTv != null) {
                                                viewId = R.id.articleSendCommentBtn;
                                                TextView sendCommentBtn = ViewBindings.findChildViewById(rootView, viewId);
                                                if (sendCommentBtn != null) {
                                                    viewId = R.id.articleTitleTv;
                                                    TopicTextView titleTv = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (titleTv != null) {
                                                        viewId = R.id.articleToInputCommentTv;
                                                        TextView toInputCommentTv = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (toInputCommentTv != null) {
                                                            viewId = R.id.articleViewsCountTv;
                                                            TextView viewsCountTv = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (viewsCountTv != null) {
                                                                viewId = R.id.bottomLayout;
                                                                ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                // All fifteen lookups above must succeed before the
                                                                // root is cast to FrameLayout in the next statement.
                                                                if (bottomLayout != null) {
                                                                    // the root view itself serves as the content root
                                                                    FrameLayout contentRootView = (FrameLayout) rootView;
                                                                    // contentRootView came from the root without a
                                                                    // lookup, so it cannot be missing. If the root is
                                                                    // not a FrameLayout, that cast throws
                                                                    // ClassCastException before the remaining ids are
                                                                    // checked.
                                                                    viewId = R.id.coverImage;
                                                                    ImageView coverImage = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (coverImage != null) {
                                                                        viewId = R.id.followBtn;
                                                                        ImageView followBtn = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (followBtn != null) {
                                                                            viewId = R.id.inputCommentContainer;
                                                                            ConstraintLayout inputCommentContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (inputCommentContainer != null) {
                                                                                viewId = R.id.inputCommentLayout;
                                                                                ConstraintLayout inputCommentLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (inputCommentLayout != null) {
                                                                                    viewId = R.id.lineView;
                                                                                    View lineView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (lineView != null) {
                                                                                        viewId = R.id.rideBlogCommentCountTv;
                                                                                        TextView rideBlogCommentCountTv = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (rideBlogCommentCountTv != null) {
                                                                                            viewId = R.id.rideBlogImageLayout;
                                                                                            FrameLayout rideBlogImageLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (rideBlogImageLayout != null) {
                                                                                                viewId = R.id.titleBarLayout;
                                                                                                ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (titleBarLayout != null) {
                                                                                                    viewId = R.id.userNameAndIdLayout;
                                                                                                    LinearLayout userNameAndIdLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (userNameAndIdLayout != null) {
                                                                                                        viewId = R.id.userTopHeadImgView;
                                                                                                        SimpleDraweeViewExt userTopHeadImgView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (userTopHeadImgView != null) {
                                                                                                            viewId = R.id.userTopNameTv;
                                                                                                            TextView userTopNameTv = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (userTopNameTv != null) {
                                                                                                                viewId = R.id.userTopSignatureTv;
                                                                                                                TextView userTopSignatureTv = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (userTopSignatureTv != null) {
                                                                                                                    // The root is cast a second time for the rootView
                                                                                                                    // parameter. Both casts yield the same reference,
                                                                                                                    // which is why rootView and contentRootView are
                                                                                                                    // identical.
                                                                                                                    return new ZoneArticleBrowseActivityBinding(
                                                                                                                            (FrameLayout) rootView,
                                                                                                                            bottomLayout,
                                                                                                                            closeBtn,
                                                                                                                            commentEditText,
                                                                                                                            commentEmptyStub,
                                                                                                                            commentListStub,
                                                                                                                            contentScrollView,
                                                                                                                            contentRootView,
                                                                                                                            contentWebView,
                                                                                                                            dateTv,
                                                                                                                            followBtn,
                                                                                                                            coverImage,
                                                                                                                            moreBtn,
                                                                                                                            poiTv,
                                                                                                                            praiseCountTv,
                                                                                                                            inputCommentContainer,
                                                                                                                            sendCommentBtn,
                                                                                                                            titleTv,
                                                                                                                            toInputCommentTv,
                                                                                                                            viewsCountTv,
                                                                                                                            inputCommentLayout,
                                                                                                                            lineView,
                                                                                                                            rideBlogCommentCountTv,
                                                                                                                            rideBlogImageLayout,
                                                                                                                            titleBarLayout,
                                                                                                                            userNameAndIdLayout,
                                                                                                                            userTopHeadImgView,
                                                                                                                            userTopNameTv,
                                                                                                                            userTopSignatureTv
                                                                                                                    );
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with viewId holding that lookup's id.
        // getResourceName turns it into its package:type/entry form for the message. Only one id
        // is reported per call, so fixing it may reveal the next missing one.
        String missingId = rootView.getResources().getResourceName(viewId);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the layout_ attributes on the root FrameLayout produce no LayoutParams, and
     * nothing is attached. The caller must place getRoot() itself, for example with
     * setContentView.
     */
    @NonNull
    public static ZoneArticleBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneArticleBrowseActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent. The parent, when given, only supplies LayoutParams built from
        // the root's layout_ attributes.
        View root = inflater.inflate(R.layout.zone_article_browse_activity, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so a
        // parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached. If a view is missing, the root has already been
        // added to the parent when the exception propagates.
        return bind(root);
    }

    /**
     * Returns the FrameLayout bind received, and the covariant return type spares callers a cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
