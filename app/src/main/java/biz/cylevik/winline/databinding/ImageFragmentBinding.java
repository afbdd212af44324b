/*
 * Binds an inflated image_fragment layout, whose FrameLayout root holds an image view and a
 * progress bar. inflate builds the tree and hands it to bind, which finds both children by id and
 * builds the object only when both exist, so neither field is null on an instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ImageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbLoader;

  private ImageFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.pbLoader = pbLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is added separately below, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if ivImage is missing the error names ivImage, and
    // pbLoader is not looked up at all.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      return new ImageFragmentBinding((FrameLayout) rootView, ivImage, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
