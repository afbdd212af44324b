/*
 * Wraps a LinearLayout-rooted layout with fourteen child views (images, texts, containers and two
 * plain spacer views), each exposed as a final field. The inflate overloads create the tree and
 * may attach it to a parent before delegating to bind. bind resolves the fourteen ids in a fixed
 * order and constructs the holder only after every lookup succeeds. On the first absent id, bind
 * throws a NullPointerException naming it. Instances hold only these references and never change
 * them, so one binding can be kept for the lifetime of its views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutMarketTabsMainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEventsFilterInActive;

  @NonNull
  public final ImageView ivIconChamp;

  @NonNull
  public final ImageView ivMarketTypeArrow;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVideoFilter;

  @NonNull
  public final TextView tvEventsFilter;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final AppCompatTextView tvMarketsTabsTitle;

  @NonNull
  public final TextView tvTitleChamp;

  @NonNull
  public final View vLeftSpace;

  @NonNull
  public final View vRightSpace;

  @NonNull
  public final LinearLayout vgChampionship;

  @NonNull
  public final FrameLayout vgEventsFilter;

  @NonNull
  public final LinearLayout vgMarketType;

  /**
   * Private: bind is the sole caller, passing the cast root and the fourteen looked-up views in
   * the same order as the fields.
   */
  private LayoutMarketTabsMainNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEventsFilterInActive,
      @NonNull ImageView ivIconChamp, @NonNull ImageView ivMarketTypeArrow, @NonNull ImageView ivTop,
      @NonNull ImageView ivVideoFilter, @NonNull TextView tvEventsFilter,
      @NonNull TextView tvMarketType,
      @NonNull AppCompatTextView tvMarketsTabsTitle,
      @NonNull TextView tvTitleChamp, @NonNull View vLeftSpace, @NonNull View vRightSpace,
      @NonNull LinearLayout vgChampionship, @NonNull FrameLayout vgEventsFilter,
      @NonNull LinearLayout vgMarketType) {
    this.rootView = rootView;
    this.ivEventsFilterInActive = ivEventsFilterInActive;
    this.ivIconChamp = ivIconChamp;
    this.ivMarketTypeArrow = ivMarketTypeArrow;
    this.ivTop = ivTop;
    this.ivVideoFilter = ivVideoFilter;
    this.tvEventsFilter = tvEventsFilter;
    this.tvMarketType = tvMarketType;
    this.tvMarketsTabsTitle = tvMarketsTabsTitle;
    this.tvTitleChamp = tvTitleChamp;
    this.vLeftSpace = vLeftSpace;
    this.vRightSpace = vRightSpace;
    this.vgChampionship = vgChampionship;
    this.vgEventsFilter = vgEventsFilter;
    this.vgMarketType = vgMarketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketTabsMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketTabsMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; passing parent still lets
    // inflation compute layout parameters from it.
    View root = inflater.inflate(R.layout.layout_market_tabs_main_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail on this call, so callers pairing true
      // with a parent must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketTabsMainNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Every lookup below sets id first and breaks here on null, so the error path always knows
    // which view was missing.
    missingId: {
      id = R.id.ivEventsFilterInActive;
      // findChildViewById is generic, so the declared type fixes the cast: a view with this id but
      // an unrelated class fails with ClassCastException, not the missing-view error.
      AppCompatImageView ivEventsFilterInActive = ViewBindings.findChildViewById(rootView, id);
      if (ivEventsFilterInActive == null) {
        break missingId;
      }

      id = R.id.ivIconChamp;
      ImageView ivIconChamp = ViewBindings.findChildViewById(rootView, id);
      if (ivIconChamp == null) {
        break missingId;
      }

      id = R.id.ivMarketTypeArrow;
      ImageView ivMarketTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketTypeArrow == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivVideoFilter;
      ImageView ivVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFilter == null) {
        break missingId;
      }

      // Example: if ivTop and tvEventsFilter are both absent, id equals R.id.ivTop when the block
      // breaks at the ivTop check, so only ivTop is named and tvEventsFilter is never checked.
      id = R.id.tvEventsFilter;
      TextView tvEventsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsFilter == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvMarketsTabsTitle;
      AppCompatTextView tvMarketsTabsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketsTabsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleChamp;
      TextView tvTitleChamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChamp == null) {
        break missingId;
      }

      id = R.id.vLeftSpace;
      // Declared as plain View, so any view class with this id satisfies the lookup; only its
      // absence fails.
      View vLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vLeftSpace == null) {
        break missingId;
      }

      id = R.id.vRightSpace;
      View vRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vRightSpace == null) {
        break missingId;
      }

      id = R.id.vgChampionship;
      LinearLayout vgChampionship = ViewBindings.findChildViewById(rootView, id);
      if (vgChampionship == null) {
        break missingId;
      }

      id = R.id.vgEventsFilter;
      FrameLayout vgEventsFilter = ViewBindings.findChildViewById(rootView, id);
      if (vgEventsFilter == null) {
        break missingId;
      }

      id = R.id.vgMarketType;
      LinearLayout vgMarketType = ViewBindings.findChildViewById(rootView, id);
      if (vgMarketType == null) {
        break missingId;
      }

      // The root is cast last; a non-LinearLayout root throws ClassCastException only after all
      // fourteen children were found.
      return new LayoutMarketTabsMainNewBinding((LinearLayout) rootView, ivEventsFilterInActive,
          ivIconChamp, ivMarketTypeArrow, ivTop, ivVideoFilter, tvEventsFilter, tvMarketType,
          tvMarketsTabsTitle, tvTitleChamp, vLeftSpace, vRightSpace, vgChampionship, vgEventsFilter,
          vgMarketType);
    }
    // getResourceName maps the last id tried to its resource name for the message; bind never
    // returns a partially filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
