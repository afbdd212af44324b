/*
 * Wraps the product info bottom sheet layout in typed, final references to its children so callers
 * skip repeated id lookups. Both inflate overloads inflate the layout and then hand the root to
 * bind; callers holding an already inflated root call bind directly. bind resolves each child by
 * id in a fixed order and builds one instance, or throws at the first child it cannot find. The
 * FrameLayout root is stored twice, as the private rootView returned by getRoot and as the public
 * vgRootView.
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

/**
 * Once an instance exists, every field refers to a view that bind found, because bind is the only
 * caller of the private constructor and passes only non-null lookups.
 */
public final class ProductInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvGetForBonuses;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final View vLine;

  /**
   * Refers to the same FrameLayout object as rootView; changing one changes what the other shows.
   */
  @NonNull
  public final FrameLayout vgRootView;

  private ProductInfoBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProductImage, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvGetForBonuses, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull View vLine, @NonNull FrameLayout vgRootView) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvDescription = tvDescription;
    this.tvGetForBonuses = tvGetForBonuses;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.vLine = vLine;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // parent, but leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.product_info_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null one throws NullPointerException here
      // before any binding runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // The order of these lookups decides the error text: if both tvDescription and vLine were
      // absent, the exception would name tvDescription, because the block exits at the first
      // failure.
      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGetForBonuses;
      AppCompatTextView tvGetForBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvGetForBonuses == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type makes this cast throw
      // ClassCastException even after all six children were found.
      FrameLayout vgRootView = (FrameLayout) rootView;

      return new ProductInfoBottomSheetBinding((FrameLayout) rootView, ivProductImage, tvDescription,
          tvGetForBonuses, tvProductName, tvProductPrice, vLine, vgRootView);
    }
    // The id left from the failed step is turned into its full resource name, such as a package
    // prefix followed by id/vLine, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
