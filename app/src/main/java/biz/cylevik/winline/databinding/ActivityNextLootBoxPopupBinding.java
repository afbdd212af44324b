/*
 * Gives typed access to the activity_next_loot_box_popup layout, a FrameLayout root with six
 * required child views. inflate builds the layout and hands it to bind; bind resolves each child
 * by id in a fixed order and builds the binding only when all six exist, otherwise it throws
 * naming the first missing one.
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

public final class ActivityNextLootBoxPopupBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private ActivityNextLootBoxPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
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
  public static ActivityNextLootBoxPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; attaching getRoot is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextLootBoxPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; the returned view is the root itself, not
    // parent.
    View root = inflater.inflate(R.layout.activity_next_loot_box_popup, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextLootBoxPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block means a lookup failed; returning from within it means all six views
    // were found.
    missingId: {
      // id always holds the id of the lookup in progress, so after a break it names the view that
      // was not found, for example R.id.tvTitle if the first four views resolve and tvTitle does
      // not.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      // ClassCastException if rootView is not a FrameLayout.
      return new ActivityNextLootBoxPopupBinding((FrameLayout) rootView, btnConfirm, ivClose,
          ivLogo, tvDescription, tvTitle, vOverlay);
    }
    // Builds the message from the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
