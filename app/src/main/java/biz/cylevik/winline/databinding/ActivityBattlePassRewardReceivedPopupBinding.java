/*
 * Binds the layout activity_battle_pass_reward_received_popup to typed fields, with a FrameLayout
 * root holding accept and close images and button, description and title texts. Both inflate
 * overloads end in bind, which looks up the five children in order and throws naming the first one
 * absent.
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

public final class ActivityBattlePassRewardReceivedPopupBinding implements ViewBinding {
  /**
   * The layout's root FrameLayout; getRoot returns it for the host to display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivityBattlePassRewardReceivedPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAccept, @NonNull ImageView ivClose, @NonNull TextView tvBtn,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBattlePassRewardReceivedPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A convenience overload with no parent and no attaching; the root's layout params come only
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBattlePassRewardReceivedPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the view is added afterwards with default params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_battle_pass_reward_received_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBattlePassRewardReceivedPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out, and id still holds that view's id for
    // the error message.
    missingId: {
      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException if the layout's root
      // element is a different type.
      return new ActivityBattlePassRewardReceivedPopupBinding((FrameLayout) rootView, ivAccept,
          ivClose, tvBtn, tvDescription, tvTitle);
    }
    // Looks up the resource name for the failing id, for example the entry for tvTitle, to build
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
