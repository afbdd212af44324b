/*
 * Binds the layout activity_auth_error_popup to typed fields, with a CoordinatorLayout root
 * holding a retry text, a user image, a message and a title. The inflate methods inflate the
 * layout and pass the root to bind, which finds each child by id and throws naming the first id it
 * cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityAuthErrorPopupBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  private ActivityAuthErrorPopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivUser, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivUser = ivUser;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthErrorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthErrorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view by hand if asked. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_auth_error_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthErrorPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the view that was missing.
    missingId: {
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

      // The root's own cast serves as vgRoot; a non-CoordinatorLayout root fails here with
      // ClassCastException.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      return new ActivityAuthErrorPopupBinding((CoordinatorLayout) rootView, btnRetry, ivUser,
          tvMessage, tvTitle, vgRoot);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
