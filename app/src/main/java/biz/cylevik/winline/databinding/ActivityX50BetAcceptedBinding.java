/*
 * Binds the views of the activity_x50_bet_accepted layout to typed fields so callers avoid
 * repeated findViewById calls. Each inflate overload builds the view tree and hands it to bind.
 * bind looks up every required child by id, stops at the first one that is absent and throws, and
 * otherwise passes them all to the private constructor. The root LinearLayout is held twice:
 * privately as rootView for getRoot, and publicly as vgRoot. Both refer to the same object. All
 * fields are final, so a binding never changes after bind returns it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityX50BetAcceptedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCube;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvMakeBet;

  @NonNull
  public final TextView tvOpenHistory;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final View vBgCenter;

  @NonNull
  public final View vBgTop;

  /**
   * Same object as rootView. bind fills it by casting the root itself, not by searching for a
   * child.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ActivityX50BetAcceptedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCube,
      @NonNull TextView tvBetSum, @NonNull TextView tvMakeBet, @NonNull TextView tvOpenHistory,
      @NonNull TextView tvOptions, @NonNull TextView tvTimer, @NonNull View vBgBottom,
      @NonNull View vBgCenter, @NonNull View vBgTop, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCube = ivCube;
    this.tvBetSum = tvBetSum;
    this.tvMakeBet = tvMakeBet;
    this.tvOpenHistory = tvOpenHistory;
    this.tvOptions = tvOptions;
    this.tvTimer = tvTimer;
    this.vBgBottom = vBgBottom;
    this.vBgCenter = vBgCenter;
    this.vBgTop = vBgTop;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX50BetAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent LayoutParams to resolve
    // against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX50BetAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach (false), and attachment is done by hand below.
    // Passing parent still lets it create fitting LayoutParams for the root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_x50_bet_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX50BetAcceptedBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at the end, so only a
    // complete set of views reaches the return. Lookups run in field order, so if both ivCube and
    // tvTimer are absent the message names ivCube.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCube;
      AppCompatImageView ivCube = ViewBindings.findChildViewById(rootView, id);
      if (ivCube == null) {
        break missingId;
      }

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvMakeBet;
      TextView tvMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBet == null) {
        break missingId;
      }

      id = R.id.tvOpenHistory;
      TextView tvOpenHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHistory == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vBgBottom;
      View vBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBgBottom == null) {
        break missingId;
      }

      id = R.id.vBgCenter;
      View vBgCenter = ViewBindings.findChildViewById(rootView, id);
      if (vBgCenter == null) {
        break missingId;
      }

      id = R.id.vBgTop;
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ActivityX50BetAcceptedBinding((LinearLayout) rootView, ivClose, ivCube, tvBetSum,
          tvMakeBet, tvOpenHistory, tvOptions, tvTimer, vBgBottom, vBgCenter, vBgTop, vgRoot);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message reads
    // as a readable id such as ...:id/tvBetSum rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
