/*
 * Holds direct references to the required child views of the item_lood_lootbox layout, so callers
 * can reach them without repeated lookups. Both inflate overloads inflate the layout without
 * attaching it, add the root to the parent themselves when asked, and then hand the root to bind.
 * bind can also be called on a view inflated elsewhere. It resolves each child by id in a fixed
 * order and builds the instance through the private constructor. If any child is missing, bind
 * throws instead of returning a partly filled object, so every public field is non-null once an
 * instance exists.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoodLootboxBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout in bind only after all sixteen children are found. A
   * layout whose root is another type therefore fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMyReward;

  @NonNull
  public final TextView btnOpenLootbox;

  @NonNull
  public final TextView btnWhatInside;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it lists. Changing
   * groupProgress's visibility changes all of those views together.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLevelIcon;

  /**
   * Declared as a plain View despite its prefix, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View ivProgressBg;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvProgressLabel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vProgress;

  @NonNull
  public final LinearLayout vgOpenLootBox;

  /**
   * Private, so instances come only from bind. The arguments are stored unchecked because bind has
   * already rejected nulls.
   */
  private ItemLoodLootboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMyReward,
      @NonNull TextView btnOpenLootbox, @NonNull TextView btnWhatInside,
      @NonNull Group groupProgress, @NonNull ImageView ivArrow, @NonNull ImageView ivFaq,
      @NonNull ImageView ivImage, @NonNull ImageView ivLevelIcon, @NonNull View ivProgressBg,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvProgressLabel, @NonNull TextView tvText, @NonNull TextView tvValue,
      @NonNull View vProgress, @NonNull LinearLayout vgOpenLootBox) {
    this.rootView = rootView;
    this.btnMyReward = btnMyReward;
    this.btnOpenLootbox = btnOpenLootbox;
    this.btnWhatInside = btnWhatInside;
    this.groupProgress = groupProgress;
    this.ivArrow = ivArrow;
    this.ivFaq = ivFaq;
    this.ivImage = ivImage;
    this.ivLevelIcon = ivLevelIcon;
    this.ivProgressBg = ivProgressBg;
    this.pbProgress = pbProgress;
    this.tvCurrentValue = tvCurrentValue;
    this.tvProgressLabel = tvProgressLabel;
    this.tvText = tvText;
    this.tvValue = tvValue;
    this.vProgress = vProgress;
    this.vgOpenLootBox = vgOpenLootBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the layout's root are not resolved
   * against any parent.
   */
  @NonNull
  public static ItemLoodLootboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoodLootboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attachment lets it build layout params for that
    // parent while the add stays explicit below. A true attachToParent therefore needs a non-null
    // parent, since parent.addView is called directly.
    View root = inflater.inflate(R.layout.item_lood_lootbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so when a lookup returns null and the labeled block is
   * left, id still names the view that failed. Earlier successful lookups are simply discarded.
   */
  @NonNull
  public static ItemLoodLootboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.btnMyReward;
      TextView btnMyReward = ViewBindings.findChildViewById(rootView, id);
      if (btnMyReward == null) {
        break missingId;
      }

      id = R.id.btnOpenLootbox;
      TextView btnOpenLootbox = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLootbox == null) {
        break missingId;
      }

      id = R.id.btnWhatInside;
      TextView btnWhatInside = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatInside == null) {
        break missingId;
      }

      id = R.id.groupProgress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      ImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvProgressLabel;
      TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vProgress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vgOpenLootBox;
      LinearLayout vgOpenLootBox = ViewBindings.findChildViewById(rootView, id);
      if (vgOpenLootBox == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ItemLoodLootboxBinding((ConstraintLayout) rootView, btnMyReward, btnOpenLootbox,
          btnWhatInside, groupProgress, ivArrow, ivFaq, ivImage, ivLevelIcon, ivProgressBg,
          pbProgress, tvCurrentValue, tvProgressLabel, tvText, tvValue, vProgress, vgOpenLootBox);
    }
    // getResourceName turns the integer id into its package:type/entry form. If ivFaq were the
    // missing view, the message would end in a name of the form package:id/ivFaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
