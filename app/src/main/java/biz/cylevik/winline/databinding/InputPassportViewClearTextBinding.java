/*
 * Binds the input_passport_view_clear_text layout, whose root is a single ImageView with no child
 * views to find, so the binding holds just that root.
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

public final class InputPassportViewClearTextBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private InputPassportViewClearTextBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPassportViewClearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPassportViewClearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the ImageView itself as the returned root; attaching through addView
    // afterwards avoids getting the parent back.
    View root = inflater.inflate(R.layout.input_passport_view_clear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPassportViewClearTextBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a non-null root of another
    // type fails at the ImageView cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InputPassportViewClearTextBinding((ImageView) rootView);
  }
}
