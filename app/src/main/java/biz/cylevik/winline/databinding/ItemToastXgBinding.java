/*
 * Inflates or wraps the item_toast_xg layout and exposes its ConstraintLayout root, a background
 * image, a second image and two text views. inflate builds the tree and delegates to bind. bind
 * finds the four children by id, reuses the root as vgMainView and calls the private constructor
 * only once all are present. Any absent id aborts with a NullPointerException naming it, so a
 * returned binding has no null fields.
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

public final class ItemToastXgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastXgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivOneImage, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastXgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created with no container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastXgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root that bind expects.
    // addView then attaches it, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_toast_xg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastXgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so views after it are never searched.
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
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgMainView is the root itself, since findChildViewById checks only descendants of
      // rootView.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      // The cast needs a ConstraintLayout root, and the same object is stored as both rootView and
      // vgMainView.
      return new ItemToastXgBinding((ConstraintLayout) rootView, ivBackground, ivOneImage,
          tvDescription, tvTitle, vgMainView);
    }
    // If ivBackground and ivOneImage were found but tvDescription was not, id is tvDescription and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
