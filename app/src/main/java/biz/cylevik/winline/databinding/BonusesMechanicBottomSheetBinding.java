/*
 * Wraps the bonuses mechanic bottom sheet layout so that callers reach its seven child views
 * through typed final fields instead of repeated lookups. Both inflate overloads lead into bind.
 * bind resolves every child once against the inflated root and passes them to the private
 * constructor, so an instance exists only when the whole tree was found. getRoot returns the
 * FrameLayout that bind received.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class BonusesMechanicBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final FrameLayout vgInfo;

  @NonNull
  public final LinearLayout vgInfoList;

  private BonusesMechanicBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull FrameLayout vgInfo, @NonNull LinearLayout vgInfoList) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvInfoTitle = tvInfoTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgInfo = vgInfo;
    this.vgInfoList = vgInfoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesMechanicBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container; the
    // false flag keeps the null parent from ever being dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusesMechanicBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, while attaching is
    // left to the explicit addView below; either way, bind sees the same detached-or-attached
    // root.
    View root = inflater.inflate(R.layout.bonuses_mechanic_bottom_sheet, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusesMechanicBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgInfo;
      FrameLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      id = R.id.vgInfoList;
      LinearLayout vgInfoList = ViewBindings.findChildViewById(rootView, id);
      if (vgInfoList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree with another root type fails here with a
      // ClassCastException, after all seven lookups have passed.
      return new BonusesMechanicBottomSheetBinding((FrameLayout) rootView, tvBtn, tvInfoTitle,
          tvSubTitle, tvTitle, vLine, vgInfo, vgInfoList);
    }
    // Turns the numeric id into its full package:type/entry name, so the message ends in, for
    // example, id/tvBtn, and only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
