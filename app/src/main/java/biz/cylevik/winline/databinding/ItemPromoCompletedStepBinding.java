/*
 * Binds the promo completed step item layout, a ConstraintLayout holding a completion image, a
 * step title and a frame around the image. Inflating goes through bind, which finds the three
 * children in order and either returns the binding or throws, naming the first id it could not
 * find. Callers set the title text and image through the public fields and add getRoot to their
 * own parent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPromoCompletedStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepCompleted;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final FrameLayout vgStepCompleted;

  private ItemPromoCompletedStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepCompleted, @NonNull TextView tvStepTitle,
      @NonNull FrameLayout vgStepCompleted) {
    this.rootView = rootView;
    this.ivStepCompleted = ivStepCompleted;
    this.tvStepTitle = tvStepTitle;
    this.vgStepCompleted = vgStepCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCompletedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCompletedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_promo_completed_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id; a view found under an id but of another class fails with
   * a ClassCastException, not the missing view error.
   */
  @NonNull
  public static ItemPromoCompletedStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivStepCompleted;
      ImageView ivStepCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivStepCompleted == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.vgStepCompleted;
      FrameLayout vgStepCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vgStepCompleted == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ItemPromoCompletedStepBinding((ConstraintLayout) rootView, ivStepCompleted,
          tvStepTitle, vgStepCompleted);
    }
    // Only reached by break, with id set to the view that was not found; the thrown message ends
    // in the resource name, for example one ending in id/tvStepTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
