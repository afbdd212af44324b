/*
 * Gives typed access to a row of a LinearLayout-rooted layout: an arrow button, a favourite icon,
 * a sport icon and a title. Both inflate overloads load R.layout.item_champ_live_outright and pass
 * the resulting root to bind. bind finds each required child by id, throws on the first one it
 * cannot find, and otherwise builds the immutable holder. The data container field is the root
 * view itself.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemChampLiveOutrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnArrow;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so anything
   * added to this container goes straight into the row's root.
   */
  @NonNull
  public final LinearLayout vgDataContainer;

  private ItemChampLiveOutrightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnArrow, @NonNull ImageView btnFavorite,
      @NonNull ImageView ivSportIcon, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgDataContainer) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.btnFavorite = btnFavorite;
    this.ivSportIcon = ivSportIcon;
    this.tvTitle = tvTitle;
    this.vgDataContainer = vgDataContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChampLiveOutrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChampLiveOutrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout params. Attaching is
    // done by hand below, which means attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_champ_live_outright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChampLiveOutrightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw below with id still set to the
    // view being searched. The message therefore names the first missing view in this lookup
    // order.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all four children were found.
      LinearLayout vgDataContainer = (LinearLayout) rootView;

      return new ItemChampLiveOutrightBinding((LinearLayout) rootView, btnArrow, btnFavorite,
          ivSportIcon, tvTitle, vgDataContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
