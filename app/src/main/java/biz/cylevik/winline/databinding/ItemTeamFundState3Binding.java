/*
 * Binds the item_team_fund_state_3 layout: a ConstraintLayout root holding two
 * ShapeableImageViews, six TextViews and a FrameLayout. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind finds the children by id in a fixed order and builds
 * the holder only when all of them exist; otherwise it throws naming the first id not found. The
 * public root field is the root view itself, so it and getRoot return one object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTeamFundState3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivPhotoOfFund;

  /**
   * Holds the same ConstraintLayout as rootView. It is public, whereas rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNameOfFund;

  @NonNull
  public final TextView tvRuble;

  @NonNull
  public final TextView tvSumOfFund;

  @NonNull
  public final TextView tvTitleOfFund;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final FrameLayout vgBanner;

  /**
   * All eleven references are taken as given; the constructor is private, so instances come only
   * from bind.
   */
  private ItemTeamFundState3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivPhotoOfFund,
      @NonNull ConstraintLayout root, @NonNull TextView tvHeader, @NonNull TextView tvNameOfFund,
      @NonNull TextView tvRuble, @NonNull TextView tvSumOfFund, @NonNull TextView tvTitleOfFund,
      @NonNull TextView tvValue, @NonNull FrameLayout vgBanner) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPhotoOfFund = ivPhotoOfFund;
    this.root = root;
    this.tvHeader = tvHeader;
    this.tvNameOfFund = tvNameOfFund;
    this.tvRuble = tvRuble;
    this.tvSumOfFund = tvSumOfFund;
    this.tvTitleOfFund = tvTitleOfFund;
    this.tvValue = tvValue;
    this.vgBanner = vgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is this layout's own root, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_team_fund_state_3, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState3Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivBackground, ivPhotoOfFund, then the six TextViews, then vgBanner. A break
    // at any step leaves id set to that step's id.
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPhotoOfFund;
      ShapeableImageView ivPhotoOfFund = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoOfFund == null) {
        break missingId;
      }

      // root is not searched for. It is the cast root view, and a root that is not a
      // ConstraintLayout throws ClassCastException here, before any TextView is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // From here each failed search reports its own id, since id is reassigned just before each
      // lookup.
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNameOfFund;
      TextView tvNameOfFund = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfFund == null) {
        break missingId;
      }

      id = R.id.tvRuble;
      TextView tvRuble = ViewBindings.findChildViewById(rootView, id);
      if (tvRuble == null) {
        break missingId;
      }

      id = R.id.tvSumOfFund;
      TextView tvSumOfFund = ViewBindings.findChildViewById(rootView, id);
      if (tvSumOfFund == null) {
        break missingId;
      }

      id = R.id.tvTitleOfFund;
      TextView tvTitleOfFund = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOfFund == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // vgBanner is the last required child, so a failed search here means the earlier eight were
      // all found.
      id = R.id.vgBanner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      // rootView and root are the same object, passed once for getRoot and once for the public
      // field.
      return new ItemTeamFundState3Binding((ConstraintLayout) rootView, ivBackground, ivPhotoOfFund,
          root, tvHeader, tvNameOfFund, tvRuble, tvSumOfFund, tvTitleOfFund, tvValue, vgBanner);
    }
    // getResourceName gives the package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
