/*
 * Gives typed access to the views of the notification_expanded_text_and_big_image layout: a
 * LinearLayout root, one ImageView and two TextViews. Either inflate overload builds the tree and
 * hands it to bind, or a caller can run bind on a tree inflated elsewhere. bind looks up each
 * child by id and calls the private constructor only when all three are found, so every field is
 * non-null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class NotificationExpandedTextAndBigImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final ImageView ivBigPic;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private NotificationExpandedTextAndBigImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull ImageView ivBigPic, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivBigPic = ivBigPic;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationExpandedTextAndBigImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationExpandedTextAndBigImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root, which bind needs.
    // Attaching afterwards requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.notification_expanded_text_and_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationExpandedTextAndBigImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by cast rather than by lookup, because findChildViewById searches only below the
      // root. A root of another type throws ClassCastException here, before any id is checked.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.ivBigPic;
      ImageView ivBigPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationExpandedTextAndBigImageBinding((LinearLayout) rootView, baseLayout,
          ivBigPic, tvText, tvTitle);
    }
    // id holds the last value set before the failed lookup. So with ivBigPic present and tvText
    // absent, the message names tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
