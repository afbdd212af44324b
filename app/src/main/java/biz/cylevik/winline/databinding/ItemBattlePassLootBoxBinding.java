/*
 * Binds R.layout.item_battle_pass_loot_box, whose root is a LinearLayout, to fifteen typed fields
 * so callers can reach its child views directly. Each path through inflate reaches bind. bind
 * checks the IDs one after another in a fixed order and stops at the first ID it cannot find. A
 * missing view becomes a NullPointerException whose message carries that ID's resource name. On
 * success the references are fixed for the life of the object, and getRoot returns the same root
 * every time.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBattlePassLootBoxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type matches the cast bind applies to the
   * root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLookTasks;

  @NonNull
  public final TextView btnWhatInside;

  @NonNull
  public final ImageView ivFirstTask;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as plain View, so bind accepts any widget class that carries this ID. The ImageView
   * and TextView fields instead throw ClassCastException when the layout puts a different widget
   * type under their IDs.
   */
  @NonNull
  public final View ivPlayerProgress;

  /**
   * Typed as plain View too, so only the presence of the ID is checked here, not the widget class.
   */
  @NonNull
  public final View ivProgressBg;

  @NonNull
  public final ImageView ivSecondTask;

  @NonNull
  public final ImageView ivThirdTask;

  @NonNull
  public final ImageView ivWildCardTask;

  /**
   * LinearLayoutCompat extends ViewGroup rather than android.widget.LinearLayout, so a plain
   * LinearLayout under this ID would fail the cast in bind. The same holds for vgCommon and
   * vgCurrentLevel.
   */
  @NonNull
  public final LinearLayoutCompat llTasks;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTaskLabel;

  @NonNull
  public final LinearLayoutCompat vgCommon;

  @NonNull
  public final LinearLayoutCompat vgCurrentLevel;

  @NonNull
  public final FrameLayout vgProgress;

  /**
   * Reached only from bind, after all fifteen lookups have returned non-null views.
   */
  private ItemBattlePassLootBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLookTasks, @NonNull TextView btnWhatInside,
      @NonNull ImageView ivFirstTask, @NonNull ImageView ivImage, @NonNull View ivPlayerProgress,
      @NonNull View ivProgressBg, @NonNull ImageView ivSecondTask, @NonNull ImageView ivThirdTask,
      @NonNull ImageView ivWildCardTask, @NonNull LinearLayoutCompat llTasks,
      @NonNull TextView tvProgress, @NonNull TextView tvTaskLabel,
      @NonNull LinearLayoutCompat vgCommon, @NonNull LinearLayoutCompat vgCurrentLevel,
      @NonNull FrameLayout vgProgress) {
    this.rootView = rootView;
    this.btnLookTasks = btnLookTasks;
    this.btnWhatInside = btnWhatInside;
    this.ivFirstTask = ivFirstTask;
    this.ivImage = ivImage;
    this.ivPlayerProgress = ivPlayerProgress;
    this.ivProgressBg = ivProgressBg;
    this.ivSecondTask = ivSecondTask;
    this.ivThirdTask = ivThirdTask;
    this.ivWildCardTask = ivWildCardTask;
    this.llTasks = llTasks;
    this.tvProgress = tvProgress;
    this.tvTaskLabel = tvTaskLabel;
    this.vgCommon = vgCommon;
    this.vgCurrentLevel = vgCurrentLevel;
    this.vgProgress = vgProgress;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps whatever layout parameters the parent it is later
   * added to gives it.
   */
  @NonNull
  public static ItemBattlePassLootBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating. Attaching happens afterwards through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemBattlePassLootBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_pass_loot_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only among the children of rootView. A view whose ID matches only the root itself is not
   * found.
   */
  @NonNull
  public static ItemBattlePassLootBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookups run in field order, and id is updated before each one. For example, if the first
    // eight views through ivThirdTask are found but ivWildCardTask is not, the break leaves id at
    // R.id.ivWildCardTask, and the six lookups from llTasks to vgProgress never run.
    missingId: {
      id = R.id.btnLookTasks;
      TextView btnLookTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnLookTasks == null) {
        break missingId;
      }

      id = R.id.btnWhatInside;
      TextView btnWhatInside = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatInside == null) {
        break missingId;
      }

      id = R.id.ivFirstTask;
      ImageView ivFirstTask = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTask == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlayerProgress;
      View ivPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerProgress == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.ivSecondTask;
      ImageView ivSecondTask = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTask == null) {
        break missingId;
      }

      id = R.id.ivThirdTask;
      ImageView ivThirdTask = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdTask == null) {
        break missingId;
      }

      id = R.id.ivWildCardTask;
      ImageView ivWildCardTask = ViewBindings.findChildViewById(rootView, id);
      if (ivWildCardTask == null) {
        break missingId;
      }

      id = R.id.llTasks;
      LinearLayoutCompat llTasks = ViewBindings.findChildViewById(rootView, id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTaskLabel;
      TextView tvTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLabel == null) {
        break missingId;
      }

      id = R.id.vgCommon;
      LinearLayoutCompat vgCommon = ViewBindings.findChildViewById(rootView, id);
      if (vgCommon == null) {
        break missingId;
      }

      id = R.id.vgCurrentLevel;
      LinearLayoutCompat vgCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (vgCurrentLevel == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      FrameLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different class, even when every child was found.
      return new ItemBattlePassLootBoxBinding((LinearLayout) rootView, btnLookTasks, btnWhatInside,
          ivFirstTask, ivImage, ivPlayerProgress, ivProgressBg, ivSecondTask, ivThirdTask,
          ivWildCardTask, llTasks, tvProgress, tvTaskLabel, vgCommon, vgCurrentLevel, vgProgress);
    }
    // Resolves the failing ID to its package:type/entry name for the message. Only one missing
    // view is ever reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
