/*
 * Holds typed references to the root RelativeLayout and 22 child views of
 * R.layout.niucare_main_activity, among them a custom list, a nested scroll view and two
 * pull-to-refresh containers. Both inflate overloads build the view tree and hand its root to
 * bind, which looks up every child by id in a fixed order. bind either returns a binding whose
 * fields are all set or throws as soon as one id has no matching view, so a caller never gets a
 * partly filled binding. The fields are final and are set once by the private constructor, which
 * only bind calls.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PulltoRefreshLinearLayout;
import com.vallaren.view.IgnoreFirstChildNestedScrollView;

public final class NiucareMainActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot, while the child views are public
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMaintainRecordsOrder;

  @NonNull
  public final ImageButton imgMaintainRecordsBack;

  @NonNull
  public final ImageView imgRecordsIcon;

  /**
   * bind assigns whatever view carries list_niucare_main to this custom list type. A view of
   * another class under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ListViewForScrollView listNiucareMain;

  @NonNull
  public final IgnoreFirstChildNestedScrollView myscrollviewNiucareMain;

  /**
   * pullNiucareMain and pullrefreshNiucareMain are two different pull-to-refresh classes found
   * under separate ids, and bind requires both to be present.
   */
  @NonNull
  public final PullToRefreshLayout pullNiucareMain;

  @NonNull
  public final PulltoRefreshLinearLayout pullrefreshNiucareMain;

  @NonNull
  public final LinearLayout pullupLl;

  @NonNull
  public final RelativeLayout rlMaintainRecordsSubmit;

  @NonNull
  public final RelativeLayout rlMaintainRecordsTitle;

  /**
   * Typed FrameLayout while the neighbouring rl fields are RelativeLayout, so the layout must
   * declare rl_niucare_main_notickets on a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout rlNiucareMainNotickets;

  @NonNull
  public final RelativeLayout rlRecordsTitle;

  @NonNull
  public final TextView textNiucareMainMore;

  @NonNull
  public final TextView textNiucareMainMore2;

  @NonNull
  public final TextView textNiucareMainServiceStore;

  @NonNull
  public final TextView textNiucareMainServiceStore2;

  @NonNull
  public final TextView txtMaintainRecordsInfo;

  @NonNull
  public final TextView txtRecordsBuy;

  @NonNull
  public final TextView txtRecordsExchange;

  @NonNull
  public final TextView txtRecordsMaintainTickets;

  @NonNull
  public final TextView txtRecordsTitle;

  @NonNull
  public final TextView viewEmpty;

  /**
   * Parameters follow field order and are filled positionally by bind. Eleven of them are
   * TextViews, so reordering parameters without changing the call in bind would swap texts between
   * fields with no error.
   */
  private NiucareMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMaintainRecordsOrder, @NonNull ImageButton imgMaintainRecordsBack,
      @NonNull ImageView imgRecordsIcon, @NonNull ListViewForScrollView listNiucareMain,
      @NonNull IgnoreFirstChildNestedScrollView myscrollviewNiucareMain,
      @NonNull PullToRefreshLayout pullNiucareMain,
      @NonNull PulltoRefreshLinearLayout pullrefreshNiucareMain, @NonNull LinearLayout pullupLl,
      @NonNull RelativeLayout rlMaintainRecordsSubmit, @NonNull RelativeLayout rlMaintainRecordsTitle,
      @NonNull FrameLayout rlNiucareMainNotickets, @NonNull RelativeLayout rlRecordsTitle,
      @NonNull TextView textNiucareMainMore, @NonNull TextView textNiucareMainMore2,
      @NonNull TextView textNiucareMainServiceStore,
      @NonNull TextView textNiucareMainServiceStore2, @NonNull TextView txtMaintainRecordsInfo,
      @NonNull TextView txtRecordsBuy, @NonNull TextView txtRecordsExchange,
      @NonNull TextView txtRecordsMaintainTickets, @NonNull TextView txtRecordsTitle,
      @NonNull TextView viewEmpty) {
    this.rootView = rootView;
    this.btnMaintainRecordsOrder = btnMaintainRecordsOrder;
    this.imgMaintainRecordsBack = imgMaintainRecordsBack;
    this.imgRecordsIcon = imgRecordsIcon;
    this.listNiucareMain = listNiucareMain;
    this.myscrollviewNiucareMain = myscrollviewNiucareMain;
    this.pullNiucareMain = pullNiucareMain;
    this.pullrefreshNiucareMain = pullrefreshNiucareMain;
    this.pullupLl = pullupLl;
    this.rlMaintainRecordsSubmit = rlMaintainRecordsSubmit;
    this.rlMaintainRecordsTitle = rlMaintainRecordsTitle;
    this.rlNiucareMainNotickets = rlNiucareMainNotickets;
    this.rlRecordsTitle = rlRecordsTitle;
    this.textNiucareMainMore = textNiucareMainMore;
    this.textNiucareMainMore2 = textNiucareMainMore2;
    this.textNiucareMainServiceStore = textNiucareMainServiceStore;
    this.textNiucareMainServiceStore2 = textNiucareMainServiceStore2;
    this.txtMaintainRecordsInfo = txtMaintainRecordsInfo;
    this.txtRecordsBuy = txtRecordsBuy;
    this.txtRecordsExchange = txtRecordsExchange;
    this.txtRecordsMaintainTickets = txtRecordsMaintainTickets;
    this.txtRecordsTitle = txtRecordsTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static NiucareMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, so the
    // root's layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it. The false keeps the inflater
    // from adding the view, which is done by hand below.
    View root = inflater.inflate(R.layout.niucare_main_activity, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException. Adding
    // happens before bind, so if bind then throws, the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent id ends the block, so only that one id is
      // reported even if several are missing. For example, if btn_maintain_records_order exists
      // but img_maintain_records_back does not, id holds R.id.img_maintain_records_back when the
      // block is left.
      id = R.id.btn_maintain_records_order;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, which makes the first lookup fail.
      Button btnMaintainRecordsOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintainRecordsOrder == null) {
        break missingId;
      }

      id = R.id.img_maintain_records_back;
      ImageButton imgMaintainRecordsBack = ViewBindings.findChildViewById(rootView, id);
      if (imgMaintainRecordsBack == null) {
        break missingId;
      }

      id = R.id.img_records_icon;
      ImageView imgRecordsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordsIcon == null) {
        break missingId;
      }

      id = R.id.list_niucare_main;
      ListViewForScrollView listNiucareMain = ViewBindings.findChildViewById(rootView, id);
      if (listNiucareMain == null) {
        break missingId;
      }

      id = R.id.myscrollview_niucare_main;
      // The custom scroll view and pull containers are matched purely by id. The result is cast to
      // the declared type on assignment.
      IgnoreFirstChildNestedScrollView myscrollviewNiucareMain = ViewBindings.findChildViewById(rootView, id);
      if (myscrollviewNiucareMain == null) {
        break missingId;
      }

      id = R.id.pull_niucare_main;
      PullToRefreshLayout pullNiucareMain = ViewBindings.findChildViewById(rootView, id);
      if (pullNiucareMain == null) {
        break missingId;
      }

      id = R.id.pullrefresh_niucare_main;
      PulltoRefreshLinearLayout pullrefreshNiucareMain = ViewBindings.findChildViewById(rootView, id);
      if (pullrefreshNiucareMain == null) {
        break missingId;
      }

      id = R.id.pullup_ll;
      LinearLayout pullupLl = ViewBindings.findChildViewById(rootView, id);
      if (pullupLl == null) {
        break missingId;
      }

      id = R.id.rl_maintain_records_submit;
      RelativeLayout rlMaintainRecordsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlMaintainRecordsSubmit == null) {
        break missingId;
      }

      id = R.id.rl_maintain_records_title;
      RelativeLayout rlMaintainRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlMaintainRecordsTitle == null) {
        break missingId;
      }

      id = R.id.rl_niucare_main_notickets;
      FrameLayout rlNiucareMainNotickets = ViewBindings.findChildViewById(rootView, id);
      if (rlNiucareMainNotickets == null) {
        break missingId;
      }

      id = R.id.rl_records_title;
      RelativeLayout rlRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordsTitle == null) {
        break missingId;
      }

      id = R.id.text_niucare_main_more;
      TextView textNiucareMainMore = ViewBindings.findChildViewById(rootView, id);
      if (textNiucareMainMore == null) {
        break missingId;
      }

      id = R.id.text_niucare_main_more2;
      TextView textNiucareMainMore2 = ViewBindings.findChildViewById(rootView, id);
      if (textNiucareMainMore2 == null) {
        break missingId;
      }

      id = R.id.text_niucare_main_service_store;
      TextView textNiucareMainServiceStore = ViewBindings.findChildViewById(rootView, id);
      if (textNiucareMainServiceStore == null) {
        break missingId;
      }

      id = R.id.text_niucare_main_service_store2;
      TextView textNiucareMainServiceStore2 = ViewBindings.findChildViewById(rootView, id);
      if (textNiucareMainServiceStore2 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_records_info;
      TextView txtMaintainRecordsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMaintainRecordsInfo == null) {
        break missingId;
      }

      id = R.id.txt_records_buy;
      TextView txtRecordsBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordsBuy == null) {
        break missingId;
      }

      id = R.id.txt_records_exchange;
      TextView txtRecordsExchange = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordsExchange == null) {
        break missingId;
      }

      id = R.id.txt_records_maintain_tickets;
      TextView txtRecordsMaintainTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordsMaintainTickets == null) {
        break missingId;
      }

      id = R.id.txt_records_title;
      TextView txtRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordsTitle == null) {
        break missingId;
      }

      id = R.id.view_empty;
      TextView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new NiucareMainActivityBinding((RelativeLayout) rootView, btnMaintainRecordsOrder,
          imgMaintainRecordsBack, imgRecordsIcon, listNiucareMain, myscrollviewNiucareMain,
          pullNiucareMain, pullrefreshNiucareMain, pullupLl, rlMaintainRecordsSubmit,
          rlMaintainRecordsTitle, rlNiucareMainNotickets, rlRecordsTitle, textNiucareMainMore,
          textNiucareMainMore2, textNiucareMainServiceStore, textNiucareMainServiceStore2,
          txtMaintainRecordsInfo, txtRecordsBuy, txtRecordsExchange, txtRecordsMaintainTickets,
          txtRecordsTitle, viewEmpty);
    }
    // getResourceName gives the package:type/entry form, so in the case above the message ends in
    // id/img_maintain_records_back. An id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate declare nothing. Catching
    // it is the only way to recover from a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
