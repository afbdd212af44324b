/*
 * Binds the player level header layout, whose root is a FrameLayout, to 26 typed public view
 * fields. inflate creates the tree and hands it to bind. bind looks up each child by id in the
 * alphabetical order of the id names and stops at the first one missing, throwing with its
 * resource name; otherwise it passes every view it found to the private constructor. The resulting
 * object only holds those references for callers to read, and containers reach it through
 * getRoot().
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.ButtonWithAnimationView;
import biz.cylevik.winline.R;

public final class BattlePassPlayerLevelTopViewBinding implements ViewBinding {
  /**
   * Held only for getRoot(); bind fills it by casting the given view, so a different root type in
   * the layout fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven box images are separate fields rather than an array, so code that treats them as a
   * sequence has to list them itself.
   */
  @NonNull
  public final ImageView ivFifthBox;

  @NonNull
  public final ImageView ivFirstBox;

  @NonNull
  public final ImageView ivFourthBox;

  @NonNull
  public final ImageView ivSecondBox;

  @NonNull
  public final ImageView ivSeventhBox;

  @NonNull
  public final ImageView ivSixthBox;

  @NonNull
  public final ImageView ivThirdBox;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llPayoutLeft;

  /**
   * Found as a ProgressBar; any progress values on it are set by callers, since this class only
   * stores the reference.
   */
  @NonNull
  public final ProgressBar pbPlayerProgress;

  /**
   * Typed AppCompatTextView, so the view behind this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvDaysLeftPayout;

  /**
   * Its declared type is ButtonWithAnimationView, not a text view type; a layout that puts another
   * view class under this id breaks bind with ClassCastException.
   */
  @NonNull
  public final ButtonWithAnimationView tvJoinToSeason;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleLeftPayout;

  @NonNull
  public final TextView tvTitleLevel;

  /**
   * Declared as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final LinearLayout vgAuth;

  @NonNull
  public final LinearLayout vgDaysLeft;

  @NonNull
  public final FrameLayout vgFaq;

  /**
   * A ConstraintLayout nested inside the FrameLayout root, found by searching below the root like
   * every other field.
   */
  @NonNull
  public final ConstraintLayout vgProgress;

  @NonNull
  public final FrameLayout vgSettings;

  /**
   * Private, so bind is the only way to build an instance, and that is what guarantees every field
   * is non-null; the arguments follow the same alphabetical order as the lookups.
   */
  private BattlePassPlayerLevelTopViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFifthBox, @NonNull ImageView ivFirstBox, @NonNull ImageView ivFourthBox,
      @NonNull ImageView ivSecondBox, @NonNull ImageView ivSeventhBox,
      @NonNull ImageView ivSixthBox, @NonNull ImageView ivThirdBox, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llPayoutLeft,
      @NonNull ProgressBar pbPlayerProgress, @NonNull AppCompatTextView tvAuth,
      @NonNull TextView tvDaysLeft, @NonNull TextView tvDaysLeftPayout,
      @NonNull ButtonWithAnimationView tvJoinToSeason, @NonNull TextView tvLevel,
      @NonNull AppCompatTextView tvRegistration, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleLeftPayout, @NonNull TextView tvTitleLevel, @NonNull View vDivider,
      @NonNull LinearLayout vgAuth, @NonNull LinearLayout vgDaysLeft, @NonNull FrameLayout vgFaq,
      @NonNull ConstraintLayout vgProgress, @NonNull FrameLayout vgSettings) {
    this.rootView = rootView;
    this.ivFifthBox = ivFifthBox;
    this.ivFirstBox = ivFirstBox;
    this.ivFourthBox = ivFourthBox;
    this.ivSecondBox = ivSecondBox;
    this.ivSeventhBox = ivSeventhBox;
    this.ivSixthBox = ivSixthBox;
    this.ivThirdBox = ivThirdBox;
    this.llButtons = llButtons;
    this.llLevel = llLevel;
    this.llPayoutLeft = llPayoutLeft;
    this.pbPlayerProgress = pbPlayerProgress;
    this.tvAuth = tvAuth;
    this.tvDaysLeft = tvDaysLeft;
    this.tvDaysLeftPayout = tvDaysLeftPayout;
    this.tvJoinToSeason = tvJoinToSeason;
    this.tvLevel = tvLevel;
    this.tvRegistration = tvRegistration;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleLeftPayout = tvTitleLeftPayout;
    this.tvTitleLevel = tvTitleLevel;
    this.vDivider = vDivider;
    this.vgAuth = vgAuth;
    this.vgDaysLeft = vgDaysLeft;
    this.vgFaq = vgFaq;
    this.vgProgress = vgProgress;
    this.vgSettings = vgSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePassPlayerLevelTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are applied from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePassPlayerLevelTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call, and addView below attaches instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.battle_pass_player_level_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePassPlayerLevelTopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each check either moves on to the next id or breaks out of this labelled block; reaching the
    // return means all 26 lookups succeeded.
    missingId: {
      // Lookups run in the alphabetical order of the id names, not screen order. If ivFirstBox and
      // ivThirdBox are both missing, ivFirstBox is checked first, right after ivFifthBox, and it
      // is the one reported.
      id = R.id.ivFifthBox;
      ImageView ivFifthBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFifthBox == null) {
        break missingId;
      }

      id = R.id.ivFirstBox;
      ImageView ivFirstBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBox == null) {
        break missingId;
      }

      id = R.id.ivFourthBox;
      ImageView ivFourthBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthBox == null) {
        break missingId;
      }

      id = R.id.ivSecondBox;
      ImageView ivSecondBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondBox == null) {
        break missingId;
      }

      id = R.id.ivSeventhBox;
      ImageView ivSeventhBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSeventhBox == null) {
        break missingId;
      }

      id = R.id.ivSixthBox;
      ImageView ivSixthBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSixthBox == null) {
        break missingId;
      }

      id = R.id.ivThirdBox;
      ImageView ivThirdBox = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdBox == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llPayoutLeft;
      LinearLayout llPayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (llPayoutLeft == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the assignment, so the cast to ProgressBar
      // happens here, and a view of another class throws instead of returning null.
      id = R.id.pbPlayerProgress;
      ProgressBar pbPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerProgress == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvDaysLeftPayout;
      TextView tvDaysLeftPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeftPayout == null) {
        break missingId;
      }

      id = R.id.tvJoinToSeason;
      ButtonWithAnimationView tvJoinToSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinToSeason == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvTitleLeft;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleLeftPayout;
      TextView tvTitleLeftPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeftPayout == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel;
      TextView tvTitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vgAuth;
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      id = R.id.vgDaysLeft;
      LinearLayout vgDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgDaysLeft == null) {
        break missingId;
      }

      id = R.id.vgFaq;
      FrameLayout vgFaq = ViewBindings.findChildViewById(rootView, id);
      if (vgFaq == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      ConstraintLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id still holds R.id.vgSettings when control reaches
      // the throw.
      id = R.id.vgSettings;
      FrameLayout vgSettings = ViewBindings.findChildViewById(rootView, id);
      if (vgSettings == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new BattlePassPlayerLevelTopViewBinding((FrameLayout) rootView, ivFifthBox, ivFirstBox,
          ivFourthBox, ivSecondBox, ivSeventhBox, ivSixthBox, ivThirdBox, llButtons, llLevel,
          llPayoutLeft, pbPlayerProgress, tvAuth, tvDaysLeft, tvDaysLeftPayout, tvJoinToSeason,
          tvLevel, tvRegistration, tvTitleLeft, tvTitleLeftPayout, tvTitleLevel, vDivider, vgAuth,
          vgDaysLeft, vgFaq, vgProgress, vgSettings);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
