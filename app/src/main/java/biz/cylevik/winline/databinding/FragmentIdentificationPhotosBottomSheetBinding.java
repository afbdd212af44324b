/*
 * Wraps a bottom-sheet layout and gives typed references to its pager, tab strip, description
 * text, OK text, divider and close icon. inflate builds the view tree and hands it to bind. bind
 * resolves each child by id and builds the object through the private constructor, so each
 * instance holds seven child references that are fixed at construction and non-null. bind also
 * works on a view tree inflated elsewhere, as long as it has the same ids and a ConstraintLayout
 * root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentIdentificationPhotosBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlRegPhotos;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View vLine;

  /**
   * Refers to the same object as the root, because the layout's root view carries this id.
   */
  @NonNull
  public final ConstraintLayout vgSliderRegPhotoBottomSheet;

  @NonNull
  public final ViewPager vpRegPhotos;

  private FragmentIdentificationPhotosBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TabLayout tlRegPhotos,
      @NonNull AppCompatTextView tvDescription, @NonNull TextView tvOk, @NonNull View vLine,
      @NonNull ConstraintLayout vgSliderRegPhotoBottomSheet, @NonNull ViewPager vpRegPhotos) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tlRegPhotos = tlRegPhotos;
    this.tvDescription = tvDescription;
    this.tvOk = tvOk;
    this.vLine = vLine;
    this.vgSliderRegPhotoBottomSheet = vgSliderRegPhotoBottomSheet;
    this.vpRegPhotos = vpRegPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationPhotosBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationPhotosBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the new root rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_identification_photos_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationPhotosBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    // Checks run in the listed order and stop at the first absent view. For example, if tvOk and
    // vpRegPhotos are both absent, the thrown message names only tvOk.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tlRegPhotos;
      TabLayout tlRegPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tlRegPhotos == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so it cannot return the root itself,
      // and the root is taken directly instead. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout vgSliderRegPhotoBottomSheet = (ConstraintLayout) rootView;

      id = R.id.vpRegPhotos;
      ViewPager vpRegPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpRegPhotos == null) {
        break missingId;
      }

      return new FragmentIdentificationPhotosBottomSheetBinding((ConstraintLayout) rootView, ivClose,
          tlRegPhotos, tvDescription, tvOk, vLine, vgSliderRegPhotoBottomSheet, vpRegPhotos);
    }
    // getResourceName turns the numeric id into its "package:id/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
