/*
 * Binds the fragment_vertical_header_info layout to typed, final references to its views. inflate
 * builds the layout's own root view and hands it to bind, which finds each required child by id
 * and passes them all to the private constructor. The root is a LinearLayout, and one child is an
 * included layout exposed through its own binding object instead of as a plain view. Nothing is
 * looked up after construction; callers read the public fields and getRoot. A missing child aborts
 * binding with a NullPointerException that names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Holds one reference per required child, all set once in the constructor and never reassigned, so
 * a binding stays tied to the view tree it was built from.
 */
public final class FragmentVerticalHeaderInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTourTitles;

  /**
   * Wraps the included commentators layout in its own binding type instead of holding the included
   * view directly.
   */
  @NonNull
  public final LayoutIncludeCommentatorsInfoBinding incCommentatorsInfo;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivPlayerLogo1;

  @NonNull
  public final ImageView ivPlayerLogo2;

  @NonNull
  public final View ivPlayerLogoBackground1;

  @NonNull
  public final View ivPlayerLogoBackground2;

  @NonNull
  public final RecyclerView rvScores;

  @NonNull
  public final TextView tvAdditionalInfo;

  @NonNull
  public final TextView tvCurGameLabel;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvScoreInCurGameTeam1;

  @NonNull
  public final TextView tvScoreInCurGameTeam2;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTourTitlesText;

  @NonNull
  public final View vAdditionalInfoBorder;

  @NonNull
  public final FrameLayout vgPlayerLogo1;

  @NonNull
  public final FrameLayout vgPlayerLogo2;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself performs no checks.
   */
  private FragmentVerticalHeaderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTourTitles, @NonNull LayoutIncludeCommentatorsInfoBinding incCommentatorsInfo,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivPlayerLogo1,
      @NonNull ImageView ivPlayerLogo2, @NonNull View ivPlayerLogoBackground1,
      @NonNull View ivPlayerLogoBackground2, @NonNull RecyclerView rvScores,
      @NonNull TextView tvAdditionalInfo, @NonNull TextView tvCurGameLabel,
      @NonNull TextView tvFirstTeam, @NonNull TextView tvScoreInCurGameTeam1,
      @NonNull TextView tvScoreInCurGameTeam2, @NonNull TextView tvSecondTeam,
      @NonNull TextView tvTourTitlesText, @NonNull View vAdditionalInfoBorder,
      @NonNull FrameLayout vgPlayerLogo1, @NonNull FrameLayout vgPlayerLogo2) {
    this.rootView = rootView;
    this.flTourTitles = flTourTitles;
    this.incCommentatorsInfo = incCommentatorsInfo;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivPlayerLogo1 = ivPlayerLogo1;
    this.ivPlayerLogo2 = ivPlayerLogo2;
    this.ivPlayerLogoBackground1 = ivPlayerLogoBackground1;
    this.ivPlayerLogoBackground2 = ivPlayerLogoBackground2;
    this.rvScores = rvScores;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvCurGameLabel = tvCurGameLabel;
    this.tvFirstTeam = tvFirstTeam;
    this.tvScoreInCurGameTeam1 = tvScoreInCurGameTeam1;
    this.tvScoreInCurGameTeam2 = tvScoreInCurGameTeam2;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTourTitlesText = tvTourTitlesText;
    this.vAdditionalInfoBorder = vAdditionalInfoBorder;
    this.vgPlayerLogo1 = vgPlayerLogo1;
    this.vgPlayerLogo2 = vgPlayerLogo2;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static FragmentVerticalHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater use the parent for layout
    // parameters yet still return the layout's own root, which bind needs; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_vertical_header_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child is reported only once the root is already
    // inside the parent, where it stays.
    return bind(root);
  }

  /**
   * Validates the whole tree before constructing anything: each lookup either yields a view or
   * breaks out of the labeled block with id still holding the id that failed.
   */
  @NonNull
  public static FragmentVerticalHeaderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every break targets the end of this block; falling out of it can only mean a lookup failed,
    // because the success path returns from inside.
    missingId: {
      id = R.id.flTourTitles;
      FrameLayout flTourTitles = ViewBindings.findChildViewById(rootView, id);
      if (flTourTitles == null) {
        break missingId;
      }

      id = R.id.incCommentatorsInfo;
      View incCommentatorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (incCommentatorsInfo == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so anything that call throws escapes
      // here before ivIcon1 and the later ids are looked up.
      LayoutIncludeCommentatorsInfoBinding binding_incCommentatorsInfo = LayoutIncludeCommentatorsInfoBinding.bind(incCommentatorsInfo);

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivPlayerLogo1;
      ImageView ivPlayerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo1 == null) {
        break missingId;
      }

      id = R.id.ivPlayerLogo2;
      ImageView ivPlayerLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo2 == null) {
        break missingId;
      }

      id = R.id.ivPlayerLogoBackground1;
      View ivPlayerLogoBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogoBackground1 == null) {
        break missingId;
      }

      id = R.id.ivPlayerLogoBackground2;
      View ivPlayerLogoBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogoBackground2 == null) {
        break missingId;
      }

      id = R.id.rvScores;
      RecyclerView rvScores = ViewBindings.findChildViewById(rootView, id);
      if (rvScores == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvCurGameLabel;
      TextView tvCurGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurGameLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvScoreInCurGameTeam1;
      TextView tvScoreInCurGameTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInCurGameTeam1 == null) {
        break missingId;
      }

      id = R.id.tvScoreInCurGameTeam2;
      TextView tvScoreInCurGameTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInCurGameTeam2 == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      TextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      id = R.id.vAdditionalInfoBorder;
      View vAdditionalInfoBorder = ViewBindings.findChildViewById(rootView, id);
      if (vAdditionalInfoBorder == null) {
        break missingId;
      }

      id = R.id.vgPlayerLogo1;
      FrameLayout vgPlayerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerLogo1 == null) {
        break missingId;
      }

      id = R.id.vgPlayerLogo2;
      FrameLayout vgPlayerLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerLogo2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found; a root of
      // another type throws ClassCastException at this point instead of a missing-id error.
      return new FragmentVerticalHeaderInfoBinding((LinearLayout) rootView, flTourTitles,
          binding_incCommentatorsInfo, ivIcon1, ivIcon2, ivPlayerLogo1, ivPlayerLogo2,
          ivPlayerLogoBackground1, ivPlayerLogoBackground2, rvScores, tvAdditionalInfo, tvCurGameLabel,
          tvFirstTeam, tvScoreInCurGameTeam1, tvScoreInCurGameTeam2, tvSecondTeam, tvTourTitlesText,
          vAdditionalInfoBorder, vgPlayerLogo1, vgPlayerLogo2);
    }
    // id is the last value assigned before the break, e.g. if tvFirstTeam is absent it still holds
    // R.id.tvFirstTeam, and getResourceName turns it into the full package:id/tvFirstTeam name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
