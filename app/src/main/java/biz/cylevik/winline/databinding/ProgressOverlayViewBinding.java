/*
 * Wraps the progress overlay layout in typed, final references to its ProgressBar and its overlay
 * View under a FrameLayout root. inflate builds the tree and passes the root to bind, which
 * resolves both children by id, or throws naming the first one it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ProgressOverlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vProgressOverlay;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private ProgressOverlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View vProgressOverlay) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.vProgressOverlay = vProgressOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.progress_overlay_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // progressBar is resolved before vProgressOverlay, so if both are absent the error names
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      // No alias field for the root exists in this class; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ProgressOverlayViewBinding((FrameLayout) rootView, progressBar, vProgressOverlay);
    }
    // id still holds the value from the step that broke out, which getResourceName expands into
    // the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
