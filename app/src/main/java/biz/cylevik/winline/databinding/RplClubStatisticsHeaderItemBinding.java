/*
 * Gives typed, final references to the eight child views of the rpl_club_statistics_header_item
 * layout under a ConstraintLayout root: one LinearLayout and seven TextViews. The two inflate
 * overloads inflate without attaching, optionally add the result to the parent, and pass it to
 * bind. bind's ordered lookups yield either a fully populated instance or a NullPointerException
 * naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding representation class for the XML layout file {@code
 * rpl_club_statistics_header_item.xml}.
 */
public final class RplClubStatisticsHeaderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvGoalsAgainst;

  @NonNull
  public final TextView tvGoalsFor;

  @NonNull
  public final TextView tvLattice;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvXGAProperty;

  @NonNull
  public final TextView tvXGProperty;

  /**
   * Private; bind supplies every argument after checking it is non-null.
   */
  private RplClubStatisticsHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull TextView tvGoalsAgainst,
      @NonNull TextView tvGoalsFor, @NonNull TextView tvLattice, @NonNull TextView tvPoints,
      @NonNull TextView tvTeamName, @NonNull TextView tvXGAProperty, @NonNull TextView tvXGProperty) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.tvGoalsAgainst = tvGoalsAgainst;
    this.tvGoalsFor = tvGoalsFor;
    this.tvLattice = tvLattice;
    this.tvPoints = tvPoints;
    this.tvTeamName = tvTeamName;
    this.tvXGAProperty = tvXGAProperty;
    this.tvXGProperty = tvXGProperty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RplClubStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RplClubStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller asks to attach, because with true the inflater would
    // return the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.rpl_club_statistics_header_item, parent, false);
    // The parent must be non-null here; a null parent with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RplClubStatisticsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id on the view that was not found and skips the
    // later lookups. For example, with linearLayout3 and tvGoalsAgainst present but tvGoalsFor
    // absent, the third check breaks and the message names tvGoalsFor.
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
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

      id = R.id.tvLattice;
      TextView tvLattice = ViewBindings.findChildViewById(rootView, id);
      if (tvLattice == null) {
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

      id = R.id.tvXGAProperty;
      TextView tvXGAProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvXGAProperty == null) {
        break missingId;
      }

      id = R.id.tvXGProperty;
      TextView tvXGProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvXGProperty == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires rootView to be the ConstraintLayout root, or it
      // throws ClassCastException.
      return new RplClubStatisticsHeaderItemBinding((ConstraintLayout) rootView, linearLayout3,
          tvGoalsAgainst, tvGoalsFor, tvLattice, tvPoints, tvTeamName, tvXGAProperty, tvXGProperty);
    }
    // Converts id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
