/*
 * Binds the views of the fragment_horizontal_header_info layout to typed, final fields so callers
 * reach each one without repeated lookups. Control enters through either inflate overload, which
 * inflates the layout and optionally attaches it, and then passes to bind, which looks up every
 * required child by id in a fixed order. Only when all lookups succeed does bind call the private
 * constructor, which stores each view once. After that the binding holds no other state and no
 * field changes. A missing view stops the lookups at the first gap and throws with that view's
 * resource name, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView;

/**
 * Holds one reference per required child view plus the layout root. It is created only through
 * bind, because the constructor is private, and it cannot be changed afterwards since every field
 * is final.
 */
public final class FragmentHorizontalHeaderInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * top-level element must be one. getRoot hands this same reference back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root and separate from rootView itself. Code that needs the outermost
   * view must use getRoot, not this field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as the app's own EventDetailedInfoView, so the layout must declare that class under this
   * id. bind's typed assignment fails if a view of some other class sits there.
   */
  @NonNull
  public final EventDetailedInfoView edInfoView;

  @NonNull
  public final FrameLayout flFightLive;

  @NonNull
  public final FrameLayout flScoreByPeriods;

  @NonNull
  public final FrameLayout flScoreByPeriods2;

  @NonNull
  public final FrameLayout flTourTitles;

  /**
   * A ConstraintLayout Group helper. Setting its visibility applies that visibility to the views
   * it references in the layout, so callers can switch a whole set at once instead of view by
   * view.
   */
  @NonNull
  public final Group groupDefault;

  /**
   * Works like groupDefault for its own set of referenced views. The binding never changes either
   * group's visibility; that is left to callers.
   */
  @NonNull
  public final Group groupFight;

  @NonNull
  public final ImageView ivCornersTeam1;

  @NonNull
  public final ImageView ivCornersTeam2;

  @NonNull
  public final ImageView ivImageTeam1;

  @NonNull
  public final ImageView ivImageTeam2;

  @NonNull
  public final LinearLayout llCollapsedYellowAndRedCardsTeam1;

  @NonNull
  public final LinearLayout llCollapsedYellowAndRedCardsTeam2;

  @NonNull
  public final LinearLayout llYellowAndRedCardsTeam1;

  @NonNull
  public final LinearLayout llYellowAndRedCardsTeam2;

  @NonNull
  public final TextView tvCollapsedRedCardsTeam1;

  @NonNull
  public final TextView tvCollapsedRedCardsTeam2;

  @NonNull
  public final TextView tvCollapsedYellowCardTeam1;

  @NonNull
  public final TextView tvCollapsedYellowCardTeam2;

  @NonNull
  public final TextView tvCornersTeam1;

  @NonNull
  public final TextView tvCornersTeam2;

  @NonNull
  public final TextView tvFightLiveText;

  @NonNull
  public final TextView tvFightRound;

  @NonNull
  public final TextView tvFightVS;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvPlayerCountTeam1;

  @NonNull
  public final TextView tvPlayerCountTeam2;

  /**
   * Typed as ImageView, so image calls apply to it and TextView calls do not. tvPlayerWin2 has the
   * same type, and bind looks both up as ImageView.
   */
  @NonNull
  public final ImageView tvPlayerWin1;

  @NonNull
  public final ImageView tvPlayerWin2;

  @NonNull
  public final TextView tvPlayersAdvantage;

  @NonNull
  public final TextView tvRedCardsTeam1;

  @NonNull
  public final TextView tvRedCardsTeam2;

  @NonNull
  public final TextView tvScoreBottom;

  @NonNull
  public final TextView tvScoreByPeriods2Text;

  @NonNull
  public final TextView tvScoreByPeriodsText;

  @NonNull
  public final TextView tvScoreDelimiter;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTeamNames;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTourTitlesText;

  @NonNull
  public final TextView tvYellowCardTeam1;

  @NonNull
  public final TextView tvYellowCardTeam2;

  /**
   * Kept as a plain View with no narrower type, so only generic View calls such as visibility or
   * background are available without a cast.
   */
  @NonNull
  public final View vAdditionalInfoBorder;

  @NonNull
  public final LinearLayout vgTime;

  /**
   * Private, so bind is the only way to get an instance. It runs no checks of its own and relies
   * on bind to pass non-null views in parameter order. Many parameters share the TextView type, so
   * swapping two of them in the call would still compile and would silently attach the wrong views
   * to those fields.
   */
  private FragmentHorizontalHeaderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EventDetailedInfoView edInfoView,
      @NonNull FrameLayout flFightLive, @NonNull FrameLayout flScoreByPeriods,
      @NonNull FrameLayout flScoreByPeriods2, @NonNull FrameLayout flTourTitles,
      @NonNull Group groupDefault, @NonNull Group groupFight, @NonNull ImageView ivCornersTeam1,
      @NonNull ImageView ivCornersTeam2, @NonNull ImageView ivImageTeam1,
      @NonNull ImageView ivImageTeam2, @NonNull LinearLayout llCollapsedYellowAndRedCardsTeam1,
      @NonNull LinearLayout llCollapsedYellowAndRedCardsTeam2,
      @NonNull LinearLayout llYellowAndRedCardsTeam1, @NonNull LinearLayout llYellowAndRedCardsTeam2,
      @NonNull TextView tvCollapsedRedCardsTeam1, @NonNull TextView tvCollapsedRedCardsTeam2,
      @NonNull TextView tvCollapsedYellowCardTeam1, @NonNull TextView tvCollapsedYellowCardTeam2,
      @NonNull TextView tvCornersTeam1, @NonNull TextView tvCornersTeam2,
      @NonNull TextView tvFightLiveText, @NonNull TextView tvFightRound,
      @NonNull TextView tvFightVS, @NonNull TextView tvFirstTeam,
      @NonNull TextView tvPlayerCountTeam1, @NonNull TextView tvPlayerCountTeam2,
      @NonNull ImageView tvPlayerWin1, @NonNull ImageView tvPlayerWin2,
      @NonNull TextView tvPlayersAdvantage, @NonNull TextView tvRedCardsTeam1,
      @NonNull TextView tvRedCardsTeam2, @NonNull TextView tvScoreBottom,
      @NonNull TextView tvScoreByPeriods2Text, @NonNull TextView tvScoreByPeriodsText,
      @NonNull TextView tvScoreDelimiter, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvSecondTeam,
      @NonNull TextView tvTeamNames, @NonNull TextView tvTime, @NonNull TextView tvTourTitlesText,
      @NonNull TextView tvYellowCardTeam1, @NonNull TextView tvYellowCardTeam2,
      @NonNull View vAdditionalInfoBorder, @NonNull LinearLayout vgTime) {
    // Each line copies one parameter into the field of the same name. Because the fields are
    // final, this is the only place they are ever set.
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.edInfoView = edInfoView;
    this.flFightLive = flFightLive;
    this.flScoreByPeriods = flScoreByPeriods;
    this.flScoreByPeriods2 = flScoreByPeriods2;
    this.flTourTitles = flTourTitles;
    this.groupDefault = groupDefault;
    this.groupFight = groupFight;
    this.ivCornersTeam1 = ivCornersTeam1;
    this.ivCornersTeam2 = ivCornersTeam2;
    this.ivImageTeam1 = ivImageTeam1;
    this.ivImageTeam2 = ivImageTeam2;
    this.llCollapsedYellowAndRedCardsTeam1 = llCollapsedYellowAndRedCardsTeam1;
    this.llCollapsedYellowAndRedCardsTeam2 = llCollapsedYellowAndRedCardsTeam2;
    this.llYellowAndRedCardsTeam1 = llYellowAndRedCardsTeam1;
    this.llYellowAndRedCardsTeam2 = llYellowAndRedCardsTeam2;
    this.tvCollapsedRedCardsTeam1 = tvCollapsedRedCardsTeam1;
    this.tvCollapsedRedCardsTeam2 = tvCollapsedRedCardsTeam2;
    this.tvCollapsedYellowCardTeam1 = tvCollapsedYellowCardTeam1;
    this.tvCollapsedYellowCardTeam2 = tvCollapsedYellowCardTeam2;
    this.tvCornersTeam1 = tvCornersTeam1;
    this.tvCornersTeam2 = tvCornersTeam2;
    this.tvFightLiveText = tvFightLiveText;
    this.tvFightRound = tvFightRound;
    this.tvFightVS = tvFightVS;
    this.tvFirstTeam = tvFirstTeam;
    this.tvPlayerCountTeam1 = tvPlayerCountTeam1;
    this.tvPlayerCountTeam2 = tvPlayerCountTeam2;
    this.tvPlayerWin1 = tvPlayerWin1;
    this.tvPlayerWin2 = tvPlayerWin2;
    this.tvPlayersAdvantage = tvPlayersAdvantage;
    this.tvRedCardsTeam1 = tvRedCardsTeam1;
    this.tvRedCardsTeam2 = tvRedCardsTeam2;
    this.tvScoreBottom = tvScoreBottom;
    this.tvScoreByPeriods2Text = tvScoreByPeriods2Text;
    this.tvScoreByPeriodsText = tvScoreByPeriodsText;
    this.tvScoreDelimiter = tvScoreDelimiter;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTeamNames = tvTeamNames;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
    this.tvYellowCardTeam1 = tvYellowCardTeam1;
    this.tvYellowCardTeam2 = tvYellowCardTeam2;
    this.vAdditionalInfoBorder = vAdditionalInfoBorder;
    this.vgTime = vgTime;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it to one.
   */
  @NonNull
  public static FragmentHorizontalHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared inflate path. parent may be null only when attachToParent is false, because the true
   * branch calls addView on it.
   */
  @NonNull
  public static FragmentHorizontalHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. parent is still handed over
    // so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_horizontal_header_info, parent, false);
    // Attachment happens before bind runs. If bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here at inflation rather than
    // at the first use of a field.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree. The lookups follow field order. Each step
   * first writes the current resource id into id and then searches, so a break always carries the
   * id of the view that was not found. Example: if clRoot, edInfoView and flFightLive exist but
   * flScoreByPeriods does not, the fourth check breaks with id set to R.id.flScoreByPeriods, and
   * the thrown message names that view.
   */
  @NonNull
  public static FragmentHorizontalHeaderInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // A labeled block that can only be left early by a break, because it ends in a return. The
    // code after it therefore runs only when some lookup came back null.
    missingId: {
      // id must be assigned before the search, not after. Otherwise a break would report the
      // previous view's id instead of the missing one.
      id = R.id.clRoot;
      // Returns null when no view with this id exists below rootView. The generic result is cast
      // to the local's declared type, so a view of another class throws ClassCastException here
      // rather than taking the missing-view path.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      // Breaks out on the first null without trying the remaining ids, so at most one missing view
      // is ever reported per call.
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.edInfoView;
      EventDetailedInfoView edInfoView = ViewBindings.findChildViewById(rootView, id);
      if (edInfoView == null) {
        break missingId;
      }

      id = R.id.flFightLive;
      FrameLayout flFightLive = ViewBindings.findChildViewById(rootView, id);
      if (flFightLive == null) {
        break missingId;
      }

      id = R.id.flScoreByPeriods;
      FrameLayout flScoreByPeriods = ViewBindings.findChildViewById(rootView, id);
      if (flScoreByPeriods == null) {
        break missingId;
      }

      id = R.id.flScoreByPeriods2;
      FrameLayout flScoreByPeriods2 = ViewBindings.findChildViewById(rootView, id);
      if (flScoreByPeriods2 == null) {
        break missingId;
      }

      id = R.id.flTourTitles;
      FrameLayout flTourTitles = ViewBindings.findChildViewById(rootView, id);
      if (flTourTitles == null) {
        break missingId;
      }

      id = R.id.groupDefault;
      Group groupDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.groupFight;
      Group groupFight = ViewBindings.findChildViewById(rootView, id);
      if (groupFight == null) {
        break missingId;
      }

      id = R.id.ivCornersTeam1;
      ImageView ivCornersTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCornersTeam1 == null) {
        break missingId;
      }

      id = R.id.ivCornersTeam2;
      ImageView ivCornersTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCornersTeam2 == null) {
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

      id = R.id.llCollapsedYellowAndRedCardsTeam1;
      LinearLayout llCollapsedYellowAndRedCardsTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (llCollapsedYellowAndRedCardsTeam1 == null) {
        break missingId;
      }

      id = R.id.llCollapsedYellowAndRedCardsTeam2;
      LinearLayout llCollapsedYellowAndRedCardsTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (llCollapsedYellowAndRedCardsTeam2 == null) {
        break missingId;
      }

      id = R.id.llYellowAndRedCardsTeam1;
      LinearLayout llYellowAndRedCardsTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (llYellowAndRedCardsTeam1 == null) {
        break missingId;
      }

      id = R.id.llYellowAndRedCardsTeam2;
      LinearLayout llYellowAndRedCardsTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (llYellowAndRedCardsTeam2 == null) {
        break missingId;
      }

      id = R.id.tvCollapsedRedCardsTeam1;
      TextView tvCollapsedRedCardsTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsedRedCardsTeam1 == null) {
        break missingId;
      }

      id = R.id.tvCollapsedRedCardsTeam2;
      TextView tvCollapsedRedCardsTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsedRedCardsTeam2 == null) {
        break missingId;
      }

      id = R.id.tvCollapsedYellowCardTeam1;
      TextView tvCollapsedYellowCardTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsedYellowCardTeam1 == null) {
        break missingId;
      }

      id = R.id.tvCollapsedYellowCardTeam2;
      TextView tvCollapsedYellowCardTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsedYellowCardTeam2 == null) {
        break missingId;
      }

      id = R.id.tvCornersTeam1;
      TextView tvCornersTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCornersTeam1 == null) {
        break missingId;
      }

      id = R.id.tvCornersTeam2;
      TextView tvCornersTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCornersTeam2 == null) {
        break missingId;
      }

      id = R.id.tvFightLiveText;
      TextView tvFightLiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvFightLiveText == null) {
        break missingId;
      }

      id = R.id.tvFightRound;
      TextView tvFightRound = ViewBindings.findChildViewById(rootView, id);
      if (tvFightRound == null) {
        break missingId;
      }

      id = R.id.tvFightVS;
      TextView tvFightVS = ViewBindings.findChildViewById(rootView, id);
      if (tvFightVS == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvPlayerCountTeam1;
      TextView tvPlayerCountTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCountTeam1 == null) {
        break missingId;
      }

      id = R.id.tvPlayerCountTeam2;
      TextView tvPlayerCountTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCountTeam2 == null) {
        break missingId;
      }

      id = R.id.tvPlayerWin1;
      // Looked up as ImageView to match the field's type. If the layout placed a TextView under
      // this id, the assignment would fail with a cast error, not a missing-view error.
      ImageView tvPlayerWin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWin1 == null) {
        break missingId;
      }

      id = R.id.tvPlayerWin2;
      ImageView tvPlayerWin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWin2 == null) {
        break missingId;
      }

      id = R.id.tvPlayersAdvantage;
      TextView tvPlayersAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersAdvantage == null) {
        break missingId;
      }

      id = R.id.tvRedCardsTeam1;
      TextView tvRedCardsTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCardsTeam1 == null) {
        break missingId;
      }

      id = R.id.tvRedCardsTeam2;
      TextView tvRedCardsTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCardsTeam2 == null) {
        break missingId;
      }

      id = R.id.tvScoreBottom;
      TextView tvScoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreBottom == null) {
        break missingId;
      }

      id = R.id.tvScoreByPeriods2Text;
      TextView tvScoreByPeriods2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreByPeriods2Text == null) {
        break missingId;
      }

      id = R.id.tvScoreByPeriodsText;
      TextView tvScoreByPeriodsText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreByPeriodsText == null) {
        break missingId;
      }

      id = R.id.tvScoreDelimiter;
      TextView tvScoreDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDelimiter == null) {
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

      id = R.id.tvYellowCardTeam1;
      TextView tvYellowCardTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowCardTeam1 == null) {
        break missingId;
      }

      id = R.id.tvYellowCardTeam2;
      TextView tvYellowCardTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowCardTeam2 == null) {
        break missingId;
      }

      // Because the local is typed as plain View, any view class under this id passes. Only
      // absence makes this check break.
      id = R.id.vAdditionalInfoBorder;
      View vAdditionalInfoBorder = ViewBindings.findChildViewById(rootView, id);
      if (vAdditionalInfoBorder == null) {
        break missingId;
      }

      // Final lookup. Adding a view to the layout binding means adding a field, a check in this
      // sequence and a constructor argument in the matching position.
      id = R.id.vgTime;
      LinearLayout vgTime = ViewBindings.findChildViewById(rootView, id);
      if (vgTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is evaluated after all the checks,
      // so a root that is not a LinearLayout passes every id check and only then throws
      // ClassCastException.
      return new FragmentHorizontalHeaderInfoBinding((LinearLayout) rootView, clRoot, edInfoView,
          flFightLive, flScoreByPeriods, flScoreByPeriods2, flTourTitles, groupDefault, groupFight,
          ivCornersTeam1, ivCornersTeam2, ivImageTeam1, ivImageTeam2,
          llCollapsedYellowAndRedCardsTeam1, llCollapsedYellowAndRedCardsTeam2,
          llYellowAndRedCardsTeam1, llYellowAndRedCardsTeam2, tvCollapsedRedCardsTeam1,
          tvCollapsedRedCardsTeam2, tvCollapsedYellowCardTeam1, tvCollapsedYellowCardTeam2,
          tvCornersTeam1, tvCornersTeam2, tvFightLiveText, tvFightRound, tvFightVS, tvFirstTeam,
          tvPlayerCountTeam1, tvPlayerCountTeam2, tvPlayerWin1, tvPlayerWin2, tvPlayersAdvantage,
          tvRedCardsTeam1, tvRedCardsTeam2, tvScoreBottom, tvScoreByPeriods2Text,
          tvScoreByPeriodsText, tvScoreDelimiter, tvScoreTeam1, tvScoreTeam2, tvSecondTeam,
          tvTeamNames, tvTime, tvTourTitlesText, tvYellowCardTeam1, tvYellowCardTeam2,
          vAdditionalInfoBorder, vgTime);
    }
    // id still holds the value from the check that broke out. getResourceName turns it into the
    // package:type/entry form, for example ending in id/tvTime when the tvTime lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view absent from the tree. The caller never sees a partial binding,
    // because none was constructed before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
