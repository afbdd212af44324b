/*
 * Binds the item_vip_bonus_club layout to typed fields: a title, an action text, two images, two
 * pairs of label and value texts held in two LinearLayouts, and the FrameLayout root. The inflate
 * overloads build the view tree and pass it to bind. bind checks the ten children in a fixed order
 * and either throws a NullPointerException naming the first absent id or builds the binding.
 * getRoot and the vgRoot field both return the same root object.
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

import biz.cylevik.winline.R;

public final class ItemVipBonusClubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so bind accepts a TextView or any subclass of it under this id.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivRub;

  @NonNull
  public final TextView tvBonusDaily;

  @NonNull
  public final TextView tvBonusDailyValue;

  @NonNull
  public final TextView tvBonusLevel;

  @NonNull
  public final TextView tvBonusLevelValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgDailyContainer;

  @NonNull
  public final LinearLayout vgLevelContainer;

  /**
   * Filled by casting the root in bind rather than by lookup, since findChildViewById never
   * returns the root itself.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ItemVipBonusClubBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivBackground, @NonNull ImageView ivRub, @NonNull TextView tvBonusDaily,
      @NonNull TextView tvBonusDailyValue, @NonNull TextView tvBonusLevel,
      @NonNull TextView tvBonusLevelValue, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgDailyContainer, @NonNull LinearLayout vgLevelContainer,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivBackground = ivBackground;
    this.ivRub = ivRub;
    this.tvBonusDaily = tvBonusDaily;
    this.tvBonusDailyValue = tvBonusDailyValue;
    this.tvBonusLevel = tvBonusLevel;
    this.tvBonusLevelValue = tvBonusLevelValue;
    this.tvTitle = tvTitle;
    this.vgDailyContainer = vgDailyContainer;
    this.vgLevelContainer = vgLevelContainer;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBonusClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBonusClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_bonus_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBonusClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the first seven lookups succeed and tvTitle is missing, id equals
    // R.id.tvTitle at the break, and vgDailyContainer and vgLevelContainer are never searched.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivRub;
      ImageView ivRub = ViewBindings.findChildViewById(rootView, id);
      if (ivRub == null) {
        break missingId;
      }

      id = R.id.tvBonusDaily;
      TextView tvBonusDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDaily == null) {
        break missingId;
      }

      id = R.id.tvBonusDailyValue;
      TextView tvBonusDailyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDailyValue == null) {
        break missingId;
      }

      id = R.id.tvBonusLevel;
      TextView tvBonusLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLevel == null) {
        break missingId;
      }

      id = R.id.tvBonusLevelValue;
      TextView tvBonusLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLevelValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgDailyContainer;
      LinearLayout vgDailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDailyContainer == null) {
        break missingId;
      }

      id = R.id.vgLevelContainer;
      LinearLayout vgLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException before any binding is
      // created.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // The argument order must follow the constructor, because several arguments are TextViews
      // and a swap would compile yet wire the wrong view.
      return new ItemVipBonusClubBinding((FrameLayout) rootView, btnAction, ivBackground, ivRub,
          tvBonusDaily, tvBonusDailyValue, tvBonusLevel, tvBonusLevelValue, tvTitle,
          vgDailyContainer, vgLevelContainer, vgRoot);
    }
    // getResourceName turns the id left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
