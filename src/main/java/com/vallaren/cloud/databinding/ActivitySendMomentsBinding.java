/*
 * Binds the activity_send_moments layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up thirteen child views by id and passes them, with the root cast
 * to ConstraintLayout, to the private constructor. All fields are final and set once, so a binding
 * keeps the views that were found at bind time. Callers either create a new tree through inflate
 * or call bind on a tree they already have; both paths run the same lookups and fail with the same
 * exception when a view is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.GridViewForScrollView;

/**
 * Holds one final reference for each looked-up child plus the root. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivitySendMomentsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding interface hands it back typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTopic;

  @NonNull
  public final RecyclerView addTopicRecyclerView;

  @NonNull
  public final TextView btnSendMoments;

  @NonNull
  public final TextView btnSendMomentsCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout cslVideo;

  @NonNull
  public final EditText etSendMoments;

  @NonNull
  public final GridViewForScrollView gvSendMoments;

  @NonNull
  public final ImageView ivDelVideo;

  @NonNull
  public final ImageView ivSelectCircle;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final LinearLayout llChooseCircle;

  @NonNull
  public final TextView tvSelectCircleTitle;

  /**
   * Stores the arguments as given and checks nothing, because bind has already rejected any lookup
   * that returned null before calling it.
   */
  private ActivitySendMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTopic, @NonNull RecyclerView addTopicRecyclerView,
      @NonNull TextView btnSendMoments, @NonNull TextView btnSendMomentsCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout cslVideo,
      @NonNull EditText etSendMoments, @NonNull GridViewForScrollView gvSendMoments,
      @NonNull ImageView ivDelVideo, @NonNull ImageView ivSelectCircle,
      @NonNull ImageView ivSelectVideo, @NonNull LinearLayout llChooseCircle,
      @NonNull TextView tvSelectCircleTitle) {
    this.rootView = rootView;
    this.addTopic = addTopic;
    this.addTopicRecyclerView = addTopicRecyclerView;
    this.btnSendMoments = btnSendMoments;
    this.btnSendMomentsCancel = btnSendMomentsCancel;
    this.contentLayout = contentLayout;
    this.cslVideo = cslVideo;
    this.etSendMoments = etSendMoments;
    this.gvSendMoments = gvSendMoments;
    this.ivDelVideo = ivDelVideo;
    this.ivSelectCircle = ivSelectCircle;
    this.ivSelectVideo = ivSelectVideo;
    this.llChooseCircle = llChooseCircle;
    this.tvSelectCircleTitle = tvSelectCircleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_send_moments, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMomentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block ends either with the return at its end, when every view was found, or with
    // a break, which falls through to the throw below while id still holds the failing lookup. For
    // example, if et_send_moments is absent, the first six lookups succeed and id is
    // R.id.et_send_moments at the break, so the message names that resource.
    missingId: {
      id = R.id.add_topic;
      // findChildViewById searches beneath rootView, so a view whose id matches only rootView
      // itself is not found here.
      TextView addTopic = ViewBindings.findChildViewById(rootView, id);
      if (addTopic == null) {
        break missingId;
      }

      id = R.id.add_topic_RecyclerView;
      RecyclerView addTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addTopicRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_send_moments;
      TextView btnSendMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoments == null) {
        break missingId;
      }

      id = R.id.btn_send_moments_cancel;
      TextView btnSendMomentsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMomentsCancel == null) {
        break missingId;
      }

      id = R.id.content_Layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.csl_video;
      ConstraintLayout cslVideo = ViewBindings.findChildViewById(rootView, id);
      if (cslVideo == null) {
        break missingId;
      }

      id = R.id.et_send_moments;
      EditText etSendMoments = ViewBindings.findChildViewById(rootView, id);
      if (etSendMoments == null) {
        break missingId;
      }

      id = R.id.gv_send_moments;
      // findChildViewById is generic, so the declared variable type sets the expected class; a
      // view with this id but of another type fails with ClassCastException rather than returning
      // null.
      GridViewForScrollView gvSendMoments = ViewBindings.findChildViewById(rootView, id);
      if (gvSendMoments == null) {
        break missingId;
      }

      id = R.id.iv_del_video;
      ImageView ivDelVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDelVideo == null) {
        break missingId;
      }

      id = R.id.iv_select_circle;
      ImageView ivSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCircle == null) {
        break missingId;
      }

      id = R.id.iv_select_video;
      ImageView ivSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectVideo == null) {
        break missingId;
      }

      id = R.id.ll_choose_circle;
      LinearLayout llChooseCircle = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCircle == null) {
        break missingId;
      }

      id = R.id.tv_select_circle_title;
      TextView tvSelectCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCircleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all thirteen lookups have succeeded.
      return new ActivitySendMomentsBinding((ConstraintLayout) rootView, addTopic,
          addTopicRecyclerView, btnSendMoments, btnSendMomentsCancel, contentLayout, cslVideo,
          etSendMoments, gvSendMoments, ivDelVideo, ivSelectCircle, ivSelectVideo, llChooseCircle,
          tvSelectCircleTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
