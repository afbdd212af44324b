/*
 * Wraps the product payment bottom sheet layout in typed, final references to its close icon,
 * image, loading animation, pay text and the two product text views. inflate builds the view tree
 * and passes its root to bind, which looks up each child by id and throws on the first that is
 * absent. The root must be a LinearLayout and is kept both as rootView for getRoot and as the
 * public vgRootView.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * confirmed present in this layout.
 */
public final class ProductPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * The loading indicator is a LottieAnimationView, not a ProgressBar, so callers drive it through
   * that class's animation methods.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Same LinearLayout object as rootView, offered as a public field next to the children.
   */
  @NonNull
  public final LinearLayout vgRootView;

  private ProductPaymentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivProductImage,
      @NonNull LottieAnimationView pbLoad, @NonNull AppCompatTextView tvPay,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull LinearLayout vgRootView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProductImage = ivProductImage;
    this.pbLoad = pbLoad;
    this.tvPay = tvPay;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; attaching happens
    // through addView below so bind runs on the inflated root rather than on parent.
    View root = inflater.inflate(R.layout.product_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // ivClose is checked first, so a layout lacking every child reports ivClose in the exception
      // message.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      // The lookup is not type-checked; the assignment casts to LottieAnimationView, so a view of
      // another class under pbLoad throws ClassCastException rather than the missing-view error.
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after the six
      // child lookups have all succeeded.
      LinearLayout vgRootView = (LinearLayout) rootView;

      return new ProductPaymentBottomSheetBinding((LinearLayout) rootView, ivClose, ivProductImage,
          pbLoad, tvPay, tvProductName, tvProductPrice, vgRootView);
    }
    // Reached only through a break, so id holds the first absent view's id, and getResourceName
    // turns it into a readable full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
