/*
 * Binds the fragment_smart_onboarding_first layout, rooted at a ConstraintLayout, into an object
 * exposing its toolbar, images, a Lottie animation view, text views and three LinearLayout groups.
 * inflate builds the view tree from the layout and hands its root to bind. bind finds each of the
 * fourteen children by id, in field order, and passes them to the private constructor. A missing
 * child stops binding with a NullPointerException naming its id, so a returned binding has every
 * field set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentSmartOnboardingFirstBinding implements ViewBinding {
  public final Toolbar incToolbar;

  public final ImageView ivLogo;

  public final ImageView ivToolbarNavigation;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the view under id lavView must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  public final LottieAnimationView lavView;

  public final View statusBar;

  public final TextView tvBtn;

  public final TextView tvDesc;

  public final TextView tvReg;

  public final TextView tvTitle;

  public final TextView tvTitle2;

  public final TextView tvToolbarTitle;

  /**
   * vg1 to vg3 are LinearLayouts in this layout, while the same names in
   * FragmentScanPassportBinding are ConstraintLayouts, so code using those fields cannot switch
   * between the two bindings unchanged.
   */
  public final LinearLayout vg1;

  public final LinearLayout vg2;

  public final LinearLayout vg3;

  /**
   * Returned by getRoot; it is the view passed to bind, so its class must be ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  private FragmentSmartOnboardingFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar incToolbar, @NonNull ImageView ivLogo,
      @NonNull ImageView ivToolbarNavigation, @NonNull LottieAnimationView lavView,
      @NonNull View statusBar, @NonNull TextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvReg, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvToolbarTitle, @NonNull LinearLayout vg1, @NonNull LinearLayout vg2,
      @NonNull LinearLayout vg3) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.ivLogo = ivLogo;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.lavView = lavView;
    this.statusBar = statusBar;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvReg = tvReg;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached separately
    // below, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_onboarding_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartOnboardingFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each break leaves id set to the lookup that failed and skips the return; finishing all
    // fourteen lookups returns from inside the block.
    missingId: {
      id = R.id.incToolbar;
      Toolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivToolbarNavigation;
      ImageView ivToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNavigation == null) {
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

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      LinearLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      id = R.id.vg3;
      LinearLayout vg3 = ViewBindings.findChildViewById(rootView, id);
      if (vg3 == null) {
        break missingId;
      }

      // The root cast happens last, after every child is found, so a wrong root class shows up as
      // a ClassCastException, not as a missing-view error.
      return new FragmentSmartOnboardingFirstBinding((ConstraintLayout) rootView, incToolbar, ivLogo,
          ivToolbarNavigation, lavView, statusBar, tvBtn, tvDesc, tvReg, tvTitle, tvTitle2,
          tvToolbarTitle, vg1, vg2, vg3);
    }
    // Example: if lavView is absent, the four lookups before it succeed, id is R.id.lavView, and
    // the message ends with the resource name for id/lavView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
