/*
 * Binds the drum_roll_battle_pass_cs_item layout to typed fields so callers never search for views
 * themselves. inflate builds the view tree from that layout and passes its root to bind. bind
 * looks up the card, image, text and chip children by id and keeps them. The root LinearLayout
 * serves as both rootView and vgRoot. Because bind is the only path to the private constructor, a
 * binding exists only when every required child was found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public final class DrumRollBattlePassCsItemBinding implements ViewBinding {

  /**
   * Outer view of the inflated layout, returned by getRoot; in this layout it is the very same
   * object that vgRoot holds.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView ivCard;

  @NonNull public final ImageView ivItem;

  @NonNull public final TextView tvValue;

  @NonNull public final FrameLayout vgChip;

  /**
   * Корень внешнего вида карточки
   */
  @NonNull public final LinearLayout vgRoot;

  private DrumRollBattlePassCsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView ivCard, @NonNull ImageView ivItem, @NonNull TextView tvValue,
      @NonNull FrameLayout vgChip, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivCard = ivCard;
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
  public static DrumRollBattlePassCsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollBattlePassCsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view; adding is left to the next step.
    View root = inflater.inflate(R.layout.drum_roll_battle_pass_cs_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView would otherwise be
    // called on null and throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollBattlePassCsItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the child
    // that was not found.
    int id;
    // Each lookup either succeeds or breaks out of this labeled block, so the return inside is
    // reached only when all four children exist.
    missingId: {
      id = R.id.ivCard;
      CardView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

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
      FrameLayout vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      // No lookup is done for vgRoot because it is the root itself; a root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new DrumRollBattlePassCsItemBinding((LinearLayout) rootView, ivCard, ivItem, tvValue,
          vgChip, vgRoot);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
