/*
 * Binds an item layout with a ConstraintLayout root containing a background image, four text
 * views, a NonLeakedWebView, a FrameLayout and a CardView. inflate builds
 * R.layout.item_team_fund_state_5_video and passes its root to bind, and bind can also wrap an
 * existing view. bind resolves eight child ids in a fixed order. It throws a NullPointerException
 * naming the first missing one, so no field can end up null. The root is reachable both through
 * getRoot and through the public root field, which refer to the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTeamFundState5VideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  /**
   * Same object as rootView. It comes from casting the view passed to bind, not from an id lookup,
   * so it cannot be the missing view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRuble;

  @NonNull
  public final TextView tvTitleRv;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final NonLeakedWebView vWebView;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final CardView vgContainer;

  private ItemTeamFundState5VideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ConstraintLayout root,
      @NonNull TextView tvHeader, @NonNull TextView tvRuble, @NonNull TextView tvTitleRv,
      @NonNull TextView tvValue, @NonNull NonLeakedWebView vWebView,
      @NonNull FrameLayout vgBanner, @NonNull CardView vgContainer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.root = root;
    this.tvHeader = tvHeader;
    this.tvRuble = tvRuble;
    this.tvTitleRv = tvTitleRv;
    this.tvValue = tvValue;
    this.vWebView = vWebView;
    this.vgBanner = vgBanner;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState5VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState5VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. addView attaches it afterward so
    // bind receives the layout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_team_fund_state_5_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState5VideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root is obtained by casting it. A
      // non-ConstraintLayout root throws ClassCastException here, ahead of the remaining lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvRuble;
      TextView tvRuble = ViewBindings.findChildViewById(rootView, id);
      if (tvRuble == null) {
        break missingId;
      }

      id = R.id.tvTitleRv;
      TextView tvTitleRv = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRv == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vWebView;
      // The view found under vWebView must be a NonLeakedWebView. The assignment casts it, so a
      // plain view of another class throws ClassCastException rather than the missing-view
      // exception.
      NonLeakedWebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      id = R.id.vgBanner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      CardView vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      // rootView is passed as both the private root and the public root field.
      return new ItemTeamFundState5VideoBinding((ConstraintLayout) rootView, ivBackground, root,
          tvHeader, tvRuble, tvTitleRv, tvValue, vWebView, vgBanner, vgContainer);
    }
    // Because id is set before each search, it names the lookup that failed. For example, it is
    // R.id.vgBanner when the first six were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
