/*
 * Binds the fragment_live layout, whose LinearLayout root holds a tab list, a status bar view, a
 * banner container, a CoordinatorLayout container and four included layouts. inflate builds the
 * tree and bind resolves each child by ID. The four includes are each wrapped in their own binding
 * class, and the root is cast once and stored under two fields. bind returns a holder only when
 * every lookup succeeds; otherwise it throws with the name of the first missing ID.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up with R.id.fragment_container; the snake_case ID maps to this camelCase field name.
   */
  @NonNull
  public final CoordinatorLayout fragmentContainer;

  /**
   * This and the other inc* fields hold nested bindings for included layouts rather than raw
   * views, so their children are reached through them.
   */
  @NonNull
  public final FreebetBannerBinding incFreebetTutorialBanner;

  @NonNull
  public final IdentityBannerBinding incIdentityBanner;

  @NonNull
  public final RegistrationBannerBinding incRegistrationBanner;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  /**
   * Public alias of the root: bind stores the same cast LinearLayout here and in the private root
   * field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgBannerContainer;

  /**
   * Private; only bind calls it, after every lookup has passed its null check.
   */
  private FragmentLiveBinding(@NonNull LinearLayout root,
      @NonNull CoordinatorLayout fragmentContainer,
      @NonNull FreebetBannerBinding incFreebetTutorialBanner,
      @NonNull IdentityBannerBinding incIdentityBanner,
      @NonNull RegistrationBannerBinding incRegistrationBanner,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTabs, @NonNull View statusBar, @NonNull FrameLayout vgBannerContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.incFreebetTutorialBanner = incFreebetTutorialBanner;
    this.incIdentityBanner = incIdentityBanner;
    this.incRegistrationBanner = incRegistrationBanner;
    this.incToolbar = incToolbar;
    this.rootView = rootView;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.vgBannerContainer = vgBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned root is always the
    // inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Lookups run in field order. When several views are absent, only the first one is reported,
    // because the first failed lookup leaves the block.
    missingId: {
      id = R.id.fragment_container;
      CoordinatorLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.incFreebetTutorialBanner;
      View incFreebetTutorialBanner = ViewBindings.findChildViewById(rootView, id);
      if (incFreebetTutorialBanner == null) {
        break missingId;
      }
      // Any exception from a nested bind propagates at once, before the later includes and views
      // are checked.
      FreebetBannerBinding binding_incFreebetTutorialBanner = FreebetBannerBinding.bind(incFreebetTutorialBanner);

      id = R.id.incIdentityBanner;
      View incIdentityBanner = ViewBindings.findChildViewById(rootView, id);
      if (incIdentityBanner == null) {
        break missingId;
      }
      IdentityBannerBinding binding_incIdentityBanner = IdentityBannerBinding.bind(incIdentityBanner);

      id = R.id.incRegistrationBanner;
      View incRegistrationBanner = ViewBindings.findChildViewById(rootView, id);
      if (incRegistrationBanner == null) {
        break missingId;
      }
      RegistrationBannerBinding binding_incRegistrationBanner = RegistrationBannerBinding.bind(incRegistrationBanner);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      // Cast without a lookup, because the root is not one of its own children. A root that is not
      // a LinearLayout throws ClassCastException here, before rvTabs is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      id = R.id.vgBannerContainer;
      FrameLayout vgBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgBannerContainer == null) {
        break missingId;
      }

      // The root is passed twice, as root and as rootView_, so getRoot and the public rootView
      // field return the same object.
      return new FragmentLiveBinding((LinearLayout) rootView, fragmentContainer,
          binding_incFreebetTutorialBanner, binding_incIdentityBanner, binding_incRegistrationBanner,
          binding_incToolbar, rootView_, rvTabs, statusBar, vgBannerContainer);
    }
    // Example: if all four includes resolve but rvTabs does not, id here is R.id.rvTabs and the
    // message ends with a name of the form package:id/rvTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
