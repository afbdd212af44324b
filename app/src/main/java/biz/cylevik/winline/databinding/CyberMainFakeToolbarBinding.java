/*
 * Binds the cyber_main_fake_toolbar layout, whose ConstraintLayout root contains the layout
 * included under incMenuProfileNavigation, back and logo images, a title text view and an options
 * container. bind finds each child by id in a fixed order and wraps the included layout in its own
 * LayoutMenuProfileNavigationBinding. It throws NullPointerException naming the first id it cannot
 * find. The root itself is also exposed as vgFakeToolbar.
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

public final class CyberMainFakeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a plain View, built by passing the view found under
   * incMenuProfileNavigation to LayoutMenuProfileNavigationBinding.bind.
   */
  @NonNull
  public final LayoutMenuProfileNavigationBinding incMenuProfileNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWinlineLogo;

  /**
   * Declared as AppCompatTextView, so the layout view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final FrameLayout vgFakeOptionsMenu;

  /**
   * Same object as rootView, exposed under its own name; bind sets it from the root instead of
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout vgFakeToolbar;

  private CyberMainFakeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMenuProfileNavigationBinding incMenuProfileNavigation,
      @NonNull ImageView ivBack, @NonNull ImageView ivWinlineLogo,
      @NonNull AppCompatTextView tvToolbarTitle, @NonNull FrameLayout vgFakeOptionsMenu,
      @NonNull ConstraintLayout vgFakeToolbar) {
    this.rootView = rootView;
    this.incMenuProfileNavigation = incMenuProfileNavigation;
    this.ivBack = ivBack;
    this.ivWinlineLogo = ivWinlineLogo;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vgFakeOptionsMenu = vgFakeOptionsMenu;
    this.vgFakeToolbar = vgFakeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyberMainFakeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyberMainFakeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cyber_main_fake_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyberMainFakeToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.incMenuProfileNavigation;
      // Looked up as a plain View because only the nested bind uses it; it is checked for null
      // first, so a missing include gets this class's own message before the nested bind runs.
      View incMenuProfileNavigation = ViewBindings.findChildViewById(rootView, id);
      if (incMenuProfileNavigation == null) {
        break missingId;
      }
      // Runs the included layout's own bind before the remaining lookups here, so any exception it
      // throws leaves this method before ivBack is checked.
      LayoutMenuProfileNavigationBinding binding_incMenuProfileNavigation = LayoutMenuProfileNavigationBinding.bind(incMenuProfileNavigation);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWinlineLogo;
      ImageView ivWinlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWinlineLogo == null) {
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

      ConstraintLayout vgFakeToolbar = (ConstraintLayout) rootView;

      return new CyberMainFakeToolbarBinding((ConstraintLayout) rootView,
          binding_incMenuProfileNavigation, ivBack, ivWinlineLogo, tvToolbarTitle, vgFakeOptionsMenu,
          vgFakeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
