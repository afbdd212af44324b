/*
 * Binds the fragment_favourited_events layout: a LinearLayout root, a CoordinatorLayout container,
 * a RecyclerView, a FrameLayout, a status bar view and four included layouts wrapped in nested
 * bindings. inflate builds the tree and hands it to bind, which resolves each child in a fixed
 * order. If a child is absent, bind fails with a NullPointerException naming the first ID it could
 * not find. The root is kept twice, privately as rootView_ for getRoot and publicly as rootView.
 * Both refer to the same view, because bind passes one object into both constructor parameters.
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

public final class FragmentFavouritedEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CoordinatorLayout fragmentContainer;

  @NonNull
  public final FreebetBannerBinding incFreebetTutorialBanner;

  @NonNull
  public final IdentityBannerBinding incIdentityBanner;

  @NonNull
  public final RegistrationBannerBinding incRegistrationBanner;

  @NonNull
  public final ToolbarWithLogoDarkBinding incToolbar;

  /**
   * Not looked up by ID. bind fills it with the root itself, so rootView and getRoot() return one
   * and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgBannerContainer;

  private FragmentFavouritedEventsBinding(@NonNull LinearLayout rootView_,
      @NonNull CoordinatorLayout fragmentContainer,
      @NonNull FreebetBannerBinding incFreebetTutorialBanner,
      @NonNull IdentityBannerBinding incIdentityBanner,
      @NonNull RegistrationBannerBinding incRegistrationBanner,
      @NonNull ToolbarWithLogoDarkBinding incToolbar, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull FrameLayout vgBannerContainer) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  @NonNull
  public static FragmentFavouritedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // parameters. Adding it is left to the next line, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favourited_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritedEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named fragmentContainer but the resource ID is fragment_container. A rename
      // in the layout has to be matched here, or this lookup breaks and the error names
      // fragment_container.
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
      // The nested bind checks the banner layout's own children. A failure inside it throws from
      // that class before incIdentityBanner is looked up.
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
      ToolbarWithLogoDarkBinding binding_incToolbar = ToolbarWithLogoDarkBinding.bind(incToolbar);

      // The root is cast here rather than searched for, because the public rootView field stands
      // for the root itself. A root that is not a LinearLayout fails here with ClassCastException,
      // before rvTabs and the later views are looked up.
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

      // The first argument and rootView_ are the same reference, so both root fields point at the
      // same view.
      return new FragmentFavouritedEventsBinding((LinearLayout) rootView, fragmentContainer,
          binding_incFreebetTutorialBanner, binding_incIdentityBanner, binding_incRegistrationBanner,
          binding_incToolbar, rootView_, rvTabs, statusBar, vgBannerContainer);
    }
    // id still holds whichever lookup broke out of the block, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
