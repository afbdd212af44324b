/*
 * Binds eight children of the item_loyalty_level layout, three ImageViews and five TextViews under
 * a LinearLayout root, to public final fields. inflate turns the layout into views and passes the
 * root to bind, which looks up each id in turn. A holder is built only after all eight are found;
 * otherwise a NullPointerException names the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoyaltyLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivNextFreeBetBonus;

  @NonNull
  public final ImageView ivPlatinumInfinity;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextBonusDescription;

  @NonNull
  public final TextView tvNextBonusSum;

  @NonNull
  public final TextView tvPlatinumDescription;

  private ItemLoyaltyLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBall,
      @NonNull ImageView ivNextFreeBetBonus, @NonNull ImageView ivPlatinumInfinity,
      @NonNull TextView tvFrom, @NonNull TextView tvLevel,
      @NonNull TextView tvNextBonusDescription, @NonNull TextView tvNextBonusSum,
      @NonNull TextView tvPlatinumDescription) {
    this.rootView = rootView;
    this.ivBall = ivBall;
    this.ivNextFreeBetBonus = ivNextFreeBetBonus;
    this.ivPlatinumInfinity = ivPlatinumInfinity;
    this.tvFrom = tvFrom;
    this.tvLevel = tvLevel;
    this.tvNextBonusDescription = tvNextBonusDescription;
    this.tvNextBonusSum = tvNextBonusSum;
    this.tvPlatinumDescription = tvPlatinumDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout attributes get no
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into params for that
    // parent. Passing false leaves the actual attaching to the branch below.
    View root = inflater.inflate(R.layout.item_loyalty_level, parent, false);
    // attachToParent true with a null parent makes addView throw, so callers that attach must also
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search runs in declaration order, and all eight lookups share id, which is overwritten
      // before each attempt.
      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.ivNextFreeBetBonus;
      ImageView ivNextFreeBetBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivNextFreeBetBonus == null) {
        break missingId;
      }

      id = R.id.ivPlatinumInfinity;
      ImageView ivPlatinumInfinity = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatinumInfinity == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // By this point the first five views are known to exist, so a missing description reports
      // its own id here.
      id = R.id.tvNextBonusDescription;
      TextView tvNextBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvNextBonusSum;
      TextView tvNextBonusSum = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBonusSum == null) {
        break missingId;
      }

      id = R.id.tvPlatinumDescription;
      TextView tvPlatinumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatinumDescription == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is called on a view
      // whose root is another type.
      return new ItemLoyaltyLevelBinding((LinearLayout) rootView, ivBall, ivNextFreeBetBonus,
          ivPlatinumInfinity, tvFrom, tvLevel, tvNextBonusDescription, tvNextBonusSum,
          tvPlatinumDescription);
    }
    // Only reached through a break, so id holds the first of the eight ids for which no view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
