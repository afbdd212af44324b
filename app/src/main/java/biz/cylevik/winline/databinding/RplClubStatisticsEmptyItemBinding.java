/*
 * Gives typed, final references to ten child views of the rpl_club_statistics_empty_item layout
 * and to its ConstraintLayout root. Inflating and binding share one path: both inflate overloads
 * hand the new tree to bind. bind checks each id in field order and either builds the instance or
 * throws for the first id it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding representation class for the XML layout file {@code
 * rpl_club_statistics_empty_item.xml}.
 */
public final class RplClubStatisticsEmptyItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final ImageView ivTournamentFirstPlace;

  @NonNull
  public final ImageView ivTournamentLastPlace;

  @NonNull
  public final TextView tvGames;

  @NonNull
  public final TextView tvGoalDifference;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Looked up as a plain View, so any view class carrying this id passes the check. The image and
   * text fields differ: a view of the wrong class under their ids fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final View vBackground;

  /**
   * Only bind calls this, and only after confirming each argument is non-null.
   */
  private RplClubStatisticsEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivTeamIcon,
      @NonNull ImageView ivTournamentFirstPlace, @NonNull ImageView ivTournamentLastPlace,
      @NonNull TextView tvGames, @NonNull TextView tvGoalDifference, @NonNull TextView tvPlace,
      @NonNull TextView tvPoints, @NonNull TextView tvTeamName, @NonNull View vBackground) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivTeamIcon = ivTeamIcon;
    this.ivTournamentFirstPlace = ivTournamentFirstPlace;
    this.ivTournamentLastPlace = ivTournamentLastPlace;
    this.tvGames = tvGames;
    this.tvGoalDifference = tvGoalDifference;
    this.tvPlace = tvPlace;
    this.tvPoints = tvPoints;
    this.tvTeamName = tvTeamName;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RplClubStatisticsEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root's layout_ attributes are not applied, because the inflater has
    // no container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RplClubStatisticsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is done below,
    // so the value kept is the layout root rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.rpl_club_statistics_empty_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RplClubStatisticsEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the first missing view. For
    // example, if tvPlace is the first absent id, the four image lookups and the tvGames and
    // tvGoalDifference lookups succeed. The seventh check then breaks, and the remaining three are
    // skipped.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivTeamIcon;
      ImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.ivTournamentFirstPlace;
      ImageView ivTournamentFirstPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentFirstPlace == null) {
        break missingId;
      }

      id = R.id.ivTournamentLastPlace;
      ImageView ivTournamentLastPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentLastPlace == null) {
        break missingId;
      }

      id = R.id.tvGames;
      TextView tvGames = ViewBindings.findChildViewById(rootView, id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tvGoalDifference;
      TextView tvGoalDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDifference == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root itself; any other class fails this cast.
      return new RplClubStatisticsEmptyItemBinding((ConstraintLayout) rootView, imageView2,
          ivTeamIcon, ivTournamentFirstPlace, ivTournamentLastPlace, tvGames, tvGoalDifference,
          tvPlace, tvPoints, tvTeamName, vBackground);
    }
    // Turns the numeric id into its package:type/entry name so the exception message reads as the
    // XML id, for example ending in id/tvPlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
