/*
 * Holds typed references to the views of the activity_article_edit layout, whose root is a
 * LinearLayoutCompat. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up fifteen child views by ID, one after another, and builds the binding
 * only when every lookup returns a view. The first ID that is not found is reported in a
 * NullPointerException, and a view of an unexpected type causes a ClassCastException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityArticleEditBinding implements ViewBinding {
    @NonNull
    public final TextView addTopic;
    /**
     * Bound to the view with ID add_topic_RecyclerView.
     */
    @NonNull
    public final RecyclerView addTopicList;
    /**
     * Bound to ID aricle_circle_title, and the field name keeps the same spelling as the ID.
     */
    @NonNull
    public final TextView aricleCircleTitle;
    @NonNull
    public final AppCompatImageView articleBold;
    @NonNull
    public final TextView articleChooseCircle;
    @NonNull
    public final AppCompatImageView articlePic;
    @NonNull
    public final TextView cancelArticle;
    @NonNull
    public final TextView circleActivityPush;
    @NonNull
    public final ImageView circleDeletionImg;
    @NonNull
    public final FrameLayout containerWebview;
    @NonNull
    public final LinearLayoutCompat llCircle;
    @NonNull
    public final LinearLayoutCompat menu;
    /**
     * The layout root, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout toolBar;

    /**
     * Although it is declared after toolBar, the constructor fills this field from its fourteenth
     * parameter, ahead of title.
     */
    @NonNull
    public final TextView publishArticle;

    /**
     * Parameters are positional and follow the order in which bind looks the views up, root first.
     * textView6 is publish_article and textView7 is title. Because both are TextView, swapping
     * them in bind would still compile but would wire each field to the other view.
     */
    private ActivityArticleEditBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull   AppCompatImageView appCompatImageView, @NonNull TextView textView3, @NonNull  AppCompatImageView appCompatImageView2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayoutCompat;
        this.addTopic = textView;
        this.addTopicList = recyclerView;
        this.aricleCircleTitle = textView2;
        this.articleBold = appCompatImageView;
        this.articleChooseCircle = textView3;
        this.articlePic = appCompatImageView2;
        this.cancelArticle = textView4;
        this.circleActivityPush = textView5;
        this.circleDeletionImg = imageView;
        this.containerWebview = frameLayout;
        this.llCircle = linearLayoutCompat2;
        this.menu = linearLayoutCompat3;
        this.publishArticle = textView6;
        this.title = textView7;
        this.toolBar = relativeLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the LinearLayoutCompat that bind received as its argument, so it is the view to
        // install as content or add to a container.
        return this.rootView;
    }

    @NonNull
    public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The inflated root gets no parent layout params and is
        // not attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent, which
        // bind needs. Adding to the parent, if requested, happens separately below.
        View root = inflater.inflate(R.layout.activity_article_edit, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleEditBinding bind(@NonNull View rootView2) {
        // i is reassigned before each lookup, so at the throw it names the first view that came
        // back null. For example, if the first four IDs resolve but article_choose_circle does
        // not, the message names article_choose_circle.
        int i = R.id.add_topic;
        // findChildViewById returns null rather than throwing when no descendant of the root has
        // the ID, which is why each result is checked before the next lookup.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.add_topic);
        if (textView != null) {
            i = R.id.add_topic_RecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.add_topic_RecyclerView);
            if (recyclerView != null) {
                i = R.id.aricle_circle_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.aricle_circle_title);
                if (textView2 != null) {
                    i = R.id.article_bold;
                    AppCompatImageView  appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.article_bold);
                    if (appCompatImageView != null) {
                        i = R.id.article_choose_circle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.article_choose_circle);
                        if (textView3 != null) {
                            i = R.id.article_pic;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.article_pic);
                            if (appCompatImageView2 != null) {
                                i = R.id.cancel_article;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.cancel_article);
                                if (textView4 != null) {
                                    i = R.id.circle_activity_push;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.circle_activity_push);
                                    if (textView5 != null) {
                                        i = R.id.circle_deletion_img;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.circle_deletion_img);
                                        if (imageView != null) {
                                            i = R.id.container_webview;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.container_webview);
                                            if (frameLayout != null) {
                                                i = R.id.ll_circle;
                                                // ll_circle and menu are both LinearLayoutCompat,
                                                // and they fill llCircle and menu in that order.
                                                LinearLayoutCompat  linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, R.id.ll_circle);
                                                if (linearLayoutCompat != null) {
                                                    i = R.id.menu;
                                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, R.id.menu);
                                                    if (linearLayoutCompat2 != null) {
                                                        i = R.id.publish_article;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.publish_article);
                                                        if (textView6 != null) {
                                                            i = R.id.title;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                                                            if (textView7 != null) {
                                                                i = R.id.tool_bar;
                                                                // The view with ID tool_bar must be a
                                                                // RelativeLayout, or this cast throws a
                                                                // ClassCastException.
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.tool_bar);
                                                                if (relativeLayout != null) {
                                                                    // Reached only when all fifteen lookups succeed. The
                                                                    // root is cast to LinearLayoutCompat here, so a
                                                                    // layout whose root is another type fails at this
                                                                    // point with a ClassCastException.
                                                                    ActivityArticleEditBinding activityArticleEditBinding = new ActivityArticleEditBinding((LinearLayoutCompat) rootView2, textView, recyclerView, textView2, appCompatImageView, textView3, appCompatImageView2, textView4, textView5, imageView, frameLayout, linearLayoutCompat, linearLayoutCompat2, textView6, textView7, relativeLayout);
                                                                    return activityArticleEditBinding;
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
        // getResourceName converts the integer ID in i into its package:type/name form, so the
        // message shows the name rather than the number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
