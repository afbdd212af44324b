/*
 * Binds the fragment_prematch_event_detailed layout to typed fields, so callers reach its app bar,
 * toolbars, pagers, tab list, stubs and included sections without their own lookups. inflate
 * creates the tree and hands its root to bind. bind finds nineteen required children by id in a
 * fixed order and stops at the first one missing. The three included layouts are wrapped in their
 * own binding classes, so their inner views are reached through those nested objects. getRoot()
 * and the public rootView field hold the same CoordinatorLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.EventDetailedAppBarLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentPrematchEventDetailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final EventDetailedAppBarLayout appBar;

  /**
   * A nested CoordinatorLayout found by its own id below the root. It is not the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout appBarRootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The three inc fields hold bindings of the included layouts rather than views. Their inner
   * views are reached as fields of these objects.
   */
  @NonNull
  public final FragmentBottomSheetTranslationBinding incBottomSheetTranslation;

  @NonNull
  public final ContentPrematchEventDetailedBottomBinding incPrematchEventBottom;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivBase;

  /**
   * Same object as rootView_; bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLinesBackground;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final FrameLayout vgHeaderBottom;

  @NonNull
  public final FrameLayout vgTabs;

  /**
   * Both stub fields keep the ViewStub objects found at bind time. Inflating a ViewStub removes it
   * from its parent, so afterwards these fields point at the detached stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub viewStubSubscribeOnMatchOnBoarding;

  @NonNull
  public final ViewStub viewStubXGOnboarding;

  @NonNull
  public final ViewPager2 vpHeader;

  @NonNull
  public final ViewPager2 vpLines;

  @NonNull
  public final FrameLayout webViewStatistics;

  private FragmentPrematchEventDetailedBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull EventDetailedAppBarLayout appBar, @NonNull CoordinatorLayout appBarRootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentBottomSheetTranslationBinding incBottomSheetTranslation,
      @NonNull ContentPrematchEventDetailedBottomBinding incPrematchEventBottom,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivBase,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull Toolbar toolbar, @NonNull View vLinesBackground, @NonNull View vProgressOverlay,
      @NonNull FrameLayout vgHeaderBottom, @NonNull FrameLayout vgTabs,
      @NonNull ViewStub viewStubSubscribeOnMatchOnBoarding, @NonNull ViewStub viewStubXGOnboarding,
      @NonNull ViewPager2 vpHeader, @NonNull ViewPager2 vpLines,
      @NonNull FrameLayout webViewStatistics) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.appBarRootView = appBarRootView;
    this.collapsingToolbar = collapsingToolbar;
    this.incBottomSheetTranslation = incBottomSheetTranslation;
    this.incPrematchEventBottom = incPrematchEventBottom;
    this.incToolbarFake = incToolbarFake;
    this.ivBase = ivBase;
    this.rootView = rootView;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.vLinesBackground = vLinesBackground;
    this.vProgressOverlay = vProgressOverlay;
    this.vgHeaderBottom = vgHeaderBottom;
    this.vgTabs = vgTabs;
    this.viewStubSubscribeOnMatchOnBoarding = viewStubSubscribeOnMatchOnBoarding;
    this.viewStubXGOnboarding = viewStubXGOnboarding;
    this.vpHeader = vpHeader;
    this.vpLines = vpLines;
    this.webViewStatistics = webViewStatistics;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPrematchEventDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no parent layout params, and the caller
    // must attach the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrematchEventDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching inside inflate would make it return
    // the parent rather than this layout's root. The add below keeps root as the CoordinatorLayout
    // that bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prematch_event_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrematchEventDetailedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break it names the child that was not found. The
    // nineteen lookups run top to bottom, and the first miss skips the rest.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches only below rootView, never matching rootView itself.
      EventDetailedAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarRootView;
      CoordinatorLayout appBarRootView = ViewBindings.findChildViewById(rootView, id);
      if (appBarRootView == null) {
        break missingId;
      }

      // The layout id is collapsing_toolbar while the field is collapsingToolbar, so renaming
      // either side does not update the other.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.incBottomSheetTranslation;
      // An included layout is found as a plain View by its include id and then wrapped by that
      // layout's own bind. If a view is missing inside the include, the nested bind throws its own
      // NullPointerException naming that inner id. It is not caught here, so lookups after it
      // never run.
      View incBottomSheetTranslation = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSheetTranslation == null) {
        break missingId;
      }
      FragmentBottomSheetTranslationBinding binding_incBottomSheetTranslation = FragmentBottomSheetTranslationBinding.bind(incBottomSheetTranslation);

      id = R.id.incPrematchEventBottom;
      View incPrematchEventBottom = ViewBindings.findChildViewById(rootView, id);
      if (incPrematchEventBottom == null) {
        break missingId;
      }
      ContentPrematchEventDetailedBottomBinding binding_incPrematchEventBottom = ContentPrematchEventDetailedBottomBinding.bind(incPrematchEventBottom);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBase;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-CoordinatorLayout root throws ClassCastException
      // here, once the seven lookups above have succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vLinesBackground;
      View vLinesBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLinesBackground == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      // Another snake_case id, vg_header_bottom, feeds the camelCase field vgHeaderBottom.
      id = R.id.vg_header_bottom;
      FrameLayout vgHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderBottom == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      FrameLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.viewStubSubscribeOnMatchOnBoarding;
      // Succeeds only while the stub is still in the tree, that is before it has been inflated,
      // since inflation replaces the stub in its parent.
      ViewStub viewStubSubscribeOnMatchOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSubscribeOnMatchOnBoarding == null) {
        break missingId;
      }

      id = R.id.viewStubXGOnboarding;
      ViewStub viewStubXGOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubXGOnboarding == null) {
        break missingId;
      }

      id = R.id.vpHeader;
      ViewPager2 vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      id = R.id.vpLines;
      ViewPager2 vpLines = ViewBindings.findChildViewById(rootView, id);
      if (vpLines == null) {
        break missingId;
      }

      id = R.id.webViewStatistics;
      FrameLayout webViewStatistics = ViewBindings.findChildViewById(rootView, id);
      if (webViewStatistics == null) {
        break missingId;
      }

      // The root is passed twice, as rootView_ and as root. The include slots receive the nested
      // bindings built above, not the raw include views.
      return new FragmentPrematchEventDetailedBinding((CoordinatorLayout) rootView, appBar,
          appBarRootView, collapsingToolbar, binding_incBottomSheetTranslation,
          binding_incPrematchEventBottom, binding_incToolbarFake, ivBase, root, rvTabs, statusBar,
          toolbar, vLinesBackground, vProgressOverlay, vgHeaderBottom, vgTabs,
          viewStubSubscribeOnMatchOnBoarding, viewStubXGOnboarding, vpHeader, vpLines,
          webViewStatistics);
    }
    // Example: if vpLines is absent, id still equals R.id.vpLines, and the message ends with its
    // package:id/vpLines resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
