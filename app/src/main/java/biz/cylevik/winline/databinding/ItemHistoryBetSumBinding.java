/*
 * Turns the item_history_bet_sum layout resource into an object that holds typed references to its
 * views. Either inflate overload builds the view tree from that resource and passes its root to
 * bind. bind looks up 24 descendants by id in a fixed order, and only when every one is found does
 * it pass them, with the root, to the private constructor. A lookup that comes back null stops
 * bind with a NullPointerException naming that id's resource, so a returned binding never carries
 * a null field. The fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class ItemHistoryBetSumBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as FrameLayout because bind casts the view it is given to that
   * class; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields below each hold one descendant of rootView found by id in bind, and
   * keep that same reference for the binding's lifetime.
   */
  @NonNull
  public final ImageView ivBottomCornerLeftWithDiv;

  @NonNull
  public final ImageView ivBottomCornerRightWithDiv;

  @NonNull
  public final ImageView ivShare;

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
  public final TextView tvReturnedLabel;

  @NonNull
  public final TextView tvReturnedValue;

  @NonNull
  public final TextView tvSoldout;

  @NonNull
  public final TextView tvSumLabel;

  @NonNull
  public final TextView tvSumValue;

  @NonNull
  public final TextView tvTitleFavTeamEuro;

  @NonNull
  public final TextView tvWiningSector;

  @NonNull
  public final View vFavTeamSeparator;

  @NonNull
  public final LinearLayout vgFavTeamDeduction;

  @NonNull
  public final LinearLayout vgFavTeamEuro;

  @NonNull
  public final LinearLayout vgFavTeamExpectedBonus;

  @NonNull
  public final LinearLayout vgSum;

  @NonNull
  public final ConstraintLayout vgSumAndWinSum;

  @NonNull
  public final LinearLayout vgWinSum;

  /**
   * Stores each argument as given; bind is the only caller and passes only views it has already
   * checked for null, so nothing is checked here.
   */
  private ItemHistoryBetSumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBottomCornerLeftWithDiv, @NonNull ImageView ivBottomCornerRightWithDiv,
      @NonNull ImageView ivShare, @NonNull ImageView ivTopCornerLeft,
      @NonNull ImageView ivTopCornerLeftWithDiv, @NonNull ImageView ivTopCornerRight,
      @NonNull ImageView ivTopCornerRightWithDiv, @NonNull TextView tvFavTeamDeduction,
      @NonNull TextView tvFavTeamExpectedBonus, @NonNull TextView tvFreebetLabel,
      @NonNull TextView tvReturnedLabel, @NonNull TextView tvReturnedValue,
      @NonNull TextView tvSoldout, @NonNull TextView tvSumLabel, @NonNull TextView tvSumValue,
      @NonNull TextView tvTitleFavTeamEuro, @NonNull TextView tvWiningSector,
      @NonNull View vFavTeamSeparator, @NonNull LinearLayout vgFavTeamDeduction,
      @NonNull LinearLayout vgFavTeamEuro, @NonNull LinearLayout vgFavTeamExpectedBonus,
      @NonNull LinearLayout vgSum, @NonNull ConstraintLayout vgSumAndWinSum,
      @NonNull LinearLayout vgWinSum) {
    this.rootView = rootView;
    this.ivBottomCornerLeftWithDiv = ivBottomCornerLeftWithDiv;
    this.ivBottomCornerRightWithDiv = ivBottomCornerRightWithDiv;
    this.ivShare = ivShare;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerLeftWithDiv = ivTopCornerLeftWithDiv;
    this.ivTopCornerRight = ivTopCornerRight;
    this.ivTopCornerRightWithDiv = ivTopCornerRightWithDiv;
    this.tvFavTeamDeduction = tvFavTeamDeduction;
    this.tvFavTeamExpectedBonus = tvFavTeamExpectedBonus;
    this.tvFreebetLabel = tvFreebetLabel;
    this.tvReturnedLabel = tvReturnedLabel;
    this.tvReturnedValue = tvReturnedValue;
    this.tvSoldout = tvSoldout;
    this.tvSumLabel = tvSumLabel;
    this.tvSumValue = tvSumValue;
    this.tvTitleFavTeamEuro = tvTitleFavTeamEuro;
    this.tvWiningSector = tvWiningSector;
    this.vFavTeamSeparator = vFavTeamSeparator;
    this.vgFavTeamDeduction = vgFavTeamDeduction;
    this.vgFavTeamEuro = vgFavTeamEuro;
    this.vgFavTeamExpectedBonus = vgFavTeamExpectedBonus;
    this.vgSum = vgSum;
    this.vgSumAndWinSum = vgSumAndWinSum;
    this.vgWinSum = vgWinSum;
  }

  /**
   * Returns the FrameLayout root so callers can add or measure the whole item; the narrower return
   * type saves a cast over the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so LayoutInflater has no ViewGroup from which to build layout params
   * for the root, and the view is left unattached.
   */
  @NonNull
  public static ItemHistoryBetSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBetSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot stays false so inflate returns the new root itself rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.item_history_bet_sum, parent, false);
    // Attaching is done by hand after inflating, so parent must not be null when attachToParent is
    // true, since addView is called on it directly. For example, inflate(inflater, list, true)
    // adds the item to list and still returns the item's binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Needs a rootView that is a FrameLayout holding a descendant for each of the 24 ids. A view
   * found under an id but of a different class fails at its typed assignment with a
   * ClassCastException.
   */
  @NonNull
  public static ItemHistoryBetSumBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, instead of nesting 24 if statements.
    missingId: {
      // Lookups run in declaration order, and that order only decides which id is reported when
      // more than one is absent; for example, if both ivShare and tvSoldout are missing, the
      // message names ivShare.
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

      id = R.id.tvReturnedLabel;
      TextView tvReturnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedLabel == null) {
        break missingId;
      }

      id = R.id.tvReturnedValue;
      TextView tvReturnedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedValue == null) {
        break missingId;
      }

      id = R.id.tvSoldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      id = R.id.tvSumLabel;
      TextView tvSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLabel == null) {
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

      id = R.id.tvWiningSector;
      TextView tvWiningSector = ViewBindings.findChildViewById(rootView, id);
      if (tvWiningSector == null) {
        break missingId;
      }

      id = R.id.vFavTeamSeparator;
      View vFavTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vFavTeamSeparator == null) {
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

      id = R.id.vgSum;
      LinearLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      id = R.id.vgSumAndWinSum;
      ConstraintLayout vgSumAndWinSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSumAndWinSum == null) {
        break missingId;
      }

      id = R.id.vgWinSum;
      LinearLayout vgWinSum = ViewBindings.findChildViewById(rootView, id);
      if (vgWinSum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to FrameLayout throws a
      // ClassCastException if rootView is some other view class, even though all lookups passed.
      return new ItemHistoryBetSumBinding((FrameLayout) rootView, ivBottomCornerLeftWithDiv,
          ivBottomCornerRightWithDiv, ivShare, ivTopCornerLeft, ivTopCornerLeftWithDiv,
          ivTopCornerRight, ivTopCornerRightWithDiv, tvFavTeamDeduction, tvFavTeamExpectedBonus,
          tvFreebetLabel, tvReturnedLabel, tvReturnedValue, tvSoldout, tvSumLabel, tvSumValue,
          tvTitleFavTeamEuro, tvWiningSector, vFavTeamSeparator, vgFavTeamDeduction, vgFavTeamEuro,
          vgFavTeamExpectedBonus, vgSum, vgSumAndWinSum, vgWinSum);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the package:id/entry form, so a missing ivShare yields a name ending in id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate need no null check
    // on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
