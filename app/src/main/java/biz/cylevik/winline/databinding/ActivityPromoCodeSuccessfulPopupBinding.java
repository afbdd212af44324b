/*
 * Gives typed access to the activity_promo_code_successful_popup layout: a FrameLayout root with
 * six required child views. inflate creates the view tree and passes its root to bind, which looks
 * up each child by id, stops at the first missing one with an exception, and otherwise builds the
 * binding with final references to all of them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityPromoCodeSuccessfulPopupBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Private; bind supplies every reference after checking it is not null.
   */
  private ActivityPromoCodeSuccessfulPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull TextView tvBtn,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvBtn = tvBtn;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeSuccessfulPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoCodeSuccessfulPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the result while still
    // deriving its layout params from parent.
    View root = inflater.inflate(R.layout.activity_promo_code_successful_popup, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoCodeSuccessfulPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks here to the error path; only full success returns the binding.
    missingId: {
      // Setting id before each lookup keeps the failing id available after a break; with ivClose
      // and ivImage present but tvBtn missing, the message names tvBtn.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ActivityPromoCodeSuccessfulPopupBinding((FrameLayout) rootView, ivClose, ivImage,
          tvBtn, tvDescription, tvTitle, vOverlay);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
