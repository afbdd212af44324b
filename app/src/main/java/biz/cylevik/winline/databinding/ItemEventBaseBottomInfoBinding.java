/*
 * Wraps an inflated item_event_base_bottom_info layout, whose root must be a LinearLayout, and
 * gives typed access to eleven child views plus the root itself under a second name. Both inflate
 * overloads end in bind. bind casts the root first, then looks up the children in a fixed order,
 * and it either builds the binding or throws with the first missing id. Every field is final, so
 * the references stay fixed for the life of the binding.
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

public final class ItemEventBaseBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root, because bind assigns the root view itself here, so this
   * field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout incBottomInfoContainer;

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

  /**
   * Only stores the views that bind resolved; it adds no checks of its own.
   */
  private ItemEventBaseBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout incBottomInfoContainer, @NonNull ImageView ivInFav,
      @NonNull ImageView ivLiveLabel, @NonNull ImageView ivSport, @NonNull ImageView ivTurboVideo,
      @NonNull ImageView ivVideo, @NonNull TextView tvCountLines, @NonNull TextView tvMultiplier,
      @NonNull TextView tvNoExpress, @NonNull TextView tvTime, @NonNull TextView tvVideoChannel,
      @NonNull FrameLayout vgBonus) {
    this.rootView = rootView;
    this.incBottomInfoContainer = incBottomInfoContainer;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBaseBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBaseBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; a given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_event_base_bottom_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBaseBottomInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    LinearLayout incBottomInfoContainer = (LinearLayout) rootView;

    int id;
    // Each break leaves this block with id set to the lookup that failed; for example, if ivSport
    // and tvTime were both absent, only ivSport would be reported.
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

      // The root is cast to LinearLayout a second time for the root field; by this point the
      // earlier cast has already succeeded.
      return new ItemEventBaseBottomInfoBinding((LinearLayout) rootView, incBottomInfoContainer,
          ivInFav, ivLiveLabel, ivSport, ivTurboVideo, ivVideo, tvCountLines, tvMultiplier,
          tvNoExpress, tvTime, tvVideoChannel, vgBonus);
    }
    // Reached only when a lookup returned null; it converts the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
