/*
 * Binds the view_tournament_floating_user_prize_place layout, a FrameLayout root holding thirteen
 * children. The children are seven text views, three image views (one of them a
 * ShapeableImageView), a Lottie animation view and two frame layouts. The inflate overloads create
 * the view and pass it to bind. bind resolves each child by id in declaration order and hands
 * them, with the root, to the private constructor. A missing child makes bind throw a
 * NullPointerException carrying that id's resource name, so callers get either a binding with
 * every field set or an exception.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewTournamentFloatingUserPrizePlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView; the view under this id must be a TextView or subclass, or bind's typed
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnTakeBonus;

  /**
   * Typed as the Material library's ShapeableImageView, so a plain ImageView under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivPrizeType;

  /**
   * A Lottie animation view; bind needs that class or a subclass under this id.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView tvAmountBeforeLevelUp;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgAmountBeforeLevelUp;

  @NonNull
  public final FrameLayout vgTakeBonus;

  /**
   * Private; it only stores references, and bind calls it after every lookup has returned a view.
   */
  private ViewTournamentFloatingUserPrizePlaceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnTakeBonus, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivChange, @NonNull ImageView ivPrizeType,
      @NonNull LottieAnimationView pbLoad, @NonNull TextView tvAmountBeforeLevelUp,
      @NonNull TextView tvBetAmount, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPosition,
      @NonNull TextView tvPrize, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgAmountBeforeLevelUp, @NonNull FrameLayout vgTakeBonus) {
    this.rootView = rootView;
    this.btnTakeBonus = btnTakeBonus;
    this.ivAvatar = ivAvatar;
    this.ivChange = ivChange;
    this.ivPrizeType = ivPrizeType;
    this.pbLoad = pbLoad;
    this.tvAmountBeforeLevelUp = tvAmountBeforeLevelUp;
    this.tvBetAmount = tvBetAmount;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPosition = tvPosition;
    this.tvPrize = tvPrize;
    this.tvTitle = tvTitle;
    this.vgAmountBeforeLevelUp = vgAmountBeforeLevelUp;
    this.vgTakeBonus = vgTakeBonus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTournamentFloatingUserPrizePlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView does so only when attachToParent is true, which
   * then requires a non-null parent. The result always goes through bind.
   */
  @NonNull
  public static ViewTournamentFloatingUserPrizePlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tournament_floating_user_prize_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btnTakeBonus to vgTakeBonus. For example, with ivChange and tvTitle both
   * missing, id is R.id.ivChange when the labeled block is left, so only ivChange appears in the
   * message.
   */
  @NonNull
  public static ViewTournamentFloatingUserPrizePlaceBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnTakeBonus;
      TextView btnTakeBonus = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeBonus == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivPrizeType;
      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeType == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvAmountBeforeLevelUp;
      TextView tvAmountBeforeLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBeforeLevelUp == null) {
        break missingId;
      }

      id = R.id.tvBetAmount;
      TextView tvBetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmount == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgAmountBeforeLevelUp;
      FrameLayout vgAmountBeforeLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (vgAmountBeforeLevelUp == null) {
        break missingId;
      }

      id = R.id.vgTakeBonus;
      FrameLayout vgTakeBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgTakeBonus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root is cast to FrameLayout
      // only here, so a root of another class throws ClassCastException at this point.
      return new ViewTournamentFloatingUserPrizePlaceBinding((FrameLayout) rootView, btnTakeBonus,
          ivAvatar, ivChange, ivPrizeType, pbLoad, tvAmountBeforeLevelUp, tvBetAmount, tvPhoneNumber,
          tvPosition, tvPrize, tvTitle, vgAmountBeforeLevelUp, vgTakeBonus);
    }
    // Only a break gets here. The numeric id is turned into its full resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
