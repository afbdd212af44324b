/*
 * Binds the item_not_reached_lootbox layout, a LinearLayout root with an image, a text button, and
 * a progress area, to typed fields. inflate produces the root and calls bind. bind resolves five
 * children in declaration order and fails on the first absent one with a NullPointerException
 * naming its resource. The instance only holds references to the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNotReachedLootboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWhatInside;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as plain View, so the layout may use any view class under this id; callers get only View
   * methods through it.
   */
  @NonNull
  public final View ivProgressBg;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FrameLayout vgProgress;

  private ItemNotReachedLootboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWhatInside, @NonNull ImageView ivImage, @NonNull View ivProgressBg,
      @NonNull TextView tvProgress, @NonNull FrameLayout vgProgress) {
    this.rootView = rootView;
    this.btnWhatInside = btnWhatInside;
    this.ivImage = ivImage;
    this.ivProgressBg = ivProgressBg;
    this.tvProgress = tvProgress;
    this.vgProgress = vgProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotReachedLootboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps default layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotReachedLootboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens via addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_not_reached_lootbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotReachedLootboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnWhatInside;
      TextView btnWhatInside = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatInside == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      // Because the target type is View, no class mismatch can fail here; only a missing id does.
      View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      // A view with this id that is not a FrameLayout throws ClassCastException from the generic
      // lookup instead of the missing-view exception.
      FrameLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires the layout root to be
      // a LinearLayout.
      return new ItemNotReachedLootboxBinding((LinearLayout) rootView, btnWhatInside, ivImage,
          ivProgressBg, tvProgress, vgProgress);
    }
    // Turns the saved id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
