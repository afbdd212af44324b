/*
 * Binds the view_clear_text_registration layout, whose root is a lone ImageView. There are no
 * child lookups, so the binding only stores and returns that root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ViewClearTextRegistrationBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewClearTextRegistrationBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClearTextRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which produces a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClearTextRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent, if given, only shapes the
    // root's layout params before addView attaches it. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_clear_text_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClearTextRegistrationBinding bind(@NonNull View rootView) {
    // The null check is the only validation. The cast below throws ClassCastException when the
    // root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewClearTextRegistrationBinding((ImageView) rootView);
  }
}
