/*
 * Gives typed access to the views of the order_completed_popup layout: a FrameLayout root holding
 * two images and six text views, three of them typed as AppCompatTextView. inflate creates the
 * tree and hands it to bind. bind finds the eight children one by one and gives up at the first
 * absent id with a NullPointerException naming it. Otherwise it passes all eight to the private
 * constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class OrderCompletedPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProductIcon;

  /**
   * Declared as AppCompatTextView, so the view under this id must be that class or a subclass; a
   * plain TextView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvCopyToBuffer;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromocodeTitle;

  @NonNull
  public final AppCompatTextView tvPurchases;

  /**
   * Private, so instances only come from bind, which passes a non-null view for every parameter.
   */
  private OrderCompletedPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivProductIcon, @NonNull AppCompatTextView tvCopyToBuffer,
      @NonNull TextView tvLink, @NonNull AppCompatTextView tvOk, @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromocodeTitle, @NonNull AppCompatTextView tvPurchases) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProductIcon = ivProductIcon;
    this.tvCopyToBuffer = tvCopyToBuffer;
    this.tvLink = tvLink;
    this.tvOk = tvOk;
    this.tvPromoCode = tvPromoCode;
    this.tvPromocodeTitle = tvPromocodeTitle;
    this.tvPurchases = tvPurchases;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompletedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCompletedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the popup's own root for bind to cast.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.order_completed_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCompletedPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves the failing id for
    // the message below.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.tvCopyToBuffer;
      // The generic lookup result is checked against AppCompatTextView at this assignment. A view
      // of another class here throws ClassCastException instead of reaching the null check.
      AppCompatTextView tvCopyToBuffer = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyToBuffer == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromocodeTitle;
      TextView tvPromocodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromocodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPurchases;
      AppCompatTextView tvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchases == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after all eight lookups succeed.
      return new OrderCompletedPopupBinding((FrameLayout) rootView, ivClose, ivProductIcon,
          tvCopyToBuffer, tvLink, tvOk, tvPromoCode, tvPromocodeTitle, tvPurchases);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
