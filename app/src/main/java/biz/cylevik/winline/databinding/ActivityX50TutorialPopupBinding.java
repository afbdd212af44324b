/*
 * Binds the activity_x50_tutorial_popup layout: two images, two text views and a LinearLayout
 * group inside a CoordinatorLayout root. The inflate overloads create the tree and always end in
 * bind. bind resolves each child by id in a fixed order and either returns a fully populated
 * binding or throws. It never returns a partial one. The root doubles as the public vgOverlay
 * field, the same object that getRoot returns. ivClose and similar names reappear in other
 * bindings, but each lookup uses this layout's tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityX50TutorialPopupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvWatchTutorial;

  @NonNull
  public final LinearLayout vgInfo;

  @NonNull
  public final CoordinatorLayout vgOverlay;

  private ActivityX50TutorialPopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitle, @NonNull TextView tvFaq,
      @NonNull TextView tvWatchTutorial, @NonNull LinearLayout vgInfo,
      @NonNull CoordinatorLayout vgOverlay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvFaq = tvFaq;
    this.tvWatchTutorial = tvWatchTutorial;
    this.vgInfo = vgInfo;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX50TutorialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX50TutorialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation rather than by the inflater. A true value
    // with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.activity_x50_tutorial_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX50TutorialPopupBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup finds nothing, the code breaks here to the throw. id still holds that view's
    // id. For example, a missing tvFaq gives a message ending in id/tvFaq, even when vgInfo is
    // also absent, because tvFaq is checked first.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvWatchTutorial;
      TextView tvWatchTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTutorial == null) {
        break missingId;
      }

      id = R.id.vgInfo;
      // vgInfo must be a LinearLayout in the layout. Only its presence is checked here, not its
      // children.
      LinearLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      // The root itself, cast. The cast fails with ClassCastException if the layout's root tag is
      // some other ViewGroup.
      CoordinatorLayout vgOverlay = (CoordinatorLayout) rootView;

      return new ActivityX50TutorialPopupBinding((CoordinatorLayout) rootView, ivClose, ivTitle,
          tvFaq, tvWatchTutorial, vgInfo, vgOverlay);
    }
    // Converts the last attempted id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
