/*
 * Binds the item_unique_gifts layout to public final fields: a FrameLayout root containing three
 * FrameLayouts, one ShapeableImageView, four TextViews and one LinearLayout. Creation goes through
 * inflate, which inflates and optionally attaches, and then bind, which requires every one of the
 * nine child IDs to resolve before it constructs the binding. bind can also be used on its own
 * with an existing view tree whose root is a FrameLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemUniqueGiftsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so only FrameLayout and View methods are available on it without a cast.
   */
  @NonNull
  public final FrameLayout btnCollapse;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayout vgCollapse;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final FrameLayout vgHeader;

  private ItemUniqueGiftsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnCollapse,
      @NonNull ShapeableImageView ivBackground, @NonNull TextView tvDescription,
      @NonNull TextView tvHeader, @NonNull TextView tvMessageTitle, @NonNull TextView tvSubTitle,
      @NonNull LinearLayout vgCollapse, @NonNull FrameLayout vgContent,
      @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.ivBackground = ivBackground;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubTitle = tvSubTitle;
    this.vgCollapse = vgCollapse;
    this.vgContent = vgContent;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniqueGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniqueGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is deferred, the root returned here is the new FrameLayout itself. With
    // attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_unique_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniqueGiftsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Nine lookups run in field order, and a null from any of them stores that ID and jumps past
    // the constructor to the throw. For example, if vgContent is missing, the six lookups before
    // it succeed, id becomes R.id.vgContent, and vgHeader is never looked up even if it is also
    // absent.
    missingId: {
      FrameLayout btnCollapse = ViewBindings.findChildViewById(rootView, R.id.btnCollapse);
      if (btnCollapse == null) {
        id = R.id.btnCollapse;
        break missingId;
      }

      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        id = R.id.ivBackground;
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }

      TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        id = R.id.tvHeader;
        break missingId;
      }

      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, R.id.tvMessageTitle);
      if (tvMessageTitle == null) {
        id = R.id.tvMessageTitle;
        break missingId;
      }

      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        id = R.id.tvSubTitle;
        break missingId;
      }

      LinearLayout vgCollapse = ViewBindings.findChildViewById(rootView, R.id.vgCollapse);
      if (vgCollapse == null) {
        id = R.id.vgCollapse;
        break missingId;
      }

      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, R.id.vgContent);
      if (vgContent == null) {
        id = R.id.vgContent;
        break missingId;
      }

      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, R.id.vgHeader);
      if (vgHeader == null) {
        id = R.id.vgHeader;
        break missingId;
      }

      // Every argument here is non-null by the checks above, matching the @NonNull fields. Only
      // the root cast can still fail, throwing ClassCastException if the root is not a
      // FrameLayout.
      return new ItemUniqueGiftsBinding((FrameLayout) rootView, btnCollapse, ivBackground,
          tvDescription, tvHeader, tvMessageTitle, tvSubTitle, vgCollapse, vgContent, vgHeader);
    }
    // A layout whose IDs no longer match fails loudly here, when first bound, rather than later
    // when a field is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
