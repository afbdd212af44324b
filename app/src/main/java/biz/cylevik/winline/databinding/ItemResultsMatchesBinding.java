/*
 * Gives typed, final references to the root FrameLayout and seventeen child views of
 * R.layout.item_results_matches, so callers can fill in the card without repeated lookups. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or pass an existing view to bind directly. bind resolves every child in a fixed order. It then
 * either builds the instance through the private constructor or throws on the first id it cannot
 * find, so an instance exists only with all fields non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemResultsMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivFirstLogo;

  @NonNull
  public final ImageView ivSecondLogo;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final TextView tvFirstTeamScore;

  @NonNull
  public final TextView tvScoreColon;

  @NonNull
  public final AppCompatTextView tvSecondName;

  @NonNull
  public final TextView tvSecondTeamScore;

  @NonNull
  public final AppCompatTextView tvSelectResult;

  @NonNull
  public final FrameLayout vgBgCard1;

  @NonNull
  public final FrameLayout vgBgCard2;

  @NonNull
  public final FrameLayout vgResult;

  @NonNull
  public final ConstraintLayout vgScore;

  @NonNull
  public final CardView vgScoreLeft;

  @NonNull
  public final CardView vgScoreRight;

  /**
   * Private, so bind is the only route to an instance; the constructor stores what it receives
   * unchecked, relying on bind having rejected nulls.
   */
  private ItemResultsMatchesBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivFirstLogo, @NonNull ImageView ivSecondLogo, @NonNull ImageView ivSport,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvFirstName,
      @NonNull TextView tvFirstTeamScore, @NonNull TextView tvScoreColon,
      @NonNull AppCompatTextView tvSecondName, @NonNull TextView tvSecondTeamScore,
      @NonNull AppCompatTextView tvSelectResult, @NonNull FrameLayout vgBgCard1,
      @NonNull FrameLayout vgBgCard2, @NonNull FrameLayout vgResult,
      @NonNull ConstraintLayout vgScore, @NonNull CardView vgScoreLeft,
      @NonNull CardView vgScoreRight) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFirstLogo = ivFirstLogo;
    this.ivSecondLogo = ivSecondLogo;
    this.ivSport = ivSport;
    this.tvDate = tvDate;
    this.tvFirstName = tvFirstName;
    this.tvFirstTeamScore = tvFirstTeamScore;
    this.tvScoreColon = tvScoreColon;
    this.tvSecondName = tvSecondName;
    this.tvSecondTeamScore = tvSecondTeamScore;
    this.tvSelectResult = tvSelectResult;
    this.vgBgCard1 = vgBgCard1;
    this.vgBgCard2 = vgBgCard2;
    this.vgResult = vgResult;
    this.vgScore = vgScore;
    this.vgScoreLeft = vgScoreLeft;
    this.vgScoreRight = vgScoreRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to turn them into layout params
   * until the view is added somewhere.
   */
  @NonNull
  public static ItemResultsMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so the parent only supplies
    // layout params and the inflater returns the inflated root rather than the parent, which is
    // what bind must search and cast.
    View root = inflater.inflate(R.layout.item_results_matches, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and a
    // NullPointerException is raised before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout is not checked: any FrameLayout whose children include all seventeen ids is
   * accepted, and a root of another class fails at the cast in the return statement.
   */
  @NonNull
  public static ItemResultsMatchesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this labeled block, so reaching the code after it
    // means a lookup failed and id still holds that id. For example, if tvDate is absent, cardView
    // through ivSport succeed, id is R.id.tvDate, the exception names it, and tvFirstName onward
    // is never looked up.
    missingId: {
      id = R.id.cardView;
      // The result is cast to the declared local type, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivFirstLogo;
      ImageView ivFirstLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstLogo == null) {
        break missingId;
      }

      id = R.id.ivSecondLogo;
      ImageView ivSecondLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLogo == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      AppCompatTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstTeamScore;
      TextView tvFirstTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamScore == null) {
        break missingId;
      }

      id = R.id.tvScoreColon;
      TextView tvScoreColon = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreColon == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      AppCompatTextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvSecondTeamScore;
      TextView tvSecondTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamScore == null) {
        break missingId;
      }

      id = R.id.tvSelectResult;
      AppCompatTextView tvSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectResult == null) {
        break missingId;
      }

      id = R.id.vgBgCard1;
      FrameLayout vgBgCard1 = ViewBindings.findChildViewById(rootView, id);
      if (vgBgCard1 == null) {
        break missingId;
      }

      id = R.id.vgBgCard2;
      FrameLayout vgBgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (vgBgCard2 == null) {
        break missingId;
      }

      id = R.id.vgResult;
      FrameLayout vgResult = ViewBindings.findChildViewById(rootView, id);
      if (vgResult == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      id = R.id.vgScoreLeft;
      CardView vgScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgScoreLeft == null) {
        break missingId;
      }

      id = R.id.vgScoreRight;
      CardView vgScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (vgScoreRight == null) {
        break missingId;
      }

      return new ItemResultsMatchesBinding((FrameLayout) rootView, cardView, ivFirstLogo,
          ivSecondLogo, ivSport, tvDate, tvFirstName, tvFirstTeamScore, tvScoreColon, tvSecondName,
          tvSecondTeamScore, tvSelectResult, vgBgCard1, vgBgCard2, vgResult, vgScore, vgScoreLeft,
          vgScoreRight);
    }
    // getResourceName gives the full package:type/entry form, such as
    // biz.cylevik.winline:id/vgScore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
