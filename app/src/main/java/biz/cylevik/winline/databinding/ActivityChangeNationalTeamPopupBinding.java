/*
 * Holds typed references to the eight child views of the national team popup layout and to its
 * FrameLayout root. Both inflate overloads end in bind, and the constructor is private, so bind is
 * the only place an instance is built. bind looks up every child by id and fails unless all are
 * present. All fields are final and set once, so getRoot and the views stay the same for the life
 * of the binding.
 */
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityChangeNationalTeamPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOverlay;

  private ActivityChangeNationalTeamPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnLater, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView tvContent, @NonNull TextView tvTeam,
      @NonNull TextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnLater = btnLater;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvTeam = tvTeam;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNationalTeamPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNationalTeamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching there
    // would return the parent instead of this layout's root. The parent is still passed so the
    // root gets layout params from that container. The manual addView below then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_national_team_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNationalTeamPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break keeps the id of the view that was absent.
      // For example, if btnConfirm is found but btnLater is not, id is left at R.id.btnLater and
      // the later views are never checked.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTeam;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned a view. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityChangeNationalTeamPopupBinding((FrameLayout) rootView, btnConfirm,
          btnLater, ivClose, ivLogo, tvContent, tvTeam, tvTitle, vOverlay);
    }
    // getResourceName turns the int id into a readable name ending in id/btnLater for the case
    // above, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
