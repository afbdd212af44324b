/*
 * Binds the item_loot_box layout, whose root is a CardView, to typed references for its ten
 * required children. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind. bind looks each child up by id in declaration order and constructs the object
 * only when all are present. Otherwise it throws with the resource name of the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLootBoxBinding implements ViewBinding {
  /**
   * Typed as CardView. bind casts the passed root to CardView after the lookups, so any other root
   * type raises ClassCastException at that point.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references. It is kept here so
   * code can adjust or inspect it, not because it draws anything.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivCSPhotoItem;

  /**
   * Typed as ShapeableImageView, so the layout must declare that class or a subclass. The
   * assignment in bind otherwise fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivDotaPhotoItem;

  @NonNull
  public final ImageView ivFreeBetPhotoItem;

  @NonNull
  public final ImageView ivPremiumItem;

  @NonNull
  public final TextView tvFreeBetSum;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvNameItem;

  @NonNull
  public final TextView tvSubNameItem;

  @NonNull
  public final FrameLayout vgPhotoItem;

  private ItemLootBoxBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivCSPhotoItem, @NonNull ShapeableImageView ivDotaPhotoItem,
      @NonNull ImageView ivFreeBetPhotoItem, @NonNull ImageView ivPremiumItem,
      @NonNull TextView tvFreeBetSum, @NonNull TextView tvItemPrice, @NonNull TextView tvNameItem,
      @NonNull TextView tvSubNameItem, @NonNull FrameLayout vgPhotoItem) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivCSPhotoItem = ivCSPhotoItem;
    this.ivDotaPhotoItem = ivDotaPhotoItem;
    this.ivFreeBetPhotoItem = ivFreeBetPhotoItem;
    this.ivPremiumItem = ivPremiumItem;
    this.tvFreeBetSum = tvFreeBetSum;
    this.tvItemPrice = tvItemPrice;
    this.tvNameItem = tvNameItem;
    this.tvSubNameItem = tvSubNameItem;
    this.vgPhotoItem = vgPhotoItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's declared layout params are not resolved against any container.
   */
  @NonNull
  public static ItemLootBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLootBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root itself. With
    // attachToParent true, the add happens here and parent must be non-null.
    View root = inflater.inflate(R.layout.item_loot_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten ids, from barrier through vgPhotoItem. The id variable always holds the id of the
   * lookup just attempted, so a break reports exactly that view.
   */
  @NonNull
  public static ItemLootBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivCSPhotoItem;
      ImageView ivCSPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCSPhotoItem == null) {
        break missingId;
      }

      id = R.id.ivDotaPhotoItem;
      ShapeableImageView ivDotaPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDotaPhotoItem == null) {
        break missingId;
      }

      id = R.id.ivFreeBetPhotoItem;
      ImageView ivFreeBetPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetPhotoItem == null) {
        break missingId;
      }

      id = R.id.ivPremiumItem;
      ImageView ivPremiumItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumItem == null) {
        break missingId;
      }

      id = R.id.tvFreeBetSum;
      TextView tvFreeBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetSum == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvNameItem;
      TextView tvNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      id = R.id.tvSubNameItem;
      TextView tvSubNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNameItem == null) {
        break missingId;
      }

      id = R.id.vgPhotoItem;
      FrameLayout vgPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (vgPhotoItem == null) {
        break missingId;
      }

      // Reached only once all ten children were found.
      return new ItemLootBoxBinding((CardView) rootView, barrier, ivCSPhotoItem, ivDotaPhotoItem,
          ivFreeBetPhotoItem, ivPremiumItem, tvFreeBetSum, tvItemPrice, tvNameItem, tvSubNameItem,
          vgPhotoItem);
    }
    // Builds the exception message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
