/*
 * Binds the fragment_cash_back_up_today layout, built around a collapsing toolbar header, a
 * NestedScrollView with an inner ConstraintLayout, text and image views, a RecyclerView and an
 * included cards sub-layout. inflate creates the layout, then bind resolves sixteen ids under the
 * CoordinatorLayout root in field order. The vgCards include is wrapped in
 * LayoutCashBackTodayCardsBinding, and the other views are stored as found. A lookup that returns
 * null ends the search and throws NullPointerException naming that id; otherwise the private
 * constructor fills the final fields once.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentCashBackUpTodayBinding implements ViewBinding {
  /**
   * The outer CoordinatorLayout; getRoot returns it, and bind requires the view it receives to be
   * of this class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBgInfo;

  @NonNull
  public final ImageView ivBgYourCashBack;

  /**
   * Kept as the Material ShapeableImageView, so callers can set its shape appearance without
   * casting.
   */
  @NonNull
  public final ShapeableImageView ivHeaderLogo;

  @NonNull
  public final ImageView ivHeaderPercent;

  @NonNull
  public final ImageView ivHeaderText;

  @NonNull
  public final RecyclerView rvTodayPercent;

  /**
   * The androidx.appcompat Toolbar, not the platform android.widget.Toolbar; the view under this
   * id must be the appcompat class for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbarHeader;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMakeBet;

  @NonNull
  public final TextView tvReplenishAccount;

  @NonNull
  public final TextView tvYourCashBack;

  /**
   * Holds the binding built from the included cards view; bind wraps the view before storing it.
   */
  @NonNull
  public final LayoutCashBackTodayCardsBinding vgCards;

  @NonNull
  public final CollapsingToolbarLayout vgCollapsingToolbar;

  @NonNull
  public final ConstraintLayout vgInnerRoot;

  @NonNull
  public final NestedScrollView vgScrollRoot;

  /**
   * Sixteen views plus the root, taken in field order; private, so only bind builds instances.
   */
  private FragmentCashBackUpTodayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBgInfo, @NonNull ImageView ivBgYourCashBack,
      @NonNull ShapeableImageView ivHeaderLogo, @NonNull ImageView ivHeaderPercent,
      @NonNull ImageView ivHeaderText, @NonNull RecyclerView rvTodayPercent,
      @NonNull Toolbar toolbarHeader, @NonNull TextView tvDateText, @NonNull TextView tvInfo,
      @NonNull TextView tvMakeBet, @NonNull TextView tvReplenishAccount,
      @NonNull TextView tvYourCashBack, @NonNull LayoutCashBackTodayCardsBinding vgCards,
      @NonNull CollapsingToolbarLayout vgCollapsingToolbar,
      @NonNull ConstraintLayout vgInnerRoot, @NonNull NestedScrollView vgScrollRoot) {
    this.rootView = rootView;
    this.ivBgInfo = ivBgInfo;
    this.ivBgYourCashBack = ivBgYourCashBack;
    this.ivHeaderLogo = ivHeaderLogo;
    this.ivHeaderPercent = ivHeaderPercent;
    this.ivHeaderText = ivHeaderText;
    this.rvTodayPercent = rvTodayPercent;
    this.toolbarHeader = toolbarHeader;
    this.tvDateText = tvDateText;
    this.tvInfo = tvInfo;
    this.tvMakeBet = tvMakeBet;
    this.tvReplenishAccount = tvReplenishAccount;
    this.tvYourCashBack = tvYourCashBack;
    this.vgCards = vgCards;
    this.vgCollapsingToolbar = vgCollapsingToolbar;
    this.vgInnerRoot = vgInnerRoot;
    this.vgScrollRoot = vgScrollRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBackUpTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackUpTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return parent instead of the new
    // root, and bind would search and cast at the wrong level.
    View root = inflater.inflate(R.layout.fragment_cash_back_up_today, parent, false);
    // Nothing checks parent: attachToParent true with a null parent throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackUpTodayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The sixteen lookups run top to bottom; the first null decides the reported id, even if
      // later views are missing too.
      id = R.id.ivBgInfo;
      ImageView ivBgInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgInfo == null) {
        break missingId;
      }

      id = R.id.ivBgYourCashBack;
      ImageView ivBgYourCashBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBgYourCashBack == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      // The generic lookup result is cast to ShapeableImageView on assignment, so a view of
      // another class here throws ClassCastException rather than the missing-view
      // NullPointerException.
      ShapeableImageView ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.ivHeaderPercent;
      ImageView ivHeaderPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderPercent == null) {
        break missingId;
      }

      id = R.id.ivHeaderText;
      ImageView ivHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderText == null) {
        break missingId;
      }

      id = R.id.rvTodayPercent;
      RecyclerView rvTodayPercent = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayPercent == null) {
        break missingId;
      }

      id = R.id.toolbarHeader;
      Toolbar toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.tvDateText;
      TextView tvDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDateText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMakeBet;
      TextView tvMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBet == null) {
        break missingId;
      }

      id = R.id.tvReplenishAccount;
      TextView tvReplenishAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishAccount == null) {
        break missingId;
      }

      id = R.id.tvYourCashBack;
      TextView tvYourCashBack = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCashBack == null) {
        break missingId;
      }

      id = R.id.vgCards;
      // The include is fetched as a plain View and is typed only by the nested binding created
      // next.
      View vgCards = ViewBindings.findChildViewById(rootView, id);
      if (vgCards == null) {
        break missingId;
      }
      // Built before vgCollapsingToolbar, vgInnerRoot and vgScrollRoot are checked, so on a path
      // that breaks later it is simply discarded along with the exception.
      LayoutCashBackTodayCardsBinding binding_vgCards = LayoutCashBackTodayCardsBinding.bind(vgCards);

      id = R.id.vgCollapsingToolbar;
      CollapsingToolbarLayout vgCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.vgInnerRoot;
      ConstraintLayout vgInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgInnerRoot == null) {
        break missingId;
      }

      id = R.id.vgScrollRoot;
      NestedScrollView vgScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgScrollRoot == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the only cast left is the root to CoordinatorLayout.
      return new FragmentCashBackUpTodayBinding((CoordinatorLayout) rootView, ivBgInfo,
          ivBgYourCashBack, ivHeaderLogo, ivHeaderPercent, ivHeaderText, rvTodayPercent,
          toolbarHeader, tvDateText, tvInfo, tvMakeBet, tvReplenishAccount, tvYourCashBack,
          binding_vgCards, vgCollapsingToolbar, vgInnerRoot, vgScrollRoot);
    }
    // Example: a layout missing only tvMakeBet breaks after nine successful lookups with id equal
    // to R.id.tvMakeBet, and getResourceName gives a name ending in id/tvMakeBet for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
