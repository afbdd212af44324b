/*
 * Gives typed access to the views of the activity_money_storage_popup layout: a FrameLayout root
 * with nine required child views. inflate builds the layout and delegates to bind, bind finds each
 * child by id and passes them all to the private constructor, and the finished object keeps final
 * references for the caller. If any child is missing, no binding is returned at all.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityMoneyStoragePopupBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; every public field refers to a view inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMainActionBtn;

  @NonNull
  public final TextView tvSecondActionBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Reached only from bind, after every argument was found non-null; it only stores them.
   */
  private ActivityMoneyStoragePopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull LinearLayout llAction,
      @NonNull Space space, @NonNull TextView tvDescription, @NonNull TextView tvMainActionBtn,
      @NonNull TextView tvSecondActionBtn, @NonNull TextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llAction = llAction;
    this.space = space;
    this.tvDescription = tvDescription;
    this.tvMainActionBtn = tvMainActionBtn;
    this.tvSecondActionBtn = tvSecondActionBtn;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyStoragePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyStoragePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; attaching is left to the next
    // step, so root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_money_storage_popup, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent must be given in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyStoragePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Success returns from inside this block; any break skips straight to building the error
    // message.
    missingId: {
      // Each step sets id first, so a break leaves it at the id that failed; if ivClose, ivImage
      // and llAction resolve but space does not, the error names space.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMainActionBtn;
      TextView tvMainActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMainActionBtn == null) {
        break missingId;
      }

      id = R.id.tvSecondActionBtn;
      TextView tvSecondActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondActionBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout, even though all nine
      // children were found.
      return new ActivityMoneyStoragePopupBinding((FrameLayout) rootView, ivClose, ivImage,
          llAction, space, tvDescription, tvMainActionBtn, tvSecondActionBtn, tvTitle, vOverlay);
    }
    // Converts the failing id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are not checked once one is missing, so only the first absent view in lookup order
    // appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
