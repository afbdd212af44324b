/*
 * Binds the second favourites onboarding card: a FrameLayout root holding three included switch
 * rows, a close icon, a title, two line views and two containers. bind finds each include by id
 * and passes that view to ItemFavoritesOnboardingSwitchBinding.bind, so each switch row is exposed
 * as its own nested binding object rather than as a raw view. Lookups run in a fixed order. The
 * first failure ends the call with an exception, thrown either by this class or by a nested bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFavoritesSecondOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These fields hold nested bindings rather than views. Each wraps the view found under its
   * include id in bind, and its own fields reach the views inside that row.
   */
  @NonNull
  public final ItemFavoritesOnboardingSwitchBinding incFirstSwitch;

  @NonNull
  public final ItemFavoritesOnboardingSwitchBinding incSecondSwitch;

  @NonNull
  public final ItemFavoritesOnboardingSwitchBinding incThirdSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only generic View methods are available on the two line views
   * without a cast.
   */
  @NonNull
  public final View vLeftLine;

  @NonNull
  public final View vRightLine;

  @NonNull
  public final FrameLayout vgBigEvent;

  @NonNull
  public final LinearLayout vgEvents;

  private ItemFavoritesSecondOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemFavoritesOnboardingSwitchBinding incFirstSwitch,
      @NonNull ItemFavoritesOnboardingSwitchBinding incSecondSwitch,
      @NonNull ItemFavoritesOnboardingSwitchBinding incThirdSwitch, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull View vLeftLine, @NonNull View vRightLine,
      @NonNull FrameLayout vgBigEvent, @NonNull LinearLayout vgEvents) {
    this.rootView = rootView;
    this.incFirstSwitch = incFirstSwitch;
    this.incSecondSwitch = incSecondSwitch;
    this.incThirdSwitch = incThirdSwitch;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vLeftLine = vLeftLine;
    this.vRightLine = vRightLine;
    this.vgBigEvent = vgBigEvent;
    this.vgEvents = vgEvents;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesSecondOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesSecondOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false makes inflate return this card's root rather than the
    // parent; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_favorites_second_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesSecondOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incFirstSwitch;
      // The include is looked up as a plain View because its concrete type is left to the nested
      // binding built right after the null check.
      View incFirstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incFirstSwitch == null) {
        break missingId;
      }
      // The nested bind runs before id moves on. Any exception it throws propagates straight out
      // of this method and skips the missingId exit below.
      ItemFavoritesOnboardingSwitchBinding binding_incFirstSwitch = ItemFavoritesOnboardingSwitchBinding.bind(incFirstSwitch);

      id = R.id.incSecondSwitch;
      View incSecondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incSecondSwitch == null) {
        break missingId;
      }
      ItemFavoritesOnboardingSwitchBinding binding_incSecondSwitch = ItemFavoritesOnboardingSwitchBinding.bind(incSecondSwitch);

      id = R.id.incThirdSwitch;
      View incThirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incThirdSwitch == null) {
        break missingId;
      }
      ItemFavoritesOnboardingSwitchBinding binding_incThirdSwitch = ItemFavoritesOnboardingSwitchBinding.bind(incThirdSwitch);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLeftLine;
      View vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      id = R.id.vRightLine;
      View vRightLine = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine == null) {
        break missingId;
      }

      id = R.id.vgBigEvent;
      FrameLayout vgBigEvent = ViewBindings.findChildViewById(rootView, id);
      if (vgBigEvent == null) {
        break missingId;
      }

      id = R.id.vgEvents;
      LinearLayout vgEvents = ViewBindings.findChildViewById(rootView, id);
      if (vgEvents == null) {
        break missingId;
      }

      // An instance always carries three separate nested binding objects, one for each include id.
      return new ItemFavoritesSecondOnboardingBinding((FrameLayout) rootView,
          binding_incFirstSwitch, binding_incSecondSwitch, binding_incThirdSwitch, ivClose, tvTitle,
          vLeftLine, vRightLine, vgBigEvent, vgEvents);
    }
    // Only failures of this class's own lookups reach here. id names the include or view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
