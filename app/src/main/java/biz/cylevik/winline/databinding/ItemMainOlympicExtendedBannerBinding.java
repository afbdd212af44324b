/*
 * Binds the views of the item_main_olympic_extended_banner layout to typed fields. inflate creates
 * the view and passes it to bind, and bind can also be called on an existing view. bind resolves
 * each required child by ID in order, jumps out at the first missing one and throws with its
 * resource name. Otherwise it builds the binding through the private constructor. Unlike the child
 * lookups, vgRoot is not searched for: it is the root view itself, so the root and vgRoot always
 * refer to one object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemMainOlympicExtendedBannerBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is also stored as vgRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBronzeMedal;

  @NonNull
  public final AppCompatImageView ivGoldMedal;

  @NonNull
  public final AppCompatImageView ivSilverMedal;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final AppCompatTextView tvCountBronzeMedal;

  @NonNull
  public final AppCompatTextView tvCountGoldMedal;

  @NonNull
  public final AppCompatTextView tvCountSilverMedal;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgButton;

  @NonNull
  public final CardView vgCardView;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Same object as rootView, because bind assigns it from the root rather than looking it up among
   * children.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Called only from bind, once every child lookup has produced a view.
   */
  private ItemMainOlympicExtendedBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBronzeMedal,
      @NonNull AppCompatImageView ivGoldMedal, @NonNull AppCompatImageView ivSilverMedal,
      @NonNull TextView tvBtnText, @NonNull AppCompatTextView tvCountBronzeMedal,
      @NonNull AppCompatTextView tvCountGoldMedal, @NonNull AppCompatTextView tvCountSilverMedal,
      @NonNull AppCompatTextView tvPosition, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgButton, @NonNull CardView vgCardView,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBronzeMedal = ivBronzeMedal;
    this.ivGoldMedal = ivGoldMedal;
    this.ivSilverMedal = ivSilverMedal;
    this.tvBtnText = tvBtnText;
    this.tvCountBronzeMedal = tvCountBronzeMedal;
    this.tvCountGoldMedal = tvCountGoldMedal;
    this.tvCountSilverMedal = tvCountSilverMedal;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.vgButton = vgButton;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainOlympicExtendedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOlympicExtendedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment is handled separately below so that bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.item_main_olympic_extended_banner, parent, false);
    // A true flag with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOlympicExtendedBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and falls through to the throw, carrying the
    // last assigned id.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBronzeMedal;
      AppCompatImageView ivBronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivBronzeMedal == null) {
        break missingId;
      }

      id = R.id.ivGoldMedal;
      AppCompatImageView ivGoldMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldMedal == null) {
        break missingId;
      }

      id = R.id.ivSilverMedal;
      AppCompatImageView ivSilverMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSilverMedal == null) {
        break missingId;
      }

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tvCountBronzeMedal;
      AppCompatTextView tvCountBronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBronzeMedal == null) {
        break missingId;
      }

      id = R.id.tvCountGoldMedal;
      AppCompatTextView tvCountGoldMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountGoldMedal == null) {
        break missingId;
      }

      id = R.id.tvCountSilverMedal;
      AppCompatTextView tvCountSilverMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSilverMedal == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgButton;
      FrameLayout vgButton = ViewBindings.findChildViewById(rootView, id);
      if (vgButton == null) {
        break missingId;
      }

      // Each child is checked right after its lookup, so later IDs are never searched once one is
      // missing.
      id = R.id.vgCardView;
      CardView vgCardView = ViewBindings.findChildViewById(rootView, id);
      if (vgCardView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root is already known to exist; a root
      // that is not a FrameLayout throws ClassCastException at this cast.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemMainOlympicExtendedBannerBinding((FrameLayout) rootView, ivBackground,
          ivBronzeMedal, ivGoldMedal, ivSilverMedal, tvBtnText, tvCountBronzeMedal, tvCountGoldMedal,
          tvCountSilverMedal, tvPosition, tvTitle, vgButton, vgCardView, vgContent, vgRoot);
    }
    // id holds the ID of the first missing view. If tvPosition is absent, for example, the message
    // names id/tvPosition and the later vgButton, vgCardView and vgContent lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
