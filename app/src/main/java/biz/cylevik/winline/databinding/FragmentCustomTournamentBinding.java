/*
 * Gives typed access to the views of the fragment_custom_tournament layout. Callers either inflate
 * the layout with one of the two inflate methods, which hand the new view tree to bind, or call
 * bind directly on a tree they already have. bind looks up every required child by its id in a
 * fixed order. It either builds an instance holding all of them in final fields or throws for the
 * first id it cannot find. The instance keeps no other state, and getRoot returns the
 * CoordinatorLayout at the top of the tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.tournaments.tournament.views.CustomTournamentTabsView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * An instance exists only after every view below has been found, so no public field is null once
 * it is built. The class is final and its constructor private, which leaves bind as the only way
 * to create one.
 */
public final class FragmentCustomTournamentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to this type, so a
   * layout whose top view is another class fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding object of an included layout, not a View. bind creates it by passing the
   * found include root to that class's own bind, and callers reach the included views through it.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ShapeableImageView ivBoost;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivPrizeType;

  @NonNull
  public final LottieAnimationView lavView;

  /**
   * Typed only as View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAuthBottomSheet;

  @NonNull
  public final TextView tvBonusFund;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvRegistrationBottomSheet;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWinners;

  @NonNull
  public final View vBottomSheetOverlay;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vShadowBonus;

  /**
   * A project view class. The lookup in bind is generic, so the found view is cast to this type at
   * the assignment. A different class under this id throws ClassCastException rather than taking
   * the missing-view path.
   */
  @NonNull
  public final CustomTournamentTabsView vTabs;

  @NonNull
  public final LinearLayout vgBonuses;

  @NonNull
  public final LinearLayout vgBoost;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final LinearLayout vgBottomNotAuth;

  @NonNull
  public final ConstraintLayout vgConstraint;

  @NonNull
  public final FrameLayout vgFaq;

  @NonNull
  public final LinearLayout vgParticipants;

  @NonNull
  public final FrameLayout vgThird;

  @NonNull
  public final FrameLayout vgToastContainer;

  @NonNull
  public final LinearLayout vgWinners;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vpTabs;

  /**
   * Stores its arguments and checks none of them, relying on bind to have proved each one non-null
   * first. The parameter order must match the argument order of bind's final call exactly. Many
   * neighbouring parameters share a type, so swapping two would still compile but would wire the
   * wrong view into a field.
   */
  private FragmentCustomTournamentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ShapeableImageView ivBoost, @NonNull ImageView ivFaq,
      @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivNotification,
      @NonNull ImageView ivPrizeType, @NonNull LottieAnimationView lavView, @NonNull View statusBar,
      @NonNull TextView textView, @NonNull TextView tvAuthBottomSheet,
      @NonNull TextView tvBonusFund, @NonNull TextView tvHeader, @NonNull TextView tvMultiplier,
      @NonNull TextView tvParticipants, @NonNull TextView tvRegistrationBottomSheet,
      @NonNull TextView tvTime, @NonNull TextView tvWinners, @NonNull View vBottomSheetOverlay,
      @NonNull View vLine, @NonNull View vShadowBonus, @NonNull CustomTournamentTabsView vTabs,
      @NonNull LinearLayout vgBonuses, @NonNull LinearLayout vgBoost, @NonNull FrameLayout vgBottom,
      @NonNull LinearLayout vgBottomNotAuth, @NonNull ConstraintLayout vgConstraint,
      @NonNull FrameLayout vgFaq, @NonNull LinearLayout vgParticipants,
      @NonNull FrameLayout vgThird, @NonNull FrameLayout vgToastContainer,
      @NonNull LinearLayout vgWinners, @NonNull View view, @NonNull ViewPager2 vpTabs) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivBoost = ivBoost;
    this.ivFaq = ivFaq;
    this.ivHeader = ivHeader;
    this.ivNotification = ivNotification;
    this.ivPrizeType = ivPrizeType;
    this.lavView = lavView;
    this.statusBar = statusBar;
    this.textView = textView;
    this.tvAuthBottomSheet = tvAuthBottomSheet;
    this.tvBonusFund = tvBonusFund;
    this.tvHeader = tvHeader;
    this.tvMultiplier = tvMultiplier;
    this.tvParticipants = tvParticipants;
    this.tvRegistrationBottomSheet = tvRegistrationBottomSheet;
    this.tvTime = tvTime;
    this.tvWinners = tvWinners;
    this.vBottomSheetOverlay = vBottomSheetOverlay;
    this.vLine = vLine;
    this.vShadowBonus = vShadowBonus;
    this.vTabs = vTabs;
    this.vgBonuses = vgBonuses;
    this.vgBoost = vgBoost;
    this.vgBottom = vgBottom;
    this.vgBottomNotAuth = vgBottomNotAuth;
    this.vgConstraint = vgConstraint;
    this.vgFaq = vgFaq;
    this.vgParticipants = vgParticipants;
    this.vgThird = vgThird;
    this.vgToastContainer = vgToastContainer;
    this.vgWinners = vgWinners;
    this.view = view;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Same object that was passed to bind, already cast to CoordinatorLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentCustomTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no container to build LayoutParams
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies the root's LayoutParams.
    // Attaching is done by hand below, which keeps the returned view the inflated root rather than
    // the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_custom_tournament, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The whole tree exists before any lookup runs, so a missing id shows up only here, as the
    // exception from bind.
    return bind(root);
  }

  /**
   * Each step stores the id first and then looks it up, so when a lookup returns null the break
   * leaves exactly that id for the error message. Only the first missing view is reported because
   * the walk stops there. For example, if tvHeader were absent, the eleven lookups before it would
   * succeed and the exception would name the resource ending in id/tvHeader.
   */
  @NonNull
  public static FragmentCustomTournamentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // A labeled block instead of nested ifs. The block's last statement returns, so reaching the
    // code after the block always means some lookup broke out.
    missingId: {
      id = R.id.incToolbarFake;
      // The include root is looked up like any plain view, so a missing include is reported under
      // its own id before any wrapping happens.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested bind runs right away, so the included layout's views are checked before any of
      // this layout's remaining ids.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBoost;
      // findChildViewById is generic, so its result is cast to ShapeableImageView at this
      // assignment.
      ShapeableImageView ivBoost = ViewBindings.findChildViewById(rootView, id);
      if (ivBoost == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivPrizeType;
      ImageView ivPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeType == null) {
        break missingId;
      }

      id = R.id.lavView;
      LottieAnimationView lavView = ViewBindings.findChildViewById(rootView, id);
      if (lavView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAuthBottomSheet;
      TextView tvAuthBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvBonusFund;
      TextView tvBonusFund = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusFund == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tvRegistrationBottomSheet;
      TextView tvRegistrationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWinners;
      TextView tvWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvWinners == null) {
        break missingId;
      }

      id = R.id.vBottomSheetOverlay;
      View vBottomSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetOverlay == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vShadowBonus;
      View vShadowBonus = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBonus == null) {
        break missingId;
      }

      id = R.id.vTabs;
      CustomTournamentTabsView vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      id = R.id.vgBonuses;
      LinearLayout vgBonuses = ViewBindings.findChildViewById(rootView, id);
      if (vgBonuses == null) {
        break missingId;
      }

      id = R.id.vgBoost;
      LinearLayout vgBoost = ViewBindings.findChildViewById(rootView, id);
      if (vgBoost == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgBottomNotAuth;
      LinearLayout vgBottomNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomNotAuth == null) {
        break missingId;
      }

      id = R.id.vgConstraint;
      ConstraintLayout vgConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vgConstraint == null) {
        break missingId;
      }

      id = R.id.vgFaq;
      FrameLayout vgFaq = ViewBindings.findChildViewById(rootView, id);
      if (vgFaq == null) {
        break missingId;
      }

      id = R.id.vgParticipants;
      LinearLayout vgParticipants = ViewBindings.findChildViewById(rootView, id);
      if (vgParticipants == null) {
        break missingId;
      }

      id = R.id.vgThird;
      FrameLayout vgThird = ViewBindings.findChildViewById(rootView, id);
      if (vgThird == null) {
        break missingId;
      }

      id = R.id.vgToastContainer;
      FrameLayout vgToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgToastContainer == null) {
        break missingId;
      }

      id = R.id.vgWinners;
      LinearLayout vgWinners = ViewBindings.findChildViewById(rootView, id);
      if (vgWinners == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      ViewPager2 vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast only here, after
      // every lookup, so a root that is not a CoordinatorLayout is detected only once all children
      // have been found.
      return new FragmentCustomTournamentBinding((CoordinatorLayout) rootView,
          binding_incToolbarFake, ivBoost, ivFaq, ivHeader, ivNotification, ivPrizeType, lavView,
          statusBar, textView, tvAuthBottomSheet, tvBonusFund, tvHeader, tvMultiplier,
          tvParticipants, tvRegistrationBottomSheet, tvTime, tvWinners, vBottomSheetOverlay, vLine,
          vShadowBonus, vTabs, vgBonuses, vgBoost, vgBottom, vgBottomNotAuth, vgConstraint, vgFaq,
          vgParticipants, vgThird, vgToastContainer, vgWinners, view, vpTabs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
