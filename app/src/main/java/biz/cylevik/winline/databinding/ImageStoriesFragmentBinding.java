/*
 * Holds references to the views of the image_stories_fragment layout: a FrameLayout root
 * containing a Button, an ImageView, a ProgressBar and a TextView. inflate builds the tree and
 * hands the root to bind. bind looks up the four views in a fixed order and either returns a
 * binding that holds all of them or throws, naming the first one it did not find. The instance
 * keeps no other state.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ImageStoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDeeplink;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvLabel;

  private ImageStoriesFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button btnDeeplink,
      @NonNull ImageView ivImage, @NonNull ProgressBar pbLoader, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnDeeplink = btnDeeplink;
    this.ivImage = ivImage;
    this.pbLoader = pbLoader;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned value the new root, since an
    // attaching inflate returns the parent, while still using the parent for layout params.
    View root = inflater.inflate(R.layout.image_stories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageStoriesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break out of this block, it still holds
    // the ID that failed. With btnDeeplink present but ivImage absent, the message names ivImage
    // and the last two views are never searched.
    missingId: {
      id = R.id.btnDeeplink;
      Button btnDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeeplink == null) {
        break missingId;
      }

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

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new ImageStoriesFragmentBinding((FrameLayout) rootView, btnDeeplink, ivImage, pbLoader,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
