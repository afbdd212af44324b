/*
 * Inflates or wraps the item_toast_rat_racing_end layout, giving typed access to its
 * ConstraintLayout root, an image and two text views. Either inflate overload builds the tree and
 * hands the root to bind. bind resolves the children by id, reuses the root as vgMainView and only
 * then builds the instance. A missing child aborts with a NullPointerException naming its id, so a
 * returned binding never carries null fields.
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

public final class ItemToastRatRacingEndBinding implements ViewBinding {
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

  private ItemToastRatRacingEndBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemToastRatRacingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastRatRacingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root instead of parent.
    // Attaching is then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_toast_rat_racing_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastRatRacingEndBinding bind(@NonNull View rootView) {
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

      // The root doubles as vgMainView because a descendant search cannot return the root view.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView and once as vgMainView.
      return new ItemToastRatRacingEndBinding((ConstraintLayout) rootView, ivOneImage,
          tvDescription, tvTitle, vgMainView);
    }
    // getResourceName turns the failed numeric id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
