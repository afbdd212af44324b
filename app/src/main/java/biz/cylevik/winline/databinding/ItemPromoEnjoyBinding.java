/*
 * Binds the promo enjoy item layout, a FrameLayout with an arrow image, a title, a description, a
 * step label and a description group. The inflate overloads build the tree and hand its root to
 * bind, which resolves the five children in order. Missing any one ends binding with a
 * NullPointerException naming the first id absent, so a returned binding always has every field
 * set.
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

public final class ItemPromoEnjoyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStepPlace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgPromoReceiptDescription;

  /**
   * Private so instances come only from bind, after every child has been found.
   */
  private ItemPromoEnjoyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDescription, @NonNull TextView tvStepPlace, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgPromoReceiptDescription) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvStepPlace = tvStepPlace;
    this.tvTitle = tvTitle;
    this.vgPromoReceiptDescription = vgPromoReceiptDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoEnjoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoEnjoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; the code below adds the root only when asked, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_promo_enjoy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to the local id before its lookup, so on failure the catch-up code knows
   * which one was absent; for example, with only tvStepPlace missing, the first two lookups pass
   * and the message names tvStepPlace.
   */
  @NonNull
  public static ItemPromoEnjoyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStepPlace;
      TextView tvStepPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPlace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgPromoReceiptDescription;
      LinearLayout vgPromoReceiptDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoReceiptDescription == null) {
        break missingId;
      }

      // All five lookups passed; the root must also be a FrameLayout or the cast throws.
      return new ItemPromoEnjoyBinding((FrameLayout) rootView, ivArrow, tvDescription, tvStepPlace,
          tvTitle, vgPromoReceiptDescription);
    }
    // Resolves the failed id to its resource name so the error shows a readable id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
