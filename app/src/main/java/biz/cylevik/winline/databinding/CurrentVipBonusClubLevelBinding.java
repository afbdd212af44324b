/*
 * Wraps the views of the current_vip_bonus_club_level layout in one object with a final, typed
 * field for each required child. inflate creates the layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order, then either builds the object through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Instances
 * are built only this way and never change afterwards, so callers read the fields directly and
 * attach getRoot() to the screen.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the root through
 * getRoot() without knowing this layout's class.
 */
public final class CurrentVipBonusClubLevelBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot(); its ConstraintLayout type comes from the cast
   * that bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the view bind found under the root for the R.id of the same name, already
   * converted to the declared class, so callers need no casts or null checks.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBonusCoin;

  @NonNull
  public final ImageView ivDailyRewardBackground;

  @NonNull
  public final ImageView ivLevelRewardBackground;

  @NonNull
  public final ImageView ivRuble;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusesReceived;

  @NonNull
  public final TextView tvBonusesReceivedTitle;

  /**
   * The day labels are separate fields with no ordering between them; bind checks them
   * alphabetically (fifth, first, fourth, second, third), which matters only for which id an error
   * names.
   */
  @NonNull
  public final TextView tvFifthDay;

  @NonNull
  public final TextView tvFirstDay;

  @NonNull
  public final TextView tvFourthDay;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelReward;

  @NonNull
  public final TextView tvLevelRewardValue;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSecondDay;

  @NonNull
  public final TextView tvTakeDailyRewardBtn;

  @NonNull
  public final TextView tvTakeLevelRewardBtn;

  @NonNull
  public final TextView tvTakeTheNextOne;

  @NonNull
  public final TextView tvThirdDay;

  @NonNull
  public final TextView tvVipClubTitle;

  /**
   * vgBonus is a plain LinearLayout, while vgBonusDays, vgBonuses, vgContent and vgReceivedBonus
   * are AppCompat LinearLayoutCompat. Changing a view's class in the layout means changing the
   * field and the bind variable together, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout vgBonus;

  @NonNull
  public final LinearLayoutCompat vgBonusDays;

  @NonNull
  public final LinearLayoutCompat vgBonuses;

  @NonNull
  public final LinearLayoutCompat vgContent;

  @NonNull
  public final FrameLayout vgDailyReward;

  @NonNull
  public final FrameLayout vgLevelReward;

  @NonNull
  public final LinearLayoutCompat vgReceivedBonus;

  private CurrentVipBonusClubLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBonusCoin,
      @NonNull ImageView ivDailyRewardBackground, @NonNull ImageView ivLevelRewardBackground,
      @NonNull ImageView ivRuble, @NonNull ImageView ivVipIcon, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusesReceived, @NonNull TextView tvBonusesReceivedTitle,
      @NonNull TextView tvFifthDay, @NonNull TextView tvFirstDay, @NonNull TextView tvFourthDay,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelReward, @NonNull TextView tvLevelRewardValue,
      @NonNull TextView tvSeason, @NonNull TextView tvSecondDay, @NonNull TextView tvTakeDailyRewardBtn,
      @NonNull TextView tvTakeLevelRewardBtn, @NonNull TextView tvTakeTheNextOne,
      @NonNull TextView tvThirdDay, @NonNull TextView tvVipClubTitle, @NonNull LinearLayout vgBonus,
      @NonNull LinearLayoutCompat vgBonusDays, @NonNull LinearLayoutCompat vgBonuses,
      @NonNull LinearLayoutCompat vgContent, @NonNull FrameLayout vgDailyReward,
      @NonNull FrameLayout vgLevelReward, @NonNull LinearLayoutCompat vgReceivedBonus) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBonusCoin = ivBonusCoin;
    this.ivDailyRewardBackground = ivDailyRewardBackground;
    this.ivLevelRewardBackground = ivLevelRewardBackground;
    this.ivRuble = ivRuble;
    this.ivVipIcon = ivVipIcon;
    this.tvBonus = tvBonus;
    this.tvBonusesReceived = tvBonusesReceived;
    this.tvBonusesReceivedTitle = tvBonusesReceivedTitle;
    this.tvFifthDay = tvFifthDay;
    this.tvFirstDay = tvFirstDay;
    this.tvFourthDay = tvFourthDay;
    this.tvLevel = tvLevel;
    this.tvLevelReward = tvLevelReward;
    this.tvLevelRewardValue = tvLevelRewardValue;
    this.tvSeason = tvSeason;
    this.tvSecondDay = tvSecondDay;
    this.tvTakeDailyRewardBtn = tvTakeDailyRewardBtn;
    this.tvTakeLevelRewardBtn = tvTakeLevelRewardBtn;
    this.tvTakeTheNextOne = tvTakeTheNextOne;
    this.tvThirdDay = tvThirdDay;
    this.tvVipClubTitle = tvVipClubTitle;
    this.vgBonus = vgBonus;
    this.vgBonusDays = vgBonusDays;
    this.vgBonuses = vgBonuses;
    this.vgContent = vgContent;
    this.vgDailyReward = vgDailyReward;
    this.vgLevelReward = vgLevelReward;
    this.vgReceivedBonus = vgReceivedBonus;
  }

  /**
   * Returns the same root that bind received; adding or removing it moves the whole layout along
   * with every child field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CurrentVipBonusClubLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentVipBonusClubLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given. The parent only supplies
    // LayoutParams for the root, and inflate then returns the new root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.current_vip_bonus_club_level, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one from inflate. If the root is not a
   * ViewGroup every lookup returns null, and if it is not a ConstraintLayout the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static CurrentVipBonusClubLevelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every step writes id before its lookup, so a break leaves id on the failing view. For
    // example, with both ivRuble and tvLevel absent, ivRuble is checked first and is the only name
    // reported.
    missingId: {
      id = R.id.ivArrow;
      // findChildViewById searches the children of the root and their descendants but not the root
      // itself; this assignment casts its generic result to ImageView.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBonusCoin;
      ImageView ivBonusCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusCoin == null) {
        break missingId;
      }

      id = R.id.ivDailyRewardBackground;
      ImageView ivDailyRewardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyRewardBackground == null) {
        break missingId;
      }

      id = R.id.ivLevelRewardBackground;
      ImageView ivLevelRewardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelRewardBackground == null) {
        break missingId;
      }

      id = R.id.ivRuble;
      ImageView ivRuble = ViewBindings.findChildViewById(rootView, id);
      if (ivRuble == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusesReceived;
      TextView tvBonusesReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesReceived == null) {
        break missingId;
      }

      id = R.id.tvBonusesReceivedTitle;
      TextView tvBonusesReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesReceivedTitle == null) {
        break missingId;
      }

      id = R.id.tvFifthDay;
      TextView tvFifthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFifthDay == null) {
        break missingId;
      }

      id = R.id.tvFirstDay;
      TextView tvFirstDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDay == null) {
        break missingId;
      }

      id = R.id.tvFourthDay;
      TextView tvFourthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthDay == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelReward;
      TextView tvLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelReward == null) {
        break missingId;
      }

      id = R.id.tvLevelRewardValue;
      TextView tvLevelRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelRewardValue == null) {
        break missingId;
      }

      id = R.id.tvSeason;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tvSecondDay;
      TextView tvSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDay == null) {
        break missingId;
      }

      id = R.id.tvTakeDailyRewardBtn;
      TextView tvTakeDailyRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeDailyRewardBtn == null) {
        break missingId;
      }

      id = R.id.tvTakeLevelRewardBtn;
      TextView tvTakeLevelRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeLevelRewardBtn == null) {
        break missingId;
      }

      id = R.id.tvTakeTheNextOne;
      TextView tvTakeTheNextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTheNextOne == null) {
        break missingId;
      }

      id = R.id.tvThirdDay;
      TextView tvThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDay == null) {
        break missingId;
      }

      id = R.id.tvVipClubTitle;
      TextView tvVipClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipClubTitle == null) {
        break missingId;
      }

      // From here on the lookups are the container groups; they come after all text views, so a
      // missing container is reported only if every text view was found.
      id = R.id.vgBonus;
      LinearLayout vgBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgBonus == null) {
        break missingId;
      }

      id = R.id.vgBonusDays;
      LinearLayoutCompat vgBonusDays = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusDays == null) {
        break missingId;
      }

      id = R.id.vgBonuses;
      LinearLayoutCompat vgBonuses = ViewBindings.findChildViewById(rootView, id);
      if (vgBonuses == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayoutCompat vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgDailyReward;
      FrameLayout vgDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (vgDailyReward == null) {
        break missingId;
      }

      id = R.id.vgLevelReward;
      FrameLayout vgLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelReward == null) {
        break missingId;
      }

      id = R.id.vgReceivedBonus;
      LinearLayoutCompat vgReceivedBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgReceivedBonus == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root cast comes after them, so a missing
      // child is reported before a wrong root type.
      return new CurrentVipBonusClubLevelBinding((ConstraintLayout) rootView, ivArrow, ivBonusCoin,
          ivDailyRewardBackground, ivLevelRewardBackground, ivRuble, ivVipIcon, tvBonus,
          tvBonusesReceived, tvBonusesReceivedTitle, tvFifthDay, tvFirstDay, tvFourthDay, tvLevel,
          tvLevelReward, tvLevelRewardValue, tvSeason, tvSecondDay, tvTakeDailyRewardBtn,
          tvTakeLevelRewardBtn, tvTakeTheNextOne, tvThirdDay, tvVipClubTitle, vgBonus, vgBonusDays,
          vgBonuses, vgContent, vgDailyReward, vgLevelReward, vgReceivedBonus);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends in id/
    // followed by the view's name, such as id/ivRuble.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null keeps the non-null return contract that inflate and
    // its callers rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
