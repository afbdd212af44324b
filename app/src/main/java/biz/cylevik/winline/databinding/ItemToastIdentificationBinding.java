/*
 * Inflates or wraps the item_toast_identification layout and exposes typed references to its
 * FrameLayout root and seven descendant views: two images, two text views, a CardView, a
 * LinearLayout and a ConstraintLayout. inflate builds the view tree and delegates to bind. bind
 * looks up every child by id and only then calls the private constructor, so every field is
 * non-null once an instance exists. Any absent id ends binding with a NullPointerException that
 * carries that id's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastIdentificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vgCardView;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastIdentificationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivOneImage, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvTitle, @NonNull CardView vgCardView, @NonNull LinearLayout vgContent,
      @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately with addView keeps the return value as the layout root rather than
    // parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_toast_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so no later view is searched once one
    // is absent.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // an AppCompatTextView fails here with ClassCastException.
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgCardView;
      CardView vgCardView = ViewBindings.findChildViewById(rootView, id);
      if (vgCardView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      ConstraintLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so the layout's root element must be one. vgMainView here
      // is a separate descendant found by id, not the root.
      return new ItemToastIdentificationBinding((FrameLayout) rootView, ivArrow, ivOneImage,
          tvDescription, tvTitle, vgCardView, vgContent, vgMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
