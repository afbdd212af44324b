/*
 * Holds typed references to the views of the make_bet_success_panel layout. Its root is a
 * FrameLayout that wraps a ConstraintLayout body, switches, texts, images, dividers and container
 * groups. Callers either use one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up 41 children by id in a fixed order and
 * throws on the first one it cannot find, so a binding is only built when every child is present.
 * The root itself fills the last slot. All fields are final and point into the one view tree that
 * getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

/**
 * Implements ViewBinding so generic code can reach the panel through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class MakeBetSuccessPanelBinding implements ViewBinding {
  /**
   * This is the inflated top-level FrameLayout, and it is exposed only through getRoot. bind hands
   * the same object to vgMakeBetSuccess.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind finds this as a child of the root, so it is a ConstraintLayout inside the root
   * FrameLayout and never the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final CardView cvSubscribeOnCourse;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to the views it references
   * in the layout rather than to a view of its own.
   */
  @NonNull
  public final Group groupOrdinar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFavTeamDeduction;

  @NonNull
  public final ImageView ivFavTeamExpectedBonus;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivSubscribeOnCourse;

  @NonNull
  public final CustomSwitcher switchSubscribeOnBet;

  @NonNull
  public final CustomSwitcher switchSubscribeOnCourse;

  @NonNull
  public final TextView tvBetSums;

  @NonNull
  public final TextView tvExpressBonus;

  @NonNull
  public final TextView tvFavTeamDeduction;

  @NonNull
  public final TextView tvFavTeamExpectedBonus;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvKoefText;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeOnCourse;

  @NonNull
  public final TextView tvTeamTitles;

  @NonNull
  public final TextView tvTitleFavTeamDeduction;

  @NonNull
  public final TextView tvTitleFavTeamEuro;

  @NonNull
  public final TextView tvTitleFavTeamExpectedBonus;

  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vDividerBottom2;

  @NonNull
  public final View vDividerTop;

  @NonNull
  public final View vFavDivider1;

  @NonNull
  public final View vFavDivider2;

  @NonNull
  public final View vFavDivider3;

  @NonNull
  public final View vStrip;

  @NonNull
  public final FrameLayout vgBetAccepted;

  @NonNull
  public final FrameLayout vgExpressBonus;

  @NonNull
  public final LinearLayout vgFavTeam;

  @NonNull
  public final FrameLayout vgFavTeamDeduction;

  @NonNull
  public final FrameLayout vgFavTeamEuro;

  @NonNull
  public final FrameLayout vgFavTeamExpectedBonus;

  /**
   * This is not a separate child: bind assigns the root itself here, so this field and getRoot
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout vgMakeBetSuccess;

  @NonNull
  public final LinearLayout vgSubscribe;

  @NonNull
  public final LinearLayout vgSubscribeOnCourse;

  /**
   * Only bind calls this, and only after every lookup returned non-null. It just stores the
   * references, so each argument must line up with its same-named parameter in the order bind
   * passes them.
   */
  private MakeBetSuccessPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvSubscribe,
      @NonNull CardView cvSubscribeOnCourse, @NonNull Group groupOrdinar,
      @NonNull ImageView ivClose, @NonNull ImageView ivFavTeamDeduction,
      @NonNull ImageView ivFavTeamExpectedBonus, @NonNull ImageView ivSport,
      @NonNull ImageView ivSubscribe, @NonNull ImageView ivSubscribeOnCourse,
      @NonNull CustomSwitcher switchSubscribeOnBet, @NonNull CustomSwitcher switchSubscribeOnCourse,
      @NonNull TextView tvBetSums, @NonNull TextView tvExpressBonus,
      @NonNull TextView tvFavTeamDeduction, @NonNull TextView tvFavTeamExpectedBonus,
      @NonNull TextView tvKoef, @NonNull TextView tvKoefText, @NonNull TextView tvOutcome,
      @NonNull TextView tvOutcomeDescription, @NonNull TextView tvSubscribe,
      @NonNull TextView tvSubscribeOnCourse, @NonNull TextView tvTeamTitles,
      @NonNull TextView tvTitleFavTeamDeduction, @NonNull TextView tvTitleFavTeamEuro,
      @NonNull TextView tvTitleFavTeamExpectedBonus, @NonNull View vDividerBottom,
      @NonNull View vDividerBottom2, @NonNull View vDividerTop, @NonNull View vFavDivider1,
      @NonNull View vFavDivider2, @NonNull View vFavDivider3, @NonNull View vStrip,
      @NonNull FrameLayout vgBetAccepted, @NonNull FrameLayout vgExpressBonus,
      @NonNull LinearLayout vgFavTeam, @NonNull FrameLayout vgFavTeamDeduction,
      @NonNull FrameLayout vgFavTeamEuro, @NonNull FrameLayout vgFavTeamExpectedBonus,
      @NonNull FrameLayout vgMakeBetSuccess, @NonNull LinearLayout vgSubscribe,
      @NonNull LinearLayout vgSubscribeOnCourse) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvSubscribe = cvSubscribe;
    this.cvSubscribeOnCourse = cvSubscribeOnCourse;
    this.groupOrdinar = groupOrdinar;
    this.ivClose = ivClose;
    this.ivFavTeamDeduction = ivFavTeamDeduction;
    this.ivFavTeamExpectedBonus = ivFavTeamExpectedBonus;
    this.ivSport = ivSport;
    this.ivSubscribe = ivSubscribe;
    this.ivSubscribeOnCourse = ivSubscribeOnCourse;
    this.switchSubscribeOnBet = switchSubscribeOnBet;
    this.switchSubscribeOnCourse = switchSubscribeOnCourse;
    this.tvBetSums = tvBetSums;
    this.tvExpressBonus = tvExpressBonus;
    this.tvFavTeamDeduction = tvFavTeamDeduction;
    this.tvFavTeamExpectedBonus = tvFavTeamExpectedBonus;
    this.tvKoef = tvKoef;
    this.tvKoefText = tvKoefText;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeOnCourse = tvSubscribeOnCourse;
    this.tvTeamTitles = tvTeamTitles;
    this.tvTitleFavTeamDeduction = tvTitleFavTeamDeduction;
    this.tvTitleFavTeamEuro = tvTitleFavTeamEuro;
    this.tvTitleFavTeamExpectedBonus = tvTitleFavTeamExpectedBonus;
    this.vDividerBottom = vDividerBottom;
    this.vDividerBottom2 = vDividerBottom2;
    this.vDividerTop = vDividerTop;
    this.vFavDivider1 = vFavDivider1;
    this.vFavDivider2 = vFavDivider2;
    this.vFavDivider3 = vFavDivider3;
    this.vStrip = vStrip;
    this.vgBetAccepted = vgBetAccepted;
    this.vgExpressBonus = vgExpressBonus;
    this.vgFavTeam = vgFavTeam;
    this.vgFavTeamDeduction = vgFavTeamDeduction;
    this.vgFavTeamEuro = vgFavTeamEuro;
    this.vgFavTeamExpectedBonus = vgFavTeamExpectedBonus;
    this.vgMakeBetSuccess = vgMakeBetSuccess;
    this.vgSubscribe = vgSubscribe;
    this.vgSubscribeOnCourse = vgSubscribeOnCourse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeBetSuccessPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeBetSuccessPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the panel root, and bind needs the panel root. The parent is still passed so that
    // its LayoutParams are generated for the root.
    View root = inflater.inflate(R.layout.make_bet_success_panel, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation checks the fresh tree, so a layout that lacks an expected id
    // fails here rather than at the first use of that field.
    return bind(root);
  }

  @NonNull
  public static MakeBetSuccessPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup first stores its id in id, so when a break leaves this block, id names the view
    // that was not found. Lookups run in field order, so if both tvKoef and vStrip were absent,
    // only tvKoef would be reported.
    missingId: {
      id = R.id.clRoot;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself. That is why the root's own view is never looked up by id here.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cvSubscribe;
      CardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      id = R.id.cvSubscribeOnCourse;
      CardView cvSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribeOnCourse == null) {
        break missingId;
      }

      id = R.id.groupOrdinar;
      Group groupOrdinar = ViewBindings.findChildViewById(rootView, id);
      if (groupOrdinar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFavTeamDeduction;
      ImageView ivFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (ivFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.ivFavTeamExpectedBonus;
      ImageView ivFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivFavTeamExpectedBonus == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.ivSubscribeOnCourse;
      ImageView ivSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeOnCourse == null) {
        break missingId;
      }

      id = R.id.switchSubscribeOnBet;
      // The generic lookup is typed by the declared variable. A view with this id that is not a
      // CustomSwitcher therefore fails with ClassCastException at this assignment, not with the
      // missing-view error.
      CustomSwitcher switchSubscribeOnBet = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribeOnBet == null) {
        break missingId;
      }

      id = R.id.switchSubscribeOnCourse;
      CustomSwitcher switchSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribeOnCourse == null) {
        break missingId;
      }

      id = R.id.tvBetSums;
      // The same pattern repeats for each remaining child: set id, look up, and break on null, so
      // adding a view means adding a block, a field and a constructor argument in matching order.
      TextView tvBetSums = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSums == null) {
        break missingId;
      }

      id = R.id.tvExpressBonus;
      TextView tvExpressBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressBonus == null) {
        break missingId;
      }

      id = R.id.tvFavTeamDeduction;
      TextView tvFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.tvFavTeamExpectedBonus;
      TextView tvFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTeamExpectedBonus == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvKoefText;
      TextView tvKoefText = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefText == null) {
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

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvSubscribeOnCourse;
      TextView tvSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeOnCourse == null) {
        break missingId;
      }

      id = R.id.tvTeamTitles;
      TextView tvTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitles == null) {
        break missingId;
      }

      id = R.id.tvTitleFavTeamDeduction;
      TextView tvTitleFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.tvTitleFavTeamEuro;
      TextView tvTitleFavTeamEuro = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFavTeamEuro == null) {
        break missingId;
      }

      id = R.id.tvTitleFavTeamExpectedBonus;
      TextView tvTitleFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFavTeamExpectedBonus == null) {
        break missingId;
      }

      id = R.id.vDividerBottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.vDividerBottom2;
      View vDividerBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom2 == null) {
        break missingId;
      }

      id = R.id.vDividerTop;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      id = R.id.vFavDivider1;
      View vFavDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vFavDivider1 == null) {
        break missingId;
      }

      id = R.id.vFavDivider2;
      View vFavDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vFavDivider2 == null) {
        break missingId;
      }

      id = R.id.vFavDivider3;
      View vFavDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vFavDivider3 == null) {
        break missingId;
      }

      id = R.id.vStrip;
      View vStrip = ViewBindings.findChildViewById(rootView, id);
      if (vStrip == null) {
        break missingId;
      }

      id = R.id.vgBetAccepted;
      FrameLayout vgBetAccepted = ViewBindings.findChildViewById(rootView, id);
      if (vgBetAccepted == null) {
        break missingId;
      }

      id = R.id.vgExpressBonus;
      FrameLayout vgExpressBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgExpressBonus == null) {
        break missingId;
      }

      id = R.id.vgFavTeam;
      LinearLayout vgFavTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeam == null) {
        break missingId;
      }

      id = R.id.vgFavTeamDeduction;
      FrameLayout vgFavTeamDeduction = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamDeduction == null) {
        break missingId;
      }

      id = R.id.vgFavTeamEuro;
      FrameLayout vgFavTeamEuro = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamEuro == null) {
        break missingId;
      }

      id = R.id.vgFavTeamExpectedBonus;
      FrameLayout vgFavTeamExpectedBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgFavTeamExpectedBonus == null) {
        break missingId;
      }

      // The panel's own FrameLayout fills this slot by cast rather than by lookup, because the
      // child search never matches the root. id is left unchanged here, so a later failure still
      // reports the right view.
      FrameLayout vgMakeBetSuccess = (FrameLayout) rootView;

      id = R.id.vgSubscribe;
      LinearLayout vgSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (vgSubscribe == null) {
        break missingId;
      }

      id = R.id.vgSubscribeOnCourse;
      LinearLayout vgSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (vgSubscribeOnCourse == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the private rootView
      // field, so rootView and vgMakeBetSuccess end up holding the same object.
      return new MakeBetSuccessPanelBinding((FrameLayout) rootView, clRoot, cvSubscribe,
          cvSubscribeOnCourse, groupOrdinar, ivClose, ivFavTeamDeduction, ivFavTeamExpectedBonus,
          ivSport, ivSubscribe, ivSubscribeOnCourse, switchSubscribeOnBet, switchSubscribeOnCourse,
          tvBetSums, tvExpressBonus, tvFavTeamDeduction, tvFavTeamExpectedBonus, tvKoef, tvKoefText,
          tvOutcome, tvOutcomeDescription, tvSubscribe, tvSubscribeOnCourse, tvTeamTitles,
          tvTitleFavTeamDeduction, tvTitleFavTeamEuro, tvTitleFavTeamExpectedBonus, vDividerBottom,
          vDividerBottom2, vDividerTop, vFavDivider1, vFavDivider2, vFavDivider3, vStrip,
          vgBetAccepted, vgExpressBonus, vgFavTeam, vgFavTeamDeduction, vgFavTeamEuro,
          vgFavTeamExpectedBonus, vgMakeBetSuccess, vgSubscribe, vgSubscribeOnCourse);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the form
    // package:id/entry, for example biz.cylevik.winline:id/tvKoef, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a required view. Nothing here catches it,
    // so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
