/*
 * Binds the views of the fragment_horizontal_header_cs layout to typed, final fields, so callers
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all twenty-four are found. Otherwise it throws, naming the resource of the first id that was
 * missing. getRoot returns the ConstraintLayout that has to sit at the top of the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Holds one reference per child view; each field is final and set once by the private constructor,
 * so an instance always reflects the single view tree it was built from.
 */
public final class FragmentHorizontalHeaderCsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a layout with
   * a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFirstTeamWinMap1;

  @NonNull
  public final ImageView ivFirstTeamWinMap2;

  @NonNull
  public final ImageView ivFirstTeamWinMap3;

  @NonNull
  public final ImageView ivImageTeam1;

  @NonNull
  public final ImageView ivImageTeam2;

  @NonNull
  public final ImageView ivSecondTeamWinMap1;

  @NonNull
  public final ImageView ivSecondTeamWinMap2;

  @NonNull
  public final ImageView ivSecondTeamWinMap3;

  @NonNull
  public final LinearLayout llCurrentMap;

  @NonNull
  public final LinearLayout llMap1;

  @NonNull
  public final LinearLayout llMap2;

  @NonNull
  public final LinearLayout llRounds;

  @NonNull
  public final RecyclerView rvScores;

  @NonNull
  public final TextView tvDebugString;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvRounds;

  @NonNull
  public final TextView tvRoundsText;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTeamNames;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTourTitlesText;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentHorizontalHeaderCsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFirstTeamWinMap1, @NonNull ImageView ivFirstTeamWinMap2,
      @NonNull ImageView ivFirstTeamWinMap3, @NonNull ImageView ivImageTeam1,
      @NonNull ImageView ivImageTeam2, @NonNull ImageView ivSecondTeamWinMap1,
      @NonNull ImageView ivSecondTeamWinMap2, @NonNull ImageView ivSecondTeamWinMap3,
      @NonNull LinearLayout llCurrentMap, @NonNull LinearLayout llMap1,
      @NonNull LinearLayout llMap2, @NonNull LinearLayout llRounds, @NonNull RecyclerView rvScores,
      @NonNull TextView tvDebugString, @NonNull TextView tvFirstTeam, @NonNull TextView tvMap,
      @NonNull TextView tvRounds, @NonNull TextView tvRoundsText, @NonNull TextView tvScore1,
      @NonNull TextView tvScore2, @NonNull TextView tvSecondTeam, @NonNull TextView tvTeamNames,
      @NonNull TextView tvTime, @NonNull TextView tvTourTitlesText) {
    this.rootView = rootView;
    this.ivFirstTeamWinMap1 = ivFirstTeamWinMap1;
    this.ivFirstTeamWinMap2 = ivFirstTeamWinMap2;
    this.ivFirstTeamWinMap3 = ivFirstTeamWinMap3;
    this.ivImageTeam1 = ivImageTeam1;
    this.ivImageTeam2 = ivImageTeam2;
    this.ivSecondTeamWinMap1 = ivSecondTeamWinMap1;
    this.ivSecondTeamWinMap2 = ivSecondTeamWinMap2;
    this.ivSecondTeamWinMap3 = ivSecondTeamWinMap3;
    this.llCurrentMap = llCurrentMap;
    this.llMap1 = llMap1;
    this.llMap2 = llMap2;
    this.llRounds = llRounds;
    this.rvScores = rvScores;
    this.tvDebugString = tvDebugString;
    this.tvFirstTeam = tvFirstTeam;
    this.tvMap = tvMap;
    this.tvRounds = tvRounds;
    this.tvRoundsText = tvRoundsText;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTeamNames = tvTeamNames;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentHorizontalHeaderCsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and binds it; when attachToParent is true the root is added
   * as the last child of parent.
   */
  @NonNull
  public static FragmentHorizontalHeaderCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, which would make it
    // return the parent instead of the layout root; parent is still used to build the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_horizontal_header_cs, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the inflated root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere and looks up each id below it with findChildViewById; the
   * views must already exist, and nothing is inflated here.
   */
  @NonNull
  public static FragmentHorizontalHeaderCsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw while id still holds the id that failed. For example, if tvMap is
    // absent, the fifteen lookups before it succeed, id is R.id.tvMap, and the remaining lookups
    // never run.
    missingId: {
      id = R.id.ivFirstTeamWinMap1;
      ImageView ivFirstTeamWinMap1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap1 == null) {
        break missingId;
      }

      id = R.id.ivFirstTeamWinMap2;
      ImageView ivFirstTeamWinMap2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap2 == null) {
        break missingId;
      }

      id = R.id.ivFirstTeamWinMap3;
      ImageView ivFirstTeamWinMap3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap3 == null) {
        break missingId;
      }

      id = R.id.ivImageTeam1;
      ImageView ivImageTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTeam1 == null) {
        break missingId;
      }

      id = R.id.ivImageTeam2;
      ImageView ivImageTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTeam2 == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap1;
      ImageView ivSecondTeamWinMap1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap1 == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap2;
      ImageView ivSecondTeamWinMap2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap2 == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap3;
      ImageView ivSecondTeamWinMap3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap3 == null) {
        break missingId;
      }

      id = R.id.llCurrentMap;
      LinearLayout llCurrentMap = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentMap == null) {
        break missingId;
      }

      id = R.id.llMap1;
      LinearLayout llMap1 = ViewBindings.findChildViewById(rootView, id);
      if (llMap1 == null) {
        break missingId;
      }

      id = R.id.llMap2;
      LinearLayout llMap2 = ViewBindings.findChildViewById(rootView, id);
      if (llMap2 == null) {
        break missingId;
      }

      id = R.id.llRounds;
      LinearLayout llRounds = ViewBindings.findChildViewById(rootView, id);
      if (llRounds == null) {
        break missingId;
      }

      id = R.id.rvScores;
      RecyclerView rvScores = ViewBindings.findChildViewById(rootView, id);
      if (rvScores == null) {
        break missingId;
      }

      id = R.id.tvDebugString;
      TextView tvDebugString = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugString == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvRounds;
      TextView tvRounds = ViewBindings.findChildViewById(rootView, id);
      if (tvRounds == null) {
        break missingId;
      }

      id = R.id.tvRoundsText;
      TextView tvRoundsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsText == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.tvTeamNames;
      TextView tvTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNames == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      TextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views; the cast assumes the
      // layout's root element is a ConstraintLayout.
      return new FragmentHorizontalHeaderCsBinding((ConstraintLayout) rootView, ivFirstTeamWinMap1,
          ivFirstTeamWinMap2, ivFirstTeamWinMap3, ivImageTeam1, ivImageTeam2, ivSecondTeamWinMap1,
          ivSecondTeamWinMap2, ivSecondTeamWinMap3, llCurrentMap, llMap1, llMap2, llRounds,
          rvScores, tvDebugString, tvFirstTeam, tvMap, tvRounds, tvRoundsText, tvScore1, tvScore2,
          tvSecondTeam, tvTeamNames, tvTime, tvTourTitlesText);
    }
    // getResourceName yields the package-qualified name of the id in package:type/entry form, so
    // the message points at the exact view entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout variant that lacks one of these views is caught
    // immediately, rather than later when one of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
