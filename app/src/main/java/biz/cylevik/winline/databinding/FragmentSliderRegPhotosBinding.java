/*
 * Binds the fragment_slider_reg_photos layout, whose root is the only bound view, an ImageView.
 * bind does no child lookup: it casts the root and stores it both as rootView and as ivImage.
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

public final class FragmentSliderRegPhotosBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImage;

  private FragmentSliderRegPhotosBinding(@NonNull ImageView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderRegPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderRegPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slider_reg_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderRegPhotosBinding bind(@NonNull View rootView) {
    // Explicit null check on the root, since no child lookup would surface a null before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivImage and the root are the same object; a root of any other view class fails here with a
    // ClassCastException.
    ImageView ivImage = (ImageView) rootView;

    return new FragmentSliderRegPhotosBinding((ImageView) rootView, ivImage);
  }
}
