/*
 * Gives typed, non-null access to the views of the fragment_horizontal_header_info_dota layout:
 * image, linear-layout, RecyclerView and text views under a ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or call
 * bind on a view hierarchy they already have. bind looks each required ID up in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Only when
 * every lookup succeeds does it call the private constructor, and the resulting object holds
 * nothing but these view references.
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
 * A view binding for {@link ViewGroup} classes for the layout {@code fragment_horizontal_header_info_dota.xml}.
 * <p>Direct references to the views that have an ID are available via its public final fields.</p>
 */
@SuppressWarnings("all")
public final class FragmentHorizontalHeaderInfoDotaBinding implements ViewBinding {
  /**
   * The layout's top view, reachable through getRoot. It is typed ConstraintLayout because bind
   * casts the view it is given to that class, so a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. None can be null in a built
   * instance, because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView ivBgDotaEmptyMapsWins;

  @NonNull
  public final ImageView ivBgDotaScore;

  @NonNull
  public final ImageView ivDotaIcon;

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
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llScoreCoins;

  @NonNull
  public final LinearLayout llScoreCoins1;

  @NonNull
  public final LinearLayout llScoreCoins2;

  @NonNull
  public final LinearLayout llScoreTowers;

  @NonNull
  public final RecyclerView rvScores;

  @NonNull
  public final TextView tvDebugString;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvMapTime;

  @NonNull
  public final TextView tvScoreCoins1;

  @NonNull
  public final TextView tvScoreCoins2;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvScoreTowers1;

  @NonNull
  public final TextView tvScoreTowers2;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTeamNames;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTourTitlesText;

  /**
   * Private, so instances come only from bind. It stores each argument in the field of the same
   * name and does no checks of its own.
   */
  private FragmentHorizontalHeaderInfoDotaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgDotaEmptyMapsWins, @NonNull ImageView ivBgDotaScore,
      @NonNull ImageView ivDotaIcon, @NonNull ImageView ivFirstTeamWinMap1,
      @NonNull ImageView ivFirstTeamWinMap2, @NonNull ImageView ivFirstTeamWinMap3,
      @NonNull ImageView ivImageTeam1, @NonNull ImageView ivImageTeam2,
      @NonNull ImageView ivSecondTeamWinMap1, @NonNull ImageView ivSecondTeamWinMap2,
      @NonNull ImageView ivSecondTeamWinMap3, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llScoreCoins, @NonNull LinearLayout llScoreCoins1,
      @NonNull LinearLayout llScoreCoins2, @NonNull LinearLayout llScoreTowers,
      @NonNull RecyclerView rvScores, @NonNull TextView tvDebugString,
      @NonNull TextView tvFirstTeam, @NonNull TextView tvMapTime, @NonNull TextView tvScoreCoins1,
      @NonNull TextView tvScoreCoins2, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvScoreTowers1,
      @NonNull TextView tvScoreTowers2, @NonNull TextView tvSecondTeam,
      @NonNull TextView tvTeamNames, @NonNull TextView tvTime,
      @NonNull TextView tvTourTitlesText) {
    this.rootView = rootView;
    this.ivBgDotaEmptyMapsWins = ivBgDotaEmptyMapsWins;
    this.ivBgDotaScore = ivBgDotaScore;
    this.ivDotaIcon = ivDotaIcon;
    this.ivFirstTeamWinMap1 = ivFirstTeamWinMap1;
    this.ivFirstTeamWinMap2 = ivFirstTeamWinMap2;
    this.ivFirstTeamWinMap3 = ivFirstTeamWinMap3;
    this.ivImageTeam1 = ivImageTeam1;
    this.ivImageTeam2 = ivImageTeam2;
    this.ivSecondTeamWinMap1 = ivSecondTeamWinMap1;
    this.ivSecondTeamWinMap2 = ivSecondTeamWinMap2;
    this.ivSecondTeamWinMap3 = ivSecondTeamWinMap3;
    this.llScore = llScore;
    this.llScoreCoins = llScoreCoins;
    this.llScoreCoins1 = llScoreCoins1;
    this.llScoreCoins2 = llScoreCoins2;
    this.llScoreTowers = llScoreTowers;
    this.rvScores = rvScores;
    this.tvDebugString = tvDebugString;
    this.tvFirstTeam = tvFirstTeam;
    this.tvMapTime = tvMapTime;
    this.tvScoreCoins1 = tvScoreCoins1;
    this.tvScoreCoins2 = tvScoreCoins2;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvScoreTowers1 = tvScoreTowers1;
    this.tvScoreTowers2 = tvScoreTowers2;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTeamNames = tvTeamNames;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
  }

  /**
   * Satisfies ViewBinding with the root narrowed to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Without a parent, the root's XML
   * layout parameters are not resolved against any container.
   */
  @NonNull
  public static FragmentHorizontalHeaderInfoDotaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalHeaderInfoDotaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (attachToRoot false), so the returned view is the layout's own root
    // rather than the parent. The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_horizontal_header_info_dota, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path, so a layout missing a required ID fails the same way
    // whether it is inflated here or bound later.
    return bind(root);
  }

  /**
   * Resolves every required view before building the binding, so a partial binding is never
   * returned: the method either returns a complete instance or throws.
   */
  @NonNull
  public static FragmentHorizontalHeaderInfoDotaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each failed lookup breaks out of it with id still holding the ID that was
    // just tried, and the code after the block turns that ID into the error message. The return at
    // the end of the block is reached only when all lookups succeed.
    missingId: {
      // Lookups run in field order, and the first absent ID ends the search, so later views are
      // not checked and the error names only that one. For example, if ivDotaIcon is missing, the
      // first two checks pass, id is left at R.id.ivDotaIcon, and the message names that resource.
      id = R.id.ivBgDotaEmptyMapsWins;
      // findChildViewById returns a generic type, so assigning its result to ImageView casts it. A
      // view with this ID of an unrelated class throws ClassCastException rather than being
      // reported as missing.
      ImageView ivBgDotaEmptyMapsWins = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaEmptyMapsWins == null) {
        break missingId;
      }

      id = R.id.ivBgDotaScore;
      ImageView ivBgDotaScore = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaScore == null) {
        break missingId;
      }

      id = R.id.ivDotaIcon;
      ImageView ivDotaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDotaIcon == null) {
        break missingId;
      }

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

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llScoreCoins;
      LinearLayout llScoreCoins = ViewBindings.findChildViewById(rootView, id);
      if (llScoreCoins == null) {
        break missingId;
      }

      id = R.id.llScoreCoins1;
      LinearLayout llScoreCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (llScoreCoins1 == null) {
        break missingId;
      }

      id = R.id.llScoreCoins2;
      LinearLayout llScoreCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (llScoreCoins2 == null) {
        break missingId;
      }

      id = R.id.llScoreTowers;
      LinearLayout llScoreTowers = ViewBindings.findChildViewById(rootView, id);
      if (llScoreTowers == null) {
        break missingId;
      }

      // The RecyclerView is looked up like any other view. bind sets no adapter on it; that is
      // left to the code using the binding.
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

      id = R.id.tvMapTime;
      TextView tvMapTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTime == null) {
        break missingId;
      }

      id = R.id.tvScoreCoins1;
      TextView tvScoreCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCoins1 == null) {
        break missingId;
      }

      id = R.id.tvScoreCoins2;
      TextView tvScoreCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCoins2 == null) {
        break missingId;
      }

      id = R.id.tvScoreTeam1;
      TextView tvScoreTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTeam1 == null) {
        break missingId;
      }

      id = R.id.tvScoreTeam2;
      TextView tvScoreTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTeam2 == null) {
        break missingId;
      }

      id = R.id.tvScoreTowers1;
      TextView tvScoreTowers1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTowers1 == null) {
        break missingId;
      }

      id = R.id.tvScoreTowers2;
      TextView tvScoreTowers2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTowers2 == null) {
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

      // Last required lookup; once it passes, every local above is non-null.
      id = R.id.tvTourTitlesText;
      TextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing ID is reported before a
      // root of the wrong class would be.
      return new FragmentHorizontalHeaderInfoDotaBinding((ConstraintLayout) rootView,
          ivBgDotaEmptyMapsWins, ivBgDotaScore, ivDotaIcon, ivFirstTeamWinMap1, ivFirstTeamWinMap2,
          ivFirstTeamWinMap3, ivImageTeam1, ivImageTeam2, ivSecondTeamWinMap1, ivSecondTeamWinMap2,
          ivSecondTeamWinMap3, llScore, llScoreCoins, llScoreCoins1, llScoreCoins2, llScoreTowers,
          rvScores, tvDebugString, tvFirstTeam, tvMapTime, tvScoreCoins1, tvScoreCoins2,
          tvScoreTeam1, tvScoreTeam2, tvScoreTowers1, tvScoreTowers2, tvSecondTeam, tvTeamNames,
          tvTime, tvTourTitlesText);
    }
    // getResourceName gives the full package:type/entry name, for example
    // biz.cylevik.winline:id/tvMapTime when tvMapTime was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
