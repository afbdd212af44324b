/*
 * Binds the R.layout.item_bonuses_history view tree to seventeen typed child references plus its
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind; bind can also
 * wrap a tree the caller already has. bind checks every id in order and throws, naming the first
 * one it cannot find, before the private constructor copies the found views into public final
 * fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Created only through inflate or bind. Every field is assigned once and never changes, so a
 * single instance belongs to one view tree for its whole life.
 */
public final class ItemBonusesHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This Group hides or shows the views it references together through its own visibility; it
   * holds no children itself.
   */
  @NonNull
  public final Group groupUsed;

  @NonNull
  public final ImageView ivBonusGet;

  @NonNull
  public final ImageView ivBonusUsed;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivUsed;

  @NonNull
  public final LinearLayout llPrizeGet;

  @NonNull
  public final LinearLayout llPrizeUsed;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGetDate;

  @NonNull
  public final TextView tvPrizeGet;

  @NonNull
  public final TextView tvPrizeUsed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvUsedDate;

  /**
   * Declared as plain View, so any view class at this id is accepted without a type check beyond
   * View.
   */
  @NonNull
  public final View vDash1;

  @NonNull
  public final View vDash2;

  /**
   * Receives views already verified non-null by bind; being private, it cannot be handed nulls
   * from outside.
   */
  private ItemBonusesHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupUsed,
      @NonNull ImageView ivBonusGet, @NonNull ImageView ivBonusUsed, @NonNull ImageView ivGet,
      @NonNull ImageView ivUsed, @NonNull LinearLayout llPrizeGet,
      @NonNull LinearLayout llPrizeUsed, @NonNull TextView tvDescription, @NonNull TextView tvGet,
      @NonNull TextView tvGetDate, @NonNull TextView tvPrizeGet, @NonNull TextView tvPrizeUsed,
      @NonNull TextView tvTitle, @NonNull TextView tvUsed, @NonNull TextView tvUsedDate,
      @NonNull View vDash1, @NonNull View vDash2) {
    this.rootView = rootView;
    this.groupUsed = groupUsed;
    this.ivBonusGet = ivBonusGet;
    this.ivBonusUsed = ivBonusUsed;
    this.ivGet = ivGet;
    this.ivUsed = ivUsed;
    this.llPrizeGet = llPrizeGet;
    this.llPrizeUsed = llPrizeUsed;
    this.tvDescription = tvDescription;
    this.tvGet = tvGet;
    this.tvGetDate = tvGetDate;
    this.tvPrizeGet = tvPrizeGet;
    this.tvPrizeUsed = tvPrizeUsed;
    this.tvTitle = tvTitle;
    this.tvUsed = tvUsed;
    this.tvUsedDate = tvUsedDate;
    this.vDash1 = vDash1;
    this.vDash2 = vDash2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes from the XML are dropped; the view gets
    // default params when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the new root rather than parent, while a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_bonuses_history, parent, false);
    // parent must not be null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast if rootView lacks any of the seventeen ids, or if a view found at an id is not the
   * expected class.
   */
  @NonNull
  public static ItemBonusesHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block carries no value; the failing id survives in the local id declared
    // outside it, which the code after the block reads.
    missingId: {
      id = R.id.groupUsed;
      Group groupUsed = ViewBindings.findChildViewById(rootView, id);
      if (groupUsed == null) {
        break missingId;
      }

      id = R.id.ivBonusGet;
      ImageView ivBonusGet = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusGet == null) {
        break missingId;
      }

      id = R.id.ivBonusUsed;
      ImageView ivBonusUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusUsed == null) {
        break missingId;
      }

      id = R.id.ivGet;
      ImageView ivGet = ViewBindings.findChildViewById(rootView, id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.ivUsed;
      ImageView ivUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivUsed == null) {
        break missingId;
      }

      id = R.id.llPrizeGet;
      LinearLayout llPrizeGet = ViewBindings.findChildViewById(rootView, id);
      if (llPrizeGet == null) {
        break missingId;
      }

      id = R.id.llPrizeUsed;
      LinearLayout llPrizeUsed = ViewBindings.findChildViewById(rootView, id);
      if (llPrizeUsed == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvGetDate;
      TextView tvGetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDate == null) {
        break missingId;
      }

      id = R.id.tvPrizeGet;
      TextView tvPrizeGet = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeGet == null) {
        break missingId;
      }

      id = R.id.tvPrizeUsed;
      TextView tvPrizeUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeUsed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tvUsedDate;
      TextView tvUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDate == null) {
        break missingId;
      }

      id = R.id.vDash1;
      View vDash1 = ViewBindings.findChildViewById(rootView, id);
      if (vDash1 == null) {
        break missingId;
      }

      id = R.id.vDash2;
      View vDash2 = ViewBindings.findChildViewById(rootView, id);
      if (vDash2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only at this point, after every child lookup has passed.
      return new ItemBonusesHistoryBinding((ConstraintLayout) rootView, groupUsed, ivBonusGet,
          ivBonusUsed, ivGet, ivUsed, llPrizeGet, llPrizeUsed, tvDescription, tvGet, tvGetDate,
          tvPrizeGet, tvPrizeUsed, tvTitle, tvUsed, tvUsedDate, vDash1, vDash2);
    }
    // The numeric id becomes a readable package:type/entry name, so the message names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is ever reported; after fixing it, the next absent
    // id would surface on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
