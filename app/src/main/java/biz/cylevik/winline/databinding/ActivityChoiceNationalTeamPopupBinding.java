/*
 * Binds the views of the activity_choice_national_team_popup layout to typed fields so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind also accepts a
 * root that was inflated elsewhere. bind looks up twelve child views by id in a fixed order. If
 * any one is absent it throws a NullPointerException naming the first missing id; otherwise every
 * field of the new instance holds a non-null view. An instance holds no other state, and getRoot
 * hands back the FrameLayout at the top of the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the view
 * tree it was built from for its whole life.
 */
public final class ActivityChoiceNationalTeamPopupBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, typed as FrameLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivElevatedKoef;

  @NonNull
  public final ImageView ivFund;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvChangeTeamStatic;

  @NonNull
  public final SizeAwareTextView tvElevatedKoef;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvTitleTeam;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * Private, so the only way to get an instance is through bind, which checks that every argument
   * was found before calling this.
   */
  private ActivityChoiceNationalTeamPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull ImageView ivElevatedKoef, @NonNull ImageView ivFund,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView tvChangeTeamStatic,
      @NonNull SizeAwareTextView tvElevatedKoef, @NonNull TextView tvMultiplier,
      @NonNull TextView tvTitleTeam, @NonNull View vOverlay, @NonNull LinearLayout vgButtons) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivElevatedKoef = ivElevatedKoef;
    this.ivFund = ivFund;
    this.ivLogo = ivLogo;
    this.tvChangeTeamStatic = tvChangeTeamStatic;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvMultiplier = tvMultiplier;
    this.tvTitleTeam = tvTitleTeam;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceNationalTeamPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent-specific LayoutParams, so
    // the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceNationalTeamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root gets matching
    // LayoutParams, and inflate then returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_choice_national_team_popup, parent, false);
    // Callers passing attachToParent as true must also pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceNationalTeamPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // that view. Only the first missing view in this order is reported, even if later ones are
    // missing too.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views below rootView, and its generic return type lets the
      // result be assigned straight to TextView.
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

      id = R.id.ivElevatedKoef;
      ImageView ivElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef == null) {
        break missingId;
      }

      id = R.id.ivFund;
      ImageView ivFund = ViewBindings.findChildViewById(rootView, id);
      if (ivFund == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvChangeTeamStatic;
      TextView tvChangeTeamStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTeamStatic == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      SizeAwareTextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam;
      TextView tvTitleTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout, so bind expects the root of this very layout.
      return new ActivityChoiceNationalTeamPopupBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, ivClose, ivElevatedKoef, ivFund, ivLogo, tvChangeTeamStatic, tvElevatedKoef,
          tvMultiplier, tvTitleTeam, vOverlay, vgButtons);
    }
    // Reached only through a break, so id is the missing view's id. For example, a missing
    // btnConfirm yields a message ending in id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
