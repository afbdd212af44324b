/*
 * Holds direct references to the fourteen views of the fragment_ordering_call_animation layout
 * under its ConstraintLayout root, including two includes that use the same light toolbar layout.
 * Both inflate overloads end in bind, which can also wrap a view tree already inflated from this
 * layout. bind checks each view by id in the order of the fields and wraps both includes in nested
 * bindings as it goes. It either returns a complete object or throws naming the first missing id,
 * and no lookup is repeated afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentOrderingCallAnimationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is private, while the child views are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  /**
   * A separate instance of the same binding class as incToolbar, built from the include that has
   * its own id.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbarWithoutBackNavigation;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivSmallLeft;

  @NonNull
  public final ImageView ivSmallRightDown;

  @NonNull
  public final ImageView ivSmallRightUp;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFreebetSum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgCoin;

  @NonNull
  public final LinearLayout vgSubtitle;

  /**
   * Private, so every instance comes from bind after all fourteen references have been found.
   */
  private FragmentOrderingCallAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpen, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ToolbarWithLogoLightBinding incToolbarWithoutBackNavigation,
      @NonNull ImageView ivCoin, @NonNull ImageView ivShadow, @NonNull ImageView ivSmallLeft,
      @NonNull ImageView ivSmallRightDown, @NonNull ImageView ivSmallRightUp,
      @NonNull View statusBar, @NonNull TextView tvFreebetSum, @NonNull TextView tvHint,
      @NonNull TextView tvTitle, @NonNull FrameLayout vgCoin, @NonNull LinearLayout vgSubtitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.incToolbar = incToolbar;
    this.incToolbarWithoutBackNavigation = incToolbarWithoutBackNavigation;
    this.ivCoin = ivCoin;
    this.ivShadow = ivShadow;
    this.ivSmallLeft = ivSmallLeft;
    this.ivSmallRightDown = ivSmallRightDown;
    this.ivSmallRightUp = ivSmallRightUp;
    this.statusBar = statusBar;
    this.tvFreebetSum = tvFreebetSum;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vgCoin = vgCoin;
    this.vgSubtitle = vgSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderingCallAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderingCallAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, at this point it only supplies LayoutParams. With attachToParent
    // true it must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_ordering_call_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderingCallAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so a break leaves it at the failing view. For
    // instance, if only tvHint is missing, the ten lookups before it succeed and the error names
    // tvHint.
    missingId: {
      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Each include is wrapped as soon as its root is found, so these nested binds run before the
      // image and text lookups below.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.incToolbarWithoutBackNavigation;
      View incToolbarWithoutBackNavigation = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarWithoutBackNavigation == null) {
        break missingId;
      }
      // Wrapped with the same binding class as the first include, which yields a second,
      // independent instance.
      ToolbarWithLogoLightBinding binding_incToolbarWithoutBackNavigation = ToolbarWithLogoLightBinding.bind(incToolbarWithoutBackNavigation);

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivSmallLeft;
      ImageView ivSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLeft == null) {
        break missingId;
      }

      id = R.id.ivSmallRightDown;
      ImageView ivSmallRightDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallRightDown == null) {
        break missingId;
      }

      id = R.id.ivSmallRightUp;
      ImageView ivSmallRightUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallRightUp == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvFreebetSum;
      TextView tvFreebetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreebetSum == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgCoin;
      FrameLayout vgCoin = ViewBindings.findChildViewById(rootView, id);
      if (vgCoin == null) {
        break missingId;
      }

      id = R.id.vgSubtitle;
      LinearLayout vgSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vgSubtitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly; the root must be a ConstraintLayout
      // or this cast throws.
      return new FragmentOrderingCallAnimationBinding((ConstraintLayout) rootView, btnOpen,
          binding_incToolbar, binding_incToolbarWithoutBackNavigation, ivCoin, ivShadow, ivSmallLeft,
          ivSmallRightDown, ivSmallRightUp, statusBar, tvFreebetSum, tvHint, tvTitle, vgCoin,
          vgSubtitle);
    }
    // Converts the failing id into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
