/*
 * Binds the fragment_tournametns_main layout, rooted at a CoordinatorLayout, to 25 final typed
 * references, among them an AppBarLayout, a LottieAnimationView, a ViewPager2 and two nested
 * bindings. Both inflate overloads end in bind, which looks up each id in a fixed order and throws
 * on the first missing one, naming it. The avatar bottom sheet and the toolbar are nested
 * bindings, each built by passing the view found under its id to that type's bind. The private
 * constructor runs only after every lookup succeeds, so no field holds null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.tournaments.main.views.TournamentAvatarView;
import biz.cylevik.winline.presentation.tournaments.main.views.TournamentsTabsView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentTournametnsMainBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the view passed in to CoordinatorLayout, so a root
   * of any other type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under id collapsing_toolbar. The field name is the camel-case form of that id, so
   * searching the layout for collapsingToolbar finds nothing.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding over the view found under id incChooseAvatarBottomSheet. Its inner views are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final TournamentChooseAvatarBottomSheetBinding incChooseAvatarBottomSheet;

  /**
   * Same nested binding type as the toolbar of the settings screen, built here from the view under
   * id incToolbar.
   */
  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final LottieAnimationView lavView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final TextView tvAuthBottomSheet;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final TextView tvRegistrationBottomSheet;

  @NonNull
  public final TournamentAvatarView vAvatar;

  @NonNull
  public final View vBottomSheetOverlay;

  @NonNull
  public final View vChooseAvatarBottomSheet;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vShadowBonus;

  @NonNull
  public final TournamentsTabsView vTabs;

  @NonNull
  public final LinearLayout vgAuth;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final LinearLayout vgBottomNotAuth;

  /**
   * A CoordinatorLayout found under id vgContent beneath the root. It is a separate object from
   * rootView, which is reachable only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout vgContent;

  @NonNull
  public final LinearLayout vgItems;

  @NonNull
  public final FrameLayout vgToastContainer;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vpTabs;

  /**
   * Private. Every argument comes from a successful lookup in bind, and the parameters follow the
   * order of the lookups.
   */
  private FragmentTournametnsMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TournamentChooseAvatarBottomSheetBinding incChooseAvatarBottomSheet,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull LottieAnimationView lavView, @NonNull View statusBar, @NonNull TextView textView,
      @NonNull AppCompatTextView tvAuth, @NonNull TextView tvAuthBottomSheet,
      @NonNull AppCompatTextView tvRegistration, @NonNull TextView tvRegistrationBottomSheet,
      @NonNull TournamentAvatarView vAvatar, @NonNull View vBottomSheetOverlay,
      @NonNull View vChooseAvatarBottomSheet, @NonNull View vLine, @NonNull View vShadowBonus,
      @NonNull TournamentsTabsView vTabs, @NonNull LinearLayout vgAuth,
      @NonNull FrameLayout vgBottom, @NonNull LinearLayout vgBottomNotAuth,
      @NonNull CoordinatorLayout vgContent, @NonNull LinearLayout vgItems,
      @NonNull FrameLayout vgToastContainer, @NonNull View view, @NonNull ViewPager2 vpTabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.incChooseAvatarBottomSheet = incChooseAvatarBottomSheet;
    this.incToolbar = incToolbar;
    this.lavView = lavView;
    this.statusBar = statusBar;
    this.textView = textView;
    this.tvAuth = tvAuth;
    this.tvAuthBottomSheet = tvAuthBottomSheet;
    this.tvRegistration = tvRegistration;
    this.tvRegistrationBottomSheet = tvRegistrationBottomSheet;
    this.vAvatar = vAvatar;
    this.vBottomSheetOverlay = vBottomSheetOverlay;
    this.vChooseAvatarBottomSheet = vChooseAvatarBottomSheet;
    this.vLine = vLine;
    this.vShadowBonus = vShadowBonus;
    this.vTabs = vTabs;
    this.vgAuth = vgAuth;
    this.vgBottom = vgBottom;
    this.vgBottomNotAuth = vgBottomNotAuth;
    this.vgContent = vgContent;
    this.vgItems = vgItems;
    this.vgToastContainer = vgToastContainer;
    this.view = view;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournametnsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournametnsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. The parent, if given, only
    // shapes layout params, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_tournametns_main, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate ends in bind, so a layout that lacks a required id fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentTournametnsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Success leaves through the return inside this block. Falling out of the block follows only a
    // break, with id set to the id just looked up. When several ids are missing, the message names
    // the earliest one in this sequence.
    missingId: {
      id = R.id.appBar;
      // The generic lookup is cast to AppBarLayout at this assignment. A view of a different type
      // throws ClassCastException rather than being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This resource id is in snake case, unlike every other id in this file.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.incChooseAvatarBottomSheet;
      View incChooseAvatarBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (incChooseAvatarBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs at once, so anything it throws surfaces before the later ids are
      // checked.
      TournamentChooseAvatarBottomSheetBinding binding_incChooseAvatarBottomSheet = TournamentChooseAvatarBottomSheetBinding.bind(incChooseAvatarBottomSheet);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.lavView;
      LottieAnimationView lavView = ViewBindings.findChildViewById(rootView, id);
      if (lavView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvAuthBottomSheet;
      TextView tvAuthBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvRegistrationBottomSheet;
      TextView tvRegistrationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationBottomSheet == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      TournamentAvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.vBottomSheetOverlay;
      View vBottomSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetOverlay == null) {
        break missingId;
      }

      id = R.id.vChooseAvatarBottomSheet;
      View vChooseAvatarBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vChooseAvatarBottomSheet == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vShadowBonus;
      View vShadowBonus = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBonus == null) {
        break missingId;
      }

      id = R.id.vTabs;
      TournamentsTabsView vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      id = R.id.vgAuth;
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgBottomNotAuth;
      LinearLayout vgBottomNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomNotAuth == null) {
        break missingId;
      }

      id = R.id.vgContent;
      CoordinatorLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgItems;
      LinearLayout vgItems = ViewBindings.findChildViewById(rootView, id);
      if (vgItems == null) {
        break missingId;
      }

      id = R.id.vgToastContainer;
      FrameLayout vgToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgToastContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      // Last lookup. An absent vpTabs is reported only after all 24 earlier ids have been found.
      ViewPager2 vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // The arguments follow the field order exactly. Swapping two of the same type, such as the
      // two AppCompatTextViews or the several plain Views, would still compile and would bind the
      // wrong view.
      return new FragmentTournametnsMainBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, binding_incChooseAvatarBottomSheet, binding_incToolbar, lavView,
          statusBar, textView, tvAuth, tvAuthBottomSheet, tvRegistration, tvRegistrationBottomSheet,
          vAvatar, vBottomSheetOverlay, vChooseAvatarBottomSheet, vLine, vShadowBonus, vTabs,
          vgAuth, vgBottom, vgBottomNotAuth, vgContent, vgItems, vgToastContainer, view, vpTabs);
    }
    // getResourceName gives the package:type/entry form, for example ending in
    // id/collapsing_toolbar for that lookup. It throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with its resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
