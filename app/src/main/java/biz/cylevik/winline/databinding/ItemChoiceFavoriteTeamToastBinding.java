/*
 * Exposes the views of a ConstraintLayout toast item: one image view and a title, plus the root
 * again as vgMainView. Both inflate overloads load R.layout.item_choice_favorite_team_toast and
 * hand the root to bind. bind looks up the image first and the title second, throwing with the
 * resource name of whichever is missing first.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemChoiceFavoriteTeamToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemChoiceFavoriteTeamToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOneImage, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivOneImage = ivOneImage;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceFavoriteTeamToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFavoriteTeamToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps parent only as the source of layout params. Attachment
    // happens by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choice_favorite_team_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFavoriteTeamToastBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the throw after the block can report it. If
    // ivOneImage is missing, tvTitle is never searched and the message names ivOneImage.
    missingId: {
      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgMainView is the root itself, not a child, so it and getRoot() return the same view. A
      // root of another type throws ClassCastException here.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ItemChoiceFavoriteTeamToastBinding((ConstraintLayout) rootView, ivOneImage,
          tvTitle, vgMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
