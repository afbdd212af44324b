/*
 * Binds the content_event_detailed_fake_toolbar layout to typed fields: back and logo images, a
 * title, an options container and an included profile navigation layout. inflate creates the tree
 * and hands it to bind, which also takes an existing root. bind resolves five child ids and throws
 * a NullPointerException for the first missing one, while the vgFakeToolbar field is the root
 * itself rather than a looked-up child.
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

public final class ContentEventDetailedFakeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included profile navigation layout, not a view.
   */
  @NonNull
  public final LayoutMenuProfileNavigationBinding incMenuProfileNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWinlineLogo;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final FrameLayout vgFakeOptionsMenu;

  /**
   * Refers to the same object as getRoot, since bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vgFakeToolbar;

  private ContentEventDetailedFakeToolbarBinding(@NonNull ConstraintLayout rootView,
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
  public static ContentEventDetailedFakeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEventDetailedFakeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below alone decides attachment; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.content_event_detailed_fake_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEventDetailedFakeToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.incMenuProfileNavigation;
      View incMenuProfileNavigation = ViewBindings.findChildViewById(rootView, id);
      if (incMenuProfileNavigation == null) {
        break missingId;
      }
      // The include root is handed to its own binding, which resolves the navigation layout's
      // inner views.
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
      // Declared as AppCompatTextView, so the view under this id must be of that class or the
      // assignment throws ClassCastException.
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vgFakeOptionsMenu;
      FrameLayout vgFakeOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeOptionsMenu == null) {
        break missingId;
      }

      // The toolbar container is the root, and findChildViewById searches only below the root, so
      // its id is not looked up and the root is cast instead; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout vgFakeToolbar = (ConstraintLayout) rootView;

      return new ContentEventDetailedFakeToolbarBinding((ConstraintLayout) rootView,
          binding_incMenuProfileNavigation, ivBack, ivWinlineLogo, tvToolbarTitle, vgFakeOptionsMenu,
          vgFakeToolbar);
    }
    // id holds the first failed lookup: with the include and ivBack present but ivWinlineLogo
    // absent, the message names R.id.ivWinlineLogo, shaped like package:id/ivWinlineLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
