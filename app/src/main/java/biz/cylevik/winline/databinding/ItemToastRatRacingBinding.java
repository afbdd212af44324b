/*
 * Inflates or wraps the item_toast_rat_racing layout and exposes its ConstraintLayout root
 * together with an image and two text views. inflate delegates to bind, which finds the three
 * children by id before constructing the instance, so no field is null. rootView and vgMainView
 * refer to the same root object, so changes made through either field act on one view.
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

public final class ItemToastRatRacingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastRatRacingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOneImage, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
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
  public static ItemToastRatRacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastRatRacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens through addView, so bind
    // receives the inflated root, and a null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.item_toast_rat_racing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastRatRacingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      // vgMainView is taken from rootView itself instead of a lookup, since findChildViewById
      // searches only the root's descendants. The cast fails unless the root is a
      // ConstraintLayout.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ItemToastRatRacingBinding((ConstraintLayout) rootView, ivOneImage, tvDescription,
          tvTitle, vgMainView);
    }
    // id still holds whichever of the three lookups failed. For example, it holds tvTitle when the
    // image and the description were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
