/*
 * Binds the arrow, header icon, title and card views of the item_loyalty_rules layout, whose root
 * is a LinearLayout. inflate produces the view tree and calls bind. bind finds the four children
 * by id in a fixed order and returns a holder only when all are present; otherwise it throws with
 * the resource name of the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoyaltyRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vgCard;

  private ItemLoyaltyRulesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHeaderIcon, @NonNull TextView tvTitle, @NonNull CardView vgCard) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHeaderIcon = ivHeaderIcon;
    this.tvTitle = tvTitle;
    this.vgCard = vgCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attaching off gives the root proper layout params. The manual
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_loyalty_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message. If both ivArrow and vgCard are absent, the
      // message names ivArrow.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgCard;
      // If a view with this id exists but is not a CardView, the assignment throws
      // ClassCastException before reaching the null check.
      CardView vgCard = ViewBindings.findChildViewById(rootView, id);
      if (vgCard == null) {
        break missingId;
      }

      // The root cast likewise requires bind to receive a LinearLayout.
      return new ItemLoyaltyRulesBinding((LinearLayout) rootView, ivArrow, ivHeaderIcon, tvTitle,
          vgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
