/*
 * Wraps the network toast layout, whose FrameLayout root is the only view it exposes. bind
 * resolves no children, so it fails only on a null view or a root that is not a FrameLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class NetworkToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NetworkToastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.network_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkToastBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is what rejects a null argument. The message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new NetworkToastBinding((FrameLayout) rootView);
  }
}
