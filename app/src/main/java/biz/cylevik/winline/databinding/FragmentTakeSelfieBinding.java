/*
 * Collects typed references to the views of the fragment_take_selfie layout, among them a Toolbar,
 * six ImageViews ivIcon1 to ivIcon6, two ConstraintLayout groups vg1 and vg2, and a ProgressBar.
 * inflate builds the view tree and forwards it to bind. bind is the only route to the private
 * constructor, so every instance has passed the check that all twenty-one child ids resolve. The
 * references are final and never reassigned, so the binding stays tied to the one view tree it was
 * built from.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentTakeSelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * incToolbar is typed as the androidx.appcompat Toolbar, so the view carrying this id must be
   * that class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar incToolbar;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivToolbarNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle is a plain TextView, but tvTitle1 and tvTitle2 are declared as AppCompatTextView, so
   * the layout has to supply that class, or a subclass of it, for these two ids.
   */
  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ConstraintLayout vg1;

  @NonNull
  public final ConstraintLayout vg2;

  /**
   * Takes the root and twenty-one children in the same order as the lookups in bind. Several
   * parameters share a type, such as the six ImageView icons, so swapping two arguments here would
   * still compile while binding the wrong views.
   */
  private FragmentTakeSelfieBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar incToolbar,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5, @NonNull ImageView ivIcon6,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSuccess,
      @NonNull ImageView ivToolbarNavigation, @NonNull ProgressBar progressBar,
      @NonNull View statusBar, @NonNull TextView tvBtn, @NonNull TextView tvBtn2,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull TextView tvToolbarTitle, @NonNull ConstraintLayout vg1,
      @NonNull ConstraintLayout vg2) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivLogo = ivLogo;
    this.ivSuccess = ivSuccess;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvBtn = tvBtn;
    this.tvBtn2 = tvBtn2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vg1 = vg1;
    this.vg2 = vg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout parameters, and attachToRoot is fixed at
   * false so that it returns the inflated root itself. When attachToParent is true, addView then
   * attaches that root, and bind always works on the root, never on the parent.
   */
  @NonNull
  public static FragmentTakeSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_take_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById on rootView, including
   * ivToolbarNavigation and tvToolbarTitle, which are not searched for inside incToolbar. Each
   * result is cast to its declared type on assignment, so a view with the right id but another
   * class fails with ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static FragmentTakeSelfieBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      // The order of these twenty-one checks decides which id is named when several are missing.
      // For example, with both ivIcon3 and vg2 absent, the block exits at ivIcon3 and vg2 is never
      // looked up.
      id = R.id.incToolbar;
      Toolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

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

      id = R.id.ivIcon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivIcon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.ivIcon5;
      ImageView ivIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.ivIcon6;
      ImageView ivIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivToolbarNavigation;
      ImageView ivToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNavigation == null) {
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

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvBtn2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vg1;
      ConstraintLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      ConstraintLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root is cast to
      // ConstraintLayout only here, so a root of another type fails after every child check has
      // passed.
      return new FragmentTakeSelfieBinding((ConstraintLayout) rootView, incToolbar, ivIcon1, ivIcon2,
          ivIcon3, ivIcon4, ivIcon5, ivIcon6, ivLogo, ivSuccess, ivToolbarNavigation, progressBar,
          statusBar, tvBtn, tvBtn2, tvDescription, tvTitle, tvTitle1, tvTitle2, tvToolbarTitle,
          vg1, vg2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
