/*
 * Holds typed references to the two LinearLayout children, R.id.llGallery and R.id.llPhoto, of the
 * fragment_photo_picker layout, whose root is also a LinearLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llPhoto;

  private FragmentPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGallery, @NonNull LinearLayout llPhoto) {
    this.rootView = rootView;
    this.llGallery = llGallery;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root for bind; parent, if given, only provides
    // layout params, and the addView below attaches when asked, throwing NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both ids must resolve; the first missing one is left in id when the block is broken out of.
    missingId: {
      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new FragmentPhotoPickerBinding((LinearLayout) rootView, llGallery, llPhoto);
    }
    // Example: if llGallery exists but llPhoto does not, id is R.id.llPhoto here and the message
    // ends with id/llPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
