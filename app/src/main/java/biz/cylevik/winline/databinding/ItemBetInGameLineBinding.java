/*
 * Looks up the child views of the item_bet_in_game_line layout once and keeps them as typed,
 * non-null fields, so callers reach fifteen views and the ConstraintLayout root without repeated
 * findViewById calls. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind checks the views in a fixed order and either returns a fully populated
 * binding or throws NullPointerException naming the first ID it could not find. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBetInGameLineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivBetStatus;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final ImageView ivLiveEvent;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final TextView tvChampionshipTitle;

  @NonNull
  public final TextView tvClearScore;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvTeamTitles;

  @NonNull
  public final LinearLayout vgLineInfo;

  private ItemBetInGameLineBinding(@NonNull ConstraintLayout rootView, @NonNull View divView,
      @NonNull ImageView ivBetStatus, @NonNull ImageView ivBottomCornerLeft,
      @NonNull ImageView ivBottomCornerRight, @NonNull ImageView ivLiveEvent,
      @NonNull ImageView ivSportIcon, @NonNull ImageView ivTopCornerLeft,
      @NonNull ImageView ivTopCornerRight, @NonNull TextView tvChampionshipTitle,
      @NonNull TextView tvClearScore, @NonNull TextView tvKoef, @NonNull TextView tvOutcome,
      @NonNull TextView tvOutcomeDescription, @NonNull TextView tvTeamTitles,
      @NonNull LinearLayout vgLineInfo) {
    this.rootView = rootView;
    this.divView = divView;
    this.ivBetStatus = ivBetStatus;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivLiveEvent = ivLiveEvent;
    this.ivSportIcon = ivSportIcon;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.tvChampionshipTitle = tvChampionshipTitle;
    this.tvClearScore = tvClearScore;
    this.tvKoef = tvKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvTeamTitles = tvTeamTitles;
    this.vgLineInfo = vgLineInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to produce layout
   * params for; the three-argument overload avoids that.
   */
  @NonNull
  public static ItemBetInGameLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetInGameLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which is
    // what bind must receive; the parent is still passed so the root gets layout params for that
    // parent's type.
    View root = inflater.inflate(R.layout.item_bet_in_game_line, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetInGameLineBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup failed, which is what the error message
    // after the block reports.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping the constructor;
    // since checks run in field order, only the first missing ID is named even when several are
    // absent.
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.ivBetStatus;
      // The generic lookup takes its type from this variable, so a view with this ID but a class
      // other than ImageView fails with ClassCastException rather than being reported as missing.
      ImageView ivBetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBetStatus == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerLeft;
      ImageView ivBottomCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerRight;
      ImageView ivBottomCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerRight == null) {
        break missingId;
      }

      id = R.id.ivLiveEvent;
      ImageView ivLiveEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveEvent == null) {
        break missingId;
      }

      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      id = R.id.tvChampionshipTitle;
      TextView tvChampionshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChampionshipTitle == null) {
        break missingId;
      }

      id = R.id.tvClearScore;
      TextView tvClearScore = ViewBindings.findChildViewById(rootView, id);
      if (tvClearScore == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvOutcome;
      TextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tvOutcomeDescription;
      TextView tvOutcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcomeDescription == null) {
        break missingId;
      }

      id = R.id.tvTeamTitles;
      TextView tvTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitles == null) {
        break missingId;
      }

      id = R.id.vgLineInfo;
      LinearLayout vgLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgLineInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and it runs only after all
      // fifteen lookups succeed.
      return new ItemBetInGameLineBinding((ConstraintLayout) rootView, divView, ivBetStatus,
          ivBottomCornerLeft, ivBottomCornerRight, ivLiveEvent, ivSportIcon, ivTopCornerLeft,
          ivTopCornerRight, tvChampionshipTitle, tvClearScore, tvKoef, tvOutcome,
          tvOutcomeDescription, tvTeamTitles, vgLineInfo);
    }
    // Turns the numeric ID into its full resource name; for example, if only ivBetStatus is
    // absent, id is R.id.ivBetStatus and the message ends with "<package>:id/ivBetStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
