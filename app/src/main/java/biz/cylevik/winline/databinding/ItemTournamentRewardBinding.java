/*
 * Gives typed access to the ten views of item_tournament_reward: a CardView root, three
 * ImageViews, one LottieAnimationView held in pbLoad, four TextViews and one plain View. inflate
 * creates the card and passes it to bind, which looks up each child by ID in declaration order and
 * hands the results to the private constructor. The binding keeps no other state, and getRoot
 * returns the CardView typed as such, so callers need no cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemTournamentRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final ImageView ivRewardType;

  /**
   * Declared as a LottieAnimationView, so callers drive it through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvRewardSum;

  @NonNull
  public final TextView tvTakeReward;

  @NonNull
  public final TextView tvTournament;

  @NonNull
  public final View vSeparator;

  private ItemTournamentRewardBinding(@NonNull CardView rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCup, @NonNull ImageView ivRewardType,
      @NonNull LottieAnimationView pbLoad, @NonNull TextView tvPlace,
      @NonNull TextView tvRewardSum, @NonNull TextView tvTakeReward,
      @NonNull TextView tvTournament, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCup = ivCup;
    this.ivRewardType = ivRewardType;
    this.pbLoad = pbLoad;
    this.tvPlace = tvPlace;
    this.tvRewardSum = tvRewardSum;
    this.tvTakeReward = tvTakeReward;
    this.tvTournament = tvTournament;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent were passed here, inflate would return parent instead of the new card, and
    // bind would search the wrong tree. Attaching separately avoids that, but requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tournament_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Trace for a card whose tvTakeReward is absent: ivBackground, ivCup, ivRewardType, pbLoad,
    // tvPlace and tvRewardSum are found, and id is set to R.id.tvTakeReward. The break then skips
    // tvTournament, vSeparator and the constructor call, and execution continues after the block.
    missingId: {
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        id = R.id.ivBackground;
        break missingId;
      }

      ImageView ivCup = ViewBindings.findChildViewById(rootView, R.id.ivCup);
      if (ivCup == null) {
        id = R.id.ivCup;
        break missingId;
      }

      ImageView ivRewardType = ViewBindings.findChildViewById(rootView, R.id.ivRewardType);
      if (ivRewardType == null) {
        id = R.id.ivRewardType;
        break missingId;
      }

      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, R.id.pbLoad);
      if (pbLoad == null) {
        id = R.id.pbLoad;
        break missingId;
      }

      TextView tvPlace = ViewBindings.findChildViewById(rootView, R.id.tvPlace);
      if (tvPlace == null) {
        id = R.id.tvPlace;
        break missingId;
      }

      TextView tvRewardSum = ViewBindings.findChildViewById(rootView, R.id.tvRewardSum);
      if (tvRewardSum == null) {
        id = R.id.tvRewardSum;
        break missingId;
      }

      TextView tvTakeReward = ViewBindings.findChildViewById(rootView, R.id.tvTakeReward);
      if (tvTakeReward == null) {
        id = R.id.tvTakeReward;
        break missingId;
      }

      TextView tvTournament = ViewBindings.findChildViewById(rootView, R.id.tvTournament);
      if (tvTournament == null) {
        id = R.id.tvTournament;
        break missingId;
      }

      View vSeparator = ViewBindings.findChildViewById(rootView, R.id.vSeparator);
      if (vSeparator == null) {
        id = R.id.vSeparator;
        break missingId;
      }

      // The CardView cast holds only when the layout's root is a CardView or a subclass of it.
      return new ItemTournamentRewardBinding((CardView) rootView, ivBackground, ivCup, ivRewardType,
          pbLoad, tvPlace, tvRewardSum, tvTakeReward, tvTournament, vSeparator);
    }
    // The ID is converted to its resource name so the thrown message names the view rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
