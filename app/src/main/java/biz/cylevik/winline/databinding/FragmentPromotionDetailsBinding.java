/*
 * Wraps an inflated promotion-details layout and exposes eleven public fields for its children,
 * plus the root. Either inflate overload builds the view tree from
 * R.layout.fragment_promotion_details and hands it to bind. bind looks up each child id in a fixed
 * order. It then either constructs the binding or throws, naming the first id it could not find.
 * The included toolbar is wrapped in its own nested binding, so callers reach its children through
 * incToolbarFake.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentPromotionDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToGame;

  /**
   * A nested binding over the included toolbar layout, built by that layout's own bind call, not a
   * view.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ShapeableImageView ivPromotionImage;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgAuth;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null, and each
   * field ends up set.
   */
  private FragmentPromotionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToGame, @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivInfo, @NonNull ShapeableImageView ivPromotionImage,
      @NonNull RecyclerView rvConditions, @NonNull View statusBar,
      @NonNull AppCompatTextView tvAuth, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvRegistration, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgAuth) {
    this.rootView = rootView;
    this.btnToGame = btnToGame;
    this.incToolbarFake = incToolbarFake;
    this.ivInfo = ivInfo;
    this.ivPromotionImage = ivPromotionImage;
    this.rvConditions = rvConditions;
    this.statusBar = statusBar;
    this.tvAuth = tvAuth;
    this.tvDescription = tvDescription;
    this.tvRegistration = tvRegistration;
    this.tvTitle = tvTitle;
    this.vgAuth = vgAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent, if any, only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionDetailsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and breaks out it still names the
    // missing view.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw after
    // the block.
    missingId: {
      id = R.id.btnToGame;
      TextView btnToGame = ViewBindings.findChildViewById(rootView, id);
      if (btnToGame == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The include is bound with its own class, and that bind may throw for an id missing inside
      // the included layout.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivPromotionImage;
      ShapeableImageView ivPromotionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionImage == null) {
        break missingId;
      }

      id = R.id.rvConditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgAuth;
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast to ConstraintLayout throws
      // ClassCastException if the layout's root has another type.
      return new FragmentPromotionDetailsBinding((ConstraintLayout) rootView, btnToGame,
          binding_incToolbarFake, ivInfo, ivPromotionImage, rvConditions, statusBar, tvAuth,
          tvDescription, tvRegistration, tvTitle, vgAuth);
    }
    // Example: if ivInfo is absent, id still holds R.id.ivInfo, getResourceName gives its full
    // name in package:id/entry form, and the message names ivInfo. The lookups after it are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
