/*
 * Binds the fragment_tournaments_settings layout to final, typed references for each required view
 * under its FrameLayout root. Both inflate overloads end in bind, which looks up every id in a
 * fixed order and throws on the first one that is absent. Five rows share the
 * ItemViewTournamentsSettingsBinding type and the toolbar has its own nested binding; each is
 * built by passing the child view found under its id to that type's bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentTournamentsSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of five rows of the same nested binding type. The rows differ only in the id each was
   * found under, here incBannerAnnouncement.
   */
  @NonNull
  public final ItemViewTournamentsSettingsBinding incBannerAnnouncement;

  @NonNull
  public final ItemViewTournamentsSettingsBinding incBannerProgress;

  @NonNull
  public final ItemViewTournamentsSettingsBinding incNumberSettings;

  @NonNull
  public final ItemViewTournamentsSettingsBinding incPushAnnouncement;

  @NonNull
  public final ItemViewTournamentsSettingsBinding incPushProgress;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vBorder1;

  @NonNull
  public final View vBorder2;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentTournamentsSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ItemViewTournamentsSettingsBinding incBannerAnnouncement,
      @NonNull ItemViewTournamentsSettingsBinding incBannerProgress,
      @NonNull ItemViewTournamentsSettingsBinding incNumberSettings,
      @NonNull ItemViewTournamentsSettingsBinding incPushAnnouncement,
      @NonNull ItemViewTournamentsSettingsBinding incPushProgress,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar, @NonNull View statusBar,
      @NonNull View vBorder1, @NonNull View vBorder2, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.incBannerAnnouncement = incBannerAnnouncement;
    this.incBannerProgress = incBannerProgress;
    this.incNumberSettings = incNumberSettings;
    this.incPushAnnouncement = incPushAnnouncement;
    this.incPushProgress = incPushProgress;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.vBorder1 = vBorder1;
    this.vBorder2 = vBorder2;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated with no container to supply its layout params
   * and stays detached.
   */
  @NonNull
  public static FragmentTournamentsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent. A
    // non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tournaments_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentsSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The return inside this block exits on success. The code after the block therefore runs only
    // after a break, with id holding the id that was not found.
    missingId: {
      id = R.id.incBannerAnnouncement;
      View incBannerAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (incBannerAnnouncement == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, before any later id is checked.
      ItemViewTournamentsSettingsBinding binding_incBannerAnnouncement = ItemViewTournamentsSettingsBinding.bind(incBannerAnnouncement);

      id = R.id.incBannerProgress;
      View incBannerProgress = ViewBindings.findChildViewById(rootView, id);
      if (incBannerProgress == null) {
        break missingId;
      }
      ItemViewTournamentsSettingsBinding binding_incBannerProgress = ItemViewTournamentsSettingsBinding.bind(incBannerProgress);

      id = R.id.incNumberSettings;
      View incNumberSettings = ViewBindings.findChildViewById(rootView, id);
      if (incNumberSettings == null) {
        break missingId;
      }
      ItemViewTournamentsSettingsBinding binding_incNumberSettings = ItemViewTournamentsSettingsBinding.bind(incNumberSettings);

      id = R.id.incPushAnnouncement;
      View incPushAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (incPushAnnouncement == null) {
        break missingId;
      }
      ItemViewTournamentsSettingsBinding binding_incPushAnnouncement = ItemViewTournamentsSettingsBinding.bind(incPushAnnouncement);

      id = R.id.incPushProgress;
      View incPushProgress = ViewBindings.findChildViewById(rootView, id);
      if (incPushProgress == null) {
        break missingId;
      }
      ItemViewTournamentsSettingsBinding binding_incPushProgress = ItemViewTournamentsSettingsBinding.bind(incPushProgress);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vBorder1;
      View vBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (vBorder1 == null) {
        break missingId;
      }

      id = R.id.vBorder2;
      View vBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (vBorder2 == null) {
        break missingId;
      }

      id = R.id.vgContent;
      // findChildViewById is generic, so its result is cast to LinearLayout at this assignment. A
      // view of another type under this id throws ClassCastException instead of breaking out.
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to FrameLayout only after
      // every child has been found.
      return new FragmentTournamentsSettingsBinding((FrameLayout) rootView,
          binding_incBannerAnnouncement, binding_incBannerProgress, binding_incNumberSettings,
          binding_incPushAnnouncement, binding_incPushProgress, binding_incToolbar, statusBar,
          vBorder1, vBorder2, vgContent);
    }
    // getResourceName turns the int into a package:type/entry name, for example one ending in
    // id/vBorder2, so the message names the view. An id unknown to these resources makes it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
