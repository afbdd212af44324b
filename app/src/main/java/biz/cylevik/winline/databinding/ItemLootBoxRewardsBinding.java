/*
 * Binds the item_loot_box_rewards layout, a LinearLayout holding three parallel reward blocks with
 * the suffixes Cs, Dota and FreeBet. Each block has a background image, an icon, a title and a
 * FrameLayout container. The inflate overloads inflate the layout, optionally attach it and
 * delegate to bind. bind fetches all twelve children by id, grouped by role across the three
 * blocks, and builds the instance only if none is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLootBoxRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child views are typed as AppCompatImageView and AppCompatTextView. If the layout declares
   * a type those classes cannot be cast to, the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView ivBackgroundCs;

  @NonNull
  public final AppCompatImageView ivBackgroundDota;

  @NonNull
  public final AppCompatImageView ivBackgroundFreeBet;

  @NonNull
  public final AppCompatImageView ivIconCs;

  @NonNull
  public final AppCompatImageView ivIconDota;

  @NonNull
  public final AppCompatImageView ivIconFreeBet;

  @NonNull
  public final AppCompatTextView tvTitleCs;

  @NonNull
  public final AppCompatTextView tvTitleDota;

  @NonNull
  public final AppCompatTextView tvTitleFreeBet;

  /**
   * The three FrameLayout fields are the containers of the three blocks and are checked last in
   * bind.
   */
  @NonNull
  public final FrameLayout vgCs2;

  @NonNull
  public final FrameLayout vgDota2;

  @NonNull
  public final FrameLayout vgFreeBets;

  /**
   * Private and unvalidated. Only bind calls it, after confirming that every argument is non-null.
   */
  private ItemLootBoxRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBackgroundCs,
      @NonNull AppCompatImageView ivBackgroundDota,
      @NonNull AppCompatImageView ivBackgroundFreeBet,
      @NonNull AppCompatImageView ivIconCs,
      @NonNull AppCompatImageView ivIconDota,
      @NonNull AppCompatImageView ivIconFreeBet,
      @NonNull AppCompatTextView tvTitleCs,
      @NonNull AppCompatTextView tvTitleDota,
      @NonNull AppCompatTextView tvTitleFreeBet,
      @NonNull FrameLayout vgCs2,
      @NonNull FrameLayout vgDota2,
      @NonNull FrameLayout vgFreeBets) {
    this.rootView = rootView;
    this.ivBackgroundCs = ivBackgroundCs;
    this.ivBackgroundDota = ivBackgroundDota;
    this.ivBackgroundFreeBet = ivBackgroundFreeBet;
    this.ivIconCs = ivIconCs;
    this.ivIconDota = ivIconDota;
    this.ivIconFreeBet = ivIconFreeBet;
    this.tvTitleCs = tvTitleCs;
    this.tvTitleDota = tvTitleDota;
    this.tvTitleFreeBet = tvTitleFreeBet;
    this.vgCs2 = vgCs2;
    this.vgDota2 = vgDota2;
    this.vgFreeBets = vgFreeBets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as a LinearLayout because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static ItemLootBoxRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLootBoxRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_loot_box_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run by role: the three backgrounds, then the three icons, then the three titles, then
   * the three containers. If vgCs2 and ivIconDota were both absent, the error would name
   * ivIconDota because it comes earlier.
   */
  @NonNull
  public static ItemLootBoxRewardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.ivBackgroundCs;
      AppCompatImageView ivBackgroundCs = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCs == null) {
        break missingId;
      }

      id = R.id.ivBackgroundDota;
      AppCompatImageView ivBackgroundDota = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundDota == null) {
        break missingId;
      }

      id = R.id.ivBackgroundFreeBet;
      AppCompatImageView ivBackgroundFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundFreeBet == null) {
        break missingId;
      }

      id = R.id.ivIconCs;
      AppCompatImageView ivIconCs = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCs == null) {
        break missingId;
      }

      id = R.id.ivIconDota;
      AppCompatImageView ivIconDota = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDota == null) {
        break missingId;
      }

      id = R.id.ivIconFreeBet;
      AppCompatImageView ivIconFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFreeBet == null) {
        break missingId;
      }

      id = R.id.tvTitleCs;
      AppCompatTextView tvTitleCs = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCs == null) {
        break missingId;
      }

      id = R.id.tvTitleDota;
      AppCompatTextView tvTitleDota = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDota == null) {
        break missingId;
      }

      id = R.id.tvTitleFreeBet;
      AppCompatTextView tvTitleFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreeBet == null) {
        break missingId;
      }

      id = R.id.vgCs2;
      FrameLayout vgCs2 = ViewBindings.findChildViewById(rootView, id);
      if (vgCs2 == null) {
        break missingId;
      }

      id = R.id.vgDota2;
      FrameLayout vgDota2 = ViewBindings.findChildViewById(rootView, id);
      if (vgDota2 == null) {
        break missingId;
      }

      id = R.id.vgFreeBets;
      FrameLayout vgFreeBets = ViewBindings.findChildViewById(rootView, id);
      if (vgFreeBets == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast to LinearLayout happens
      // here.
      return new ItemLootBoxRewardsBinding((LinearLayout) rootView, ivBackgroundCs, ivBackgroundDota,
          ivBackgroundFreeBet, ivIconCs, ivIconDota, ivIconFreeBet, tvTitleCs, tvTitleDota,
          tvTitleFreeBet, vgCs2, vgDota2, vgFreeBets);
    }
    // Converts the failing integer id back to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
