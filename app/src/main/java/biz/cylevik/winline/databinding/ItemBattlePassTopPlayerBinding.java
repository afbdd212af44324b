/*
 * Holds direct references to the ten named child views of the item_battle_pass_top_player layout,
 * plus its FrameLayout root. inflate builds the view tree and passes it to bind. bind looks each
 * child up once, in a fixed order, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are final and set once, so a binding stays tied to the view tree it was built from; a
 * fresh tree needs a fresh bind call.
 */
public final class ItemBattlePassTopPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivIconProfile;

  @NonNull
  public final ImageView ivLoot;

  @NonNull
  public final ImageView ivOutside;

  @NonNull
  public final TextView tvDrop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vLeftView;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only non-null views.
   */
  private ItemBattlePassTopPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivIconProfile,
      @NonNull ImageView ivLoot, @NonNull ImageView ivOutside, @NonNull TextView tvDrop,
      @NonNull TextView tvName, @NonNull TextView tvPlace, @NonNull TextView tvPrice,
      @NonNull View vLeftView, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIconProfile = ivIconProfile;
    this.ivLoot = ivLoot;
    this.ivOutside = ivOutside;
    this.tvDrop = tvDrop;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvPrice = tvPrice;
    this.vLeftView = vLeftView;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassTopPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from its XML attributes; a
    // container that adds it later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattlePassTopPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the view is attached afterwards by
    // addView, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_battle_pass_top_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattlePassTopPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // If a view with this id exists but is not a ShapeableImageView, the assignment throws
      // ClassCastException instead of reaching the missing-view message; the same holds for every
      // typed lookup below.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIconProfile;
      ImageView ivIconProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivIconProfile == null) {
        break missingId;
      }

      id = R.id.ivLoot;
      ImageView ivLoot = ViewBindings.findChildViewById(rootView, id);
      if (ivLoot == null) {
        break missingId;
      }

      id = R.id.ivOutside;
      ImageView ivOutside = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside == null) {
        break missingId;
      }

      id = R.id.tvDrop;
      TextView tvDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvDrop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vLeftView;
      View vLeftView = ViewBindings.findChildViewById(rootView, id);
      if (vLeftView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      // vgContent is searched for among the descendants, so it must sit below the root; a
      // ConstraintLayout that was itself the top element would not be found and would be reported
      // missing.
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ItemBattlePassTopPlayerBinding((FrameLayout) rootView, ivAvatar, ivIconProfile,
          ivLoot, ivOutside, tvDrop, tvName, tvPlace, tvPrice, vLeftView, vgContent);
    }
    // For example, with ivLoot absent, the block breaks after its lookup, id holds R.id.ivLoot,
    // and the exception message ends in id/ivLoot even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
