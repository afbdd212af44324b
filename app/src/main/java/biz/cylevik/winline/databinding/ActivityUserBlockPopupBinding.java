/*
 * Gives typed access to seven child views of the activity_user_block_popup layout, whose root is a
 * FrameLayout. inflate creates the tree without attaching it, adds it to a parent when asked, and
 * then hands it to bind. bind checks each id in a fixed order and builds the holder only if all
 * seven are present; otherwise it throws with the name of the first missing one. The references
 * are final, so they stay tied to the tree bound at construction.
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

public final class ActivityUserBlockPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescriptionText1;

  @NonNull
  public final TextView tvDescriptionText4;

  @NonNull
  public final TextView tvLinkRules;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Private so that every instance passes through bind's presence checks first.
   */
  private ActivityUserBlockPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescriptionText1, @NonNull TextView tvDescriptionText4,
      @NonNull TextView tvLinkRules, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull View vOverlay) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescriptionText1 = tvDescriptionText1;
    this.tvDescriptionText4 = tvDescriptionText4;
    this.tvLinkRules = tvLinkRules;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBlockPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBlockPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.activity_user_block_popup, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBlockPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of lookups matters only for the error: if both ivIcon and tvOk are missing, ivIcon
      // is reported.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText1;
      TextView tvDescriptionText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText1 == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText4;
      TextView tvDescriptionText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText4 == null) {
        break missingId;
      }

      id = R.id.tvLinkRules;
      TextView tvLinkRules = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkRules == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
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

      // Reached only after all seven views are found; the cast requires the root to be a
      // FrameLayout.
      return new ActivityUserBlockPopupBinding((FrameLayout) rootView, ivIcon, tvDescriptionText1,
          tvDescriptionText4, tvLinkRules, tvOk, tvTitle, vOverlay);
    }
    // id still holds the failed lookup's id, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
