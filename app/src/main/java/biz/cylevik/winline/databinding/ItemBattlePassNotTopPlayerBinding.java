/*
 * Binds R.layout.item_battle_pass_not_top_player to nine typed fields, one per required child
 * view, under a FrameLayout root. inflate builds the tree and passes it to bind, which is also
 * usable on a view inflated elsewhere. bind resolves each ID in a fixed order among the root's
 * children. It returns a fully populated binding only when every lookup succeeds, and otherwise it
 * throws with the name of the first ID not found.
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

public final class ItemBattlePassNotTopPlayerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, and cast from the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * ShapeableImageView comes from the Material library and is a subclass of ImageView, so a plain
   * ImageView with this ID would make bind throw ClassCastException rather than return.
   */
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

  /**
   * A ConstraintLayout nested under the FrameLayout root. It is found by ID like the other
   * children, and only its presence and class are checked.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ItemBattlePassNotTopPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivIconProfile,
      @NonNull ImageView ivLoot, @NonNull ImageView ivOutside, @NonNull TextView tvDrop,
      @NonNull TextView tvName, @NonNull TextView tvPlace, @NonNull TextView tvPrice,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIconProfile = ivIconProfile;
    this.ivLoot = ivLoot;
    this.ivOutside = ivOutside;
    this.tvDrop = tvDrop;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvPrice = tvPrice;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters are derived from a container.
   */
  @NonNull
  public static ItemBattlePassNotTopPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the view. When attachToParent is true, the root is added with
   * addView, which requires parent to be non-null.
   */
  @NonNull
  public static ItemBattlePassNotTopPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_pass_not_top_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only among the children of rootView, in the same order as the fields are declared.
   */
  @NonNull
  public static ItemBattlePassNotTopPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup overwrites id before testing the result. For example, if the first four views
    // through ivOutside are present but tvDrop is missing, the break leaves id at R.id.tvDrop, and
    // tvName, tvPlace, tvPrice and vgContent are never searched for.
    missingId: {
      id = R.id.ivAvatar;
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

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is some
      // other class.
      return new ItemBattlePassNotTopPlayerBinding((FrameLayout) rootView, ivAvatar, ivIconProfile,
          ivLoot, ivOutside, tvDrop, tvName, tvPlace, tvPrice, vgContent);
    }
    // Turns the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
