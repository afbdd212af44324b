/*
 * Wraps the item_main_banner layout so callers reach its image view and card view through typed
 * fields instead of repeated ID lookups. Both inflate overloads build the view tree, optionally
 * add it to a parent, and hand the root to bind. bind looks up each required child by ID and
 * throws a NullPointerException naming the first ID it cannot find. The root view must be a
 * FrameLayout, because bind casts it to one.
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

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final CardView vgCardView;

  private ItemMainBannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBanner,
      @NonNull CardView vgCardView) {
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
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, so attaching stays a separate, explicit step.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // message below names exactly that view.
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

      // A layout root that is not a FrameLayout fails here with a ClassCastException.
      return new ItemMainBannerBinding((FrameLayout) rootView, ivBanner, vgCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
