/*
 * Provides typed access to the layout_subscribe_on_match_go_fav_onboarding view tree: an arrow
 * image, a bell image, a tutorial text and its FrameLayout root. inflate creates the tree and
 * passes it to bind. bind looks up the three children in order and throws if one cannot be found,
 * naming it. Every field is final and assigned once in the private constructor.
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

public final class LayoutSubscribeOnMatchGoFavOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvTutorText;

  /**
   * Not a separate view: bind passes the root here, so this field and rootView reference one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout vgTutor;

  private LayoutSubscribeOnMatchGoFavOnboardingBinding(@NonNull FrameLayout rootView,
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
  public static LayoutSubscribeOnMatchGoFavOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeOnMatchGoFavOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root manually only when attachToParent is set keeps
    // inflation and attachment as two separate steps.
    View root = inflater.inflate(R.layout.layout_subscribe_on_match_go_fav_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeOnMatchGoFavOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches proceed arrow, bell, text; id always holds the current target, so a break leaves it
    // pointing at the view that was not found, for example R.id.tvTutorText when only the text is
    // missing.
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

      // The root is cast without a lookup; a non-FrameLayout root throws ClassCastException.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutSubscribeOnMatchGoFavOnboardingBinding((FrameLayout) rootView,
          ivBaselineArrowDown, ivBell, tvTutorText, vgTutor);
    }
    // The resource name rather than the integer id goes into the message so the missing view can
    // be identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
