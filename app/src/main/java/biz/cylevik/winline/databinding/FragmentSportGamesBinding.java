/*
 * Wraps the sport-games fragment layout, whose root is a CoordinatorLayout, into typed fields: a
 * NonLeakedWebView, its container, an overlay view, a ViewStub and an included toolbar that has
 * its own binding. inflate builds the tree and passes the root to bind. bind can also be called
 * directly on a root inflated elsewhere. bind resolves the children in the order the fields are
 * declared and stops with an exception at the first one that is missing. The private constructor
 * only stores the references that bind found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentSportGamesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout CLRoot;

  /**
   * Nested binding for the included dark toolbar, created from the included layout's root view.
   */
  @NonNull
  public final ToolbarWithLogoDarkBinding incToolbar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NonLeakedWebView sportGamesRoot;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vRegistrationOverlay;

  @NonNull
  public final FrameLayout vgWebViewContainer;

  /**
   * This is the stub as found at bind time. ViewStub.inflate replaces the stub in its parent with
   * the inflated layout, so after that call this reference is no longer part of the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubCupisWidget;

  private FragmentSportGamesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout CLRoot, @NonNull ToolbarWithLogoDarkBinding incToolbar,
      @NonNull ImageView ivBackground, @NonNull NonLeakedWebView sportGamesRoot,
      @NonNull View statusBar, @NonNull View vRegistrationOverlay,
      @NonNull FrameLayout vgWebViewContainer, @NonNull ViewStub viewStubCupisWidget) {
    this.rootView = rootView;
    this.CLRoot = CLRoot;
    this.incToolbar = incToolbar;
    this.ivBackground = ivBackground;
    this.sportGamesRoot = sportGamesRoot;
    this.statusBar = statusBar;
    this.vRegistrationOverlay = vRegistrationOverlay;
    this.vgWebViewContainer = vgWebViewContainer;
    this.viewStubCupisWidget = viewStubCupisWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params; the root is
    // added to parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sport_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportGamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each records its id first, so when several views are
    // missing, the exception reports the earliest one in this sequence.
    missingId: {
      id = R.id.CLRoot;
      ConstraintLayout CLRoot = ViewBindings.findChildViewById(rootView, id);
      if (CLRoot == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its root view is found; a view missing inside the
      // toolbar makes this nested bind throw with that toolbar view's id.
      ToolbarWithLogoDarkBinding binding_incToolbar = ToolbarWithLogoDarkBinding.bind(incToolbar);

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.sportGamesRoot;
      NonLeakedWebView sportGamesRoot = ViewBindings.findChildViewById(rootView, id);
      if (sportGamesRoot == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vRegistrationOverlay;
      View vRegistrationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vRegistrationOverlay == null) {
        break missingId;
      }

      id = R.id.vgWebViewContainer;
      FrameLayout vgWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgWebViewContainer == null) {
        break missingId;
      }

      id = R.id.viewStubCupisWidget;
      ViewStub viewStubCupisWidget = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCupisWidget == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a layout with a different root type
      // throws ClassCastException after all lookups have succeeded.
      return new FragmentSportGamesBinding((CoordinatorLayout) rootView, CLRoot, binding_incToolbar,
          ivBackground, sportGamesRoot, statusBar, vRegistrationOverlay, vgWebViewContainer,
          viewStubCupisWidget);
    }
    // The resource name of the last attempted id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
