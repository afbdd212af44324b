/*
 * Binds the top-level filter item layout item_cyber_top_level_filter. Both inflate methods
 * delegate to bind, which resolves six required children under a FrameLayout root and stores them
 * in final public fields. A missing child ends bind with a NullPointerException that carries its
 * resource name. A child or root whose class differs from the declared type fails with a
 * ClassCastException.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCyberTopLevelFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ivBackground, ivGlow, ivIcon and tvTitle are AppCompat types, while ivLive and ivSign are
   * plain ImageViews. A layout view whose class differs from the declared field type makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * Its layout id is iv_glow in snake_case, unlike the camelCase ids of the other fields.
   */
  @NonNull
  public final AppCompatImageView ivGlow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCyberTopLevelFilterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivGlow,
      @NonNull AppCompatImageView ivIcon, @NonNull ImageView ivLive, @NonNull ImageView ivSign,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGlow = ivGlow;
    this.ivIcon = ivIcon;
    this.ivLive = ivLive;
    this.ivSign = ivSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyberTopLevelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCyberTopLevelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is left to addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cyber_top_level_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyberTopLevelFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the first view not
    // found, in field order.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Renaming iv_glow in the layout without updating this reference makes bind fail at this
      // step.
      id = R.id.iv_glow;
      AppCompatImageView ivGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivSign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new ItemCyberTopLevelFilterBinding((FrameLayout) rootView, ivBackground, ivGlow, ivIcon,
          ivLive, ivSign, tvTitle);
    }
    // getResourceName turns the int id into package:id/entry form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
