/*
 * Binds the fragment_favorites layout: a LinearLayout root with two RecyclerViews, two FrameLayout
 * containers, a status bar view and three included layouts, each wrapped in its own nested
 * binding. inflate creates the hierarchy and passes it to bind, which resolves the eight children
 * in a fixed order. Each nested binding is built as soon as its root view is found. The fields are
 * final and set once in the private constructor, and callers reach inner views through the nested
 * bindings, for example incToolbar's fields.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included banner layout; its own fields are filled by
   * IdentityBannerBinding.bind while this class's bind runs.
   */
  @NonNull
  public final IdentityBannerBinding incIdentityBanner;

  @NonNull
  public final LayoutMarketTabsMainNewBinding incMarketsTabs;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  /**
   * Both containers are typed as FrameLayout. If the layout gives either one another view type,
   * the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final FrameLayout vgBannerContainer;

  @NonNull
  public final FrameLayout vgContent;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull IdentityBannerBinding incIdentityBanner,
      @NonNull LayoutMarketTabsMainNewBinding incMarketsTabs,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull FrameLayout vgBannerContainer, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.incIdentityBanner = incIdentityBanner;
    this.incMarketsTabs = incMarketsTabs;
    this.incToolbar = incToolbar;
    this.rvContent = rvContent;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.vgBannerContainer = vgBannerContainer;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, so use the
    // three-argument overload when the view's destination ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true. parent is dereferenced here, so it
      // must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the ID of the
    // lookup that just ran. For example, if incIdentityBanner is present but incMarketsTabs is
    // absent, the break leaves id at R.id.incMarketsTabs and no later view is searched.
    missingId: {
      id = R.id.incIdentityBanner;
      View incIdentityBanner = ViewBindings.findChildViewById(rootView, id);
      if (incIdentityBanner == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, so a view missing inside the
      // banner layout throws from here before incMarketsTabs is checked.
      IdentityBannerBinding binding_incIdentityBanner = IdentityBannerBinding.bind(incIdentityBanner);

      id = R.id.incMarketsTabs;
      View incMarketsTabs = ViewBindings.findChildViewById(rootView, id);
      if (incMarketsTabs == null) {
        break missingId;
      }
      LayoutMarketTabsMainNewBinding binding_incMarketsTabs = LayoutMarketTabsMainNewBinding.bind(incMarketsTabs);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      id = R.id.vgBannerContainer;
      FrameLayout vgBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgBannerContainer == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast requires the layout's top element to be a
      // LinearLayout.
      return new FragmentFavoritesBinding((LinearLayout) rootView, binding_incIdentityBanner,
          binding_incMarketsTabs, binding_incToolbar, rvContent, rvTabs, statusBar,
          vgBannerContainer, vgContent);
    }
    // Runs only after a break; the numeric id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
