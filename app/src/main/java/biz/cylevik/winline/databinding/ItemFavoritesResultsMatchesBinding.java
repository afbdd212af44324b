/*
 * Holds typed references to the views of one favourites results match row, a layout whose root is
 * a FrameLayout. Callers get an instance from inflate, which builds the view tree from the layout
 * resource and passes it to bind, or by calling bind on a view tree that already exists. bind
 * looks up each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so a constructed instance never holds a null view. All fields are final
 * and set once by the private constructor, so a binding stays tied to the one tree it was built
 * from.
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

public final class ItemFavoritesResultsMatchesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout, the same type
   * that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind. None can be null,
   * because bind throws before constructing if any lookup fails.
   */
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
   * Private, so bind is the only way to create an instance. It stores its arguments without
   * checking them and relies on bind's null checks.
   */
  private ItemFavoritesResultsMatchesBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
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

  @NonNull
  public static ItemFavoritesResultsMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflater has nothing to build layout params from, so
    // the returned root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesResultsMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. The parent is still used to build the root's
    // layout params, and the explicit addView below does the attaching, so inflate always returns
    // the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_favorites_results_matches, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesResultsMatchesBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labelled block acts as a single failure exit: a missing view breaks out to the code
    // after the block, and success returns from inside it, so the lines after the block run only
    // on failure.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches rootView's descendants. A view that has this id but a different
      // class fails with ClassCastException at this assignment and never reaches the null check.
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

      // The cast assumes the layout's root is a FrameLayout. Any other root passes all the child
      // lookups and then throws ClassCastException here.
      return new ItemFavoritesResultsMatchesBinding((FrameLayout) rootView, cardView, ivFirstLogo,
          ivSecondLogo, ivSport, tvDate, tvFirstName, tvFirstTeamScore, tvScoreColon, tvSecondName,
          tvSecondTeamScore, tvSelectResult, vgBgCard1, vgBgCard2, vgResult, vgScore, vgScoreLeft,
          vgScoreRight);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order, cardView first and then ivFirstLogo and so on, so when
    // several views are missing only the first is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
