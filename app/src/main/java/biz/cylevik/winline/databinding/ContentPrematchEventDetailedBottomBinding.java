/*
 * Binds the content_prematch_event_detailed_bottom layout: the same eight children as the
 * live-event bottom binding, plus vgBottom, which is the ConstraintLayout root itself. Both
 * inflate overloads end in bind, which looks up the eight children in a fixed order and throws
 * with the resource name of the first one it cannot find. Only once every lookup succeeds does it
 * build the binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ContentPrematchEventDetailedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPageIndicator;

  @NonNull
  public final ImageView ivFavStatus;

  @NonNull
  public final ImageView ivRoundedCornerLeft;

  @NonNull
  public final ImageView ivRoundedCornerRight;

  @NonNull
  public final ImageView ivStatIcon;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final RecyclerView rvPageIndicator;

  @NonNull
  public final View vBorderBottom;

  /**
   * The same object as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout vgBottom;

  private ContentPrematchEventDetailedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPageIndicator, @NonNull ImageView ivFavStatus,
      @NonNull ImageView ivRoundedCornerLeft, @NonNull ImageView ivRoundedCornerRight,
      @NonNull ImageView ivStatIcon, @NonNull ImageView ivSubscribe,
      @NonNull RecyclerView rvPageIndicator, @NonNull View vBorderBottom,
      @NonNull ConstraintLayout vgBottom) {
    this.rootView = rootView;
    this.cvPageIndicator = cvPageIndicator;
    this.ivFavStatus = ivFavStatus;
    this.ivRoundedCornerLeft = ivRoundedCornerLeft;
    this.ivRoundedCornerRight = ivRoundedCornerRight;
    this.ivStatIcon = ivStatIcon;
    this.ivSubscribe = ivSubscribe;
    this.rvPageIndicator = rvPageIndicator;
    this.vBorderBottom = vBorderBottom;
    this.vgBottom = vgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrematchEventDetailedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrematchEventDetailedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attachToParent true
    // then adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_prematch_event_detailed_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrematchEventDetailedBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup and the block is left at the first null, so with vBorderBottom
    // and rvPageIndicator both absent the error names rvPageIndicator, which is searched first.
    missingId: {
      id = R.id.cvPageIndicator;
      CardView cvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvPageIndicator == null) {
        break missingId;
      }

      id = R.id.ivFavStatus;
      ImageView ivFavStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFavStatus == null) {
        break missingId;
      }

      id = R.id.ivRoundedCornerLeft;
      ImageView ivRoundedCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivRoundedCornerRight;
      ImageView ivRoundedCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedCornerRight == null) {
        break missingId;
      }

      id = R.id.ivStatIcon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.rvPageIndicator;
      RecyclerView rvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvPageIndicator == null) {
        break missingId;
      }

      id = R.id.vBorderBottom;
      View vBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBottom == null) {
        break missingId;
      }

      // vgBottom comes from the root itself rather than a lookup, so it can never be missing and
      // is the same ConstraintLayout that getRoot returns.
      ConstraintLayout vgBottom = (ConstraintLayout) rootView;

      return new ContentPrematchEventDetailedBottomBinding((ConstraintLayout) rootView,
          cvPageIndicator, ivFavStatus, ivRoundedCornerLeft, ivRoundedCornerRight, ivStatIcon,
          ivSubscribe, rvPageIndicator, vBorderBottom, vgBottom);
    }
    // The message carries the readable resource name of the view that broke out of the block, not
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
