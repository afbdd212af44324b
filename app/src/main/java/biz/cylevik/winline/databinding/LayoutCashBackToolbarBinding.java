/*
 * Binds the toolbar layout layout_cash_back_toolbar, whose children include an included
 * profile-navigation layout. bind first finds the include's root view and hands it to
 * LayoutMenuProfileNavigationBinding.bind, storing the nested binding rather than the raw view. It
 * then looks up two ImageViews, an AppCompatTextView and a FrameLayout. Any missing id ends in a
 * NullPointerException naming it; otherwise the private constructor stores every reference against
 * a ConstraintLayout root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutCashBackToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its own views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutMenuProfileNavigationBinding incMenuProfileNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final FrameLayout vgFakeOptionsMenu;

  private LayoutCashBackToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMenuProfileNavigationBinding incMenuProfileNavigation,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull AppCompatTextView tvToolbarTitle, @NonNull FrameLayout vgFakeOptionsMenu) {
    this.rootView = rootView;
    this.incMenuProfileNavigation = incMenuProfileNavigation;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vgFakeOptionsMenu = vgFakeOptionsMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashBackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToRoot true the inflater would
    // return the parent rather than this layout's root, so attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cash_back_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashBackToolbarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.incMenuProfileNavigation;
      View incMenuProfileNavigation = ViewBindings.findChildViewById(rootView, id);
      if (incMenuProfileNavigation == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before ivBack and the later ids are checked, so the
      // nested bind has already done its lookups even if a later id turns out to be missing.
      LayoutMenuProfileNavigationBinding binding_incMenuProfileNavigation = LayoutMenuProfileNavigationBinding.bind(incMenuProfileNavigation);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vgFakeOptionsMenu;
      FrameLayout vgFakeOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeOptionsMenu == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a layout whose top element is one; any
      // other root raises ClassCastException.
      return new LayoutCashBackToolbarBinding((ConstraintLayout) rootView,
          binding_incMenuProfileNavigation, ivBack, ivLogo, tvToolbarTitle, vgFakeOptionsMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
