/*
 * Binds the add-to-favourites onboarding layout: an arrow image, a bell image, a tutorial text and
 * the FrameLayout root. The inflate overloads create the view tree from
 * layout_subscribe_on_match_add_fav_onboarding and delegate to bind. bind finds the three children
 * in order and fails on the first missing one. The resulting fields are final and point into that
 * single view tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutSubscribeOnMatchAddFavOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvTutorText;

  /**
   * An alias of rootView: bind assigns the root FrameLayout here rather than searching for a
   * child.
   */
  @NonNull
  public final FrameLayout vgTutor;

  private LayoutSubscribeOnMatchAddFavOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBaselineArrowDown, @NonNull ImageView ivBell,
      @NonNull TextView tvTutorText, @NonNull FrameLayout vgTutor) {
    this.rootView = rootView;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.ivBell = ivBell;
    this.tvTutorText = tvTutorText;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeOnMatchAddFavOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeOnMatchAddFavOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false, then calling addView only on request, keeps attachment under the
    // caller's control while still giving the root the parent's layout parameters.
    View root = inflater.inflate(R.layout.layout_subscribe_on_match_add_fav_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeOnMatchAddFavOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that, on a miss, it names the view that failed. If
    // ivBell is missing, for instance, tvTutorText is never looked up.
    missingId: {
      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tvTutorText;
      TextView tvTutorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorText == null) {
        break missingId;
      }

      // The root is used directly; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutSubscribeOnMatchAddFavOnboardingBinding((FrameLayout) rootView,
          ivBaselineArrowDown, ivBell, tvTutorText, vgTutor);
    }
    // The integer id is turned into a name of the form package:id/entry so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
