/*
 * Holds typed references to the views of the fragment_battle_pass_profile layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in turn and passes the results to the private
 * constructor only once all of them are found. The two included sub-layouts are wrapped in their
 * own binding classes rather than kept as raw views. Every field is final and set once, and the
 * first absent id makes bind throw rather than return a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBattlePassProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to CoordinatorLayout,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnPlugSteam;

  @NonNull
  public final TextView btnPlugTwich;

  @NonNull
  public final EditText etChangeUrl;

  /**
   * A nested binding for the included bottom sheet, built in bind from the view found under
   * incChooseAvatarBottomSheet, so its inner views are reached through that object rather than by
   * lookups here.
   */
  @NonNull
  public final ChooseAvatarBottomSheetBinding incChooseAvatarBottomSheet;

  /**
   * Same pattern as the avatar sheet: a nested binding for the included toolbar layout instead of
   * its root view.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivClearChangeUrl;

  @NonNull
  public final ImageView ivSteamInfo;

  @NonNull
  public final ImageView ivSteamUrlAccept;

  @NonNull
  public final ImageView ivTwichInfo;

  @NonNull
  public final ImageView ivTwichUrlAccept;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvTypeOfRewards;

  @NonNull
  public final Space sBottom;

  /**
   * Declared as plain View, so only View methods are available without a cast;
   * vBattlePassBottomSheet is declared the same way.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBtnAcceptChanges;

  @NonNull
  public final TextView tvErrorTradeLink;

  @NonNull
  public final TextView tvSteamSubTitle;

  @NonNull
  public final TextView tvSteamUrl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSteam;

  @NonNull
  public final TextView tvTitleTwich;

  @NonNull
  public final TextView tvTwichSubTitle;

  @NonNull
  public final TextView tvTwichUrl;

  @NonNull
  public final TextView tvTypeOfRewardDescription;

  @NonNull
  public final TextView tvTypeOfRewardTitle;

  @NonNull
  public final View vBattlePassBottomSheet;

  @NonNull
  public final LinearLayout vgChange;

  @NonNull
  public final ConstraintLayout vgRootView;

  @NonNull
  public final FrameLayout vgSteam;

  @NonNull
  public final FrameLayout vgTwich;

  /**
   * Kept as a ViewStub, so the layout it lazily inflates is not bound here. An inflated ViewStub
   * removes itself from the hierarchy, so after that this field, like vsBattlePassChangesSaved,
   * refers to a detached stub, and the inflated view has to be taken from the stub's inflate call.
   */
  @NonNull
  public final ViewStub viewStubBattlePassInfoPopup;

  @NonNull
  public final ViewStub vsBattlePassChangesSaved;

  private FragmentBattlePassProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnPlugSteam, @NonNull TextView btnPlugTwich,
      @NonNull EditText etChangeUrl, @NonNull ChooseAvatarBottomSheetBinding incChooseAvatarBottomSheet,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivClearChangeUrl, @NonNull ImageView ivSteamInfo,
      @NonNull ImageView ivSteamUrlAccept, @NonNull ImageView ivTwichInfo,
      @NonNull ImageView ivTwichUrlAccept, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvTypeOfRewards, @NonNull Space sBottom, @NonNull View statusBar,
      @NonNull TextView tvBtnAcceptChanges, @NonNull TextView tvErrorTradeLink,
      @NonNull TextView tvSteamSubTitle, @NonNull TextView tvSteamUrl, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSteam, @NonNull TextView tvTitleTwich,
      @NonNull TextView tvTwichSubTitle, @NonNull TextView tvTwichUrl,
      @NonNull TextView tvTypeOfRewardDescription, @NonNull TextView tvTypeOfRewardTitle,
      @NonNull View vBattlePassBottomSheet, @NonNull LinearLayout vgChange,
      @NonNull ConstraintLayout vgRootView, @NonNull FrameLayout vgSteam,
      @NonNull FrameLayout vgTwich, @NonNull ViewStub viewStubBattlePassInfoPopup,
      @NonNull ViewStub vsBattlePassChangesSaved) {
    this.rootView = rootView;
    this.btnPlugSteam = btnPlugSteam;
    this.btnPlugTwich = btnPlugTwich;
    this.etChangeUrl = etChangeUrl;
    this.incChooseAvatarBottomSheet = incChooseAvatarBottomSheet;
    this.incToolbarFake = incToolbarFake;
    this.ivClearChangeUrl = ivClearChangeUrl;
    this.ivSteamInfo = ivSteamInfo;
    this.ivSteamUrlAccept = ivSteamUrlAccept;
    this.ivTwichInfo = ivTwichInfo;
    this.ivTwichUrlAccept = ivTwichUrlAccept;
    this.nsvContent = nsvContent;
    this.rvTypeOfRewards = rvTypeOfRewards;
    this.sBottom = sBottom;
    this.statusBar = statusBar;
    this.tvBtnAcceptChanges = tvBtnAcceptChanges;
    this.tvErrorTradeLink = tvErrorTradeLink;
    this.tvSteamSubTitle = tvSteamSubTitle;
    this.tvSteamUrl = tvSteamUrl;
    this.tvTitle = tvTitle;
    this.tvTitleSteam = tvTitleSteam;
    this.tvTitleTwich = tvTitleTwich;
    this.tvTwichSubTitle = tvTwichSubTitle;
    this.tvTwichUrl = tvTwichUrl;
    this.tvTypeOfRewardDescription = tvTypeOfRewardDescription;
    this.tvTypeOfRewardTitle = tvTypeOfRewardTitle;
    this.vBattlePassBottomSheet = vBattlePassBottomSheet;
    this.vgChange = vgChange;
    this.vgRootView = vgRootView;
    this.vgSteam = vgSteam;
    this.vgTwich = vgTwich;
    this.viewStubBattlePassInfoPopup = viewStubBattlePassInfoPopup;
    this.vsBattlePassChangesSaved = vsBattlePassChangesSaved;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root tag are not resolved
   * against any parent until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentBattlePassProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattlePassProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true LayoutInflater.inflate
    // would return the parent instead of the layout root, and bind needs the root; passing parent
    // still lets the root's layout parameters be generated for that parent.
    View root = inflater.inflate(R.layout.fragment_battle_pass_profile, parent, false);
    // Attaching is done by hand instead, so attachToParent set to true requires a non-null parent,
    // otherwise parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one made by inflate here.
   * Lookups run in a fixed order and stop at the first id that is absent.
   */
  @NonNull
  public static FragmentBattlePassProfileBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so that when a lookup fails it still holds the id that was
    // not found.
    int id;
    // Every failed check jumps out of this labeled block to the error path below; reaching the
    // return inside it means all required views were found.
    missingId: {
      id = R.id.btnPlugSteam;
      // findChildViewById searches the views under rootView and yields null when the id is absent.
      // Its generic result is assigned straight to the declared widget type, so a view of the
      // wrong class would fail with a ClassCastException at this assignment.
      TextView btnPlugSteam = ViewBindings.findChildViewById(rootView, id);
      if (btnPlugSteam == null) {
        break missingId;
      }

      id = R.id.btnPlugTwich;
      TextView btnPlugTwich = ViewBindings.findChildViewById(rootView, id);
      if (btnPlugTwich == null) {
        break missingId;
      }

      id = R.id.etChangeUrl;
      EditText etChangeUrl = ViewBindings.findChildViewById(rootView, id);
      if (etChangeUrl == null) {
        break missingId;
      }

      id = R.id.incChooseAvatarBottomSheet;
      View incChooseAvatarBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (incChooseAvatarBottomSheet == null) {
        break missingId;
      }
      // The nested binding is built only after the included root is known to be non-null; any
      // exception it raises ends this bind before later ids are checked.
      ChooseAvatarBottomSheetBinding bindingIncChooseAvatarBottomSheet = ChooseAvatarBottomSheetBinding.bind(incChooseAvatarBottomSheet);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding bindingIncToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivClearChangeUrl;
      ImageView ivClearChangeUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivClearChangeUrl == null) {
        break missingId;
      }

      id = R.id.ivSteamInfo;
      ImageView ivSteamInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSteamInfo == null) {
        break missingId;
      }

      id = R.id.ivSteamUrlAccept;
      ImageView ivSteamUrlAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivSteamUrlAccept == null) {
        break missingId;
      }

      id = R.id.ivTwichInfo;
      ImageView ivTwichInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwichInfo == null) {
        break missingId;
      }

      id = R.id.ivTwichUrlAccept;
      ImageView ivTwichUrlAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivTwichUrlAccept == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvTypeOfRewards;
      RecyclerView rvTypeOfRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeOfRewards == null) {
        break missingId;
      }

      id = R.id.sBottom;
      Space sBottom = ViewBindings.findChildViewById(rootView, id);
      if (sBottom == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBtnAcceptChanges;
      TextView tvBtnAcceptChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAcceptChanges == null) {
        break missingId;
      }

      id = R.id.tvErrorTradeLink;
      TextView tvErrorTradeLink = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTradeLink == null) {
        break missingId;
      }

      id = R.id.tvSteamSubTitle;
      TextView tvSteamSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSteamSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSteamUrl;
      TextView tvSteamUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSteamUrl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSteam;
      TextView tvTitleSteam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSteam == null) {
        break missingId;
      }

      id = R.id.tvTitleTwich;
      TextView tvTitleTwich = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwich == null) {
        break missingId;
      }

      id = R.id.tvTwichSubTitle;
      TextView tvTwichSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwichSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTwichUrl;
      TextView tvTwichUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvTwichUrl == null) {
        break missingId;
      }

      id = R.id.tvTypeOfRewardDescription;
      TextView tvTypeOfRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfRewardDescription == null) {
        break missingId;
      }

      id = R.id.tvTypeOfRewardTitle;
      TextView tvTypeOfRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfRewardTitle == null) {
        break missingId;
      }

      id = R.id.vBattlePassBottomSheet;
      View vBattlePassBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBattlePassBottomSheet == null) {
        break missingId;
      }

      id = R.id.vgChange;
      LinearLayout vgChange = ViewBindings.findChildViewById(rootView, id);
      if (vgChange == null) {
        break missingId;
      }

      id = R.id.vgRootView;
      // A separate ConstraintLayout found by id inside the tree; it is not the CoordinatorLayout
      // kept in rootView.
      ConstraintLayout vgRootView = ViewBindings.findChildViewById(rootView, id);
      if (vgRootView == null) {
        break missingId;
      }

      id = R.id.vgSteam;
      FrameLayout vgSteam = ViewBindings.findChildViewById(rootView, id);
      if (vgSteam == null) {
        break missingId;
      }

      id = R.id.vgTwich;
      FrameLayout vgTwich = ViewBindings.findChildViewById(rootView, id);
      if (vgTwich == null) {
        break missingId;
      }

      id = R.id.viewStubBattlePassInfoPopup;
      ViewStub viewStubBattlePassInfoPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBattlePassInfoPopup == null) {
        break missingId;
      }

      id = R.id.vsBattlePassChangesSaved;
      ViewStub vsBattlePassChangesSaved = ViewBindings.findChildViewById(rootView, id);
      if (vsBattlePassChangesSaved == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many of them share a
      // type, so swapping two TextViews would still compile but wire the wrong views.
      return new FragmentBattlePassProfileBinding((CoordinatorLayout) rootView, btnPlugSteam,
          btnPlugTwich, etChangeUrl, bindingIncChooseAvatarBottomSheet, bindingIncToolbarFake,
          ivClearChangeUrl, ivSteamInfo, ivSteamUrlAccept, ivTwichInfo, ivTwichUrlAccept,
          nsvContent, rvTypeOfRewards, sBottom, statusBar, tvBtnAcceptChanges, tvErrorTradeLink,
          tvSteamSubTitle, tvSteamUrl, tvTitle, tvTitleSteam, tvTitleTwich, tvTwichSubTitle,
          tvTwichUrl, tvTypeOfRewardDescription, tvTypeOfRewardTitle, vBattlePassBottomSheet,
          vgChange, vgRootView, vgSteam, vgTwich, viewStubBattlePassInfoPopup,
          vsBattlePassChangesSaved);
    }
    // Example: if etChangeUrl is missing, id still holds R.id.etChangeUrl, and getResourceName
    // turns it into its full name, of the form package:id/etChangeUrl, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the resource, so a layout that lacks a required view
    // fails at bind time and not later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
