/*
 * Binds one item layout whose ConstraintLayout root holds a background image, a RecyclerView, four
 * text views and a FrameLayout. inflate builds R.layout.item_team_fund_state_5_photos and passes
 * the root to bind. bind resolves seven child ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed twice, through
 * getRoot and through the public root field, and both hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTeamFundState5PhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  /**
   * Same instance as rootView. It is taken from the view given to bind rather than found by id, so
   * it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRuble;

  @NonNull
  public final TextView tvTitleRv;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final FrameLayout vgBanner;

  private ItemTeamFundState5PhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvContainer, @NonNull TextView tvHeader, @NonNull TextView tvRuble,
      @NonNull TextView tvTitleRv, @NonNull TextView tvValue, @NonNull FrameLayout vgBanner) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.root = root;
    this.rvContainer = rvContainer;
    this.tvHeader = tvHeader;
    this.tvRuble = tvRuble;
    this.tvTitleRv = tvTitleRv;
    this.tvValue = tvValue;
    this.vgBanner = vgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState5PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState5PhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attachment happens through addView so
    // that bind gets the layout root, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_team_fund_state_5_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState5PhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root is taken by
      // casting instead. A layout whose outer element is not a ConstraintLayout throws
      // ClassCastException at this point, before any later id is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvContainer;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported missing.
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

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

      id = R.id.vgBanner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      // The first and third arguments are the same view, which is why getRoot() and root always
      // agree.
      return new ItemTeamFundState5PhotosBinding((ConstraintLayout) rootView, ivBackground, root,
          rvContainer, tvHeader, tvRuble, tvTitleRv, tvValue, vgBanner);
    }
    // id is the one whose lookup returned null, because each step writes id before searching and
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
