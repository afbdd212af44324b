/*
 * Binds the item_small_banner layout, whose root is a FrameLayout, to its banner image and the
 * CardView around it. Both inflate overloads end in bind, which requires both children and
 * otherwise throws a NullPointerException naming the missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemSmallBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final CardView vgCardView;

  private ItemSmallBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull CardView vgCardView) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.vgCardView = vgCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item's own root; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_small_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallBannerBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup is kept in id, so a break from this block points the error at
    // the view that was not found, ivBanner being checked before vgCardView.
    missingId: {
      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.vgCardView;
      CardView vgCardView = ViewBindings.findChildViewById(rootView, id);
      if (vgCardView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise a ClassCastException is thrown.
      return new ItemSmallBannerBinding((FrameLayout) rootView, ivBanner, vgCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
