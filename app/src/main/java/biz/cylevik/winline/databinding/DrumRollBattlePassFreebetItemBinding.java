/*
 * Binds the drum_roll_battle_pass_freebet_item layout, whose root is a CardView, to typed fields.
 * inflate creates the views and hands the root to bind. Unlike the sibling item bindings, vgRoot
 * here is not the root: it is a ConstraintLayout child looked up by id like the image and the
 * value text. A missing child aborts bind with a NullPointerException that names its resource id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

@SuppressWarnings("UnusedReturnValue")
public final class DrumRollBattlePassFreebetItemBinding implements ViewBinding {

  /**
   * The CardView at the top of the layout, distinct from vgRoot, which sits inside it.
   */
  @NonNull private final CardView rootView;

  @NonNull public final ImageView ivItem;

  @NonNull public final TextView tvValue;

  @NonNull public final ConstraintLayout vgRoot;

  private DrumRollBattlePassFreebetItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItem, @NonNull TextView tvValue, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvValue = tvValue;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrumRollBattlePassFreebetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollBattlePassFreebetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that adding to the parent happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.drum_roll_battle_pass_freebet_item, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollBattlePassFreebetItemBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path can report which view was absent.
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

      // vgRoot must be found as a child here, because the root of this layout is the card, not the
      // ConstraintLayout.
      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The root is cast to CardView; any other root type throws ClassCastException.
      return new DrumRollBattlePassFreebetItemBinding((CardView) rootView, ivItem, tvValue, vgRoot);
    }
    // The failing id is turned into its resource name, such as package:id/vgRoot, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
