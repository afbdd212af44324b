/*
 * Binds the custom_toast_subscription_bet layout, a LinearLayout root holding an ivBell image and
 * a tvCustomText text view. bind looks up the two children in that order and throws
 * NullPointerException naming the first missing id. The root itself also serves as
 * vgCustomToastRoot.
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

public final class CustomToastSubscriptionBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvCustomText;

  /**
   * Same object as the private root returned by getRoot(), exposed under its own name; bind never
   * looks it up as a child.
   */
  @NonNull
  public final LinearLayout vgCustomToastRoot;

  private CustomToastSubscriptionBetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBell, @NonNull TextView tvCustomText,
      @NonNull LinearLayout vgCustomToastRoot) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.tvCustomText = tvCustomText;
    this.vgCustomToastRoot = vgCustomToastRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastSubscriptionBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastSubscriptionBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; the parent, when
    // given, only supplies LayoutParams until the root is added on the next line.
    View root = inflater.inflate(R.layout.custom_toast_subscription_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastSubscriptionBetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tvCustomText;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      // No lookup here: findChildViewById skips the root, so bind casts the root view and reuses
      // it for this field.
      LinearLayout vgCustomToastRoot = (LinearLayout) rootView;

      return new CustomToastSubscriptionBetBinding((LinearLayout) rootView, ivBell, tvCustomText,
          vgCustomToastRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
