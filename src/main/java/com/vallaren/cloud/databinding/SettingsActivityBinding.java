/*
 * Wraps the settings screen layout so callers get typed references to its views instead of looking
 * each one up by id. Either inflate overload inflates R.layout.settings_activity and hands the
 * root to bind. bind finds every required child, wraps the title bar view in its own
 * BaseTitlebarV2Binding, and passes everything to the private constructor. Since only bind calls
 * the constructor, every public field is set once and is never null. getRoot returns the same
 * LinearLayout that bind received. If any required child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * Holds only final view references and keeps no other state; it neither listens to nor changes the
 * views it holds.
 */
public final class SettingsActivityBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to LinearLayout only after the earlier lookups, so a root of
   * another type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final View aboutLine;

  @NonNull
  public final TextView aboutTitleTv;

  /**
   * Filled from R.id.accountSecurityBtn, so searching the layout for this field's name will not
   * find the view.
   */
  @NonNull
  public final ButtonLayout accountSecurityButton;

  @NonNull
  public final TextView appVersionValueTv;

  @NonNull
  public final ImageView backgroundRunSettingRightArrow;

  @NonNull
  public final TextView backgroundRunSettingTitle;

  @NonNull
  public final RelativeLayout backgroundRunSettingsLayout;

  @NonNull
  public final TextView blockUserCountTv;

  @NonNull
  public final ImageView blockUserIv;

  @NonNull
  public final RelativeLayout blockUserLayout;

  @NonNull
  public final View blockUserLine;

  @NonNull
  public final TextView blockUserTitleTv;

  @NonNull
  public final TextView cachedInfoTv;

  @NonNull
  public final RelativeLayout clearCachedLayout;

  @NonNull
  public final TextView clearCachedTitleTv;

  @NonNull
  public final View colorLine;

  @NonNull
  public final TextView colorModeTitleTv;

  @NonNull
  public final TextView dropOutTv;

  @NonNull
  public final RelativeLayout infoCollectionLayout;

  @NonNull
  public final ImageView infoCollectionTitleIv;

  @NonNull
  public final TextView infoCollectionTitleTv;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivColorModeMore;

  @NonNull
  public final ImageView languageForwardSmall;

  @NonNull
  public final View languageLine;

  @NonNull
  public final TextView languageSettingTitle;

  @NonNull
  public final RelativeLayout languageSettingsLayout;

  @NonNull
  public final TextView languageValueTv;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final ImageView mileageForwardSmall;

  @NonNull
  public final View mileageLine;

  @NonNull
  public final RelativeLayout mileageUnitSettings;

  @NonNull
  public final TextView mileageUnitTitleTv;

  @NonNull
  public final TextView mileageUnitValueTv;

  @NonNull
  public final ImageView pushSettingTitleIv;

  @NonNull
  public final TextView pushSettingTitleTv;

  @NonNull
  public final RelativeLayout pushSettingsLayout;

  @NonNull
  public final RelativeLayout rlColorMode;

  /**
   * Not a separate child: bind stores the root itself here, so this is the same object getRoot
   * returns, and it cannot be the reason bind fails.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RelativeLayout thirdPartShareLayout;

  @NonNull
  public final View thirdPartShareLine;

  @NonNull
  public final ImageView thirdPartShareTitleIv;

  @NonNull
  public final TextView thirdPartShareTitleTv;

  /**
   * Not a view but the nested binding of the title bar, built by BaseTitlebarV2Binding.bind from
   * the view found under R.id.titleLayout; reach the title bar's children through this object.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final ImageView versionForwardSmall;

  /**
   * Arguments are positional and follow the field declaration order. Many share a type, so
   * swapping two TextView or RelativeLayout arguments still compiles and silently binds the wrong
   * view. The parameter accountSecurityBtn is stored in the field accountSecurityButton.
   */
  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull View aboutLine, @NonNull TextView aboutTitleTv,
      @NonNull ButtonLayout accountSecurityBtn, @NonNull TextView appVersionValueTv,
      @NonNull ImageView backgroundRunSettingRightArrow,
      @NonNull TextView backgroundRunSettingTitle,
      @NonNull RelativeLayout backgroundRunSettingsLayout, @NonNull TextView blockUserCountTv,
      @NonNull ImageView blockUserIv, @NonNull RelativeLayout blockUserLayout,
      @NonNull View blockUserLine, @NonNull TextView blockUserTitleTv,
      @NonNull TextView cachedInfoTv, @NonNull RelativeLayout clearCachedLayout,
      @NonNull TextView clearCachedTitleTv, @NonNull View colorLine,
      @NonNull TextView colorModeTitleTv, @NonNull TextView dropOutTv,
      @NonNull RelativeLayout infoCollectionLayout, @NonNull ImageView infoCollectionTitleIv,
      @NonNull TextView infoCollectionTitleTv, @NonNull LinearLayout itemLayout,
      @NonNull ImageView ivColorModeMore, @NonNull ImageView languageForwardSmall,
      @NonNull View languageLine, @NonNull TextView languageSettingTitle,
      @NonNull RelativeLayout languageSettingsLayout, @NonNull TextView languageValueTv,
      @NonNull LinearLayout layoutPrivacy, @NonNull ImageView mileageForwardSmall,
      @NonNull View mileageLine, @NonNull RelativeLayout mileageUnitSettings,
      @NonNull TextView mileageUnitTitleTv, @NonNull TextView mileageUnitValueTv,
      @NonNull ImageView pushSettingTitleIv, @NonNull TextView pushSettingTitleTv,
      @NonNull RelativeLayout pushSettingsLayout, @NonNull RelativeLayout rlColorMode,
      @NonNull LinearLayout rootContentView, @NonNull StatusBarView statusBarView,
      @NonNull RelativeLayout thirdPartShareLayout, @NonNull View thirdPartShareLine,
      @NonNull ImageView thirdPartShareTitleIv, @NonNull TextView thirdPartShareTitleTv,
      @NonNull BaseTitlebarV2Binding titleLayout, @NonNull TextView tvColorMode,
      @NonNull ImageView versionForwardSmall) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.aboutLine = aboutLine;
    this.aboutTitleTv = aboutTitleTv;
    this.accountSecurityButton = accountSecurityBtn;
    this.appVersionValueTv = appVersionValueTv;
    this.backgroundRunSettingRightArrow = backgroundRunSettingRightArrow;
    this.backgroundRunSettingTitle = backgroundRunSettingTitle;
    this.backgroundRunSettingsLayout = backgroundRunSettingsLayout;
    this.blockUserCountTv = blockUserCountTv;
    this.blockUserIv = blockUserIv;
    this.blockUserLayout = blockUserLayout;
    this.blockUserLine = blockUserLine;
    this.blockUserTitleTv = blockUserTitleTv;
    this.cachedInfoTv = cachedInfoTv;
    this.clearCachedLayout = clearCachedLayout;
    this.clearCachedTitleTv = clearCachedTitleTv;
    this.colorLine = colorLine;
    this.colorModeTitleTv = colorModeTitleTv;
    this.dropOutTv = dropOutTv;
    this.infoCollectionLayout = infoCollectionLayout;
    this.infoCollectionTitleIv = infoCollectionTitleIv;
    this.infoCollectionTitleTv = infoCollectionTitleTv;
    this.itemLayout = itemLayout;
    this.ivColorModeMore = ivColorModeMore;
    this.languageForwardSmall = languageForwardSmall;
    this.languageLine = languageLine;
    this.languageSettingTitle = languageSettingTitle;
    this.languageSettingsLayout = languageSettingsLayout;
    this.languageValueTv = languageValueTv;
    this.layoutPrivacy = layoutPrivacy;
    this.mileageForwardSmall = mileageForwardSmall;
    this.mileageLine = mileageLine;
    this.mileageUnitSettings = mileageUnitSettings;
    this.mileageUnitTitleTv = mileageUnitTitleTv;
    this.mileageUnitValueTv = mileageUnitValueTv;
    this.pushSettingTitleIv = pushSettingTitleIv;
    this.pushSettingTitleTv = pushSettingTitleTv;
    this.pushSettingsLayout = pushSettingsLayout;
    this.rlColorMode = rlColorMode;
    this.rootContentView = rootContentView;
    this.statusBarView = statusBarView;
    this.thirdPartShareLayout = thirdPartShareLayout;
    this.thirdPartShareLine = thirdPartShareLine;
    this.thirdPartShareTitleIv = thirdPartShareTitleIv;
    this.thirdPartShareTitleTv = thirdPartShareTitleTv;
    this.titleLayout = titleLayout;
    this.tvColorMode = tvColorMode;
    this.versionForwardSmall = versionForwardSmall;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML are not turned into
   * LayoutParams for any container.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes yield LayoutParams for that container.
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, which is what bind needs. Attaching, when asked, happens next through addView.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks an expected id, bind's exception comes after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order; a successful lookup falls through to the next
   * one, and the only normal exit is the return at the end of the block. Any null result jumps to
   * the throw, so the caller gets either a complete binding or an exception, never a binding with
   * a null field.
   */
  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block acts as a forward jump: break missingId skips every remaining lookup and
    // lands on the throw.
    missingId: {
      // Order decides what gets reported. If both aboutLayout and versionForward_small are absent,
      // id is still R.id.aboutLayout when the break happens, so only the first missing view in
      // this sequence is named.
      id = R.id.aboutLayout;
      // findChildViewById searches the views below rootView, and its result type is inferred from
      // the assignment. A view of a different class under this id therefore fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.aboutLine;
      View aboutLine = ViewBindings.findChildViewById(rootView, id);
      if (aboutLine == null) {
        break missingId;
      }

      id = R.id.aboutTitleTv;
      TextView aboutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleTv == null) {
        break missingId;
      }

      // The id is accountSecurityBtn while the local and the field use accountSecurityButton, so
      // renaming the id in the layout means changing this line.
      id = R.id.accountSecurityBtn;
      ButtonLayout accountSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityButton == null) {
        break missingId;
      }

      id = R.id.appVersionValueTv;
      TextView appVersionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValueTv == null) {
        break missingId;
      }

      id = R.id.backgroundRunSettingRightArrow;
      ImageView backgroundRunSettingRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunSettingRightArrow == null) {
        break missingId;
      }

      id = R.id.backgroundRunSettingTitle;
      TextView backgroundRunSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunSettingTitle == null) {
        break missingId;
      }

      id = R.id.backgroundRunSettingsLayout;
      RelativeLayout backgroundRunSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunSettingsLayout == null) {
        break missingId;
      }

      id = R.id.blockUserCountTv;
      TextView blockUserCountTv = ViewBindings.findChildViewById(rootView, id);
      if (blockUserCountTv == null) {
        break missingId;
      }

      id = R.id.blockUserIv;
      ImageView blockUserIv = ViewBindings.findChildViewById(rootView, id);
      if (blockUserIv == null) {
        break missingId;
      }

      id = R.id.blockUserLayout;
      RelativeLayout blockUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockUserLayout == null) {
        break missingId;
      }

      id = R.id.blockUserLine;
      View blockUserLine = ViewBindings.findChildViewById(rootView, id);
      if (blockUserLine == null) {
        break missingId;
      }

      id = R.id.blockUserTitleTv;
      TextView blockUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (blockUserTitleTv == null) {
        break missingId;
      }

      id = R.id.cachedInfoTv;
      TextView cachedInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cachedInfoTv == null) {
        break missingId;
      }

      id = R.id.clearCachedLayout;
      RelativeLayout clearCachedLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCachedLayout == null) {
        break missingId;
      }

      id = R.id.clearCachedTitleTv;
      TextView clearCachedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (clearCachedTitleTv == null) {
        break missingId;
      }

      id = R.id.colorLine;
      View colorLine = ViewBindings.findChildViewById(rootView, id);
      if (colorLine == null) {
        break missingId;
      }

      id = R.id.colorModeTitleTv;
      TextView colorModeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (colorModeTitleTv == null) {
        break missingId;
      }

      id = R.id.dropOutTv;
      TextView dropOutTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOutTv == null) {
        break missingId;
      }

      id = R.id.infoCollectionLayout;
      RelativeLayout infoCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionLayout == null) {
        break missingId;
      }

      id = R.id.infoCollectionTitleIv;
      ImageView infoCollectionTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionTitleIv == null) {
        break missingId;
      }

      id = R.id.infoCollectionTitleTv;
      TextView infoCollectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionTitleTv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivColorModeMore;
      ImageView ivColorModeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivColorModeMore == null) {
        break missingId;
      }

      // The id uses an underscore while the local is camel-cased; mileageForward_small and
      // versionForward_small below follow the same pattern.
      id = R.id.languageForward_small;
      ImageView languageForwardSmall = ViewBindings.findChildViewById(rootView, id);
      if (languageForwardSmall == null) {
        break missingId;
      }

      id = R.id.languageLine;
      View languageLine = ViewBindings.findChildViewById(rootView, id);
      if (languageLine == null) {
        break missingId;
      }

      id = R.id.languageSettingTitle;
      TextView languageSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingTitle == null) {
        break missingId;
      }

      id = R.id.languageSettingsLayout;
      RelativeLayout languageSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingsLayout == null) {
        break missingId;
      }

      id = R.id.languageValueTv;
      TextView languageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (languageValueTv == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.mileageForward_small;
      ImageView mileageForwardSmall = ViewBindings.findChildViewById(rootView, id);
      if (mileageForwardSmall == null) {
        break missingId;
      }

      id = R.id.mileageLine;
      View mileageLine = ViewBindings.findChildViewById(rootView, id);
      if (mileageLine == null) {
        break missingId;
      }

      id = R.id.mileageUnitSettings;
      RelativeLayout mileageUnitSettings = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitSettings == null) {
        break missingId;
      }

      id = R.id.mileageUnitTitleTv;
      TextView mileageUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitTitleTv == null) {
        break missingId;
      }

      id = R.id.mileageUnitValueTv;
      TextView mileageUnitValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitValueTv == null) {
        break missingId;
      }

      id = R.id.pushSettingTitleIv;
      ImageView pushSettingTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingTitleIv == null) {
        break missingId;
      }

      id = R.id.pushSettingTitleTv;
      TextView pushSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.pushSettingsLayout;
      RelativeLayout pushSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsLayout == null) {
        break missingId;
      }

      id = R.id.rlColorMode;
      RelativeLayout rlColorMode = ViewBindings.findChildViewById(rootView, id);
      if (rlColorMode == null) {
        break missingId;
      }

      // This root cast sits between the rlColorMode and statusBarView lookups, matching the
      // constructor's argument order. It runs only after every earlier lookup succeeds.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.thirdPartShareLayout;
      RelativeLayout thirdPartShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartShareLayout == null) {
        break missingId;
      }

      id = R.id.thirdPartShareLine;
      View thirdPartShareLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartShareLine == null) {
        break missingId;
      }

      id = R.id.thirdPartShareTitleIv;
      ImageView thirdPartShareTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartShareTitleIv == null) {
        break missingId;
      }

      id = R.id.thirdPartShareTitleTv;
      TextView thirdPartShareTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartShareTitleTv == null) {
        break missingId;
      }

      // Found as a plain View because its children are bound by a separate binding class rather
      // than here.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the tvColorMode and versionForward_small lookups, so any exception it raises
      // for the title bar's own views is reported ahead of a view missing later in this list.
      BaseTitlebarV2Binding titleBinding = BaseTitlebarV2Binding.bind(titleLayout);

      id = R.id.tvColorMode;
      TextView tvColorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMode == null) {
        break missingId;
      }

      id = R.id.versionForward_small;
      ImageView versionForwardSmall = ViewBindings.findChildViewById(rootView, id);
      if (versionForwardSmall == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root effectively goes in
      // twice: once as rootView and once, via the earlier cast, as rootContentView.
      return new SettingsActivityBinding((LinearLayout) rootView, aboutLayout, aboutLine,
          aboutTitleTv, accountSecurityButton, appVersionValueTv, backgroundRunSettingRightArrow,
          backgroundRunSettingTitle, backgroundRunSettingsLayout, blockUserCountTv, blockUserIv,
          blockUserLayout, blockUserLine, blockUserTitleTv, cachedInfoTv, clearCachedLayout,
          clearCachedTitleTv, colorLine, colorModeTitleTv, dropOutTv, infoCollectionLayout,
          infoCollectionTitleIv, infoCollectionTitleTv, itemLayout, ivColorModeMore,
          languageForwardSmall, languageLine, languageSettingTitle, languageSettingsLayout,
          languageValueTv, layoutPrivacy, mileageForwardSmall, mileageLine, mileageUnitSettings,
          mileageUnitTitleTv, mileageUnitValueTv, pushSettingTitleIv, pushSettingTitleTv,
          pushSettingsLayout, rlColorMode, rootContentView, statusBarView, thirdPartShareLayout,
          thirdPartShareLine, thirdPartShareTitleIv, thirdPartShareTitleTv, titleBinding, tvColorMode,
          versionForwardSmall);
    }
    // getResourceName gives the full package:type/entry form. For a missing about row, for
    // example, the message ends in :id/aboutLayout, which is more readable in a crash report than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers cannot tell it from other null failures by type
    // alone; only the message carries the view's id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
