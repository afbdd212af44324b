/*
 * Gives typed access to the views of the item_founded_event layout: two images, five text views
 * and three containers. Both inflate overloads produce the view tree and hand it to bind. bind
 * looks up ten ids in a fixed order, and success yields a binding whose fields are all non-null.
 * The first failed lookup ends the search with a NullPointerException naming that id. The binding
 * itself sets no text, images or visibility; it only stores references.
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

public final class ItemFoundedEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final TextView tvChampionshipTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLiveScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgData;

  @NonNull
  public final LinearLayout vgLiveData;

  @NonNull
  public final LinearLayout vgPrematchData;

  private ItemFoundedEventBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSport, @NonNull TextView tvChampionshipTitle, @NonNull TextView tvDate,
      @NonNull TextView tvLiveScore, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgData, @NonNull LinearLayout vgLiveData,
      @NonNull LinearLayout vgPrematchData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSport = ivSport;
    this.tvChampionshipTitle = tvChampionshipTitle;
    this.tvDate = tvDate;
    this.tvLiveScore = tvLiveScore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vgData = vgData;
    this.vgLiveData = vgLiveData;
    this.vgPrematchData = vgPrematchData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent: root-level layout_
    // attributes get no container to turn them into layout params, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view rather than the parent, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_founded_event, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundedEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the earliest missing one; if only vgData
      // and vgPrematchData are absent, the message names vgData.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.tvChampionshipTitle;
      TextView tvChampionshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChampionshipTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLiveScore;
      TextView tvLiveScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgData;
      FrameLayout vgData = ViewBindings.findChildViewById(rootView, id);
      if (vgData == null) {
        break missingId;
      }

      id = R.id.vgLiveData;
      LinearLayout vgLiveData = ViewBindings.findChildViewById(rootView, id);
      if (vgLiveData == null) {
        break missingId;
      }

      id = R.id.vgPrematchData;
      LinearLayout vgPrematchData = ViewBindings.findChildViewById(rootView, id);
      if (vgPrematchData == null) {
        break missingId;
      }

      // All ten views were found; the FrameLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new ItemFoundedEventBinding((FrameLayout) rootView, ivArrow, ivSport,
          tvChampionshipTitle, tvDate, tvLiveScore, tvTime, tvTitle, vgData, vgLiveData,
          vgPrematchData);
    }
    // The numeric id left by the break becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
