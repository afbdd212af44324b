/*
 * Gives typed access to six views of the activity_vip_bonus layout, whose root is a FrameLayout.
 * The inflate overloads create the tree and call bind. bind looks up each child by id, in the
 * order ivBonus through vOverlay. It throws a NullPointerException for the first absent one and
 * otherwise passes all six to the private constructor. Once built, the holder's references never
 * change.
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

public final class ActivityVipBonusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivCloseBonus;

  @NonNull
  public final TextView tvBonusDescription;

  @NonNull
  public final TextView tvBonusFunctionButton;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityVipBonusBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBonus,
      @NonNull ImageView ivCloseBonus, @NonNull TextView tvBonusDescription,
      @NonNull TextView tvBonusFunctionButton, @NonNull TextView tvBonusTitle,
      @NonNull View vOverlay) {
    this.rootView = rootView;
    this.ivBonus = ivBonus;
    this.ivCloseBonus = ivCloseBonus;
    this.tvBonusDescription = tvBonusDescription;
    this.tvBonusFunctionButton = tvBonusFunctionButton;
    this.tvBonusTitle = tvBonusTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root; a parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_vip_bonus, parent, false);
    if (attachToParent) {
      // parent must be non-null when this runs, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBonusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that could not be
      // found.
      id = R.id.ivBonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.ivCloseBonus;
      ImageView ivCloseBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusDescription;
      TextView tvBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvBonusFunctionButton;
      TextView tvBonusFunctionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusFunctionButton == null) {
        break missingId;
      }

      id = R.id.tvBonusTitle;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other type throws a ClassCastException here even when all
      // six lookups passed.
      return new ActivityVipBonusBinding((FrameLayout) rootView, ivBonus, ivCloseBonus,
          tvBonusDescription, tvBonusFunctionButton, tvBonusTitle, vOverlay);
    }
    // Only the first missing id, in lookup order, is named. For example, if ivBonus is found but
    // ivCloseBonus is not, the name ends in id/ivCloseBonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
