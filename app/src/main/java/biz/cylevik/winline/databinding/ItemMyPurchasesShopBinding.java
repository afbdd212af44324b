/*
 * Gives typed access to the item_my_purchases_shop layout: its FrameLayout root plus eight
 * required views, among them the containers vgContent and vgRoot. Either inflate overload inflates
 * the layout, adds it to a parent only when asked, and passes the root to bind. bind looks each id
 * up in the order the fields are declared and calls the private constructor only after all of them
 * are found, so every public field is non-null afterwards.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemMyPurchasesShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnCopy is typed TextView, so the view behind this id must be a TextView or a subclass of it.
   * Otherwise the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPurcasesTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * vgRoot is found by id like the other children and kept in its own field. getRoot returns the
   * view that was passed to bind, which is held separately in rootView.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private, so bind is the only caller. Five parameters are TextViews, so the argument order at
   * the call in bind must match this list exactly, or fields end up pointing at the wrong views.
   */
  private ItemMyPurchasesShopBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCopy,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvBonus, @NonNull TextView tvPrice,
      @NonNull TextView tvPromoCode, @NonNull TextView tvPurcasesTitle,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivLogo = ivLogo;
    this.tvBonus = tvBonus;
    this.tvPrice = tvPrice;
    this.tvPromoCode = tvPromoCode;
    this.tvPurcasesTitle = tvPurcasesTitle;
    this.vgContent = vgContent;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPurchasesShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPurchasesShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The parent must be
    // non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_my_purchases_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPurchasesShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPurcasesTitle;
      TextView tvPurcasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurcasesTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout, or ClassCastException is
      // thrown.
      return new ItemMyPurchasesShopBinding((FrameLayout) rootView, btnCopy, ivLogo, tvBonus,
          tvPrice, tvPromoCode, tvPurcasesTitle, vgContent, vgRoot);
    }
    // Reached only by a break, with id set to the first missing child. For example, if btnCopy and
    // ivLogo were found but tvBonus was not, the message names the resource of tvBonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
