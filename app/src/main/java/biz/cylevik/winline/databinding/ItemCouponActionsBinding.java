/*
 * Binds item_coupon_actions, a LinearLayout root with six required child views: two text views,
 * two image views and two layout containers. Callers inflate it or bind an existing tree, then use
 * the public fields. bind looks the children up in a fixed order and builds the instance only when
 * all six are present. Otherwise it stops at the first absent one and throws a
 * NullPointerException carrying that view's resource name, so a returned binding never has a null
 * field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCouponActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the layout element with this ID must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final TextView tvChangesInfo;

  /**
   * Uses the androidx LinearLayoutCompat type while vgMakeBet is a plain LinearLayout, so the two
   * containers are not interchangeable in code.
   */
  @NonNull
  public final LinearLayoutCompat vgClearBets;

  @NonNull
  public final LinearLayout vgMakeBet;

  private ItemCouponActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivTopCornerLeft, @NonNull ImageView ivTopCornerRight,
      @NonNull TextView tvChangesInfo, @NonNull LinearLayoutCompat vgClearBets,
      @NonNull LinearLayout vgMakeBet) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.tvChangesInfo = tvChangesInfo;
    this.vgClearBets = vgClearBets;
    this.vgMakeBet = vgMakeBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent LayoutParams; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result equal to the new root, which is what bind needs.
    // The optional addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order: btnAction, the two corner images, tvChangesInfo, then the two
      // containers. The first absent view decides the error. For example, if both containers are
      // missing, the message names vgClearBets.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      id = R.id.tvChangesInfo;
      TextView tvChangesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangesInfo == null) {
        break missingId;
      }

      id = R.id.vgClearBets;
      LinearLayoutCompat vgClearBets = ViewBindings.findChildViewById(rootView, id);
      if (vgClearBets == null) {
        break missingId;
      }

      id = R.id.vgMakeBet;
      LinearLayout vgMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgMakeBet == null) {
        break missingId;
      }

      // ivTopCornerLeft and ivTopCornerRight share a type, as do btnAction and tvChangesInfo, so
      // swapping either pair here or in the constructor would still compile. Keep the argument
      // order matched to the parameters.
      return new ItemCouponActionsBinding((LinearLayout) rootView, btnAction, ivTopCornerLeft,
          ivTopCornerRight, tvChangesInfo, vgClearBets, vgMakeBet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
