/*
 * Binds a popup layout that needs only two child views below its FrameLayout root: btnRetry and
 * vgBackgroundActive. Each inflate overload passes the inflated root to bind. vgRoot is the root
 * view itself rather than a looked-up child.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityChangePasswordSuccessPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FrameLayout vgBackgroundActive;

  @NonNull
  public final FrameLayout vgRoot;

  private ActivityChangePasswordSuccessPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnRetry, @NonNull FrameLayout vgBackgroundActive,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.vgBackgroundActive = vgBackgroundActive;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so bind receives the layout root.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordSuccessPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If btnRetry is missing, the exception names btnRetry and vgBackgroundActive is never
      // looked up; only the first missing view is reported.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.vgBackgroundActive;
      FrameLayout vgBackgroundActive = ViewBindings.findChildViewById(rootView, id);
      if (vgBackgroundActive == null) {
        break missingId;
      }

      // This is the same object as rootView. The cast fails with ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ActivityChangePasswordSuccessPopupBinding((FrameLayout) rootView, btnRetry,
          vgBackgroundActive, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
