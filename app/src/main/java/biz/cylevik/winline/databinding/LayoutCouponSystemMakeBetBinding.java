/*
 * Inflates the layout_coupon_system_make_bet resource, or accepts an existing view, and resolves
 * its required children into final fields. Both inflate methods finish in bind, which looks up
 * each child by id in a fixed order and stops at the first miss with a NullPointerException naming
 * that id. The root must be a RelativeLayout; it backs both getRoot and vgMakeBetRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.materialspinner.MaterialSpinner;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCouponSystemMakeBetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final EditTextSelection etSum;

  /**
   * MaterialSpinner is the app's own view class, so the lookup only succeeds when the view with
   * this id is that class or a subclass.
   */
  @NonNull
  public final MaterialSpinner spinnerSystem;

  @NonNull
  public final AppCompatTextView tvPayout;

  @NonNull
  public final AppCompatTextView tvPayoutSum;

  @NonNull
  public final TextView tvSelectedSystem;

  @NonNull
  public final TextView tvShowMax;

  @NonNull
  public final TextView tvSumHint;

  @NonNull
  public final View vBackground;

  @NonNull
  public final LottieAnimationView vShowMaxProgress;

  /**
   * Set to the cast root in bind, not looked up by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgMakeBetRoot;

  private LayoutCouponSystemMakeBetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull EditTextSelection etSum,
      @NonNull MaterialSpinner spinnerSystem, @NonNull AppCompatTextView tvPayout,
      @NonNull AppCompatTextView tvPayoutSum, @NonNull TextView tvSelectedSystem,
      @NonNull TextView tvShowMax, @NonNull TextView tvSumHint, @NonNull View vBackground,
      @NonNull LottieAnimationView vShowMaxProgress, @NonNull RelativeLayout vgMakeBetRoot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etSum = etSum;
    this.spinnerSystem = spinnerSystem;
    this.tvPayout = tvPayout;
    this.tvPayoutSum = tvPayoutSum;
    this.tvSelectedSystem = tvSelectedSystem;
    this.tvShowMax = tvShowMax;
    this.tvSumHint = tvSumHint;
    this.vBackground = vBackground;
    this.vShowMaxProgress = vShowMaxProgress;
    this.vgMakeBetRoot = vgMakeBetRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponSystemMakeBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponSystemMakeBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while not attaching lets it build LayoutParams from that
    // parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_coupon_system_make_bet, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponSystemMakeBetBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the thrown error.
    int id;
    // Ten children are checked from btnAction down to vShowMaxProgress. If spinnerSystem and
    // tvSumHint were both missing, the error would name spinnerSystem, the earlier one.
    missingId: {
      id = R.id.btnAction;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etSum;
      EditTextSelection etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.spinnerSystem;
      MaterialSpinner spinnerSystem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSystem == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      AppCompatTextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPayoutSum;
      AppCompatTextView tvPayoutSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutSum == null) {
        break missingId;
      }

      id = R.id.tvSelectedSystem;
      TextView tvSelectedSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSystem == null) {
        break missingId;
      }

      id = R.id.tvShowMax;
      TextView tvShowMax = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMax == null) {
        break missingId;
      }

      id = R.id.tvSumHint;
      TextView tvSumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumHint == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vShowMaxProgress;
      LottieAnimationView vShowMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (vShowMaxProgress == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a root of the wrong type surfaces
      // as ClassCastException only when all children exist.
      RelativeLayout vgMakeBetRoot = (RelativeLayout) rootView;

      return new LayoutCouponSystemMakeBetBinding((RelativeLayout) rootView, btnAction, etSum,
          spinnerSystem, tvPayout, tvPayoutSum, tvSelectedSystem, tvShowMax, tvSumHint, vBackground,
          vShowMaxProgress, vgMakeBetRoot);
    }
    // Reached only through a break. The message carries the failing id's full resource name,
    // resolved from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
