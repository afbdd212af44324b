package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityGetSkinPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGlowBottom;

  @NonNull
  public final ImageView ivGlowBottomDota;

  @NonNull
  public final ImageView ivGlowCard;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemDota;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final FrameLayout vgChip;

  @NonNull
  public final FrameLayout vgChipDota;

  private ActivityGetSkinPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull ImageView ivGlowBottom, @NonNull ImageView ivGlowBottomDota, @NonNull ImageView ivGlowCard, @NonNull ImageView ivItem, @NonNull ImageView ivItemDota, @NonNull View vOverlay, @NonNull FrameLayout vgChip, @NonNull FrameLayout vgChipDota) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivGlowBottom = ivGlowBottom;
    this.ivGlowBottomDota = ivGlowBottomDota;
    this.ivGlowCard = ivGlowCard;
    this.ivItem = ivItem;
    this.ivItemDota = ivItemDota;
    this.vOverlay = vOverlay;
    this.vgChip = vgChip;
    this.vgChipDota = vgChipDota;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetSkinPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetSkinPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_skin_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetSkinPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGlowBottom;
      ImageView ivGlowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottom == null) {
        break missingId;
      }

      id = R.id.ivGlowBottomDota;
      ImageView ivGlowBottomDota = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottomDota == null) {
        break missingId;
      }

      id = R.id.ivGlowCard;
      ImageView ivGlowCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowCard == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivItemDota;
      ImageView ivItemDota = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDota == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgChip;
      FrameLayout vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      id = R.id.vgChipDota;
      FrameLayout vgChipDota = ViewBindings.findChildViewById(rootView, id);
      if (vgChipDota == null) {
        break missingId;
      }

      return new ActivityGetSkinPopupBinding((FrameLayout) rootView, btnCancel, btnConfirm, ivClose, ivGlowBottom, ivGlowBottomDota, ivGlowCard, ivItem, ivItemDota, vOverlay, vgChip, vgChipDota);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
