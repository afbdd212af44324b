/*
 * Binds the video_koef_view layout, whose root is a FrameLayout. inflate builds the tree and
 * passes it to bind, which looks up eight child views by ID. bind stops at the first view it
 * cannot find and throws with that ID's resource name. The root needs no lookup: it is exposed
 * both through getRoot and through the vgRoot field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VideoKoefViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDoubleArrow;

  /**
   * ivKoefDown and ivKoefUp are held as plain View, so only View methods can be called on them
   * without a cast, and any view type under these IDs satisfies bind.
   */
  @NonNull
  public final View ivKoefDown;

  @NonNull
  public final View ivKoefUp;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvElevatedKoef;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvKoefDescription;

  @NonNull
  public final View vKoefRightMargin;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private VideoKoefViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDoubleArrow,
      @NonNull View ivKoefDown, @NonNull View ivKoefUp, @NonNull TextView tvBlock,
      @NonNull TextView tvElevatedKoef, @NonNull TextView tvKoef, @NonNull TextView tvKoefDescription,
      @NonNull View vKoefRightMargin, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivKoefDown = ivKoefDown;
    this.ivKoefUp = ivKoefUp;
    this.tvBlock = tvBlock;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvKoef = tvKoef;
    this.tvKoefDescription = tvKoefDescription;
    this.vKoefRightMargin = vKoefRightMargin;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoKoefViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoKoefViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout itself; the optional addView
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_koef_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoKoefViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break on the first null, which leaves that view's ID in id
    // for the message below.
    missingId: {
      id = R.id.ivDoubleArrow;
      ImageView ivDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow == null) {
        break missingId;
      }

      id = R.id.ivKoefDown;
      View ivKoefDown = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefDown == null) {
        break missingId;
      }

      id = R.id.ivKoefUp;
      View ivKoefUp = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefUp == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      TextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvKoefDescription;
      TextView tvKoefDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefDescription == null) {
        break missingId;
      }

      id = R.id.vKoefRightMargin;
      View vKoefRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vKoefRightMargin == null) {
        break missingId;
      }

      // vgRoot is the root cast rather than a search result, because findChildViewById scans only
      // below the root and so cannot return the root itself.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new VideoKoefViewBinding((FrameLayout) rootView, ivDoubleArrow, ivKoefDown, ivKoefUp,
          tvBlock, tvElevatedKoef, tvKoef, tvKoefDescription, vKoefRightMargin, vgRoot);
    }
    // For example, a missing tvKoef leaves id at R.id.tvKoef, and the message ends with its
    // package:id/tvKoef resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
