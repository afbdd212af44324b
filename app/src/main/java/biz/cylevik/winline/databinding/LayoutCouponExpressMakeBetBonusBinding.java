/*
 * Inflates the layout_coupon_express_make_bet_bonus resource, or takes an already inflated view,
 * and resolves each required child into a final field so callers can reach the views without their
 * own lookups. Both inflate methods end in bind, so every instance passes the same checks. bind
 * finds each child by id in a fixed order and builds the object only when all are present. The
 * first missing child ends the lookups and raises a NullPointerException naming its resource. The
 * root must be a RelativeLayout, because it is cast to that type and also exposed as a field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.ColorArcProgressBar;
import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds one reference per child view. A built instance only exists after bind has found every
 * child, so no field is ever null, and the same view objects live as long as the instance.
 */
public final class LayoutCouponExpressMakeBetBonusBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; vgMakeBetBonusRoot holds this same object rather than a
   * separately found child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EditTextSelection comes from the shared base module, so the lookup in bind only succeeds when
   * the view with this id is that class or a subclass.
   */
  @NonNull
  public final EditTextSelection etSumBonus;

  @NonNull
  public final ImageView ivMakeBetInfo;

  @NonNull
  public final ImageView ivTachometer;

  @NonNull
  public final ImageView ivTachometerCheck;

  @NonNull
  public final ImageView ivTotalKoefArrowBonus;

  @NonNull
  public final AppCompatTextView tvConfirmChangesBonus;

  @NonNull
  public final AppCompatTextView tvExpressBonusInfo;

  @NonNull
  public final TextView tvExpressKoefBonus;

  @NonNull
  public final TextView tvKfBonus;

  @NonNull
  public final AppCompatTextView tvMakeBetBonus;

  @NonNull
  public final AppCompatTextView tvPayoutBonus;

  @NonNull
  public final AppCompatTextView tvPayoutSumBonus;

  @NonNull
  public final TextView tvShowMaxBonus;

  @NonNull
  public final TextView tvSumBonusHint;

  @NonNull
  public final TextView tvTachometerBonusPercent;

  @NonNull
  public final TextView tvTachometerBonusPlus;

  @NonNull
  public final TextView tvTachometerCheck;

  /**
   * Each of the seven percent labels has its own id and its own lookup, so removing any one from
   * the layout makes bind fail instead of leaving a gap.
   */
  @NonNull
  public final TextView tvTachometerPercent1;

  @NonNull
  public final TextView tvTachometerPercent2;

  @NonNull
  public final TextView tvTachometerPercent3;

  @NonNull
  public final TextView tvTachometerPercent4;

  @NonNull
  public final TextView tvTachometerPercent5;

  @NonNull
  public final TextView tvTachometerPercent6;

  @NonNull
  public final TextView tvTachometerPercent7;

  @NonNull
  public final View vExpressBonusInfo;

  @NonNull
  public final View vShadowBonus;

  @NonNull
  public final LottieAnimationView vShowMaxProgressBonus;

  /**
   * vTachometer and vTachometerDisabled are two separate ColorArcProgressBar instances found by
   * different ids, not one view with two states.
   */
  @NonNull
  public final ColorArcProgressBar vTachometer;

  @NonNull
  public final View vTachometerArrow;

  @NonNull
  public final ColorArcProgressBar vTachometerDisabled;

  /**
   * Not found by id: bind fills it with the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout vgMakeBetBonusRoot;

  @NonNull
  public final LinearLayout vgTachometerBonusPercent;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views it
   * has already found.
   */
  private LayoutCouponExpressMakeBetBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull EditTextSelection etSumBonus, @NonNull ImageView ivMakeBetInfo,
      @NonNull ImageView ivTachometer, @NonNull ImageView ivTachometerCheck,
      @NonNull ImageView ivTotalKoefArrowBonus, @NonNull AppCompatTextView tvConfirmChangesBonus,
      @NonNull AppCompatTextView tvExpressBonusInfo, @NonNull TextView tvExpressKoefBonus,
      @NonNull TextView tvKfBonus, @NonNull AppCompatTextView tvMakeBetBonus,
      @NonNull AppCompatTextView tvPayoutBonus, @NonNull AppCompatTextView tvPayoutSumBonus,
      @NonNull TextView tvShowMaxBonus, @NonNull TextView tvSumBonusHint,
      @NonNull TextView tvTachometerBonusPercent, @NonNull TextView tvTachometerBonusPlus,
      @NonNull TextView tvTachometerCheck, @NonNull TextView tvTachometerPercent1,
      @NonNull TextView tvTachometerPercent2, @NonNull TextView tvTachometerPercent3,
      @NonNull TextView tvTachometerPercent4, @NonNull TextView tvTachometerPercent5,
      @NonNull TextView tvTachometerPercent6, @NonNull TextView tvTachometerPercent7,
      @NonNull View vExpressBonusInfo, @NonNull View vShadowBonus,
      @NonNull LottieAnimationView vShowMaxProgressBonus, @NonNull ColorArcProgressBar vTachometer,
      @NonNull View vTachometerArrow, @NonNull ColorArcProgressBar vTachometerDisabled,
      @NonNull RelativeLayout vgMakeBetBonusRoot,
      @NonNull LinearLayout vgTachometerBonusPercent) {
    this.rootView = rootView;
    this.etSumBonus = etSumBonus;
    this.ivMakeBetInfo = ivMakeBetInfo;
    this.ivTachometer = ivTachometer;
    this.ivTachometerCheck = ivTachometerCheck;
    this.ivTotalKoefArrowBonus = ivTotalKoefArrowBonus;
    this.tvConfirmChangesBonus = tvConfirmChangesBonus;
    this.tvExpressBonusInfo = tvExpressBonusInfo;
    this.tvExpressKoefBonus = tvExpressKoefBonus;
    this.tvKfBonus = tvKfBonus;
    this.tvMakeBetBonus = tvMakeBetBonus;
    this.tvPayoutBonus = tvPayoutBonus;
    this.tvPayoutSumBonus = tvPayoutSumBonus;
    this.tvShowMaxBonus = tvShowMaxBonus;
    this.tvSumBonusHint = tvSumBonusHint;
    this.tvTachometerBonusPercent = tvTachometerBonusPercent;
    this.tvTachometerBonusPlus = tvTachometerBonusPlus;
    this.tvTachometerCheck = tvTachometerCheck;
    this.tvTachometerPercent1 = tvTachometerPercent1;
    this.tvTachometerPercent2 = tvTachometerPercent2;
    this.tvTachometerPercent3 = tvTachometerPercent3;
    this.tvTachometerPercent4 = tvTachometerPercent4;
    this.tvTachometerPercent5 = tvTachometerPercent5;
    this.tvTachometerPercent6 = tvTachometerPercent6;
    this.tvTachometerPercent7 = tvTachometerPercent7;
    this.vExpressBonusInfo = vExpressBonusInfo;
    this.vShadowBonus = vShadowBonus;
    this.vShowMaxProgressBonus = vShowMaxProgressBonus;
    this.vTachometer = vTachometer;
    this.vTachometerArrow = vTachometerArrow;
    this.vTachometerDisabled = vTachometerDisabled;
    this.vgMakeBetBonusRoot = vgMakeBetBonusRoot;
    this.vgTachometerBonusPercent = vgTachometerBonusPercent;
  }

  /**
   * Returns the same root on every call; this is the view a caller adds to a parent or hands to a
   * fragment or activity.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_width and layout_height attributes have nothing to
   * build LayoutParams against; whoever adds the root later must supply them.
   */
  @NonNull
  public static LayoutCouponExpressMakeBetBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponExpressMakeBetBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is left off, so the inflater can still build the
    // root's LayoutParams from that parent; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.layout_coupon_express_make_bet_bonus, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Fresh inflation and binding an existing view share one path, so both fail the same way when
    // a child is missing.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, for example the root of an included copy
   * of this layout, as long as that root is a RelativeLayout.
   */
  @NonNull
  public static LayoutCouponExpressMakeBetBonusBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the thrown error.
    int id;
    // A successful pass returns from inside the block. Control only falls out after a break, and
    // id then still holds the id whose lookup failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both tvKfBonus and
      // tvShowMaxBonus were absent, only tvKfBonus would be named in the error.
      id = R.id.etSumBonus;
      // findChildViewById searches the root's descendants and not the root itself. Its generic
      // result is cast to the variable's type, so a view with this id but an unrelated class
      // throws ClassCastException rather than the missing-view error.
      EditTextSelection etSumBonus = ViewBindings.findChildViewById(rootView, id);
      if (etSumBonus == null) {
        break missingId;
      }

      id = R.id.ivMakeBetInfo;
      ImageView ivMakeBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeBetInfo == null) {
        break missingId;
      }

      id = R.id.ivTachometer;
      ImageView ivTachometer = ViewBindings.findChildViewById(rootView, id);
      if (ivTachometer == null) {
        break missingId;
      }

      id = R.id.ivTachometerCheck;
      ImageView ivTachometerCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTachometerCheck == null) {
        break missingId;
      }

      id = R.id.ivTotalKoefArrowBonus;
      ImageView ivTotalKoefArrowBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalKoefArrowBonus == null) {
        break missingId;
      }

      id = R.id.tvConfirmChangesBonus;
      AppCompatTextView tvConfirmChangesBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChangesBonus == null) {
        break missingId;
      }

      id = R.id.tvExpressBonusInfo;
      AppCompatTextView tvExpressBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressBonusInfo == null) {
        break missingId;
      }

      id = R.id.tvExpressKoefBonus;
      TextView tvExpressKoefBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressKoefBonus == null) {
        break missingId;
      }

      id = R.id.tvKfBonus;
      TextView tvKfBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvKfBonus == null) {
        break missingId;
      }

      id = R.id.tvMakeBetBonus;
      AppCompatTextView tvMakeBetBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBetBonus == null) {
        break missingId;
      }

      id = R.id.tvPayoutBonus;
      AppCompatTextView tvPayoutBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutBonus == null) {
        break missingId;
      }

      id = R.id.tvPayoutSumBonus;
      AppCompatTextView tvPayoutSumBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutSumBonus == null) {
        break missingId;
      }

      id = R.id.tvShowMaxBonus;
      TextView tvShowMaxBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMaxBonus == null) {
        break missingId;
      }

      id = R.id.tvSumBonusHint;
      TextView tvSumBonusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBonusHint == null) {
        break missingId;
      }

      id = R.id.tvTachometerBonusPercent;
      TextView tvTachometerBonusPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerBonusPercent == null) {
        break missingId;
      }

      id = R.id.tvTachometerBonusPlus;
      TextView tvTachometerBonusPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerBonusPlus == null) {
        break missingId;
      }

      id = R.id.tvTachometerCheck;
      TextView tvTachometerCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerCheck == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent1;
      TextView tvTachometerPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent1 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent2;
      TextView tvTachometerPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent2 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent3;
      TextView tvTachometerPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent3 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent4;
      TextView tvTachometerPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent4 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent5;
      TextView tvTachometerPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent5 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent6;
      TextView tvTachometerPercent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent6 == null) {
        break missingId;
      }

      id = R.id.tvTachometerPercent7;
      TextView tvTachometerPercent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTachometerPercent7 == null) {
        break missingId;
      }

      id = R.id.vExpressBonusInfo;
      View vExpressBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (vExpressBonusInfo == null) {
        break missingId;
      }

      id = R.id.vShadowBonus;
      View vShadowBonus = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBonus == null) {
        break missingId;
      }

      id = R.id.vShowMaxProgressBonus;
      LottieAnimationView vShowMaxProgressBonus = ViewBindings.findChildViewById(rootView, id);
      if (vShowMaxProgressBonus == null) {
        break missingId;
      }

      id = R.id.vTachometer;
      ColorArcProgressBar vTachometer = ViewBindings.findChildViewById(rootView, id);
      if (vTachometer == null) {
        break missingId;
      }

      id = R.id.vTachometerArrow;
      View vTachometerArrow = ViewBindings.findChildViewById(rootView, id);
      if (vTachometerArrow == null) {
        break missingId;
      }

      id = R.id.vTachometerDisabled;
      ColorArcProgressBar vTachometerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vTachometerDisabled == null) {
        break missingId;
      }

      // The root cast happens before the final lookup. A root that is not a RelativeLayout
      // therefore fails here with ClassCastException even when vgTachometerBonusPercent is also
      // missing.
      RelativeLayout vgMakeBetBonusRoot = (RelativeLayout) rootView;

      id = R.id.vgTachometerBonusPercent;
      LinearLayout vgTachometerBonusPercent = ViewBindings.findChildViewById(rootView, id);
      if (vgTachometerBonusPercent == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts give the same object.
      return new LayoutCouponExpressMakeBetBonusBinding((RelativeLayout) rootView, etSumBonus,
          ivMakeBetInfo, ivTachometer, ivTachometerCheck, ivTotalKoefArrowBonus,
          tvConfirmChangesBonus, tvExpressBonusInfo, tvExpressKoefBonus, tvKfBonus,
          tvMakeBetBonus, tvPayoutBonus, tvPayoutSumBonus, tvShowMaxBonus, tvSumBonusHint,
          tvTachometerBonusPercent, tvTachometerBonusPlus, tvTachometerCheck, tvTachometerPercent1,
          tvTachometerPercent2, tvTachometerPercent3, tvTachometerPercent4, tvTachometerPercent5,
          tvTachometerPercent6, tvTachometerPercent7, vExpressBonusInfo, vShadowBonus,
          vShowMaxProgressBonus, vTachometer, vTachometerArrow, vTachometerDisabled,
          vgMakeBetBonusRoot, vgTachometerBonusPercent);
    }
    // Only reached through a break. getResourceName turns the failing id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a checked exception, so a caller binding
    // an uncertain view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
