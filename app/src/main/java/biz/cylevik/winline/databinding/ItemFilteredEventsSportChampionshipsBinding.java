/*
 * Binds a sport championship row in a filtered events list, whose root is a LinearLayoutCompat
 * holding an icon and a title. bind looks up the icon and the title among the root's descendants.
 * It exposes the root twice, through getRoot and as the llRoot field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFilteredEventsSportChampionshipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object that getRoot returns, also exposed as a public field.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemFilteredEventsSportChampionshipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayoutCompat llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilteredEventsSportChampionshipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilteredEventsSportChampionshipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns this row's root; the addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.item_filtered_events_sport_championships, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilteredEventsSportChampionshipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below the root and would not find the root's own id. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, before tvTitle is checked.
      LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFilteredEventsSportChampionshipsBinding((LinearLayoutCompat) rootView, ivIcon,
          llRoot, tvTitle);
    }
    // Reached only when ivIcon or tvTitle is missing, the two ids this method actually looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
