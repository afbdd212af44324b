/*
 * Binds the item_sport_tab_new layout: its root FrameLayout plus six child views, the same five as
 * ItemSportTabBinding and a vgContent LinearLayout. inflate reads the layout, optionally adds the
 * root to a parent, and hands it to bind. bind resolves every child by id in a fixed order and
 * either returns a holder with all six non-null references or throws for the first id it cannot
 * find. The holder's fields are final, so one instance stays tied to one inflated view tree.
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

public final class ItemSportTabNewBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout vgContent;

  private ItemSportTabNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAllCheck,
      @NonNull ImageView ivAllCircle, @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgAll, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.ivAllCheck = ivAllCheck;
    this.ivAllCircle = ivAllCircle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vgAll = vgAll;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates a detached root with no container layout params. The caller must add
    // it somewhere before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportTabNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path while id still
    // holds the id that was being searched.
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

      // vgContent is checked last, so a layout missing both vgAll and vgContent reports vgAll.
      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The root must be a FrameLayout or the
      // cast throws.
      return new ItemSportTabNewBinding((FrameLayout) rootView, ivAllCheck, ivAllCircle, ivIcon,
          tvTitle, vgAll, vgContent);
    }
    // If the id is unknown to these resources, getResourceName itself throws instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
