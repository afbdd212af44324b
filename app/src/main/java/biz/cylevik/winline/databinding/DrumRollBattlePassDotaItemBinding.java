/*
 * Binds the drum_roll_battle_pass_dota_item layout to typed fields: inflate creates the views from
 * that layout and bind picks out the image, the value text and the chip, which here is a CardView.
 * The root LinearLayout is kept twice, as rootView for getRoot and as the public vgRoot. bind
 * checks the three children in a fixed order and stops at the first absent one with a
 * NullPointerException, so a returned binding always has every field set.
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

@SuppressWarnings("UnusedReturnValue")
public final class DrumRollBattlePassDotaItemBinding implements ViewBinding {

  /**
   * Returned by getRoot and identical to vgRoot, because bind passes the same cast root for both.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivItem;

  @NonNull public final TextView tvValue;

  @NonNull public final CardView vgChip;

  @NonNull public final LinearLayout vgRoot;

  private DrumRollBattlePassDotaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItem, @NonNull TextView tvValue, @NonNull CardView vgChip,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvValue = tvValue;
    this.vgChip = vgChip;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrumRollBattlePassDotaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new view without parent and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollBattlePassDotaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent's layout params apply while leaving the decision
    // to add the view to attachToParent.
    View root = inflater.inflate(R.layout.drum_roll_battle_pass_dota_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollBattlePassDotaItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path reports the id that actually failed.
    int id;
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vgChip;
      CardView vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      // The root is used directly as vgRoot; if the layout root were not a LinearLayout this cast
      // would throw ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new DrumRollBattlePassDotaItemBinding((LinearLayout) rootView, ivItem, tvValue, vgChip,
          vgRoot);
    }
    // Reached only by a break, with id still set to the missing child; its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
