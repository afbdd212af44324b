/*
 * Binds the item_special_bet_champ layout, whose root is a FrameLayout, to a favorite button
 * image, an arrow, a sport icon, a title text and a background LinearLayout. bind finds the five
 * children by id in order and throws a NullPointerException naming the first one missing. vgRoot
 * needs no lookup: it is the root view itself, so vgRoot and getRoot return the same FrameLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemSpecialBetChampBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgBackground;

  @NonNull
  public final FrameLayout vgRoot;

  private ItemSpecialBetChampBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView ivArrow, @NonNull ImageView ivSportIcon,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgBackground, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.ivArrow = ivArrow;
    this.ivSportIcon = ivSportIcon;
    this.tvTitle = tvTitle;
    this.vgBackground = vgBackground;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBetChampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBetChampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_special_bet_champ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBetChampBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so on a break id names the view that was absent; later
    // lookups are never attempted.
    missingId: {
      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgBackground;
      LinearLayout vgBackground = ViewBindings.findChildViewById(rootView, id);
      if (vgBackground == null) {
        break missingId;
      }

      // No search is done for vgRoot; it is the root cast to FrameLayout, and a root of another
      // type throws ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemSpecialBetChampBinding((FrameLayout) rootView, btnFavorite, ivArrow,
          ivSportIcon, tvTitle, vgBackground, vgRoot);
    }
    // Example: if btnFavorite and ivArrow are found but ivSportIcon is not, id is R.id.ivSportIcon
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
