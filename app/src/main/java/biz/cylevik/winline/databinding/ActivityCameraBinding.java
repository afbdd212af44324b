/*
 * Binds the layout activity_camera to typed fields: a start text, a CameraX PreviewView, a
 * progress bar and a RecognizeMatchingView inside a FrameLayout root. The inflate methods build
 * the root and hand it to bind, which finds the four children by id and throws naming the first
 * one missing. vgRoot is the root itself rather than a child.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.smart_id.camera.RecognizeMatchingView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Root of the camera layout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The custom RecognizeMatchingView declared in the layout; the lookup returns it already typed.
   */
  @NonNull
  public final RecognizeMatchingView vMatching;

  /**
   * The same object as rootView, set in bind by casting the root instead of searching for a child.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull TextView btnStart,
      @NonNull PreviewView cameraView, @NonNull ProgressBar pbLoading,
      @NonNull RecognizeMatchingView vMatching, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cameraView = cameraView;
    this.pbLoading = pbLoading;
    this.vMatching = vMatching;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw at the end of bind, with id still naming the view that
    // could not be found.
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.vMatching;
      RecognizeMatchingView vMatching = ViewBindings.findChildViewById(rootView, id);
      if (vMatching == null) {
        break missingId;
      }

      // Casting the root both here and in the constructor call means a non-FrameLayout root fails
      // with ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ActivityCameraBinding((FrameLayout) rootView, btnStart, cameraView, pbLoading,
          vMatching, vgRoot);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
