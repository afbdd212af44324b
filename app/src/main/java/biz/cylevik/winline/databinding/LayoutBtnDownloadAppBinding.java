/*
 * Binds layout_btn_download_app, whose RelativeLayout root holds an ImageView and two TextViews,
 * into final fields. The one-argument inflate forwards with no parent. The three-argument form
 * inflates detached, optionally adds the view to parent itself, then calls bind. bind looks up the
 * three children in order, aliases the root as vgRoot, and throws NullPointerException naming the
 * first missing child.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBtnDownloadAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAndroidLogo;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot(). It is filled from the root cast
   * in bind, not from an ID search.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private LayoutBtnDownloadAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAndroidLogo, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.ivAndroidLogo = ivAndroidLogo;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnDownloadAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflated root the parent's layout params without
    // attaching it. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.layout_btn_download_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnDownloadAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAndroidLogo;
      ImageView ivAndroidLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidLogo == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new LayoutBtnDownloadAppBinding((RelativeLayout) rootView, ivAndroidLogo, tvText1,
          tvText2, vgRoot);
    }
    // getResourceName turns the numeric ID into its full name. For example, it gives
    // "<package>:id/tvText2" when tvText1 was found and tvText2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
