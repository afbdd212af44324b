/*
 * Binds the fragment_freebet_animation layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds each required child by id, wraps the included toolbar in
 * its own binding, and hands everything to the private constructor. The result keeps one final
 * reference per view plus the ConstraintLayout root that getRoot returns. A missing view stops
 * binding with a NullPointerException naming that view's resource, so a partly filled instance is
 * never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentFreebetAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogIn;

  @NonNull
  public final TextView btnOpen;

  /**
   * Holds a nested binding for the included toolbar, built by ToolbarWithLogoLightBinding.bind on
   * the include's root view, so the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivMainImage;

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
  public final TextView tvFreeBetSum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSuccessFreebet;

  @NonNull
  public final TextView tvSuccessHint;

  @NonNull
  public final View vRipple;

  @NonNull
  public final FrameLayout vgRootExpress;

  @NonNull
  public final FrameLayout vgStart;

  private FragmentFreebetAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogIn, @NonNull TextView btnOpen,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivCoin,
      @NonNull ImageView ivMainImage, @NonNull ImageView ivShadow, @NonNull ImageView ivSmallLeft,
      @NonNull ImageView ivSmallRightDown, @NonNull ImageView ivSmallRightUp,
      @NonNull View statusBar, @NonNull TextView tvFreeBetSum, @NonNull TextView tvHint,
      @NonNull TextView tvSuccessFreebet, @NonNull TextView tvSuccessHint, @NonNull View vRipple,
      @NonNull FrameLayout vgRootExpress, @NonNull FrameLayout vgStart) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnOpen = btnOpen;
    this.incToolbar = incToolbar;
    this.ivCoin = ivCoin;
    this.ivMainImage = ivMainImage;
    this.ivShadow = ivShadow;
    this.ivSmallLeft = ivSmallLeft;
    this.ivSmallRightDown = ivSmallRightDown;
    this.ivSmallRightUp = ivSmallRightUp;
    this.statusBar = statusBar;
    this.tvFreeBetSum = tvFreeBetSum;
    this.tvHint = tvHint;
    this.tvSuccessFreebet = tvSuccessFreebet;
    this.tvSuccessHint = tvSuccessHint;
    this.vRipple = vRipple;
    this.vgRootExpress = vgRootExpress;
    this.vgStart = vgStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from one and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentFreebetAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreebetAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_freebet_animation, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and all
   * 17 lookups must succeed; a view of the wrong type under a matching id throws
   * ClassCastException at its assignment instead of breaking out.
   */
  @NonNull
  public static FragmentFreebetAnimationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives every failed check one shared exit: success returns inside the
    // block, so the code after it runs only on a break.
    missingId: {
      // id is set before each lookup so it still holds the failing id at a break; if btnLogIn is
      // found but btnOpen is not, id equals R.id.btnOpen and the message names btnOpen.
      id = R.id.btnLogIn;
      TextView btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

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
      // Binding the include only after its null check means a missing include is reported by its
      // own id; the nested bind then checks the toolbar's inner views and may throw for one of
      // those instead.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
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

      id = R.id.tvFreeBetSum;
      TextView tvFreeBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetSum == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSuccessFreebet;
      TextView tvSuccessFreebet = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFreebet == null) {
        break missingId;
      }

      id = R.id.tvSuccessHint;
      TextView tvSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessHint == null) {
        break missingId;
      }

      id = R.id.vRipple;
      View vRipple = ViewBindings.findChildViewById(rootView, id);
      if (vRipple == null) {
        break missingId;
      }

      id = R.id.vgRootExpress;
      FrameLayout vgRootExpress = ViewBindings.findChildViewById(rootView, id);
      if (vgRootExpress == null) {
        break missingId;
      }

      id = R.id.vgStart;
      FrameLayout vgStart = ViewBindings.findChildViewById(rootView, id);
      if (vgStart == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentFreebetAnimationBinding((ConstraintLayout) rootView, btnLogIn, btnOpen,
          binding_incToolbar, ivCoin, ivMainImage, ivShadow, ivSmallLeft, ivSmallRightDown,
          ivSmallRightUp, statusBar, tvFreeBetSum, tvHint, tvSuccessFreebet, tvSuccessHint, vRipple,
          vgRootExpress, vgStart);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message
    // identifies the view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
