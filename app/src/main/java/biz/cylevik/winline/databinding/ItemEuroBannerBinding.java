/*
 * Holds typed references to fourteen child views of the item_euro_banner layout, whose root must
 * be a FrameLayout, so callers do not have to look each one up by id. Both inflate overloads end
 * in bind. bind resolves every child once, in a fixed order, and then either builds the binding
 * through the private constructor or throws with the first id it could not find. Every field is
 * final, so the references never change after construction and the binding stays valid for as long
 * as its root view is kept.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is
 * non-null because bind never builds a binding while any lookup came back null.
 */
public final class ItemEuroBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ImageView ivFreeBet;

  @NonNull
  public final TextView tvDrop;

  @NonNull
  public final TextView tvDropTitle;

  @NonNull
  public final TextView tvMaintainYourLeadTitle;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPlaceTitle;

  @NonNull
  public final TextView tvRemainsDrop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgNearestReward;

  @NonNull
  public final LinearLayout vgPlace;

  @NonNull
  public final FrameLayout vgUntilNextReward;

  @NonNull
  public final LinearLayout vgUntilNextRewardContent;

  /**
   * Only stores views that bind has already resolved and does no checking of its own, so the
   * non-null guarantee on each argument depends entirely on bind.
   */
  private ItemEuroBannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBanner,
      @NonNull ImageView ivFreeBet, @NonNull TextView tvDrop, @NonNull TextView tvDropTitle,
      @NonNull TextView tvMaintainYourLeadTitle, @NonNull TextView tvPlace,
      @NonNull TextView tvPlaceTitle, @NonNull TextView tvRemainsDrop, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgContent, @NonNull LinearLayout vgNearestReward,
      @NonNull LinearLayout vgPlace, @NonNull FrameLayout vgUntilNextReward,
      @NonNull LinearLayout vgUntilNextRewardContent) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivFreeBet = ivFreeBet;
    this.tvDrop = tvDrop;
    this.tvDropTitle = tvDropTitle;
    this.tvMaintainYourLeadTitle = tvMaintainYourLeadTitle;
    this.tvPlace = tvPlace;
    this.tvPlaceTitle = tvPlaceTitle;
    this.tvRemainsDrop = tvRemainsDrop;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgNearestReward = vgNearestReward;
    this.vgPlace = vgPlace;
    this.vgUntilNextReward = vgUntilNextReward;
    this.vgUntilNextRewardContent = vgUntilNextRewardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEuroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEuroBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root itself rather than the parent; a
    // non-null parent only supplies the root's layout params here.
    View root = inflater.inflate(R.layout.item_euro_banner, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEuroBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the id that failed; the block ends in a return, so control leaves it normally only on
    // success.
    missingId: {
      // The lookup order decides which id gets reported: if both tvDrop and tvPlace were absent,
      // only tvDrop would be named, because the break happens at the first null.
      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivFreeBet;
      ImageView ivFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBet == null) {
        break missingId;
      }

      id = R.id.tvDrop;
      TextView tvDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvDrop == null) {
        break missingId;
      }

      id = R.id.tvDropTitle;
      TextView tvDropTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDropTitle == null) {
        break missingId;
      }

      id = R.id.tvMaintainYourLeadTitle;
      TextView tvMaintainYourLeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainYourLeadTitle == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPlaceTitle;
      TextView tvPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tvRemainsDrop;
      TextView tvRemainsDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainsDrop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgNearestReward;
      LinearLayout vgNearestReward = ViewBindings.findChildViewById(rootView, id);
      if (vgNearestReward == null) {
        break missingId;
      }

      id = R.id.vgPlace;
      LinearLayout vgPlace = ViewBindings.findChildViewById(rootView, id);
      if (vgPlace == null) {
        break missingId;
      }

      id = R.id.vgUntilNextReward;
      FrameLayout vgUntilNextReward = ViewBindings.findChildViewById(rootView, id);
      if (vgUntilNextReward == null) {
        break missingId;
      }

      id = R.id.vgUntilNextRewardContent;
      LinearLayout vgUntilNextRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (vgUntilNextRewardContent == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root type fails here with
      // ClassCastException, even after all fourteen children were found.
      return new ItemEuroBannerBinding((FrameLayout) rootView, ivBanner, ivFreeBet, tvDrop,
          tvDropTitle, tvMaintainYourLeadTitle, tvPlace, tvPlaceTitle, tvRemainsDrop, tvTitle,
          vgContent, vgNearestReward, vgPlace, vgUntilNextReward, vgUntilNextRewardContent);
    }
    // Reached only through a break; the id that came back null is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a caller never receives a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
