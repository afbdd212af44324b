/*
 * Binds the fragment_vip_bonus_club_landing layout, whose root is a ConstraintLayout, to three
 * typed fields: a close icon, a RecyclerView and a status bar view. Both inflate overloads inflate
 * the layout without attaching it, add it to a parent only on request, and pass the root to bind.
 * bind looks up the three ids in order and builds the binding only when all are found; otherwise
 * it throws and names the first missing one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentVipBonusClubLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the reference is kept here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvLanding;

  @NonNull
  public final View statusBar;

  private FragmentVipBonusClubLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvLanding, @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLanding = rvLanding;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is detached.
   */
  @NonNull
  public static FragmentVipBonusClubLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, because attaching goes through addView. attachToParent
   * true therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentVipBonusClubLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_bonus_club_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBonusClubLandingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvLanding;
      RecyclerView rvLanding = ViewBindings.findChildViewById(rootView, id);
      if (rvLanding == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new FragmentVipBonusClubLandingBinding((ConstraintLayout) rootView, ivClose, rvLanding,
          statusBar);
    }
    // id still holds the lookup that returned null. For example, with statusBar absent, the
    // message names statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
