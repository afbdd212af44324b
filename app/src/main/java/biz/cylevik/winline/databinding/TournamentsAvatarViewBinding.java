/*
 * Keeps typed references to the views of the tournaments avatar layout: the avatar, avatar
 * background, banner, profile icon, inside and outside images, and the FAQ and settings images
 * with their FrameLayout containers. inflate creates the FrameLayout-rooted layout, and bind
 * resolves all eleven child ids before calling the private constructor, so a built instance has
 * every field set. getRoot returns the root FrameLayout. vgAvatar, vgFaq and vgSettings are
 * separate child views found by id, not aliases of the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class TournamentsAvatarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBackground;

  /**
   * Typed as the Material ShapeableImageView rather than ImageView, so a view of another type
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivIconProfile;

  @NonNull
  public final ImageView ivInside;

  @NonNull
  public final ImageView ivOutside;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final FrameLayout vgAvatar;

  @NonNull
  public final FrameLayout vgFaq;

  @NonNull
  public final FrameLayout vgSettings;

  private TournamentsAvatarViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarBackground, @NonNull ShapeableImageView ivBanner,
      @NonNull ImageView ivFaq, @NonNull ImageView ivIconProfile, @NonNull ImageView ivInside,
      @NonNull ImageView ivOutside, @NonNull ImageView ivSettings, @NonNull FrameLayout vgAvatar,
      @NonNull FrameLayout vgFaq, @NonNull FrameLayout vgSettings) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBackground = ivAvatarBackground;
    this.ivBanner = ivBanner;
    this.ivFaq = ivFaq;
    this.ivIconProfile = ivIconProfile;
    this.ivInside = ivInside;
    this.ivOutside = ivOutside;
    this.ivSettings = ivSettings;
    this.vgAvatar = vgAvatar;
    this.vgFaq = vgFaq;
    this.vgSettings = vgSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentsAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps default LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentsAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies LayoutParams; with attachToParent true the caller
    // must pass a non-null parent.
    View root = inflater.inflate(R.layout.tournaments_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentsAvatarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order and stop at the first null; for example, a layout
    // without ivSettings passes the first seven checks, reports ivSettings, and never looks up
    // vgAvatar, vgFaq or vgSettings.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBackground;
      ImageView ivAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBackground == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.ivIconProfile;
      ImageView ivIconProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivIconProfile == null) {
        break missingId;
      }

      id = R.id.ivInside;
      ImageView ivInside = ViewBindings.findChildViewById(rootView, id);
      if (ivInside == null) {
        break missingId;
      }

      id = R.id.ivOutside;
      ImageView ivOutside = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.vgAvatar;
      FrameLayout vgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vgAvatar == null) {
        break missingId;
      }

      id = R.id.vgFaq;
      FrameLayout vgFaq = ViewBindings.findChildViewById(rootView, id);
      if (vgFaq == null) {
        break missingId;
      }

      id = R.id.vgSettings;
      FrameLayout vgSettings = ViewBindings.findChildViewById(rootView, id);
      if (vgSettings == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new TournamentsAvatarViewBinding((FrameLayout) rootView, ivAvatar, ivAvatarBackground,
          ivBanner, ivFaq, ivIconProfile, ivInside, ivOutside, ivSettings, vgAvatar, vgFaq,
          vgSettings);
    }
    // Resource name of the first id that was not found, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
