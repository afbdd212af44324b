/*
 * Binds the set_score_item layout, a RelativeLayout root holding three text views, six plain
 * divider views and a LinearLayout, into one object with a final field for each view. Both inflate
 * methods end in bind, and callers can also pass an already inflated root to bind directly. bind
 * looks up the ten children by id in a fixed order and builds the object only when all of them are
 * found. The first id it cannot find stops the lookup with a NullPointerException that names that
 * id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from bind, so holding one means every field below is non-null and taken from
 * the same inflated tree.
 */
public final class SetScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSetScoresTeam1;

  @NonNull
  public final TextView tvSetScoresTeam2;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vCenterDivider;

  @NonNull
  public final View vLeftDivider;

  @NonNull
  public final View vLeftRoundedDivider;

  @NonNull
  public final View vRightRoundedDivider;

  @NonNull
  public final View vTopDivider;

  @NonNull
  public final LinearLayout vgItem;

  /**
   * Stores the views exactly as bind found them, with no lookup or check of its own.
   */
  private SetScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSetScoresTeam1,
      @NonNull TextView tvSetScoresTeam2, @NonNull TextView tvSetTitle,
      @NonNull View vBottomDivider, @NonNull View vCenterDivider, @NonNull View vLeftDivider,
      @NonNull View vLeftRoundedDivider, @NonNull View vRightRoundedDivider,
      @NonNull View vTopDivider, @NonNull LinearLayout vgItem) {
    this.rootView = rootView;
    this.tvSetScoresTeam1 = tvSetScoresTeam1;
    this.tvSetScoresTeam2 = tvSetScoresTeam2;
    this.tvSetTitle = tvSetTitle;
    this.vBottomDivider = vBottomDivider;
    this.vCenterDivider = vCenterDivider;
    this.vLeftDivider = vLeftDivider;
    this.vLeftRoundedDivider = vLeftRoundedDivider;
    this.vRightRoundedDivider = vRightRoundedDivider;
    this.vTopDivider = vTopDivider;
    this.vgItem = vgItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent, when given, only
    // supplies layout parameters for the root, and the next step does any attaching.
    View root = inflater.inflate(R.layout.set_score_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetScoreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the constructor and reaches the error path below, with
    // id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // for example, with tvSetTitle and vgItem both absent, the message names tvSetTitle.
      id = R.id.tvSetScoresTeam1;
      TextView tvSetScoresTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetScoresTeam1 == null) {
        break missingId;
      }

      id = R.id.tvSetScoresTeam2;
      TextView tvSetScoresTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetScoresTeam2 == null) {
        break missingId;
      }

      id = R.id.tvSetTitle;
      TextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTitle == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.vCenterDivider;
      View vCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCenterDivider == null) {
        break missingId;
      }

      id = R.id.vLeftDivider;
      View vLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLeftDivider == null) {
        break missingId;
      }

      id = R.id.vLeftRoundedDivider;
      View vLeftRoundedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLeftRoundedDivider == null) {
        break missingId;
      }

      id = R.id.vRightRoundedDivider;
      View vRightRoundedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRightRoundedDivider == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.vgItem;
      LinearLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new SetScoreItemBinding((RelativeLayout) rootView, tvSetScoresTeam1, tvSetScoresTeam2,
          tvSetTitle, vBottomDivider, vCenterDivider, vLeftDivider, vLeftRoundedDivider,
          vRightRoundedDivider, vTopDivider, vgItem);
    }
    // For example, if vTopDivider is absent, id still equals R.id.vTopDivider, and getResourceName
    // gives a name of the form package:id/vTopDivider, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
