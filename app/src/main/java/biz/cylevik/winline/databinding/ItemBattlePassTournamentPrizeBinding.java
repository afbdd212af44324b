/*
 * Binds the item_battle_pass_tournament_prize layout, whose ConstraintLayout root is exposed both
 * through getRoot and through the vgRoot field, next to twenty-one child views found by id. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks each child in a
 * fixed order and throws a NullPointerException naming the first missing one. The root is not
 * looked up; bind casts it directly. The private constructor keeps bind as the only way to get an
 * instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Of the public fields, vgRoot and the private rootView refer to the same ConstraintLayout; the
 * other twenty-one are descendants located by bind.
 */
public final class ItemBattlePassTournamentPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  /**
   * ivLevel1 to ivLevel5 and tvLabelLevel1 to tvLabelLevel5 are separate fields, not arrays, so
   * code that walks the levels must name each one.
   */
  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel2;

  @NonNull
  public final ImageView ivLevel3;

  @NonNull
  public final ImageView ivLevel4;

  @NonNull
  public final ImageView ivLevel5;

  @NonNull
  public final View ivLevelBackground;

  @NonNull
  public final View ivPrizeBackground;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvLabelLevel;

  @NonNull
  public final TextView tvLabelLevel1;

  @NonNull
  public final TextView tvLabelLevel2;

  @NonNull
  public final TextView tvLabelLevel3;

  @NonNull
  public final TextView tvLabelLevel4;

  @NonNull
  public final TextView tvLabelLevel5;

  @NonNull
  public final TextView tvLabelUserSum;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final FrameLayout vgInfo;

  /**
   * Same object as rootView and as the value of getRoot().
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Called only from bind with every view already checked, and with rootView and vgRoot set to the
   * same root.
   */
  private ItemBattlePassTournamentPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLevel1, @NonNull ImageView ivLevel2,
      @NonNull ImageView ivLevel3, @NonNull ImageView ivLevel4, @NonNull ImageView ivLevel5,
      @NonNull View ivLevelBackground, @NonNull View ivPrizeBackground,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvLabelLevel,
      @NonNull TextView tvLabelLevel1, @NonNull TextView tvLabelLevel2,
      @NonNull TextView tvLabelLevel3, @NonNull TextView tvLabelLevel4,
      @NonNull TextView tvLabelLevel5, @NonNull TextView tvLabelUserSum, @NonNull TextView tvSum,
      @NonNull TextView tvSumLevel, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull FrameLayout vgInfo, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.ivLevel4 = ivLevel4;
    this.ivLevel5 = ivLevel5;
    this.ivLevelBackground = ivLevelBackground;
    this.ivPrizeBackground = ivPrizeBackground;
    this.pbProgress = pbProgress;
    this.tvLabelLevel = tvLabelLevel;
    this.tvLabelLevel1 = tvLabelLevel1;
    this.tvLabelLevel2 = tvLabelLevel2;
    this.tvLabelLevel3 = tvLabelLevel3;
    this.tvLabelLevel4 = tvLabelLevel4;
    this.tvLabelLevel5 = tvLabelLevel5;
    this.tvLabelUserSum = tvLabelUserSum;
    this.tvSum = tvSum;
    this.tvSumLevel = tvSumLevel;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vgInfo = vgInfo;
    this.vgRoot = vgRoot;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers get layout-specific methods without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassTournamentPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no layout params, so a
    // container that adds the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattlePassTournamentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the value passed to bind is the inflated root, not the
    // parent; attaching happens by hand, and a null parent with attachToParent true makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_battle_pass_tournament_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattlePassTournamentPrizeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivInfo;
      // Lookups run in the order written, twenty-one in all, and the first failure skips the rest,
      // so at most one missing id is reported even when several are absent.
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivLevel1;
      ImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.ivLevel2;
      ImageView ivLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.ivLevel3;
      ImageView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel3 == null) {
        break missingId;
      }

      id = R.id.ivLevel4;
      ImageView ivLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel4 == null) {
        break missingId;
      }

      id = R.id.ivLevel5;
      ImageView ivLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel5 == null) {
        break missingId;
      }

      id = R.id.ivLevelBackground;
      View ivLevelBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBackground == null) {
        break missingId;
      }

      id = R.id.ivPrizeBackground;
      View ivPrizeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeBackground == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel;
      TextView tvLabelLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel1;
      TextView tvLabelLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel1 == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel2;
      TextView tvLabelLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel2 == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel3;
      TextView tvLabelLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel3 == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel4;
      TextView tvLabelLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel4 == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel5;
      TextView tvLabelLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel5 == null) {
        break missingId;
      }

      id = R.id.tvLabelUserSum;
      TextView tvLabelUserSum = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserSum == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumLevel;
      TextView tvSumLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vgInfo;
      // If a view with this id exists but is not a FrameLayout, the assignment throws
      // ClassCastException rather than reaching the missing-view message; the same applies to each
      // typed lookup above.
      FrameLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches rootView
      // itself; this cast and the one in the constructor call both need the top element to be a
      // ConstraintLayout.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new ItemBattlePassTournamentPrizeBinding((ConstraintLayout) rootView, ivInfo, ivLevel1,
          ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevelBackground, ivPrizeBackground, pbProgress,
          tvLabelLevel, tvLabelLevel1, tvLabelLevel2, tvLabelLevel3, tvLabelLevel4, tvLabelLevel5,
          tvLabelUserSum, tvSum, tvSumLevel, tvTitle, vBackground, vgInfo, vgRoot);
    }
    // For example, if every lookup succeeds up to tvLabelUserSum but tvSum is absent, id is
    // R.id.tvSum and the message ends in id/tvSum. vgRoot can never be the reported id, since it
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
