/*
 * Inflates or wraps the item_toast_with_button layout and exposes its ConstraintLayout root with
 * two images and three text views. Both inflate overloads end in bind, which resolves the five
 * children by id in field order and reuses the root as vgMainView. The private constructor is
 * reached only after every lookup succeeds, so each field is non-null. The first absent id stops
 * binding with a NullPointerException carrying that id's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivOneImage,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvInfo,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its layout params but returns the layout
    // root. Attachment is deferred to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_toast_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastWithButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // tvDescription and tvInfo are both assigned as AppCompatTextView, so a plain TextView under
      // either id fails the cast on assignment.
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so when it is missing all four earlier children were already
      // found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself serves as vgMainView because a descendant search would not return it. The
      // root must be a ConstraintLayout.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ItemToastWithButtonBinding((ConstraintLayout) rootView, ivBackground, ivOneImage,
          tvDescription, tvInfo, tvTitle, vgMainView);
    }
    // id names the first missing view in the order ivBackground, ivOneImage, tvDescription,
    // tvInfo, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
