/*
 * Gives typed access to twelve child views of the R.layout.item_bonuses_mechanic layout and to its
 * ConstraintLayout root. Inflating goes through bind, which finds each id in order and throws,
 * naming the first absent one. Only a fully found set reaches the private constructor, so each
 * field of a returned object refers to a live view in that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from inflate or bind; the fields are final, so each binding stays tied to
 * the one tree it was built from.
 */
public final class ItemBonusesMechanicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvButtonInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any view class at this id.
   */
  @NonNull
  public final View vCardBackground;

  @NonNull
  public final LinearLayout vgInfoList;

  @NonNull
  public final LinearLayout vgListTitle;

  /**
   * Only assigns fields; every argument has already passed a null check in bind.
   */
  private ItemBonusesMechanicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivImage, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvButtonInfo, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvInfoTitle, @NonNull TextView tvListTitle,
      @NonNull TextView tvTitle, @NonNull View vCardBackground, @NonNull LinearLayout vgInfoList,
      @NonNull LinearLayout vgListTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvButton = tvButton;
    this.tvButtonInfo = tvButtonInfo;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvInfoTitle = tvInfoTitle;
    this.tvListTitle = tvListTitle;
    this.tvTitle = tvTitle;
    this.vCardBackground = vCardBackground;
    this.vgInfoList = vgInfoList;
    this.vgListTitle = vgListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusesMechanicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes, so the caller
    // supplies params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusesMechanicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_bonuses_mechanic, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent id and ClassCastException for a view of the wrong
   * class, including a root that is not a ConstraintLayout.
   */
  @NonNull
  public static ItemBonusesMechanicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks to the code after this block with id set to the failing id.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvButtonInfo;
      AppCompatTextView tvButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonInfo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCardBackground;
      View vCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCardBackground == null) {
        break missingId;
      }

      id = R.id.vgInfoList;
      LinearLayout vgInfoList = ViewBindings.findChildViewById(rootView, id);
      if (vgInfoList == null) {
        break missingId;
      }

      id = R.id.vgListTitle;
      LinearLayout vgListTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgListTitle == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; rootView is cast here, so a root of another
      // type fails only at this point.
      return new ItemBonusesMechanicBinding((ConstraintLayout) rootView, ivArrow, ivImage, tvButton,
          tvButtonInfo, tvDate, tvDescription, tvInfoTitle, tvListTitle, tvTitle, vCardBackground,
          vgInfoList, vgListTitle);
    }
    // The resource name, of the form package:type/entry, makes the error message readable; a
    // missing tvDate shows up as a name ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
