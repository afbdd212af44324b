/*
 * Holds typed references to the child views of R.layout.item_battle_pass_inventory_item, so
 * callers reach its ten named views through final fields instead of looking each one up. Both
 * inflate overloads end in bind. bind looks up every child by ID in a fixed order and then either
 * builds the binding or throws an exception naming the first ID it could not find. The only state
 * is the set of references fixed in the constructor, so a binding can come from a freshly inflated
 * tree or from a view a caller already holds.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBattlePassInventoryItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class, and getRoot
   * returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetAgain;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFreeBetValue;

  @NonNull
  public final TextView tvLootName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView vBackgroundItem;

  @NonNull
  public final LinearLayout vgInfo;

  /**
   * The constructor is private, so every instance comes out of bind, which has already checked
   * that none of these views is null.
   */
  private ItemBattlePassInventoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetAgain, @NonNull ShapeableImageView ivImage,
      @NonNull TextView tvCompleted, @NonNull TextView tvDate, @NonNull TextView tvError,
      @NonNull TextView tvFreeBetValue, @NonNull TextView tvLootName, @NonNull TextView tvType,
      @NonNull ImageView vBackgroundItem, @NonNull LinearLayout vgInfo) {
    this.rootView = rootView;
    this.btnGetAgain = btnGetAgain;
    this.ivImage = ivImage;
    this.tvCompleted = tvCompleted;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvFreeBetValue = tvFreeBetValue;
    this.tvLootName = tvLootName;
    this.tvType = tvType;
    this.vBackgroundItem = vBackgroundItem;
    this.vgInfo = vgInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static ItemBattlePassInventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself when asked. A non-null parent
   * still lets the inflater build layout parameters for the root. Passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ItemBattlePassInventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_pass_inventory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView, not rootView itself, for each required ID. The root must be
   * a ConstraintLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemBattlePassInventoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is declared outside the block so that after a break it still holds the ID that failed.
    // For example, if btnGetAgain and ivImage are found but tvCompleted is not, id equals
    // R.id.tvCompleted at the break, and the seven views after it are never looked up.
    missingId: {
      id = R.id.btnGetAgain;
      TextView btnGetAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAgain == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFreeBetValue;
      TextView tvFreeBetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetValue == null) {
        break missingId;
      }

      id = R.id.tvLootName;
      TextView tvLootName = ViewBindings.findChildViewById(rootView, id);
      if (tvLootName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vBackgroundItem;
      ImageView vBackgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundItem == null) {
        break missingId;
      }

      id = R.id.vgInfo;
      LinearLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded, so the public fields are never null.
      return new ItemBattlePassInventoryItemBinding((ConstraintLayout) rootView, btnGetAgain,
          ivImage, tvCompleted, tvDate, tvError, tvFreeBetValue, tvLootName, tvType,
          vBackgroundItem, vgInfo);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so in the example
    // above the message ends with id/tvCompleted. If several views are absent, only the first one
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
