/*
 * Gives typed, final references to fourteen child views of the rpl_club_statistics_item layout and
 * to its ConstraintLayout root: four ImageViews, nine TextViews and one plain View. Both inflate
 * overloads funnel into bind, which searches for each id in field order. It builds the instance
 * only after all fourteen are found. Several ids, such as tvPlace and the image ids, also appear
 * in the empty-item binding, but each binding checks only its own list of ids.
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
 * A view binding representation class for the XML layout file {@code rpl_club_statistics_item.xml}.
 */
public final class RplClubStatisticsItemBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a ConstraintLayout.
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
  public final TextView tvGoalsAgainst;

  @NonNull
  public final TextView tvGoalsFor;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvXG;

  @NonNull
  public final TextView tvXGA;

  @NonNull
  public final TextView tvXGADifference;

  @NonNull
  public final TextView tvXGDifference;

  /**
   * Typed as a plain View, so its lookup accepts any view class. The typed fields instead fail
   * with ClassCastException when their id sits on a view of another class.
   */
  @NonNull
  public final View vBackground;

  /**
   * Private, so instances exist only after bind has confirmed all fourteen views are present.
   */
  private RplClubStatisticsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivTeamIcon,
      @NonNull ImageView ivTournamentFirstPlace, @NonNull ImageView ivTournamentLastPlace,
      @NonNull TextView tvGoalsAgainst, @NonNull TextView tvGoalsFor, @NonNull TextView tvPlace,
      @NonNull TextView tvPoints, @NonNull TextView tvTeamName, @NonNull TextView tvXG,
      @NonNull TextView tvXGA, @NonNull TextView tvXGADifference, @NonNull TextView tvXGDifference,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivTeamIcon = ivTeamIcon;
    this.ivTournamentFirstPlace = ivTournamentFirstPlace;
    this.ivTournamentLastPlace = ivTournamentLastPlace;
    this.tvGoalsAgainst = tvGoalsAgainst;
    this.tvGoalsFor = tvGoalsFor;
    this.tvPlace = tvPlace;
    this.tvPoints = tvPoints;
    this.tvTeamName = tvTeamName;
    this.tvXG = tvXG;
    this.tvXGA = tvXGA;
    this.tvXGADifference = tvXGADifference;
    this.tvXGDifference = tvXGDifference;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RplClubStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are ignored until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RplClubStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because with attaching it would return the parent, whereas
    // bind needs the layout root. The parent, if given, is used only for layout parameters.
    View root = inflater.inflate(R.layout.rpl_club_statistics_item, parent, false);
    // A null parent combined with attachToParent true throws from addView, so callers asking to
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RplClubStatisticsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it on the first missing view.
    // For example, if only tvXGA is absent, the first ten checks pass and the eleventh breaks. The
    // last three ids are then never searched.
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

      id = R.id.tvGoalsAgainst;
      TextView tvGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.tvGoalsFor;
      TextView tvGoalsFor = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsFor == null) {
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

      id = R.id.tvXG;
      TextView tvXG = ViewBindings.findChildViewById(rootView, id);
      if (tvXG == null) {
        break missingId;
      }

      id = R.id.tvXGA;
      TextView tvXGA = ViewBindings.findChildViewById(rootView, id);
      if (tvXGA == null) {
        break missingId;
      }

      id = R.id.tvXGADifference;
      TextView tvXGADifference = ViewBindings.findChildViewById(rootView, id);
      if (tvXGADifference == null) {
        break missingId;
      }

      id = R.id.tvXGDifference;
      TextView tvXGDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvXGDifference == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. rootView must be the ConstraintLayout
      // root, or this cast throws ClassCastException.
      return new RplClubStatisticsItemBinding((ConstraintLayout) rootView, imageView2, ivTeamIcon,
          ivTournamentFirstPlace, ivTournamentLastPlace, tvGoalsAgainst, tvGoalsFor, tvPlace,
          tvPoints, tvTeamName, tvXG, tvXGA, tvXGADifference, tvXGDifference, vBackground);
    }
    // Resolves the failing id to its package:type/entry name, so the message ends in, for example,
    // id/tvXGA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
