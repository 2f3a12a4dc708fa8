/*
 * Wraps the view tree of R.layout.bbs_report_user_activity, whose root is a LinearLayout, and
 * keeps typed references to a Button, an EditTextWithScrollView, a GridViewForScrollView, a
 * RecyclerView and a TextView. inflate builds the tree and hands it to bind. bind looks up each
 * required child by id and either returns a filled binding or throws, naming the first id it could
 * not find. Callers keep the returned object and read its public final fields, and getRoot
 * supplies the view to put on screen.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.EditTextWithScrollView;
import com.vallaren.view.GridViewForScrollView;

public final class BbsReportUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuccessMine;

  @NonNull
  public final EditTextWithScrollView etContent;

  @NonNull
  public final GridViewForScrollView gvSendMoments;

  @NonNull
  public final RecyclerView problemTypeRecyclerView;

  @NonNull
  public final TextView tvContentSize;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BbsReportUserActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSuccessMine,
      @NonNull EditTextWithScrollView etContent, @NonNull GridViewForScrollView gvSendMoments,
      @NonNull RecyclerView problemTypeRecyclerView, @NonNull TextView tvContentSize) {
    this.rootView = rootView;
    this.btnSuccessMine = btnSuccessMine;
    this.etContent = etContent;
    this.gvSendMoments = gvSendMoments;
    this.problemTypeRecyclerView = problemTypeRecyclerView;
    this.tvContentSize = tvContentSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsReportUserActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so it names the view being searched for when the break happens. For
    // example, if btn_success_mine is found but et_content is not, id still holds R.id.et_content
    // and the message names that resource.
    missingId: {
      id = R.id.btn_success_mine;
      Button btnSuccessMine = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessMine == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditTextWithScrollView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.gv_send_moments;
      GridViewForScrollView gvSendMoments = ViewBindings.findChildViewById(rootView, id);
      if (gvSendMoments == null) {
        break missingId;
      }

      id = R.id.problem_type_RecyclerView;
      RecyclerView problemTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content_size;
      TextView tvContentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSize == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new BbsReportUserActivityBinding((LinearLayout) rootView, btnSuccessMine, etContent,
          gvSendMoments, problemTypeRecyclerView, tvContentSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbsReportUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs. parent still supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bbs_report_user_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsReportUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }
}
