/*
 * Binds the fragment_rat_racing_player_progress layout, whose root is a CardView, to twenty-two
 * typed fields. Both inflate overloads create the layout and pass its root to bind. bind finds
 * every required view by id in a fixed order and passes them to the private constructor. A missing
 * view stops bind with a NullPointerException naming the first absent id, so a returned binding
 * always has all fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.rat_racing.AchievementView;

public final class FragmentRatRacingPlayerProgressBinding implements ViewBinding {
  /**
   * Root CardView. bind casts the given view to CardView, so binding a layout with any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AchievementView, so the layout must declare this view with a compatible class. The
   * lookup result is assigned to this type, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final AchievementView achievementView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvBetAmountLabel;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusLabel;

  @NonNull
  public final TextView tvBtnFaq;

  @NonNull
  public final TextView tvBtnHistory;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPlayerPlace;

  @NonNull
  public final TextView tvPrizeWinningPlace;

  @NonNull
  public final TextView tvPrizeWinningPlaceTitle;

  @NonNull
  public final TextView tvTournamentName;

  /**
   * Kept as a plain View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View vProgress;

  @NonNull
  public final LinearLayout vgBonusContainer;

  @NonNull
  public final LinearLayout vgBoost;

  /**
   * vgContent is the only ConstraintLayout here, vgPlayerPlace is a FrameLayout, and the other vg
   * fields are LinearLayouts. This decides which LayoutParams class fits children added to each of
   * them.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgPlayerPlace;

  @NonNull
  public final LinearLayout vgSumBetContainer;

  @NonNull
  public final LinearLayout vgSumContainer;

  /**
   * Private and called only from bind. Parameters follow the alphabetical order of the fields, so
   * a new view must go at the matching position both here and in the call in bind.
   */
  private FragmentRatRacingPlayerProgressBinding(@NonNull CardView rootView,
      @NonNull AchievementView achievementView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBackground, @NonNull ImageView ivEye, @NonNull TextView tvBetAmount,
      @NonNull TextView tvBetAmountLabel, @NonNull TextView tvBonus, @NonNull TextView tvBonusLabel,
      @NonNull TextView tvBtnFaq, @NonNull TextView tvBtnHistory, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPlayerPlace, @NonNull TextView tvPrizeWinningPlace,
      @NonNull TextView tvPrizeWinningPlaceTitle, @NonNull TextView tvTournamentName,
      @NonNull View vProgress, @NonNull LinearLayout vgBonusContainer,
      @NonNull LinearLayout vgBoost, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgPlayerPlace, @NonNull LinearLayout vgSumBetContainer,
      @NonNull LinearLayout vgSumContainer) {
    this.rootView = rootView;
    this.achievementView = achievementView;
    this.ivArrow = ivArrow;
    this.ivBackground = ivBackground;
    this.ivEye = ivEye;
    this.tvBetAmount = tvBetAmount;
    this.tvBetAmountLabel = tvBetAmountLabel;
    this.tvBonus = tvBonus;
    this.tvBonusLabel = tvBonusLabel;
    this.tvBtnFaq = tvBtnFaq;
    this.tvBtnHistory = tvBtnHistory;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPlayerPlace = tvPlayerPlace;
    this.tvPrizeWinningPlace = tvPrizeWinningPlace;
    this.tvPrizeWinningPlaceTitle = tvPrizeWinningPlaceTitle;
    this.tvTournamentName = tvTournamentName;
    this.vProgress = vProgress;
    this.vgBonusContainer = vgBonusContainer;
    this.vgBoost = vgBoost;
    this.vgContent = vgContent;
    this.vgPlayerPlace = vgPlayerPlace;
    this.vgSumBetContainer = vgSumBetContainer;
    this.vgSumContainer = vgSumContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingPlayerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingPlayerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only lets the inflater build layout
    // parameters. The addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rat_racing_player_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingPlayerProgressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view and skips
    // the return. For example, if only tvBonus is missing, the seven earlier lookups succeed, id
    // is R.id.tvBonus, and the message names that entry.
    missingId: {
      id = R.id.achievementView;
      // findChildViewById returns null rather than throwing when nothing has the id. The null
      // checks turn that into a break.
      AchievementView achievementView = ViewBindings.findChildViewById(rootView, id);
      if (achievementView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tvBetAmount;
      TextView tvBetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmount == null) {
        break missingId;
      }

      id = R.id.tvBetAmountLabel;
      TextView tvBetAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusLabel;
      TextView tvBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLabel == null) {
        break missingId;
      }

      id = R.id.tvBtnFaq;
      TextView tvBtnFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFaq == null) {
        break missingId;
      }

      id = R.id.tvBtnHistory;
      TextView tvBtnHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnHistory == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPlayerPlace;
      TextView tvPlayerPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPlace == null) {
        break missingId;
      }

      id = R.id.tvPrizeWinningPlace;
      TextView tvPrizeWinningPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeWinningPlace == null) {
        break missingId;
      }

      id = R.id.tvPrizeWinningPlaceTitle;
      TextView tvPrizeWinningPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeWinningPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tvTournamentName;
      TextView tvTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentName == null) {
        break missingId;
      }

      // vProgress is looked up as a plain View, so this lookup can fail only on absence, never on
      // the view's class.
      id = R.id.vProgress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vgBonusContainer;
      LinearLayout vgBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusContainer == null) {
        break missingId;
      }

      id = R.id.vgBoost;
      LinearLayout vgBoost = ViewBindings.findChildViewById(rootView, id);
      if (vgBoost == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgPlayerPlace;
      FrameLayout vgPlayerPlace = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerPlace == null) {
        break missingId;
      }

      id = R.id.vgSumBetContainer;
      LinearLayout vgSumBetContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgSumBetContainer == null) {
        break missingId;
      }

      id = R.id.vgSumContainer;
      LinearLayout vgSumContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgSumContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return non-null, which is what lets every field
      // carry @NonNull.
      return new FragmentRatRacingPlayerProgressBinding((CardView) rootView, achievementView,
          ivArrow, ivBackground, ivEye, tvBetAmount, tvBetAmountLabel, tvBonus, tvBonusLabel,
          tvBtnFaq, tvBtnHistory, tvPhoneNumber, tvPlayerPlace, tvPrizeWinningPlace,
          tvPrizeWinningPlaceTitle, tvTournamentName, vProgress, vgBonusContainer, vgBoost,
          vgContent, vgPlayerPlace, vgSumBetContainer, vgSumContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
