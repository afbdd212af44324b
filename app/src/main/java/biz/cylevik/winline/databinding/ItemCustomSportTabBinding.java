/*
 * Binds the sport tab item layout item_custom_sport_tab. Each inflate path creates the view tree
 * and hands it to bind. bind finds the five required children and wraps them, together with the
 * FrameLayout root, in one object whose fields never change. If a child is missing, bind throws a
 * NullPointerException naming its id. If the root is not a FrameLayout, the cast throws a
 * ClassCastException.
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

public final class ItemCustomSportTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAllCheck;

  @NonNull
  public final ImageView ivAllCircle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by a child lookup like the other views, so it is a FrameLayout nested inside the root,
   * not the root itself.
   */
  @NonNull
  public final FrameLayout vgAll;

  private ItemCustomSportTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAllCheck,
      @NonNull ImageView ivAllCircle, @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgAll) {
    this.rootView = rootView;
    this.ivAllCheck = ivAllCheck;
    this.ivAllCircle = ivAllCircle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vgAll = vgAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSportTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the root's layout_ attributes are therefore ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attachment, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_sport_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSportTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first missing view. The order is
    // ivAllCheck, ivAllCircle, ivIcon, tvTitle, vgAll.
    missingId: {
      id = R.id.ivAllCheck;
      ImageView ivAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCheck == null) {
        break missingId;
      }

      id = R.id.ivAllCircle;
      ImageView ivAllCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCircle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgAll;
      FrameLayout vgAll = ViewBindings.findChildViewById(rootView, id);
      if (vgAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemCustomSportTabBinding((FrameLayout) rootView, ivAllCheck, ivAllCircle, ivIcon,
          tvTitle, vgAll);
    }
    // Resolves the id to a name such as package:id/tvTitle for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
