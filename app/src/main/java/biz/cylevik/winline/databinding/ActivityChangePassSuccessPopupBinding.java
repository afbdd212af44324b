/*
 * Binds the change-password success popup: a FrameLayout root plus four child views, reached
 * through the inflate overloads or directly through bind. The root also appears as the public
 * field vgRoot, so rootView and vgRoot always refer to the same FrameLayout.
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

public final class ActivityChangePassSuccessPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgRoot;

  private ActivityChangePassSuccessPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivUser, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivUser = ivUser;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root and not the parent. A
    // true attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_change_pass_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassSuccessPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Four children are looked up in this order. The first null result exits the block with id
      // still set to that view's id.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not looked up as a child because it is the view being searched. It is taken
      // directly by cast, and a root that is not a FrameLayout throws ClassCastException here,
      // before the constructor runs.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ActivityChangePassSuccessPopupBinding((FrameLayout) rootView, btnRetry, ivUser,
          tvMessage, tvTitle, vgRoot);
    }
    // The message is built from the resource name of the first missing id, so a missing tvMessage
    // reports a name ending in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
