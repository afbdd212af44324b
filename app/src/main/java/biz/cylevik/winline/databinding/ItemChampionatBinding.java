/*
 * Holds typed references to the views of a FrameLayout-rooted item: an arrow button, favourite and
 * sport icons, a border image, a title and a data container. Both inflate overloads load
 * R.layout.item_championat and delegate to bind. bind searches for the six children by id in a
 * fixed order and either returns an immutable holder or throws, naming the first missing id.
 * Unlike the live outright row, the data container here is a separate child found by id rather
 * than the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemChampionatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnArrow;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView ivCyberBorder;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgDataContainer;

  private ItemChampionatBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnArrow,
      @NonNull ImageView btnFavorite, @NonNull ImageView ivCyberBorder,
      @NonNull ImageView ivSportIcon, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgDataContainer) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.btnFavorite = btnFavorite;
    this.ivCyberBorder = ivCyberBorder;
    this.ivSportIcon = ivSportIcon;
    this.tvTitle = tvTitle;
    this.vgDataContainer = vgDataContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChampionatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChampionatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because the inflater is told not to
    // attach. A true attachToParent with a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.item_championat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChampionatBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that was not found. For example, if btnArrow and
    // btnFavorite resolve but ivCyberBorder does not, id stays R.id.ivCyberBorder, the message
    // reads like "Missing required view with ID: <package>:id/ivCyberBorder", and the last three
    // children are never searched.
    missingId: {
      id = R.id.btnArrow;
      ImageButton btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.ivCyberBorder;
      ImageView ivCyberBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCyberBorder == null) {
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

      id = R.id.vgDataContainer;
      LinearLayout vgDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDataContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a FrameLayout passes
      // every child check and then fails here with ClassCastException.
      return new ItemChampionatBinding((FrameLayout) rootView, btnArrow, btnFavorite, ivCyberBorder,
          ivSportIcon, tvTitle, vgDataContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
