/*
 * Wraps the FrameLayout root and the single ShapeableImageView of the
 * item_team_fund_state_5_photos_inner layout. inflate builds the tree and passes its root to bind.
 * bind throws a NullPointerException naming ivIcon if that id is absent under the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTeamFundState5PhotosInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  private ItemTeamFundState5PhotosInnerBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState5PhotosInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState5PhotosInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, while addView does the
    // attaching, so bind sees the FrameLayout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_fund_state_5_photos_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState5PhotosInnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout as the layout's outer element; otherwise
      // ClassCastException is thrown.
      return new ItemTeamFundState5PhotosInnerBinding((FrameLayout) rootView, ivIcon);
    }
    // Only ivIcon is looked up, so this message always names that id when reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
