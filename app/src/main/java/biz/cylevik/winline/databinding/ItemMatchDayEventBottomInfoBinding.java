/*
 * Holds typed references to the eleven child views of the item_match_day_event_bottom_info layout,
 * whose root is a LinearLayout. inflate inflates the layout and passes its root to bind. bind
 * looks up each id in turn and either returns a binding with every field set or throws, naming the
 * first id it could not find.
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

/**
 * Only bind creates instances, because the constructor is private, so a held instance always has
 * every field non-null.
 */
public final class ItemMatchDayEventBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInFav;

  @NonNull
  public final ImageView ivLiveLabel;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final ImageView ivTurboVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvCountLines;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvNoExpress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoChannel;

  @NonNull
  public final FrameLayout vgBonus;

  private ItemMatchDayEventBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInFav, @NonNull ImageView ivLiveLabel, @NonNull ImageView ivSport,
      @NonNull ImageView ivTurboVideo, @NonNull ImageView ivVideo, @NonNull TextView tvCountLines,
      @NonNull TextView tvMultiplier, @NonNull TextView tvNoExpress, @NonNull TextView tvTime,
      @NonNull TextView tvVideoChannel, @NonNull FrameLayout vgBonus) {
    this.rootView = rootView;
    this.ivInFav = ivInFav;
    this.ivLiveLabel = ivLiveLabel;
    this.ivSport = ivSport;
    this.ivTurboVideo = ivTurboVideo;
    this.ivVideo = ivVideo;
    this.tvCountLines = tvCountLines;
    this.tvMultiplier = tvMultiplier;
    this.tvNoExpress = tvNoExpress;
    this.tvTime = tvTime;
    this.tvVideoChannel = tvVideoChannel;
    this.vgBonus = vgBonus;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use the root without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut passes no parent and never attaches, so the caller must add the returned root
   * wherever it belongs.
   */
  @NonNull
  public static ItemMatchDayEventBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDayEventBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below through addView, so the
    // method can still return this layout's root. Passing true for attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_match_day_event_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order listed, and the method stops at the first one not found. A layout
   * missing both tvTime and vgBonus therefore reports only tvTime.
   */
  @NonNull
  public static ItemMatchDayEventBottomInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks to the throw below, and the return inside is the only way out
    // without an exception.
    missingId: {
      id = R.id.ivInFav;
      ImageView ivInFav = ViewBindings.findChildViewById(rootView, id);
      if (ivInFav == null) {
        break missingId;
      }

      id = R.id.ivLiveLabel;
      ImageView ivLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveLabel == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.ivTurboVideo;
      ImageView ivTurboVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurboVideo == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvCountLines;
      TextView tvCountLines = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLines == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvNoExpress;
      TextView tvNoExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExpress == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVideoChannel;
      TextView tvVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChannel == null) {
        break missingId;
      }

      id = R.id.vgBonus;
      FrameLayout vgBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgBonus == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another class throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new ItemMatchDayEventBottomInfoBinding((LinearLayout) rootView, ivInFav, ivLiveLabel,
          ivSport, ivTurboVideo, ivVideo, tvCountLines, tvMultiplier, tvNoExpress, tvTime,
          tvVideoChannel, vgBonus);
    }
    // This line is reached only by a break, with id holding the lookup that failed, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
