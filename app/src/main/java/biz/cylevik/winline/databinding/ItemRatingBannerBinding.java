/*
 * Binds the item_rating_banner layout, a ConstraintLayout root with a ShapeableImageView and three
 * TextViews, to typed fields. The root is also exposed as the field root. Either inflate overload
 * leads to bind, which finds the children by id and builds the instance only when all of them
 * exist; otherwise it throws with the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRatingBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRuble;

  @NonNull
  public final TextView tvValue;

  private ItemRatingBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ConstraintLayout root,
      @NonNull TextView tvHeader, @NonNull TextView tvRuble, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.root = root;
    this.tvHeader = tvHeader;
    this.tvRuble = tvRuble;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below adds the root only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rating_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view currently being searched, so the error after the block names the first
    // child that was not found.
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // This cast runs after ivBackground is found but before the text lookups. A root that is not
      // a ConstraintLayout throws ClassCastException here even if tvHeader, tvRuble or tvValue are
      // also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvRuble;
      TextView tvRuble = ViewBindings.findChildViewById(rootView, id);
      if (tvRuble == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView and root refer to the same view.
      return new ItemRatingBannerBinding((ConstraintLayout) rootView, ivBackground, root, tvHeader,
          tvRuble, tvValue);
    }
    // Example: if tvRuble is absent, id is R.id.tvRuble, and the message ends with a name of the
    // form package:id/tvRuble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
