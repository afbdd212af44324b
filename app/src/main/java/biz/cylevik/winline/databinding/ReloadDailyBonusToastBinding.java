/*
 * Binds the daily bonus toast layout, whose ConstraintLayout root holds a background image, a
 * bonus image, a title and a get-bonus text view. inflate creates the tree and bind resolves the
 * four children in order. bind fails with the first missing id's name before any holder is built.
 * The root is also exposed as vgMainView.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ReloadDailyBonusToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBonusImage;

  /**
   * Typed as AppCompatTextView rather than TextView, so the AppCompat subclass API is available.
   */
  @NonNull
  public final AppCompatTextView tvGetBonus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgMainView;

  private ReloadDailyBonusToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBonusImage,
      @NonNull AppCompatTextView tvGetBonus, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBonusImage = ivBonusImage;
    this.tvGetBonus = tvGetBonus;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadDailyBonusToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached with its XML layout_ attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloadDailyBonusToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the toast's own root for bind, whatever parent is
    // passed.
    View root = inflater.inflate(R.layout.reload_daily_bonus_toast, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadDailyBonusToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still naming the lookup that returned null, skipping the
    // return.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBonusImage;
      ImageView ivBonusImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusImage == null) {
        break missingId;
      }

      id = R.id.tvGetBonus;
      AppCompatTextView tvGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBonus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not matched by the child lookup, so it is taken by cast; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ReloadDailyBonusToastBinding((ConstraintLayout) rootView, ivBackground,
          ivBonusImage, tvGetBonus, tvTitle, vgMainView);
    }
    // Reached only when one of the four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
