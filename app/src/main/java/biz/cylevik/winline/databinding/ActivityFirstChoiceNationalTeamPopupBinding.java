/*
 * Wraps the first-choice national team popup layout, whose root is a FrameLayout, exposing eight
 * required child views with typed references. The inflate overloads load the layout and pass it to
 * bind. bind looks each view up by id in a fixed order and builds the binding only when all eight
 * are present. Otherwise it throws NullPointerException naming the first missing id. The private
 * constructor is reached only from bind, and every field is final.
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

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

public final class ActivityFirstChoiceNationalTeamPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivElevatedKoef;

  @NonNull
  public final ImageView ivMultiplier;

  /**
   * Typed as SizeAwareTextView from biz.cylevik.base, so the layout must use that class or a
   * subclass under this id, or bind fails on the cast.
   */
  @NonNull
  public final SizeAwareTextView tvElevatedKoef;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvTitle;

  /**
   * A bare View reference: only View methods are available without a cast.
   */
  @NonNull
  public final View vOverlay;

  private ActivityFirstChoiceNationalTeamPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull ImageView ivElevatedKoef,
      @NonNull ImageView ivMultiplier, @NonNull SizeAwareTextView tvElevatedKoef,
      @NonNull TextView tvMultiplier, @NonNull TextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivElevatedKoef = ivElevatedKoef;
    this.ivMultiplier = ivMultiplier;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvMultiplier = tvMultiplier;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstChoiceNationalTeamPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstChoiceNationalTeamPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root that bind needs. Attaching with true would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_first_choice_national_team_popup, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstChoiceNationalTeamPopupBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Each id is stored before its lookup, so on a break it names the view that was not found.
    // Code after the block runs only on such a miss.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivElevatedKoef;
      ImageView ivElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef == null) {
        break missingId;
      }

      id = R.id.ivMultiplier;
      ImageView ivMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplier == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      // Returns null if nothing carries this id. A view of another class fails the cast in this
      // typed assignment.
      SizeAwareTextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast requires a FrameLayout root, or
      // ClassCastException is thrown.
      return new ActivityFirstChoiceNationalTeamPopupBinding((FrameLayout) rootView, btnConfirm,
          ivClose, ivElevatedKoef, ivMultiplier, tvElevatedKoef, tvMultiplier, tvTitle, vOverlay);
    }
    // Example: with ivMultiplier absent, the message is the fixed prefix followed by a resource
    // name of the form package:id/ivMultiplier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
