/*
 * Gives typed access to the activity_rat_racing_popup layout, a ConstraintLayout root with six
 * required child views. inflate builds the view tree and hands its root to bind; bind resolves
 * each child by id in a fixed order, passes them to the private constructor, and throws naming the
 * first absent id if any lookup fails.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityRatRacingPopupBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBonusDescription;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Called only from bind, once all six views were found non-null.
   */
  private ActivityRatRacingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBonus, @NonNull ImageView ivClose,
      @NonNull TextView tvBonusDescription, @NonNull TextView tvBonusTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBonus = ivBonus;
    this.ivClose = ivClose;
    this.tvBonusDescription = tvBonusDescription;
    this.tvBonusTitle = tvBonusTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatRacingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatRacingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_rat_racing_popup, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatRacingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error code after this block; success returns from inside it.
    missingId: {
      // id tracks the lookup in progress; if ivBackground and ivBonus resolve but ivClose does
      // not, id holds R.id.ivClose at the break.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBonusDescription;
      TextView tvBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvBonusTitle;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as this layout's
      // root is.
      return new ActivityRatRacingPopupBinding((ConstraintLayout) rootView, ivBackground, ivBonus,
          ivClose, tvBonusDescription, tvBonusTitle, tvOk);
    }
    // Maps the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
