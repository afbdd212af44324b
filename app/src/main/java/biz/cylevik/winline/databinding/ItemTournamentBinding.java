/*
 * Binds the tournament card layout, whose CardView root contains twenty-two required children:
 * four images, a Lottie loading animation, ten text views, a separator and six containers. Callers
 * get an instance through inflate, which builds the tree from item_tournament and passes it to
 * bind, or by calling bind on an existing card view. bind searches for each child by id in a fixed
 * order and constructs the binding only after all twenty-two are found. The first missing child
 * aborts with a NullPointerException naming its resource. The fields are public and final, so
 * callers update the card by writing to these views directly.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemTournamentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final ImageView ivPrizeType;

  /**
   * A LottieAnimationView rather than a platform progress widget, so it is driven through Lottie's
   * animation calls such as playAnimation and cancelAnimation.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView tvAllUsersTitle;

  @NonNull
  public final TextView tvParticipantCount;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPrizeSum;

  @NonNull
  public final TextView tvTakePart;

  @NonNull
  public final TextView tvTakeReward;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitleForVipInRegularEuroTour;

  @NonNull
  public final TextView tvTournament;

  @NonNull
  public final TextView tvWinnersCount;

  /**
   * Held as a plain View, so only generic View operations such as visibility and background are
   * available without a cast.
   */
  @NonNull
  public final View vSeparator;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * vgIsRegistered and vgTakeReward are FrameLayouts while the other containers are LinearLayouts.
   * Each field type must match the class used in the layout, or binding fails with a cast error.
   */
  @NonNull
  public final FrameLayout vgIsRegistered;

  @NonNull
  public final LinearLayout vgPlace;

  @NonNull
  public final FrameLayout vgTakeReward;

  @NonNull
  public final LinearLayout vgTimer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument
   * after all lookups succeed.
   */
  private ItemTournamentBinding(@NonNull CardView rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivClock, @NonNull ImageView ivCup, @NonNull ImageView ivPrizeType,
      @NonNull LottieAnimationView pbLoad, @NonNull TextView tvAllUsersTitle,
      @NonNull TextView tvParticipantCount, @NonNull TextView tvPlace, @NonNull TextView tvPrizeSum,
      @NonNull TextView tvTakePart, @NonNull TextView tvTakeReward, @NonNull TextView tvTimer,
      @NonNull TextView tvTitleForVipInRegularEuroTour, @NonNull TextView tvTournament,
      @NonNull TextView tvWinnersCount, @NonNull View vSeparator, @NonNull LinearLayout vgBottom,
      @NonNull LinearLayout vgContent, @NonNull FrameLayout vgIsRegistered,
      @NonNull LinearLayout vgPlace, @NonNull FrameLayout vgTakeReward,
      @NonNull LinearLayout vgTimer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClock = ivClock;
    this.ivCup = ivCup;
    this.ivPrizeType = ivPrizeType;
    this.pbLoad = pbLoad;
    this.tvAllUsersTitle = tvAllUsersTitle;
    this.tvParticipantCount = tvParticipantCount;
    this.tvPlace = tvPlace;
    this.tvPrizeSum = tvPrizeSum;
    this.tvTakePart = tvTakePart;
    this.tvTakeReward = tvTakeReward;
    this.tvTimer = tvTimer;
    this.tvTitleForVipInRegularEuroTour = tvTitleForVipInRegularEuroTour;
    this.tvTournament = tvTournament;
    this.tvWinnersCount = tvWinnersCount;
    this.vSeparator = vSeparator;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgIsRegistered = vgIsRegistered;
    this.vgPlace = vgPlace;
    this.vgTakeReward = vgTakeReward;
    this.vgTimer = vgTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // caller must provide params when attaching the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is never attached by the inflater itself; when attachToParent is true it is added
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the shared error path, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivCup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.ivPrizeType;
      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeType == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      // findChildViewById is generic, so the cast to LottieAnimationView happens on assignment. A
      // different view class under this id gives ClassCastException, not the missing-view error.
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvAllUsersTitle;
      TextView tvAllUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUsersTitle == null) {
        break missingId;
      }

      id = R.id.tvParticipantCount;
      TextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantCount == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPrizeSum;
      TextView tvPrizeSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeSum == null) {
        break missingId;
      }

      id = R.id.tvTakePart;
      TextView tvTakePart = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePart == null) {
        break missingId;
      }

      id = R.id.tvTakeReward;
      TextView tvTakeReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeReward == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. For example, if
      // both tvTimer and tvWinnersCount were missing, tvTimer would be named, since it is checked
      // earlier.
      id = R.id.tvTitleForVipInRegularEuroTour;
      TextView tvTitleForVipInRegularEuroTour = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleForVipInRegularEuroTour == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      TextView tvTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvTournament == null) {
        break missingId;
      }

      id = R.id.tvWinnersCount;
      TextView tvWinnersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnersCount == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgIsRegistered;
      FrameLayout vgIsRegistered = ViewBindings.findChildViewById(rootView, id);
      if (vgIsRegistered == null) {
        break missingId;
      }

      id = R.id.vgPlace;
      LinearLayout vgPlace = ViewBindings.findChildViewById(rootView, id);
      if (vgPlace == null) {
        break missingId;
      }

      id = R.id.vgTakeReward;
      FrameLayout vgTakeReward = ViewBindings.findChildViewById(rootView, id);
      if (vgTakeReward == null) {
        break missingId;
      }

      id = R.id.vgTimer;
      LinearLayout vgTimer = ViewBindings.findChildViewById(rootView, id);
      if (vgTimer == null) {
        break missingId;
      }

      // The root must be a CardView; another root class fails at this cast after all twenty-two
      // children have already been found.
      return new ItemTournamentBinding((CardView) rootView, ivBackground, ivClock, ivCup,
          ivPrizeType, pbLoad, tvAllUsersTitle, tvParticipantCount, tvPlace, tvPrizeSum,
          tvTakePart, tvTakeReward, tvTimer, tvTitleForVipInRegularEuroTour, tvTournament,
          tvWinnersCount, vSeparator, vgBottom, vgContent, vgIsRegistered, vgPlace, vgTakeReward,
          vgTimer);
    }
    // getResourceName gives the full resource name for id, so the exception text identifies the
    // exact child that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
