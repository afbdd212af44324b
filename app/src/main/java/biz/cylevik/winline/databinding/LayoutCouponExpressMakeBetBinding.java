/*
 * Binds the layout_coupon_express_make_bet layout, a FrameLayout tree of AppCompatTextView,
 * TextView, ImageView, layout and plain views plus an EditTextSelection and a LottieAnimationView.
 * bind looks up eighteen children by id in a fixed order and, on the first one missing, throws a
 * NullPointerException carrying that id's resource name. The nineteenth public field,
 * vgMakeBetRoot, is not looked up: it is the root itself, so it and getRoot return the same
 * object. Instances come only from the inflate overloads or bind, since the constructor is
 * private.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCouponExpressMakeBetBinding implements ViewBinding {
  /**
   * Root typed as FrameLayout; bind casts the given view to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatTextView btnFreeBet;

  @NonNull
  public final EditTextSelection etSum;

  @NonNull
  public final ImageView ivTotalKoefArrow;

  @NonNull
  public final LinearLayout llExpressKf;

  @NonNull
  public final TextView tvExpressKoef;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final AppCompatTextView tvPayout;

  @NonNull
  public final AppCompatTextView tvPayoutSum;

  @NonNull
  public final TextView tvShowMax;

  @NonNull
  public final TextView tvSumHint;

  @NonNull
  public final AppCompatTextView tvVirtualFreeBetLabel;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vShadow;

  /**
   * LottieAnimationView from the Lottie library, stored like any other view; nothing here starts
   * or stops its animation.
   */
  @NonNull
  public final LottieAnimationView vShowMaxProgress;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final FrameLayout vgFreeBet;

  @NonNull
  public final RelativeLayout vgMakeBet;

  /**
   * Not a separate child: bind fills it with the root view itself, so changes through this field
   * and through getRoot affect the same FrameLayout.
   */
  @NonNull
  public final FrameLayout vgMakeBetRoot;

  /**
   * Takes the root twice, as rootView and as vgMakeBetRoot, and bind passes the same object for
   * both.
   */
  private LayoutCouponExpressMakeBetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull AppCompatTextView btnFreeBet,
      @NonNull EditTextSelection etSum, @NonNull ImageView ivTotalKoefArrow,
      @NonNull LinearLayout llExpressKf, @NonNull TextView tvExpressKoef, @NonNull TextView tvKf,
      @NonNull AppCompatTextView tvPayout, @NonNull AppCompatTextView tvPayoutSum,
      @NonNull TextView tvShowMax, @NonNull TextView tvSumHint,
      @NonNull AppCompatTextView tvVirtualFreeBetLabel, @NonNull View vBackground,
      @NonNull View vShadow, @NonNull LottieAnimationView vShowMaxProgress,
      @NonNull LinearLayout vgBottom, @NonNull FrameLayout vgFreeBet,
      @NonNull RelativeLayout vgMakeBet, @NonNull FrameLayout vgMakeBetRoot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnFreeBet = btnFreeBet;
    this.etSum = etSum;
    this.ivTotalKoefArrow = ivTotalKoefArrow;
    this.llExpressKf = llExpressKf;
    this.tvExpressKoef = tvExpressKoef;
    this.tvKf = tvKf;
    this.tvPayout = tvPayout;
    this.tvPayoutSum = tvPayoutSum;
    this.tvShowMax = tvShowMax;
    this.tvSumHint = tvSumHint;
    this.tvVirtualFreeBetLabel = tvVirtualFreeBetLabel;
    this.vBackground = vBackground;
    this.vShadow = vShadow;
    this.vShowMaxProgress = vShowMaxProgress;
    this.vgBottom = vgBottom;
    this.vgFreeBet = vgFreeBet;
    this.vgMakeBet = vgMakeBet;
    this.vgMakeBetRoot = vgMakeBetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are dropped, because no container
   * generates layout params for it.
   */
  @NonNull
  public static LayoutCouponExpressMakeBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponExpressMakeBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own FrameLayout. With
    // true the inflater would return the parent, and the cast in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.layout_coupon_express_make_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's generic result is cast to the declared type on assignment. A view with the right
   * id but another class, such as a plain TextView under etSum, raises ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static LayoutCouponExpressMakeBetBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnAction;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnFreeBet;
      AppCompatTextView btnFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeBet == null) {
        break missingId;
      }

      id = R.id.etSum;
      EditTextSelection etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.ivTotalKoefArrow;
      ImageView ivTotalKoefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalKoefArrow == null) {
        break missingId;
      }

      id = R.id.llExpressKf;
      LinearLayout llExpressKf = ViewBindings.findChildViewById(rootView, id);
      if (llExpressKf == null) {
        break missingId;
      }

      id = R.id.tvExpressKoef;
      TextView tvExpressKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressKoef == null) {
        break missingId;
      }

      id = R.id.tvKf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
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

      id = R.id.tvVirtualFreeBetLabel;
      AppCompatTextView tvVirtualFreeBetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualFreeBetLabel == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vShowMaxProgress;
      // The Lottie view is required like every other child; a layout without it fails bind at this
      // point with the vShowMaxProgress name.
      LottieAnimationView vShowMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (vShowMaxProgress == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgFreeBet;
      FrameLayout vgFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgFreeBet == null) {
        break missingId;
      }

      id = R.id.vgMakeBet;
      RelativeLayout vgMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgMakeBet == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as vgMakeBetRoot, so this step cannot
      // break out, and the cast matches the one on the next line.
      FrameLayout vgMakeBetRoot = (FrameLayout) rootView;

      return new LayoutCouponExpressMakeBetBinding((FrameLayout) rootView, btnAction, btnFreeBet,
          etSum, ivTotalKoefArrow, llExpressKf, tvExpressKoef, tvKf, tvPayout, tvPayoutSum,
          tvShowMax, tvSumHint, tvVirtualFreeBetLabel, vBackground, vShadow, vShowMaxProgress,
          vgBottom, vgFreeBet, vgMakeBet, vgMakeBetRoot);
    }
    // Reached only after one of the eighteen checks breaks out. A missing vgFreeBet, for example,
    // leaves id at R.id.vgFreeBet, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
