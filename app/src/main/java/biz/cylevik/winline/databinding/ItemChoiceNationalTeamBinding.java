/*
 * Exposes the views of a CardView item for choosing a team: a logo, a status icon, five text views
 * and a status container, with the root also exposed as cvRoot. Both inflate overloads load
 * R.layout.item_choice_national_team and pass the root to bind. bind casts the root, then searches
 * for the eight children by id in a fixed order. The first missing child aborts binding with its
 * resource name; otherwise an immutable holder is returned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChoiceNationalTeamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: it is rootView itself, so changes made through cvRoot and through
   * getRoot() affect the same card.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivTeamStatus;

  @NonNull
  public final TextView tvBtnSelect;

  @NonNull
  public final TextView tvMultiplierTitle;

  @NonNull
  public final TextView tvNumberClients;

  @NonNull
  public final TextView tvTeamStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by id, unlike cvRoot, so it is a descendant of the card and not the root.
   */
  @NonNull
  public final LinearLayout vgTeamStatus;

  private ItemChoiceNationalTeamBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ShapeableImageView ivLogo, @NonNull ImageView ivTeamStatus,
      @NonNull TextView tvBtnSelect, @NonNull TextView tvMultiplierTitle,
      @NonNull TextView tvNumberClients, @NonNull TextView tvTeamStatus, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgTeamStatus) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivLogo = ivLogo;
    this.ivTeamStatus = ivTeamStatus;
    this.tvBtnSelect = tvBtnSelect;
    this.tvMultiplierTitle = tvMultiplierTitle;
    this.tvNumberClients = tvNumberClients;
    this.tvTeamStatus = tvTeamStatus;
    this.tvTitle = tvTitle;
    this.vgTeamStatus = vgTeamStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceNationalTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceNationalTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is always told not to attach, parent only affects layout params. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_choice_national_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceNationalTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first. A non-CardView root throws ClassCastException before the lookups, so
      // that case is never reported as a missing id.
      CardView cvRoot = (CardView) rootView;

      // From here on, each lookup sets id before searching. For example, if ivLogo through
      // tvNumberClients are found but tvTeamStatus is not, the break leaves id at
      // R.id.tvTeamStatus, and tvTitle and vgTeamStatus are skipped.
      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTeamStatus;
      ImageView ivTeamStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamStatus == null) {
        break missingId;
      }

      id = R.id.tvBtnSelect;
      TextView tvBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelect == null) {
        break missingId;
      }

      id = R.id.tvMultiplierTitle;
      TextView tvMultiplierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplierTitle == null) {
        break missingId;
      }

      id = R.id.tvNumberClients;
      TextView tvNumberClients = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberClients == null) {
        break missingId;
      }

      id = R.id.tvTeamStatus;
      TextView tvTeamStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgTeamStatus;
      LinearLayout vgTeamStatus = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamStatus == null) {
        break missingId;
      }

      return new ItemChoiceNationalTeamBinding((CardView) rootView, cvRoot, ivLogo, ivTeamStatus,
          tvBtnSelect, tvMultiplierTitle, tvNumberClients, tvTeamStatus, tvTitle, vgTeamStatus);
    }
    // getResourceName converts the remembered id into "package:id/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
