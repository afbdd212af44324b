/*
 * Binds the views of the fragment_scan_passport layout into one object whose public fields hold
 * its required children, so callers reach each view without their own lookups. Either inflate
 * method builds the view tree from that layout and hands its root to bind. bind finds every child
 * by id in a fixed order and passes them all to the private constructor. If a child is absent,
 * bind throws a NullPointerException naming the first missing id, so no returned binding holds a
 * null field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds 27 public view references plus the root, all final, so a binding keeps pointing at the
 * views of the tree it was bound from.
 */
public final class FragmentScanPassportBinding implements ViewBinding {
  /**
   * Found by the id incToolbar below the root and typed as the AndroidX Toolbar; like every public
   * field it is non-null once bind returns.
   */
  public final Toolbar incToolbar;

  /**
   * ivIcon1 through ivIcon9 are nine separate lookups, each checked on its own in bind, so every
   * one of these ids must exist in the layout.
   */
  public final ImageView ivIcon1;

  public final ImageView ivIcon2;

  public final ImageView ivIcon3;

  public final ImageView ivIcon4;

  public final ImageView ivIcon5;

  public final ImageView ivIcon6;

  public final ImageView ivIcon7;

  public final ImageView ivIcon8;

  public final ImageView ivIcon9;

  public final ImageView ivLogo;

  public final ImageView ivToolbarNavigation;

  public final ProgressBar progressBar;

  public final View statusBar;

  public final TextView tvBtn;

  public final TextView tvBtn2;

  public final TextView tvDescription;

  public final TextView tvTitle;

  /**
   * tvTitle1 to tvTitle3 are typed as AppCompatTextView, and bind assigns each lookup result to
   * that type, so a view of another class under these ids fails with a ClassCastException rather
   * than the missing-view error.
   */
  public final AppCompatTextView tvTitle1;

  public final AppCompatTextView tvTitle2;

  public final AppCompatTextView tvTitle3;

  public final TextView tvToolbarTitle;

  public final TextView tvUpdate;

  public final ConstraintLayout vg1;

  public final ConstraintLayout vg2;

  public final ConstraintLayout vg3;

  public final LinearLayout vgButtons;

  /**
   * Exposed only through getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Private, so a binding can only come from bind or an inflate method, which ensures every
   * argument was found before construction.
   */
  private FragmentScanPassportBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar incToolbar,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5, @NonNull ImageView ivIcon6,
      @NonNull ImageView ivIcon7, @NonNull ImageView ivIcon8, @NonNull ImageView ivIcon9,
      @NonNull ImageView ivLogo, @NonNull ImageView ivToolbarNavigation,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView tvBtn,
      @NonNull TextView tvBtn2, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull TextView tvToolbarTitle,
      @NonNull TextView tvUpdate, @NonNull ConstraintLayout vg1, @NonNull ConstraintLayout vg2,
      @NonNull ConstraintLayout vg3, @NonNull LinearLayout vgButtons) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.ivIcon9 = ivIcon9;
    this.ivLogo = ivLogo;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvBtn = tvBtn;
    this.tvBtn2 = tvBtn2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUpdate = tvUpdate;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
    this.vgButtons = vgButtons;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached for the
   * caller to attach.
   */
  @NonNull
  public static FragmentScanPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view, and returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_scan_passport, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPassportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first in this order
      // is reported.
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

      id = R.id.ivIcon7;
      ImageView ivIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon7 == null) {
        break missingId;
      }

      id = R.id.ivIcon8;
      ImageView ivIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon8 == null) {
        break missingId;
      }

      id = R.id.ivIcon9;
      ImageView ivIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon9 == null) {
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

      id = R.id.tvTitle3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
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

      id = R.id.vg3;
      ConstraintLayout vg3 = ViewBindings.findChildViewById(rootView, id);
      if (vg3 == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the cast needs the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown even though every child was
      // found.
      return new FragmentScanPassportBinding((ConstraintLayout) rootView, incToolbar, ivIcon1,
          ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6, ivIcon7, ivIcon8, ivIcon9, ivLogo,
          ivToolbarNavigation, progressBar, statusBar, tvBtn, tvBtn2, tvDescription, tvTitle,
          tvTitle1, tvTitle2, tvTitle3, tvToolbarTitle, tvUpdate, vg1, vg2, vg3, vgButtons);
    }
    // Example: if every view up to ivIcon2 is found but ivIcon3 is not, id equals R.id.ivIcon3
    // here and getResourceName gives the full name ending in id/ivIcon3, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
