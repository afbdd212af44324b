/*
 * Holds typed references to the views of the make_ordinar_panel layout, so callers can reach them
 * without their own findViewById calls. Callers get an instance either through inflate, which
 * inflates the layout and then delegates to bind, or through bind alone on a view tree they
 * already have. bind looks up every required child by ID in a fixed order and builds a nested
 * LayoutDefaultBetSumsBinding for the included block. Only then does it call the private
 * constructor, which stores each reference in a final field. Any absent ID aborts binding with a
 * NullPointerException naming that ID, so an instance never holds a null view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Suppresses every warning category for the whole class; the annotation has no effect at run time.
 */
@SuppressWarnings("ALL")
public final class MakeOrdinarPanelBinding implements ViewBinding {
  /**
   * The inflated top-level view, private and reached through getRoot; bind passes this same object
   * as vgMakeOrdinarBet, so both names refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final CardView cvSubscribeOnCourse;

  @NonNull
  public final EditTextSelection etSum;

  /**
   * A ConstraintLayout helper rather than a drawn view; it is found by ID like the others, and
   * visibility set on it applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupSubscribe;

  /**
   * A nested binding over the included block rather than a plain view; its own fields reach the
   * views inside that block, and bind creates it before this object exists.
   */
  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final ImageView ivDoubleArrow;

  @NonNull
  public final ImageView ivFavTeamDeduction;

  @NonNull
  public final ImageView ivFavTeamExpectedBonus;

  @NonNull
  public final ImageView ivKoefArrow;

  @NonNull
  public final ImageView ivKoefElevatedArrow;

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
  public final AppCompatTextView tvAuth;

  @NonNull
  public final TextView tvBetSums;

  @NonNull
  public final AppCompatTextView tvConfirmChanges;

  @NonNull
  public final TextView tvFavTeamDeduction;

  @NonNull
  public final TextView tvFavTeamExpectedBonus;

  @NonNull
  public final AppCompatTextView tvFreeBet;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvKoefText;

  @NonNull
  public final AppCompatTextView tvMakeBet;

  @NonNull
  public final TextView tvOldKoef;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvPayout;

  @NonNull
  public final TextView tvPossibleWinning;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final TextView tvShowMaxBet;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeOnCourse;

  @NonNull
  public final TextView tvSumHint;

  @NonNull
  public final TextView tvTeamTitles;

  @NonNull
  public final TextView tvTitleFavTeamDeduction;

  @NonNull
  public final TextView tvTitleFavTeamEuro;

  @NonNull
  public final TextView tvTitleFavTeamExpectedBonus;

  @NonNull
  public final AppCompatTextView tvVirtualFreeBet;

  @NonNull
  public final AppCompatTextView tvVirtualFreeBetLabel;

  /**
   * These dividers are typed as plain View, so any view class at their IDs binds without a cast
   * failure; only their absence can make bind throw.
   */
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

  /**
   * Plays a Lottie animation; because the field is typed LottieAnimationView, the layout must
   * declare that class or a subclass at this ID or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView vShowMaxProgress;

  @NonNull
  public final View vStrip;

  @NonNull
  public final FrameLayout vgBetAccepted;

  @NonNull
  public final LinearLayout vgFavTeam;

  @NonNull
  public final FrameLayout vgFavTeamDeduction;

  @NonNull
  public final FrameLayout vgFavTeamEuro;

  @NonNull
  public final FrameLayout vgFavTeamExpectedBonus;

  @NonNull
  public final FrameLayout vgInputSum;

  @NonNull
  public final LinearLayout vgMakeBet;

  /**
   * Not looked up by ID: bind takes it straight from the root argument, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout vgMakeOrdinarBet;

  @NonNull
  public final FrameLayout vgMaxBetSum;

  @NonNull
  public final LinearLayout vgPossibleWin;

  @NonNull
  public final LinearLayout vgSubscribe;

  @NonNull
  public final LinearLayout vgSubscribeOnCourse;

  @NonNull
  public final LinearLayout vgSum;

  @NonNull
  public final FrameLayout vgVirtualFreeBet;

  /**
   * Typed ImageView, so the layout must declare an ImageView or a subclass at viewSumBlock for
   * bind to succeed.
   */
  @NonNull
  public final ImageView viewSumBlock;

  /**
   * Only stores the references it is given and checks none of them; it is private, so every
   * instance comes from bind, which has already rejected nulls.
   */
  private MakeOrdinarPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvSubscribe,
      @NonNull CardView cvSubscribeOnCourse, @NonNull EditTextSelection etSum,
      @NonNull Group groupSubscribe, @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum,
      @NonNull ImageView ivDoubleArrow, @NonNull ImageView ivFavTeamDeduction,
      @NonNull ImageView ivFavTeamExpectedBonus, @NonNull ImageView ivKoefArrow,
      @NonNull ImageView ivKoefElevatedArrow, @NonNull ImageView ivSport,
      @NonNull ImageView ivSubscribe, @NonNull ImageView ivSubscribeOnCourse,
      @NonNull CustomSwitcher switchSubscribeOnBet, @NonNull CustomSwitcher switchSubscribeOnCourse,
      @NonNull AppCompatTextView tvAuth, @NonNull TextView tvBetSums,
      @NonNull AppCompatTextView tvConfirmChanges, @NonNull TextView tvFavTeamDeduction,
      @NonNull TextView tvFavTeamExpectedBonus, @NonNull AppCompatTextView tvFreeBet,
      @NonNull TextView tvKoef, @NonNull TextView tvKoefText, @NonNull AppCompatTextView tvMakeBet,
      @NonNull TextView tvOldKoef, @NonNull TextView tvOutcome,
      @NonNull TextView tvOutcomeDescription, @NonNull TextView tvPayout,
      @NonNull TextView tvPossibleWinning, @NonNull AppCompatTextView tvRegistration,
      @NonNull TextView tvShowMaxBet, @NonNull TextView tvSubscribe,
      @NonNull TextView tvSubscribeOnCourse, @NonNull TextView tvSumHint,
      @NonNull TextView tvTeamTitles, @NonNull TextView tvTitleFavTeamDeduction,
      @NonNull TextView tvTitleFavTeamEuro, @NonNull TextView tvTitleFavTeamExpectedBonus,
      @NonNull AppCompatTextView tvVirtualFreeBet,
      @NonNull AppCompatTextView tvVirtualFreeBetLabel, @NonNull View vDividerBottom,
      @NonNull View vDividerBottom2, @NonNull View vDividerTop, @NonNull View vFavDivider1,
      @NonNull View vFavDivider2, @NonNull View vFavDivider3,
      @NonNull LottieAnimationView vShowMaxProgress, @NonNull View vStrip,
      @NonNull FrameLayout vgBetAccepted, @NonNull LinearLayout vgFavTeam,
      @NonNull FrameLayout vgFavTeamDeduction, @NonNull FrameLayout vgFavTeamEuro,
      @NonNull FrameLayout vgFavTeamExpectedBonus, @NonNull FrameLayout vgInputSum,
      @NonNull LinearLayout vgMakeBet, @NonNull FrameLayout vgMakeOrdinarBet,
      @NonNull FrameLayout vgMaxBetSum, @NonNull LinearLayout vgPossibleWin,
      @NonNull LinearLayout vgSubscribe, @NonNull LinearLayout vgSubscribeOnCourse,
      @NonNull LinearLayout vgSum, @NonNull FrameLayout vgVirtualFreeBet,
      @NonNull ImageView viewSumBlock) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvSubscribe = cvSubscribe;
    this.cvSubscribeOnCourse = cvSubscribeOnCourse;
    this.etSum = etSum;
    this.groupSubscribe = groupSubscribe;
    this.incDefaultBetSum = incDefaultBetSum;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivFavTeamDeduction = ivFavTeamDeduction;
    this.ivFavTeamExpectedBonus = ivFavTeamExpectedBonus;
    this.ivKoefArrow = ivKoefArrow;
    this.ivKoefElevatedArrow = ivKoefElevatedArrow;
    this.ivSport = ivSport;
    this.ivSubscribe = ivSubscribe;
    this.ivSubscribeOnCourse = ivSubscribeOnCourse;
    this.switchSubscribeOnBet = switchSubscribeOnBet;
    this.switchSubscribeOnCourse = switchSubscribeOnCourse;
    this.tvAuth = tvAuth;
    this.tvBetSums = tvBetSums;
    this.tvConfirmChanges = tvConfirmChanges;
    this.tvFavTeamDeduction = tvFavTeamDeduction;
    this.tvFavTeamExpectedBonus = tvFavTeamExpectedBonus;
    this.tvFreeBet = tvFreeBet;
    this.tvKoef = tvKoef;
    this.tvKoefText = tvKoefText;
    this.tvMakeBet = tvMakeBet;
    this.tvOldKoef = tvOldKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvPayout = tvPayout;
    this.tvPossibleWinning = tvPossibleWinning;
    this.tvRegistration = tvRegistration;
    this.tvShowMaxBet = tvShowMaxBet;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeOnCourse = tvSubscribeOnCourse;
    this.tvSumHint = tvSumHint;
    this.tvTeamTitles = tvTeamTitles;
    this.tvTitleFavTeamDeduction = tvTitleFavTeamDeduction;
    this.tvTitleFavTeamEuro = tvTitleFavTeamEuro;
    this.tvTitleFavTeamExpectedBonus = tvTitleFavTeamExpectedBonus;
    this.tvVirtualFreeBet = tvVirtualFreeBet;
    this.tvVirtualFreeBetLabel = tvVirtualFreeBetLabel;
    this.vDividerBottom = vDividerBottom;
    this.vDividerBottom2 = vDividerBottom2;
    this.vDividerTop = vDividerTop;
    this.vFavDivider1 = vFavDivider1;
    this.vFavDivider2 = vFavDivider2;
    this.vFavDivider3 = vFavDivider3;
    this.vShowMaxProgress = vShowMaxProgress;
    this.vStrip = vStrip;
    this.vgBetAccepted = vgBetAccepted;
    this.vgFavTeam = vgFavTeam;
    this.vgFavTeamDeduction = vgFavTeamDeduction;
    this.vgFavTeamEuro = vgFavTeamEuro;
    this.vgFavTeamExpectedBonus = vgFavTeamExpectedBonus;
    this.vgInputSum = vgInputSum;
    this.vgMakeBet = vgMakeBet;
    this.vgMakeOrdinarBet = vgMakeOrdinarBet;
    this.vgMaxBetSum = vgMaxBetSum;
    this.vgPossibleWin = vgPossibleWin;
    this.vgSubscribe = vgSubscribe;
    this.vgSubscribeOnCourse = vgSubscribeOnCourse;
    this.vgSum = vgSum;
    this.vgVirtualFreeBet = vgVirtualFreeBet;
    this.viewSumBlock = viewSumBlock;
  }

  /**
   * Fulfils the ViewBinding contract with a covariant FrameLayout return type, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object on every call, the one bind received.
    return rootView;
  }

  /**
   * Convenience form for a panel with no parent. The view is inflated with a null parent, so
   * layout parameters declared on the root tag are not turned into LayoutParams until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static MakeOrdinarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeOrdinarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the returned
    // view is the panel root itself rather than the parent. Passing parent still lets the inflater
    // build layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.make_ordinar_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the panel is added as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing-ID failure in bind leaves the view already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout with every required ID below it. The root's
   * own ID is never searched, and a root of another class fails the cast to FrameLayout with
   * ClassCastException.
   */
  @NonNull
  public static MakeOrdinarPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with a single break;
    // id is declared outside the block so it still holds the last ID tried after the jump.
    missingId: {
      // Each step assigns id before its lookup, otherwise a failure would report the previous ID.
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself.
      id = R.id.clRoot;
      // The generic return type is cast at this assignment, so a view of another class at this ID
      // throws ClassCastException here instead of reaching the null check.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      // A null result means the ID is absent from the tree under rootView; the break skips every
      // later lookup and the constructor call.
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

      id = R.id.etSum;
      EditTextSelection etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.groupSubscribe;
      Group groupSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (groupSubscribe == null) {
        break missingId;
      }

      id = R.id.incDefaultBetSum;
      // Located as a plain View because it is the root of an included layout; a null here reports
      // incDefaultBetSum like any other ID.
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      // The nested binding is built at once, so the included block's own children are resolved
      // before the remaining lookups. An exception thrown from that call leaves this method
      // directly and skips the missingId message below.
      LayoutDefaultBetSumsBinding binding_incDefaultBetSum = LayoutDefaultBetSumsBinding.bind(incDefaultBetSum);

      id = R.id.ivDoubleArrow;
      ImageView ivDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow == null) {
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

      id = R.id.ivKoefArrow;
      ImageView ivKoefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefArrow == null) {
        break missingId;
      }

      id = R.id.ivKoefElevatedArrow;
      ImageView ivKoefElevatedArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefElevatedArrow == null) {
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

      // Both switches must be present; because of the lookup order, switchSubscribeOnBet is the
      // one reported when both are absent.
      id = R.id.switchSubscribeOnBet;
      CustomSwitcher switchSubscribeOnBet = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribeOnBet == null) {
        break missingId;
      }

      id = R.id.switchSubscribeOnCourse;
      CustomSwitcher switchSubscribeOnCourse = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribeOnCourse == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvBetSums;
      TextView tvBetSums = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSums == null) {
        break missingId;
      }

      id = R.id.tvConfirmChanges;
      AppCompatTextView tvConfirmChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChanges == null) {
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

      id = R.id.tvFreeBet;
      AppCompatTextView tvFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBet == null) {
        break missingId;
      }

      // Example: if tvKoef and tvOutcome are both absent and every earlier ID is present, the
      // break here leaves id at tvKoef's ID. tvOutcome is never tried, and the thrown message
      // names only tvKoef.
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

      id = R.id.tvMakeBet;
      AppCompatTextView tvMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBet == null) {
        break missingId;
      }

      id = R.id.tvOldKoef;
      TextView tvOldKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvOldKoef == null) {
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

      id = R.id.tvPayout;
      TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPossibleWinning;
      TextView tvPossibleWinning = ViewBindings.findChildViewById(rootView, id);
      if (tvPossibleWinning == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvShowMaxBet;
      TextView tvShowMaxBet = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMaxBet == null) {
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

      id = R.id.tvSumHint;
      TextView tvSumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumHint == null) {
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

      id = R.id.tvVirtualFreeBet;
      AppCompatTextView tvVirtualFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualFreeBet == null) {
        break missingId;
      }

      id = R.id.tvVirtualFreeBetLabel;
      AppCompatTextView tvVirtualFreeBetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualFreeBetLabel == null) {
        break missingId;
      }

      id = R.id.vDividerBottom;
      // Plain View lookups like this one accept any view class, so the null check is their only
      // way to fail.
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

      // The cast at this assignment requires a LottieAnimationView or a subclass at this ID.
      id = R.id.vShowMaxProgress;
      LottieAnimationView vShowMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (vShowMaxProgress == null) {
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

      id = R.id.vgInputSum;
      FrameLayout vgInputSum = ViewBindings.findChildViewById(rootView, id);
      if (vgInputSum == null) {
        break missingId;
      }

      id = R.id.vgMakeBet;
      LinearLayout vgMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgMakeBet == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as vgMakeOrdinarBet because
      // findChildViewById never matches the root view itself. id still holds vgMakeBet's value at
      // this point.
      FrameLayout vgMakeOrdinarBet = (FrameLayout) rootView;

      id = R.id.vgMaxBetSum;
      FrameLayout vgMaxBetSum = ViewBindings.findChildViewById(rootView, id);
      if (vgMaxBetSum == null) {
        break missingId;
      }

      id = R.id.vgPossibleWin;
      LinearLayout vgPossibleWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPossibleWin == null) {
        break missingId;
      }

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

      id = R.id.vgSum;
      LinearLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      id = R.id.vgVirtualFreeBet;
      FrameLayout vgVirtualFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgVirtualFreeBet == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local is non-null and the constructor call below is
      // reached.
      id = R.id.viewSumBlock;
      ImageView viewSumBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewSumBlock == null) {
        break missingId;
      }

      // The root cast repeats the one made for vgMakeOrdinarBet. Arguments follow the
      // constructor's parameter order, so adding a view needs matching changes in the field list,
      // the constructor and this call.
      return new MakeOrdinarPanelBinding((FrameLayout) rootView, clRoot, cvSubscribe,
          cvSubscribeOnCourse, etSum, groupSubscribe, binding_incDefaultBetSum, ivDoubleArrow,
          ivFavTeamDeduction, ivFavTeamExpectedBonus, ivKoefArrow, ivKoefElevatedArrow, ivSport,
          ivSubscribe, ivSubscribeOnCourse, switchSubscribeOnBet, switchSubscribeOnCourse, tvAuth,
          tvBetSums, tvConfirmChanges, tvFavTeamDeduction, tvFavTeamExpectedBonus, tvFreeBet,
          tvKoef, tvKoefText, tvMakeBet, tvOldKoef, tvOutcome, tvOutcomeDescription, tvPayout,
          tvPossibleWinning, tvRegistration, tvShowMaxBet, tvSubscribe, tvSubscribeOnCourse,
          tvSumHint, tvTeamTitles, tvTitleFavTeamDeduction, tvTitleFavTeamEuro,
          tvTitleFavTeamExpectedBonus, tvVirtualFreeBet, tvVirtualFreeBetLabel, vDividerBottom,
          vDividerBottom2, vDividerTop, vFavDivider1, vFavDivider2, vFavDivider3, vShowMaxProgress,
          vStrip, vgBetAccepted, vgFavTeam, vgFavTeamDeduction, vgFavTeamEuro, vgFavTeamExpectedBonus,
          vgInputSum, vgMakeBet, vgMakeOrdinarBet, vgMaxBetSum, vgPossibleWin, vgSubscribe,
          vgSubscribeOnCourse, vgSum, vgVirtualFreeBet, viewSumBlock);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, for example one ending in id/tvKoef, and throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so callers handling
    // binding failures must catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
