/*
 * Binds the general toast layout to typed fields: a close icon, two team images with their group,
 * a single image, and three texts under a FrameLayout root. Both inflate overloads end in bind.
 * bind looks up all nine children, including vgTwoImages, which has the same FrameLayout type as
 * the root. It returns the binding only when every lookup succeeds; otherwise it throws with the
 * resource name of the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImgTeam1;

  @NonNull
  public final ImageView ivImgTeam2;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgImgGroup;

  @NonNull
  public final FrameLayout vgTwoImages;

  /**
   * Four ImageView and three TextView arguments come in a row, so swapping any two of the same
   * type compiles but binds the wrong views. The order must follow the call in bind.
   */
  private ItemToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImgTeam1, @NonNull ImageView ivImgTeam2, @NonNull ImageView ivOneImage,
      @NonNull TextView tvDescription, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgImgGroup, @NonNull FrameLayout vgTwoImages) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImgTeam1 = ivImgTeam1;
    this.ivImgTeam2 = ivImgTeam2;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vgImgGroup = vgImgGroup;
    this.vgTwoImages = vgTwoImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent with attach false, so it gets the parent's layout
    // params but is added only when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root has been added, so a layout missing one of the nine ids still
    // throws.
    return bind(root);
  }

  @NonNull
  public static ItemToastBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each lookup sets id first, so after a break it holds the id of the earliest view missing in
    // field order.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImgTeam1;
      ImageView ivImgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTeam1 == null) {
        break missingId;
      }

      id = R.id.ivImgTeam2;
      ImageView ivImgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTeam2 == null) {
        break missingId;
      }

      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgImgGroup;
      LinearLayout vgImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgImgGroup == null) {
        break missingId;
      }

      id = R.id.vgTwoImages;
      // vgTwoImages has the same FrameLayout type as the root but is a separate child found by its
      // own id, not the root reused.
      FrameLayout vgTwoImages = ViewBindings.findChildViewById(rootView, id);
      if (vgTwoImages == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even though all
      // nine children were found.
      return new ItemToastBinding((FrameLayout) rootView, ivClose, ivImgTeam1, ivImgTeam2,
          ivOneImage, tvDescription, tvInfo, tvTitle, vgImgGroup, vgTwoImages);
    }
    // The thrown message ends in the entry name, for example id/vgImgGroup when that group is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
