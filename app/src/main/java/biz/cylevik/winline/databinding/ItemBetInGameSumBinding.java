/*
 * Builds a typed holder for the item_bet_in_game_sum layout, with twenty-one child views and a
 * FrameLayout root, each found once and kept in a final @NonNull field. The inflate overloads
 * create the view tree and delegate to bind. bind resolves every ID in a fixed order inside one
 * labeled block and builds the object only when all of them exist. Any gap ends in a
 * NullPointerException carrying the resource name of the first missing view, so a broken layout
 * fails at bind time instead of later at first use.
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

public final class ItemBetInGameSumBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so setText and other TextView methods work on it directly.
   */
  @NonNull
  public final TextView btnSoldOut;

  /**
   * The views with and without the WithDiv suffix have separate IDs and are separate fields, and
   * each must be present for bind to succeed.
   */
  @NonNull
  public final ImageView ivBottomCornerLeftWithDiv;

  @NonNull
  public final ImageView ivBottomCornerRightWithDiv;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerLeftWithDiv;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final ImageView ivTopCornerRightWithDiv;

  @NonNull
  public final TextView tvFavTeamDeduction;

  @NonNull
  public final TextView tvFavTeamExpectedBonus;

  @NonNull
  public final TextView tvFreebetLabel;

  @NonNull
  public final TextView tvSumValue;

  @NonNull
  public final TextView tvTitleFavTeamEuro;

  /**
   * Declared as plain View; anything beyond View methods needs a cast.
   */
  @NonNull
  public final View vFavTeamSeparator;

  /**
   * An appcompat LinearLayoutCompat, unlike the other vg fields; it extends ViewGroup, not
   * android.widget.LinearLayout, so it cannot be passed where a LinearLayout is expected.
   */
  @NonNull
  public final LinearLayoutCompat vgActionButtons;

  @NonNull
  public final LinearLayout vgFavTeamDeduction;

  @NonNull
  public final LinearLayout vgFavTeamEuro;

  @NonNull
  public final LinearLayout vgFavTeamExpectedBonus;

  @NonNull
  public final LinearLayout vgRepeatCoupon;

  @NonNull
  public final LinearLayout vgSum;

  /**
   * Only bind calls this, so every argument has already passed a null check; the constructor
   * itself checks nothing and just stores each one.
   */
  private ItemBetInGameSumBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSoldOut,
      @NonNull ImageView ivBottomCornerLeftWithDiv, @NonNull ImageView ivBottomCornerRightWithDiv,
      @NonNull ImageView ivShare, @NonNull ImageView ivSubscribe, @NonNull ImageView ivTopCornerLeft,
      @NonNull ImageView ivTopCornerLeftWithDiv, @NonNull ImageView ivTopCornerRight,
      @NonNull ImageView ivTopCornerRightWithDiv, @NonNull TextView tvFavTeamDeduction,
      @NonNull TextView tvFavTeamExpectedBonus, @NonNull TextView tvFreebetLabel,
      @NonNull TextView tvSumValue, @NonNull TextView tvTitleFavTeamEuro,
      @NonNull View vFavTeamSeparator, @NonNull LinearLayoutCompat vgActionButtons,
      @NonNull LinearLayout vgFavTeamDeduction, @NonNull LinearLayout vgFavTeamEuro,
      @NonNull LinearLayout vgFavTeamExpectedBonus, @NonNull LinearLayout vgRepeatCoupon,
      @NonNull LinearLayout vgSum) {
    this.rootView = rootView;
    this.btnSoldOut = btnSoldOut;
    this.ivBottomCornerLeftWithDiv = ivBottomCornerLeftWithDiv;
    this.ivBottomCornerRightWithDiv = ivBottomCornerRightWithDiv;
    this.ivShare = ivShare;
    this.ivSubscribe = ivSubscribe;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerLeftWithDiv = ivTopCornerLeftWithDiv;
    this.ivTopCornerRight = ivTopCornerRight;
    this.ivTopCornerRightWithDiv = ivTopCornerRightWithDiv;
    this.tvFavTeamDeduction = tvFavTeamDeduction;
    this.tvFavTeamExpectedBonus = tvFavTeamExpectedBonus;
    this.tvFreebetLabel = tvFreebetLabel;
    this.tvSumValue = tvSumValue;
    this.tvTitleFavTeamEuro = tvTitleFavTeamEuro;
    this.vFavTeamSeparator = vFavTeamSeparator;
    this.vgActionButtons = vgActionButtons;
    this.vgFavTeamDeduction = vgFavTeamDeduction;
    this.vgFavTeamEuro = vgFavTeamEuro;
    this.vgFavTeamExpectedBonus = vgFavTeamExpectedBonus;
    this.vgRepeatCoupon = vgRepeatCoupon;
    this.vgSum = vgSum;
  }

  /**
   * Returns the same root instance on every call; it is the view an adapter or parent should
   * display.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetInGameSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetInGameSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; attaching
    // is done separately below, so bind always gets that root and never the parent.
    View root = inflater.inflate(R.layout.item_bet_in_game_sum, parent, false);
    // When this is true, parent must be non-null, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetInGameSumBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and control leaves the block, this names the
    // view that was not found.
    int id;
    // Every failed lookup jumps past the return at the end of this block to the throw below; the
    // return is reached only when all twenty-one views exist.
    missingId: {
      id = R.id.btnSoldOut;
      // The generic lookup's result is cast to the variable's declared type here, so an ID that
      // matches a view of another class throws ClassCastException instead of producing the
      // missing-view error.
      TextView btnSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSoldOut == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerLeftWithDiv;
      ImageView ivBottomCornerLeftWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerLeftWithDiv == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerRightWithDiv;
      ImageView ivBottomCornerRightWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerRightWithDiv == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeftWithDiv;
      ImageView ivTopCornerLeftWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeftWithDiv == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRightWithDiv;
      ImageView ivTopCornerRightWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRightWithDiv == null) {
        break missingId;
      }

      id = R.id.tvFavTeamDeduction;
      TextView tvFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.tvFavTeamExpectedBonus;
      TextView tvFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTeamExpectedBonus == null) {
        break missingId;
      }

      id = R.id.tvFreebetLabel;
      TextView tvFreebetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFreebetLabel == null) {
        break missingId;
      }

      id = R.id.tvSumValue;
      TextView tvSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSumValue == null) {
        break missingId;
      }

      id = R.id.tvTitleFavTeamEuro;
      TextView tvTitleFavTeamEuro = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFavTeamEuro == null) {
        break missingId;
      }

      id = R.id.vFavTeamSeparator;
      View vFavTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vFavTeamSeparator == null) {
        break missingId;
      }

      id = R.id.vgActionButtons;
      // The lookup casts to LinearLayoutCompat here, so a plain LinearLayout under this ID would
      // fail with ClassCastException.
      LinearLayoutCompat vgActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgActionButtons == null) {
        break missingId;
      }

      id = R.id.vgFavTeamDeduction;
      LinearLayout vgFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.vgFavTeamEuro;
      LinearLayout vgFavTeamEuro = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamEuro == null) {
        break missingId;
      }

      id = R.id.vgFavTeamExpectedBonus;
      LinearLayout vgFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamExpectedBonus == null) {
        break missingId;
      }

      id = R.id.vgRepeatCoupon;
      LinearLayout vgRepeatCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vgRepeatCoupon == null) {
        break missingId;
      }

      id = R.id.vgSum;
      // Last of the checks: if vgSum alone is absent, all twenty earlier lookups succeed first and
      // id ends as R.id.vgSum.
      LinearLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException after all
      // the lookups have passed.
      return new ItemBetInGameSumBinding((FrameLayout) rootView, btnSoldOut,
          ivBottomCornerLeftWithDiv, ivBottomCornerRightWithDiv, ivShare, ivSubscribe,
          ivTopCornerLeft, ivTopCornerLeftWithDiv, ivTopCornerRight, ivTopCornerRightWithDiv,
          tvFavTeamDeduction, tvFavTeamExpectedBonus, tvFreebetLabel, tvSumValue, tvTitleFavTeamEuro,
          vFavTeamSeparator, vgActionButtons, vgFavTeamDeduction, vgFavTeamEuro,
          vgFavTeamExpectedBonus, vgRepeatCoupon, vgSum);
    }
    // getResourceName turns the integer ID into a name in package:type/entry form, so the message
    // points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
