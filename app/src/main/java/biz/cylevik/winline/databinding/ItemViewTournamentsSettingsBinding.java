/*
 * Binds the item_view_tournaments_settings layout's icon image, CustomSwitcher, two text views and
 * icon card to typed fields, with the ConstraintLayout root returned by getRoot. Both inflate
 * methods end in bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first missing id, so a binding that is built always has every
 * field set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

public final class ItemViewTournamentsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as CustomSwitcher, so a view of a type that is not a CustomSwitcher under this id makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final CustomSwitcher swEvent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView vgIcon;

  private ItemViewTournamentsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull CustomSwitcher swEvent, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull CardView vgIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.swEvent = swEvent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgIcon = vgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTournamentsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTournamentsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_tournaments_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTournamentsSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. For example, if ivIcon, swEvent and tvDescription are
    // found but tvTitle is not, the break leaves id at R.id.tvTitle and vgIcon is never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.swEvent;
      CustomSwitcher swEvent = ViewBindings.findChildViewById(rootView, id);
      if (swEvent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgIcon;
      CardView vgIcon = ViewBindings.findChildViewById(rootView, id);
      if (vgIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a ConstraintLayout or this line
      // throws ClassCastException.
      return new ItemViewTournamentsSettingsBinding((ConstraintLayout) rootView, ivIcon, swEvent,
          tvDescription, tvTitle, vgIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
