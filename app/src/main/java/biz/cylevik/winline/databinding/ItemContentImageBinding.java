/*
 * Wraps item_content_image, a FrameLayout holding a BigImageView and a ProgressBar, and exposes
 * both children as fields. inflate creates the tree and hands it to bind. bind resolves the two
 * children in a fixed order and either builds the instance or throws a NullPointerException naming
 * the first child it could not find.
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

import com.github.piasy.biv.view.BigImageView;

public final class ItemContentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BigImageView ivImage;

  @NonNull
  public final ProgressBar progressBar;

  private ItemContentImageBinding(@NonNull FrameLayout rootView, @NonNull BigImageView ivImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, leaving the FrameLayout without parent-based LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned value is always the FrameLayout root;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // ivImage is checked first, so when both children are absent the message names ivImage, not
      // progressBar.
      id = R.id.ivImage;
      BigImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ItemContentImageBinding((FrameLayout) rootView, ivImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
