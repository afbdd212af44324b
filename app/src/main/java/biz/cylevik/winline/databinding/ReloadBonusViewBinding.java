/*
 * Gives typed access to the reload bonus card layout: a background image, a stories image, several
 * bonus texts, a bonus button container, a loading animation and two LinearLayout groups named for
 * the with-bonus and without-bonus cases. inflate builds the tree and passes it to bind. bind
 * resolves the eleven children in a fixed order, throwing on the first one that is absent. Only
 * when every child is found does it build the holder, which also exposes the root under
 * vgReloadBonus.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ReloadBonusViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ShapeableImageView, so its Material shape API is available to callers.
   */
  @NonNull
  public final ShapeableImageView ivReloadBonusBg;

  @NonNull
  public final ImageView ivStories;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llReloadBonusWithBonus;

  @NonNull
  public final LinearLayout llReloadBonusWithoutBonus;

  /**
   * A LottieAnimationView, so callers control it through the Lottie animation API rather than a
   * ProgressBar one.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView tvBonusAvailable;

  @NonNull
  public final TextView tvBonusBtn;

  @NonNull
  public final TextView tvBonusText;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final FrameLayout vgBonusBtn;

  /**
   * The same FrameLayout object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final FrameLayout vgReloadBonus;

  private ReloadBonusViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivReloadBonusBg, @NonNull ImageView ivStories,
      @NonNull LinearLayout llBonus, @NonNull LinearLayout llReloadBonusWithBonus,
      @NonNull LinearLayout llReloadBonusWithoutBonus, @NonNull LottieAnimationView pbLoad,
      @NonNull TextView tvBonusAvailable, @NonNull TextView tvBonusBtn,
      @NonNull TextView tvBonusText, @NonNull TextView tvBonusValue,
      @NonNull FrameLayout vgBonusBtn, @NonNull FrameLayout vgReloadBonus) {
    this.rootView = rootView;
    this.ivReloadBonusBg = ivReloadBonusBg;
    this.ivStories = ivStories;
    this.llBonus = llBonus;
    this.llReloadBonusWithBonus = llReloadBonusWithBonus;
    this.llReloadBonusWithoutBonus = llReloadBonusWithoutBonus;
    this.pbLoad = pbLoad;
    this.tvBonusAvailable = tvBonusAvailable;
    this.tvBonusBtn = tvBonusBtn;
    this.tvBonusText = tvBonusText;
    this.tvBonusValue = tvBonusValue;
    this.vgBonusBtn = vgBonusBtn;
    this.vgReloadBonus = vgReloadBonus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadBonusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and its XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloadBonusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root of this layout; attaching, when asked
    // for, happens below.
    View root = inflater.inflate(R.layout.reload_bonus_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadBonusViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Holds the eleven child lookups; any break leaves this block with id set to the view that was
    // not found.
    missingId: {
      id = R.id.ivReloadBonusBg;
      ShapeableImageView ivReloadBonusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadBonusBg == null) {
        break missingId;
      }

      id = R.id.ivStories;
      // Example: if ivStories is absent, the break happens with id equal to R.id.ivStories, while
      // ivReloadBonusBg has already been found; the message then names ivStories and none of the
      // nine later lookups run.
      ImageView ivStories = ViewBindings.findChildViewById(rootView, id);
      if (ivStories == null) {
        break missingId;
      }

      id = R.id.llBonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.llReloadBonusWithBonus;
      LinearLayout llReloadBonusWithBonus = ViewBindings.findChildViewById(rootView, id);
      if (llReloadBonusWithBonus == null) {
        break missingId;
      }

      id = R.id.llReloadBonusWithoutBonus;
      LinearLayout llReloadBonusWithoutBonus = ViewBindings.findChildViewById(rootView, id);
      if (llReloadBonusWithoutBonus == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvBonusAvailable;
      TextView tvBonusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusAvailable == null) {
        break missingId;
      }

      id = R.id.tvBonusBtn;
      TextView tvBonusBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusBtn == null) {
        break missingId;
      }

      id = R.id.tvBonusText;
      TextView tvBonusText = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusText == null) {
        break missingId;
      }

      id = R.id.tvBonusValue;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.vgBonusBtn;
      FrameLayout vgBonusBtn = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusBtn == null) {
        break missingId;
      }

      // The child lookup does not match the root itself, so vgReloadBonus is the root cast to
      // FrameLayout; a different root type throws ClassCastException.
      FrameLayout vgReloadBonus = (FrameLayout) rootView;

      return new ReloadBonusViewBinding((FrameLayout) rootView, ivReloadBonusBg, ivStories,
          llBonus, llReloadBonusWithBonus, llReloadBonusWithoutBonus, pbLoad, tvBonusAvailable,
          tvBonusBtn, tvBonusText, tvBonusValue, vgBonusBtn, vgReloadBonus);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
