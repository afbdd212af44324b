/*
 * Holds typed references to the views of the fragment_drum_roll_battle_pass layout so that callers
 * can reach them without repeated id lookups. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up every required child by id in a fixed order and hands them to
 * the private constructor, so an instance exists only when all of them were found. The included
 * toolbar layout is exposed as its own nested binding rather than as a plain View. getRoot gives
 * back the top of the tree for the caller to display or attach.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassView;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDrumRollBattlePassBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnGetItem;

  /**
   * A ConstraintLayout Group. Changing its visibility also changes the visibility of the views it
   * references, even though it does not contain them as children.
   */
  @NonNull
  public final Group groupSelectTypeReward;

  /**
   * Wraps the included toolbar layout in its own binding, so its inner views are reached through
   * this object rather than through a raw View.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final View ivGlowBottom;

  @NonNull
  public final View ivGlowCard;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemBackground;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the ExoPlayer view is held here; this class neither creates nor attaches a player to it.
   */
  @NonNull
  public final PlayerView pvDrumRollBg;

  @NonNull
  public final RecyclerView rvTypeOfRewards;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBtnOpen;

  @NonNull
  public final TextView tvBtnRememberAndOpen;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvFirstCondition;

  @NonNull
  public final TextView tvOpenBox;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecondCondition;

  @NonNull
  public final TextView tvSumFreebet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeOfRewardDescription;

  @NonNull
  public final TextView tvTypeOfRewardTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View v1Horizontal;

  @NonNull
  public final View v2Horizontal;

  @NonNull
  public final DrumRollBattlePassView vDrumRoll;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final Space vSpace;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final ConstraintLayout vgConditional;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final LinearLayout vgRootItem;

  private FragmentDrumRollBattlePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnGetItem,
      @NonNull Group groupSelectTypeReward, @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBox, @NonNull CardView ivCard,
      @NonNull View ivGlowBottom, @NonNull View ivGlowCard, @NonNull ImageView ivItem,
      @NonNull ImageView ivItemBackground, @NonNull ImageView ivWarning,
      @NonNull ProgressBar progressBar, @NonNull PlayerView pvDrumRollBg,
      @NonNull RecyclerView rvTypeOfRewards, @NonNull View statusBar, @NonNull TextView tvBtnOpen,
      @NonNull TextView tvBtnRememberAndOpen, @NonNull TextView tvDot, @NonNull TextView tvDot2,
      @NonNull TextView tvFirstCondition, @NonNull TextView tvOpenBox, @NonNull TextView tvPrice,
      @NonNull TextView tvSecondCondition, @NonNull TextView tvSumFreebet, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvTypeOfRewardDescription,
      @NonNull TextView tvTypeOfRewardTitle, @NonNull TextView tvValue, @NonNull View v1Horizontal,
      @NonNull View v2Horizontal, @NonNull DrumRollBattlePassView vDrumRoll, @NonNull View vOverlay,
      @NonNull View vProgressOverlay, @NonNull Space vSpace, @NonNull LinearLayout vgButtons,
      @NonNull ConstraintLayout vgConditional, @NonNull FrameLayout vgContent,
      @NonNull LinearLayout vgRootItem) {
    // Adding a view to this binding means adding a field, a parameter here and a lookup in bind
    // together; the argument order in bind's return must match this parameter list.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetItem = btnGetItem;
    this.groupSelectTypeReward = groupSelectTypeReward;
    this.incToolbarFake = incToolbarFake;
    this.ivArrow = ivArrow;
    this.ivBox = ivBox;
    this.ivCard = ivCard;
    this.ivGlowBottom = ivGlowBottom;
    this.ivGlowCard = ivGlowCard;
    this.ivItem = ivItem;
    this.ivItemBackground = ivItemBackground;
    this.ivWarning = ivWarning;
    this.progressBar = progressBar;
    this.pvDrumRollBg = pvDrumRollBg;
    this.rvTypeOfRewards = rvTypeOfRewards;
    this.statusBar = statusBar;
    this.tvBtnOpen = tvBtnOpen;
    this.tvBtnRememberAndOpen = tvBtnRememberAndOpen;
    this.tvDot = tvDot;
    this.tvDot2 = tvDot2;
    this.tvFirstCondition = tvFirstCondition;
    this.tvOpenBox = tvOpenBox;
    this.tvPrice = tvPrice;
    this.tvSecondCondition = tvSecondCondition;
    this.tvSumFreebet = tvSumFreebet;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeOfRewardDescription = tvTypeOfRewardDescription;
    this.tvTypeOfRewardTitle = tvTypeOfRewardTitle;
    this.tvValue = tvValue;
    this.v1Horizontal = v1Horizontal;
    this.v2Horizontal = v2Horizontal;
    this.vDrumRoll = vDrumRoll;
    this.vOverlay = vOverlay;
    this.vProgressOverlay = vProgressOverlay;
    this.vSpace = vSpace;
    this.vgButtons = vgButtons;
    this.vgConditional = vgConditional;
    this.vgContent = vgContent;
    this.vgRootItem = vgRootItem;
  }

  /**
   * Returns the same object on every call: the view that was passed to bind, which after inflate
   * is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root and it is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentDrumRollBattlePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumRollBattlePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while the actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_drum_roll_battle_pass, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. The view is added before bind runs, so if a lookup then fails, the
    // root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere and resolves each required child. It throws rather
   * than returning a partly filled binding, so every field of a returned instance is set.
   */
  @NonNull
  public static FragmentDrumRollBattlePassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, when a lookup returns null and breaks out of this
    // block, id still names the view that was missing. The statements after the block run only on
    // that path, because a successful run returns from inside it.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGetItem;
      TextView btnGetItem = ViewBindings.findChildViewById(rootView, id);
      if (btnGetItem == null) {
        break missingId;
      }

      id = R.id.groupSelectTypeReward;
      Group groupSelectTypeReward = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectTypeReward == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The include's root is found like any other view and then bound by the nested binding
      // class. That class may throw its own missing-view exception for one of its children, and
      // that exception escapes this method directly.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake =
          ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Lookups run in the listed order and stop at the first miss. For example, if a layout has
      // btnConfirm through ivArrow but no ivBox, id ends as R.id.ivBox, the exception names ivBox,
      // and no later view is checked.
      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivCard;
      CardView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivGlowBottom;
      View ivGlowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottom == null) {
        break missingId;
      }

      id = R.id.ivGlowCard;
      View ivGlowCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowCard == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivItemBackground;
      ImageView ivItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBackground == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvDrumRollBg;
      PlayerView pvDrumRollBg = ViewBindings.findChildViewById(rootView, id);
      if (pvDrumRollBg == null) {
        break missingId;
      }

      id = R.id.rvTypeOfRewards;
      RecyclerView rvTypeOfRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeOfRewards == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBtnOpen;
      TextView tvBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpen == null) {
        break missingId;
      }

      id = R.id.tvBtnRememberAndOpen;
      TextView tvBtnRememberAndOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRememberAndOpen == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvDot2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tvFirstCondition;
      TextView tvFirstCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCondition == null) {
        break missingId;
      }

      id = R.id.tvOpenBox;
      TextView tvOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBox == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecondCondition;
      TextView tvSecondCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCondition == null) {
        break missingId;
      }

      id = R.id.tvSumFreebet;
      TextView tvSumFreebet = ViewBindings.findChildViewById(rootView, id);
      if (tvSumFreebet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeOfRewardDescription;
      TextView tvTypeOfRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfRewardDescription == null) {
        break missingId;
      }

      id = R.id.tvTypeOfRewardTitle;
      TextView tvTypeOfRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v1Horizontal;
      View v1Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v1Horizontal == null) {
        break missingId;
      }

      id = R.id.v2Horizontal;
      View v2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v2Horizontal == null) {
        break missingId;
      }

      id = R.id.vDrumRoll;
      // findChildViewById returns a type inferred from this assignment. A view that has this id
      // but belongs to another class therefore fails here with a ClassCastException instead of the
      // missing-id exception.
      DrumRollBattlePassView vDrumRoll = ViewBindings.findChildViewById(rootView, id);
      if (vDrumRoll == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vSpace;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgConditional;
      ConstraintLayout vgConditional = ViewBindings.findChildViewById(rootView, id);
      if (vgConditional == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required view exists, so the return
      // below is the only normal exit.
      id = R.id.vgRootItem;
      LinearLayout vgRootItem = ViewBindings.findChildViewById(rootView, id);
      if (vgRootItem == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout. It is
      // applied only after all children were found.
      return new FragmentDrumRollBattlePassBinding((ConstraintLayout) rootView, btnConfirm,
          btnGetItem, groupSelectTypeReward, binding_incToolbarFake, ivArrow, ivBox, ivCard,
          ivGlowBottom, ivGlowCard, ivItem, ivItemBackground, ivWarning, progressBar, pvDrumRollBg,
          rvTypeOfRewards, statusBar, tvBtnOpen, tvBtnRememberAndOpen, tvDot, tvDot2,
          tvFirstCondition, tvOpenBox, tvPrice, tvSecondCondition, tvSumFreebet, tvTitle, tvType,
          tvTypeOfRewardDescription, tvTypeOfRewardTitle, tvValue, v1Horizontal, v2Horizontal,
          vDrumRoll, vOverlay, vProgressOverlay, vSpace, vgButtons, vgConditional, vgContent,
          vgRootItem);
    }
    // getResourceName turns the last id tried into a name of the form package:type/entry, ending
    // for example in id/ivBox, for use in the message. This line is reached only through a break
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception propagates through inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
