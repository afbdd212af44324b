/*
 * Binds the fragment_bonus_club layout, a CoordinatorLayout root holding ConstraintLayout,
 * LinearLayout and FrameLayout containers, image and text views, a ProgressBar, a
 * LoyaltyItemsNestedScrollView and an included toolbar. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind finds twenty-one children by id, wraps the toolbar
 * in its own ContentEventDetailedFakeToolbarBinding, and takes vgRoot from the root itself before
 * calling the private constructor. Construction is all-or-nothing: the first absent id ends bind
 * with a NullPointerException naming it, so no partially filled instance is ever returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.loyalty_new.LoyaltyItemsNestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentBonusClubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a View; the toolbar's children are reached through its
   * fields, and that binding's bind checks them.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final AppCompatImageView ivCard;

  /**
   * Typed as the Material ShapeableImageView, so the view under this id must be that class or a
   * subclass. Because findChildViewById is generic, a view of another class fails with
   * ClassCastException at the assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivLogoClub;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAuth;

  /**
   * AppCompatTextView here, while tvAuth and tvRegistration are plain TextView. These two fields
   * therefore require the layout to inflate AppCompat text views under their ids, whereas the
   * TextView fields accept any TextView subclass.
   */
  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLoadingOverlay;

  @NonNull
  public final View vShadowBonus;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final LinearLayout vgBottomNotAuth;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final ConstraintLayout vgHeader;

  /**
   * Declared as the app's LoyaltyItemsNestedScrollView, so the layout must inflate that class
   * under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final LoyaltyItemsNestedScrollView vgNestedScroll;

  /**
   * Refers to the same object as rootView and getRoot, set from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  /**
   * Held as a plain View, so only View methods are available without a cast by the caller.
   */
  @NonNull
  public final View view;

  private FragmentBonusClubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull AppCompatImageView ivCard, @NonNull ShapeableImageView ivHeaderBg,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivLogoClub,
      @NonNull AppCompatImageView ivTutorial, @NonNull ProgressBar progressBar,
      @NonNull View statusBar, @NonNull TextView textView, @NonNull TextView tvAuth,
      @NonNull AppCompatTextView tvMonth, @NonNull TextView tvRegistration,
      @NonNull AppCompatTextView tvTitle, @NonNull View vLoadingOverlay,
      @NonNull View vShadowBonus, @NonNull FrameLayout vgBottom,
      @NonNull LinearLayout vgBottomNotAuth, @NonNull LinearLayout vgContent,
      @NonNull ConstraintLayout vgHeader, @NonNull LoyaltyItemsNestedScrollView vgNestedScroll,
      @NonNull CoordinatorLayout vgRoot, @NonNull View view) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivCard = ivCard;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHistory = ivHistory;
    this.ivLogoClub = ivLogoClub;
    this.ivTutorial = ivTutorial;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.textView = textView;
    this.tvAuth = tvAuth;
    this.tvMonth = tvMonth;
    this.tvRegistration = tvRegistration;
    this.tvTitle = tvTitle;
    this.vLoadingOverlay = vLoadingOverlay;
    this.vShadowBonus = vShadowBonus;
    this.vgBottom = vgBottom;
    this.vgBottomNotAuth = vgBottomNotAuth;
    this.vgContent = vgContent;
    this.vgHeader = vgHeader;
    this.vgNestedScroll = vgNestedScroll;
    this.vgRoot = vgRoot;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root, which bind needs, instead of
    // the parent. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bonus_club, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusClubBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The toolbar is resolved first, and its nested bind can throw for the toolbar's own
      // children before any later lookup in this method runs.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivLogoClub;
      AppCompatImageView ivLogoClub = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoClub == null) {
        break missingId;
      }

      id = R.id.ivTutorial;
      AppCompatImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingOverlay;
      View vLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.vShadowBonus;
      View vShadowBonus = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBonus == null) {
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

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgNestedScroll;
      LoyaltyItemsNestedScrollView vgNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgNestedScroll == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only below the
      // root. This step cannot fail, so id keeps vgNestedScroll's value until the next assignment.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The same cast root becomes both rootView and vgRoot. Reaching here means all twenty-one
      // lookups succeeded, so every field of the new binding is non-null.
      return new FragmentBonusClubBinding((CoordinatorLayout) rootView, binding_incToolbarFake,
          ivCard, ivHeaderBg, ivHistory, ivLogoClub, ivTutorial, progressBar, statusBar, textView,
          tvAuth, tvMonth, tvRegistration, tvTitle, vLoadingOverlay, vShadowBonus, vgBottom,
          vgBottomNotAuth, vgContent, vgHeader, vgNestedScroll, vgRoot, view);
    }
    // Only a break reaches here, so id names the first absent view in lookup order; an absent
    // vgBottom, for example, yields a message ending in id/vgBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
