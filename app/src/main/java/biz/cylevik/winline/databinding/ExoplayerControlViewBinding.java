/*
 * Binds R.layout.exoplayer_control_view by finding its six required children by ID and exposing
 * them as final fields. Both inflate overloads end in bind, and the private constructor only
 * stores what bind found, so each instance is tied to one view tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ExoplayerControlViewBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind casts its argument to FrameLayout, so a root of another type
   * fails with ClassCastException rather than with the missing-ID error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnVolumeOff;

  @NonNull
  public final ImageButton btnVolumeOn;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final FrameLayout vgDownButtonController;

  private ExoplayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnVolumeOff,
      @NonNull ImageButton btnVolumeOn, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull FrameLayout vgDownButtonController) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.btnVolumeOff = btnVolumeOff;
    this.btnVolumeOn = btnVolumeOn;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.vgDownButtonController = vgDownButtonController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets a non-null parent supply layout parameters
    // for the root, while the actual attaching is left to addView below.
    View root = inflater.inflate(R.layout.exoplayer_control_view, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException; the one-argument
    // overload passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first child not found in this order.
    missingId: {
      id = R.id.btnFullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnVolumeOff;
      ImageButton btnVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeOff == null) {
        break missingId;
      }

      id = R.id.btnVolumeOn;
      ImageButton btnVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeOn == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.vgDownButtonController;
      FrameLayout vgDownButtonController = ViewBindings.findChildViewById(rootView, id);
      if (vgDownButtonController == null) {
        break missingId;
      }

      return new ExoplayerControlViewBinding((FrameLayout) rootView, btnFullscreen, btnVolumeOff,
          btnVolumeOn, exoPause, exoPlay, vgDownButtonController);
    }
    // Example: without exo_pause, the block breaks just after btnVolumeOn is found, and the
    // message names exo_pause in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
