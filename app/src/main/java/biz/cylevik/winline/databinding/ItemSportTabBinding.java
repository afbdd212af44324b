/*
 * Gives typed access to the root FrameLayout of the item_sport_tab layout and five of its child
 * views, so callers use fields instead of repeated id lookups. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind can also wrap a view tree that was inflated
 * elsewhere. It finds each child by id, and only when all five are present does it build the
 * holder, whose fields never change afterwards.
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

public final class ItemSportTabBinding implements ViewBinding {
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

  @NonNull
  public final FrameLayout vgAll;

  private ItemSportTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAllCheck,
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
  public static ItemSportTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sport_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSportTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the exception below names the
    // first view, in this order, that was not found.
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

      // The cast throws ClassCastException when rootView is not a FrameLayout, for example when
      // bind is handed some other layout's root.
      return new ItemSportTabBinding((FrameLayout) rootView, ivAllCheck, ivAllCircle, ivIcon,
          tvTitle, vgAll);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
