/*
 * Holds typed references to the parts of the niu_states_fragment layout that code works with:
 * title bar pieces, the scrolling card container and its card views, the map, the go button, the
 * refresh layout, and eight ViewStub placeholders that are inflated later. Either inflate overload
 * builds the view tree and passes its root to bind. bind checks 26 ids one after another and
 * throws NullPointerException naming the first one it cannot find. stateRootView is not looked up;
 * it is the root itself, so it and getRoot return the same ConstraintLayout. Every field is final
 * and non-null once construction succeeds.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.MapCardViewNew;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardAdsCard;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardAttachDeviceCardGroup;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardRidingDataCardGroup;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardStoryCard;
import com.vallaren.cloud.main.niustatus.view.CarInfoAndStateLayout;
import com.vallaren.cloud.main.niustatus.view.GoButtonView;
import com.vallaren.cloud.main.niustatus.view.NiuStateCardContainerLayout;
import com.vallaren.cloud.main.niustatus.view.NiuStateTitleBarLayout;
import com.vallaren.cloud.view.ImageViewWithCount;
import com.view.refresh.SwipeRefreshLayout;

public final class NiuStatesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarInfoAndStateLayout carInfoAndStateLayout;

  @NonNull
  public final ImageViewWithCount carMessageCountIv;

  @NonNull
  public final TextView carNameTextView;

  @NonNull
  public final ConstraintLayout cardContainerParentLayout;

  @NonNull
  public final AppCompatTextView centerTitle;

  @NonNull
  public final AppCompatImageView deviceManagerIcon;

  /**
   * Like the other ViewStub fields, this keeps pointing at the stub even after ViewStub.inflate
   * replaces it in the hierarchy; the inflated content must be taken from inflate's return value,
   * and a second inflate on the detached stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub messageCardViewStub;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View niuStateBgTopView;

  @NonNull
  public final NiuStateCardAdsCard niuStateCardAdsCard;

  /**
   * Typed as the card group class itself, so the lookup in bind requires the view with this id to
   * be that class or a subclass.
   */
  @NonNull
  public final NiuStateCardAttachDeviceCardGroup niuStateCardAttachDeviceGroup;

  @NonNull
  public final ViewStub niuStateCardBatteryCoverCardGroupStub;

  @NonNull
  public final ViewStub niuStateCardCarLinkCardGroupStub;

  @NonNull
  public final NiuStateCardContainerLayout niuStateCardContainerLayout;

  @NonNull
  public final ViewStub niuStateCardFamilyCardGroupStub;

  @NonNull
  public final ViewStub niuStateCardIncrementCardGroupStub;

  @NonNull
  public final ViewStub niuStateCardNiuCoverCardGroupStub;

  @NonNull
  public final NiuStateCardRidingDataCardGroup niuStateCardRidingDataGroup;

  @NonNull
  public final ViewStub niuStateCardServiceCardGroupStub;

  @NonNull
  public final NiuStateCardStoryCard niuStateCardStoryCard;

  @NonNull
  public final NestedScrollView niuStateContentScrollContainer;

  @NonNull
  public final GoButtonView niuStateGoBtn;

  @NonNull
  public final MapCardViewNew niuStateMapLayout;

  @NonNull
  public final View niuStateTitleBarBg;

  @NonNull
  public final NiuStateTitleBarLayout niuStateTitleBarLayout;

  @NonNull
  public final ViewStub noCarLayoutStub;

  @NonNull
  public final ConstraintLayout stateRootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances only come from bind after its 26 child lookups succeed; arguments are
   * positional and eight share the ViewStub type, so swapping two of them would compile yet wire
   * the wrong stubs.
   */
  private NiuStatesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarInfoAndStateLayout carInfoAndStateLayout,
      @NonNull ImageViewWithCount carMessageCountIv, @NonNull TextView carNameTextView,
      @NonNull ConstraintLayout cardContainerParentLayout, @NonNull AppCompatTextView centerTitle,
      @NonNull AppCompatImageView deviceManagerIcon, @NonNull ViewStub messageCardViewStub,
      @NonNull View niuStateBgTopView, @NonNull NiuStateCardAdsCard niuStateCardAdsCard,
      @NonNull NiuStateCardAttachDeviceCardGroup niuStateCardAttachDeviceGroup,
      @NonNull ViewStub niuStateCardBatteryCoverCardGroupStub,
      @NonNull ViewStub niuStateCardCarLinkCardGroupStub,
      @NonNull NiuStateCardContainerLayout niuStateCardContainerLayout,
      @NonNull ViewStub niuStateCardFamilyCardGroupStub,
      @NonNull ViewStub niuStateCardIncrementCardGroupStub,
      @NonNull ViewStub niuStateCardNiuCoverCardGroupStub,
      @NonNull NiuStateCardRidingDataCardGroup niuStateCardRidingDataGroup,
      @NonNull ViewStub niuStateCardServiceCardGroupStub,
      @NonNull NiuStateCardStoryCard niuStateCardStoryCard,
      @NonNull NestedScrollView niuStateContentScrollContainer,
      @NonNull GoButtonView niuStateGoBtn, @NonNull MapCardViewNew niuStateMapLayout,
      @NonNull View niuStateTitleBarBg, @NonNull NiuStateTitleBarLayout niuStateTitleBarLayout,
      @NonNull ViewStub noCarLayoutStub, @NonNull ConstraintLayout stateRootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.carInfoAndStateLayout = carInfoAndStateLayout;
    this.carMessageCountIv = carMessageCountIv;
    this.carNameTextView = carNameTextView;
    this.cardContainerParentLayout = cardContainerParentLayout;
    this.centerTitle = centerTitle;
    this.deviceManagerIcon = deviceManagerIcon;
    this.messageCardViewStub = messageCardViewStub;
    this.niuStateBgTopView = niuStateBgTopView;
    this.niuStateCardAdsCard = niuStateCardAdsCard;
    this.niuStateCardAttachDeviceGroup = niuStateCardAttachDeviceGroup;
    this.niuStateCardBatteryCoverCardGroupStub = niuStateCardBatteryCoverCardGroupStub;
    this.niuStateCardCarLinkCardGroupStub = niuStateCardCarLinkCardGroupStub;
    this.niuStateCardContainerLayout = niuStateCardContainerLayout;
    this.niuStateCardFamilyCardGroupStub = niuStateCardFamilyCardGroupStub;
    this.niuStateCardIncrementCardGroupStub = niuStateCardIncrementCardGroupStub;
    this.niuStateCardNiuCoverCardGroupStub = niuStateCardNiuCoverCardGroupStub;
    this.niuStateCardRidingDataGroup = niuStateCardRidingDataGroup;
    this.niuStateCardServiceCardGroupStub = niuStateCardServiceCardGroupStub;
    this.niuStateCardStoryCard = niuStateCardStoryCard;
    this.niuStateContentScrollContainer = niuStateContentScrollContainer;
    this.niuStateGoBtn = niuStateGoBtn;
    this.niuStateMapLayout = niuStateMapLayout;
    this.niuStateTitleBarBg = niuStateTitleBarBg;
    this.niuStateTitleBarLayout = niuStateTitleBarLayout;
    this.noCarLayoutStub = noCarLayoutStub;
    this.stateRootView = stateRootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The narrowed return type lets callers use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStatesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it carries no layout params until the caller
    // adds it somewhere with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root rather than parent;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.niu_states_fragment, parent, false);
    // True here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate performs no checks of its own, so with attachToParent true a missing view raises the
    // exception after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static NiuStatesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception reports
      // only the earliest one in this sequence.
      id = R.id.carInfoAndStateLayout;
      // findChildViewById returns whatever type the variable declares, so a view with this id but
      // a different class fails here with ClassCastException, not with the missing-view message.
      CarInfoAndStateLayout carInfoAndStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoAndStateLayout == null) {
        break missingId;
      }

      id = R.id.carMessageCountIv;
      ImageViewWithCount carMessageCountIv = ViewBindings.findChildViewById(rootView, id);
      if (carMessageCountIv == null) {
        break missingId;
      }

      id = R.id.carNameTextView;
      TextView carNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (carNameTextView == null) {
        break missingId;
      }

      id = R.id.cardContainerParentLayout;
      ConstraintLayout cardContainerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerParentLayout == null) {
        break missingId;
      }

      id = R.id.centerTitle;
      AppCompatTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.deviceManagerIcon;
      AppCompatImageView deviceManagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerIcon == null) {
        break missingId;
      }

      // ViewStub.inflate removes the stub from its parent, so this lookup returns the stub only if
      // bind runs before the stub is inflated.
      id = R.id.messageCardViewStub;
      ViewStub messageCardViewStub = ViewBindings.findChildViewById(rootView, id);
      if (messageCardViewStub == null) {
        break missingId;
      }

      id = R.id.niuStateBgTopView;
      View niuStateBgTopView = ViewBindings.findChildViewById(rootView, id);
      if (niuStateBgTopView == null) {
        break missingId;
      }

      id = R.id.niuStateCardAdsCard;
      NiuStateCardAdsCard niuStateCardAdsCard = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardAdsCard == null) {
        break missingId;
      }

      id = R.id.niuStateCardAttachDeviceGroup;
      NiuStateCardAttachDeviceCardGroup niuStateCardAttachDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardAttachDeviceGroup == null) {
        break missingId;
      }

      id = R.id.niuStateCardBatteryCoverCardGroupStub;
      ViewStub niuStateCardBatteryCoverCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardBatteryCoverCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardCarLinkCardGroupStub;
      ViewStub niuStateCardCarLinkCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardCarLinkCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardContainerLayout;
      NiuStateCardContainerLayout niuStateCardContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardContainerLayout == null) {
        break missingId;
      }

      id = R.id.niuStateCardFamilyCardGroupStub;
      ViewStub niuStateCardFamilyCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardFamilyCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardIncrementCardGroupStub;
      ViewStub niuStateCardIncrementCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIncrementCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardNiuCoverCardGroupStub;
      ViewStub niuStateCardNiuCoverCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNiuCoverCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardRidingDataGroup;
      NiuStateCardRidingDataCardGroup niuStateCardRidingDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardRidingDataGroup == null) {
        break missingId;
      }

      id = R.id.niuStateCardServiceCardGroupStub;
      ViewStub niuStateCardServiceCardGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardServiceCardGroupStub == null) {
        break missingId;
      }

      id = R.id.niuStateCardStoryCard;
      NiuStateCardStoryCard niuStateCardStoryCard = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardStoryCard == null) {
        break missingId;
      }

      id = R.id.niuStateContentScrollContainer;
      NestedScrollView niuStateContentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (niuStateContentScrollContainer == null) {
        break missingId;
      }

      id = R.id.niuStateGoBtn;
      GoButtonView niuStateGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (niuStateGoBtn == null) {
        break missingId;
      }

      id = R.id.niuStateMapLayout;
      MapCardViewNew niuStateMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateMapLayout == null) {
        break missingId;
      }

      id = R.id.niuStateTitleBarBg;
      View niuStateTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (niuStateTitleBarBg == null) {
        break missingId;
      }

      id = R.id.niuStateTitleBarLayout;
      NiuStateTitleBarLayout niuStateTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.noCarLayoutStub;
      ViewStub noCarLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (noCarLayoutStub == null) {
        break missingId;
      }

      // Not searched for: findChildViewById looks only below the root, so the root itself is cast
      // and stored as stateRootView.
      ConstraintLayout stateRootView = (ConstraintLayout) rootView;

      // This lookup comes after the cast above, so a root that is not a ConstraintLayout fails
      // with ClassCastException before swipeRefreshLayout is checked.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Arguments follow field order, which matches lookup order here, with stateRootView filled
      // by the cast root.
      return new NiuStatesFragmentBinding((ConstraintLayout) rootView, carInfoAndStateLayout,
          carMessageCountIv, carNameTextView, cardContainerParentLayout, centerTitle,
          deviceManagerIcon, messageCardViewStub, niuStateBgTopView, niuStateCardAdsCard,
          niuStateCardAttachDeviceGroup, niuStateCardBatteryCoverCardGroupStub,
          niuStateCardCarLinkCardGroupStub, niuStateCardContainerLayout,
          niuStateCardFamilyCardGroupStub, niuStateCardIncrementCardGroupStub,
          niuStateCardNiuCoverCardGroupStub, niuStateCardRidingDataGroup,
          niuStateCardServiceCardGroupStub, niuStateCardStoryCard, niuStateContentScrollContainer,
          niuStateGoBtn, niuStateMapLayout, niuStateTitleBarBg, niuStateTitleBarLayout,
          noCarLayoutStub, stateRootView, swipeRefreshLayout);
    }
    // Reached only through a break; e.g. if niuStateGoBtn and swipeRefreshLayout are both absent,
    // id still holds R.id.niuStateGoBtn and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
