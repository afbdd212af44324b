/*
 * Gives the favourite-team choice screen typed, non-null access to its header, tab list, team
 * pager, info icons and containers, all resolved from one inflated layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up fifteen children in a fixed order
 * and wraps the fake-toolbar include in its own binding. It then builds the object or throws
 * NullPointerException naming the first id it could not find. The CoordinatorLayout root is held
 * privately and exposed only through getRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentChoiceFavouriteTeamBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so a root of any other type fails with
   * ClassCastException before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view found under incToolbarFake rather than storing that view directly.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivElevatedKoefInfo;

  @NonNull
  public final ImageView ivTeamFundInfo;

  @NonNull
  public final ImageView ivTeamGiftInfo;

  @NonNull
  public final ShapeableImageView ivUpHeaderBg;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgElevatedKoef;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgTabs;

  @NonNull
  public final FrameLayout vgTeamFund;

  @NonNull
  public final FrameLayout vgTeamGift;

  @NonNull
  public final FrameLayout vgToolbar;

  @NonNull
  public final ViewPager vpTeams;

  /**
   * Reached only from bind after all fifteen lookups pass, so every field is set to a found view.
   */
  private FragmentChoiceFavouriteTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivElevatedKoefInfo, @NonNull ImageView ivTeamFundInfo,
      @NonNull ImageView ivTeamGiftInfo, @NonNull ShapeableImageView ivUpHeaderBg,
      @NonNull RecyclerView rvTabs, @NonNull View statusBar, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgElevatedKoef, @NonNull ConstraintLayout vgHeader,
      @NonNull FrameLayout vgTabs, @NonNull FrameLayout vgTeamFund,
      @NonNull FrameLayout vgTeamGift, @NonNull FrameLayout vgToolbar,
      @NonNull ViewPager vpTeams) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivElevatedKoefInfo = ivElevatedKoefInfo;
    this.ivTeamFundInfo = ivTeamFundInfo;
    this.ivTeamGiftInfo = ivTeamGiftInfo;
    this.ivUpHeaderBg = ivUpHeaderBg;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vgElevatedKoef = vgElevatedKoef;
    this.vgHeader = vgHeader;
    this.vgTabs = vgTabs;
    this.vgTeamFund = vgTeamFund;
    this.vgTeamGift = vgTeamGift;
    this.vgToolbar = vgToolbar;
    this.vpTeams = vpTeams;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the inflater's caller, so the returned view is the layout root
    // even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.fragment_choice_favourite_team, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceFavouriteTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Checks run in the order below and stop at the first miss, which is the only id the exception
    // reports.
    missingId: {
      id = R.id.incToolbarFake;
      // Found as a generic View because its typed children are resolved by the included layout's
      // binding on the next step.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Built as soon as the include is found; if a later lookup fails, this object is dropped
      // along with the exception.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivElevatedKoefInfo;
      ImageView ivElevatedKoefInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoefInfo == null) {
        break missingId;
      }

      id = R.id.ivTeamFundInfo;
      ImageView ivTeamFundInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamFundInfo == null) {
        break missingId;
      }

      id = R.id.ivTeamGiftInfo;
      ImageView ivTeamGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamGiftInfo == null) {
        break missingId;
      }

      id = R.id.ivUpHeaderBg;
      ShapeableImageView ivUpHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpHeaderBg == null) {
        break missingId;
      }

      id = R.id.rvTabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgElevatedKoef;
      FrameLayout vgElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (vgElevatedKoef == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      FrameLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.vgTeamFund;
      FrameLayout vgTeamFund = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamFund == null) {
        break missingId;
      }

      id = R.id.vgTeamGift;
      FrameLayout vgTeamGift = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamGift == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      id = R.id.vpTeams;
      ViewPager vpTeams = ViewBindings.findChildViewById(rootView, id);
      if (vpTeams == null) {
        break missingId;
      }

      // The fifteen children are passed in the same order as the constructor's parameters; the
      // root cast is the only conversion done here.
      return new FragmentChoiceFavouriteTeamBinding((CoordinatorLayout) rootView,
          binding_incToolbarFake, ivElevatedKoefInfo, ivTeamFundInfo, ivTeamGiftInfo, ivUpHeaderBg,
          rvTabs, statusBar, tvTitle, vgElevatedKoef, vgHeader, vgTabs, vgTeamFund, vgTeamGift,
          vgToolbar, vpTeams);
    }
    // Example: if every view but vpTeams is present, each earlier check passes, id ends as
    // R.id.vpTeams, and getResourceName turns it into the package:id/vpTeams name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
