/*
 * Gives typed access to the views of the market-types rating layout. The layout has a FrameLayout
 * root holding two LinearLayout rows, and each row has a TextView and an ImageView. An instance
 * comes either from inflate, which builds the view tree from the layout resource and hands it to
 * bind, or from calling bind directly on a tree that already exists. bind looks up every child by
 * ID and stops at the first one it cannot find. So a binding it returns always has every field
 * filled.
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

public final class LayoutMarketTypesRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFansSelected;

  @NonNull
  public final ImageView ivFundSelected;

  @NonNull
  public final TextView tvFansType;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final LinearLayout vgFansType;

  @NonNull
  public final LinearLayout vgFundType;

  /**
   * Same object as rootView, exposed under the root's own ID name. bind casts the root to get it
   * instead of searching for it.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private LayoutMarketTypesRatingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFansSelected, @NonNull ImageView ivFundSelected,
      @NonNull TextView tvFansType, @NonNull TextView tvFund, @NonNull LinearLayout vgFansType,
      @NonNull LinearLayout vgFundType, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivFansSelected = ivFansSelected;
    this.ivFundSelected = ivFundSelected;
    this.tvFansType = tvFansType;
    this.tvFund = tvFund;
    this.vgFansType = vgFansType;
    this.vgFundType = vgFundType;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketTypesRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketTypesRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters for the root. Attaching always
    // happens in the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_market_types_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketTypesRatingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it holds the ID that
    // was not found.
    int id;
    missingId: {
      id = R.id.ivFansSelected;
      // The generic result is cast on assignment, so a view with this ID but a different class
      // throws ClassCastException instead of returning null.
      ImageView ivFansSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFansSelected == null) {
        break missingId;
      }

      id = R.id.ivFundSelected;
      ImageView ivFundSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFundSelected == null) {
        break missingId;
      }

      id = R.id.tvFansType;
      TextView tvFansType = ViewBindings.findChildViewById(rootView, id);
      if (tvFansType == null) {
        break missingId;
      }

      id = R.id.tvFund;
      TextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.vgFansType;
      LinearLayout vgFansType = ViewBindings.findChildViewById(rootView, id);
      if (vgFansType == null) {
        break missingId;
      }

      id = R.id.vgFundType;
      LinearLayout vgFundType = ViewBindings.findChildViewById(rootView, id);
      if (vgFundType == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new LayoutMarketTypesRatingBinding((FrameLayout) rootView, ivFansSelected,
          ivFundSelected, tvFansType, tvFund, vgFansType, vgFundType, vgRoot);
    }
    // Example: if ivFansSelected is found but ivFundSelected is not, id still holds
    // R.id.ivFundSelected, and the message ends with that resource's full name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
