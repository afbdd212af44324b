/*
 * Binds the item_store layout, whose root is a ConstraintLayout holding two ImageViews, two
 * TextViews and a LinearLayout. Inflation and binding are split: inflate creates the tree and
 * optionally attaches it, then delegates to bind. bind looks up the five children by id in
 * declaration order and builds the holder only when every one exists. The root is kept private and
 * exposed through getRoot, while the children are public final fields for the item's code to fill
 * in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnInfo;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final LinearLayout vgBalance;

  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnInfo,
      @NonNull ImageView ivProductImage, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull LinearLayout vgBalance) {
    this.rootView = rootView;
    this.ivBtnInfo = ivBtnInfo;
    this.ivProductImage = ivProductImage;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.vgBalance = vgBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated ConstraintLayout has no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root. Inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ivBtnInfo, ivProductImage, tvProductName, tvProductPrice, vgBalance. The
    // first one that returns null decides which id is reported.
    missingId: {
      id = R.id.ivBtnInfo;
      ImageView ivBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnInfo == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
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

      id = R.id.vgBalance;
      LinearLayout vgBalance = ViewBindings.findChildViewById(rootView, id);
      if (vgBalance == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // with ClassCastException even if all children were found.
      return new ItemStoreBinding((ConstraintLayout) rootView, ivBtnInfo, ivProductImage,
          tvProductName, tvProductPrice, vgBalance);
    }
    // id still holds the id of the failed lookup because the break leaves the block before id is
    // changed again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
