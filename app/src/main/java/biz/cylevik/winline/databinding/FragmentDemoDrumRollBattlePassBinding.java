/*
 * Gives typed access to the demo drum roll battle pass screen: two text buttons, a box image, a
 * status bar view, the drum roll view, the button row, the content frame and a fake toolbar
 * include, which is itself wrapped in its own binding. inflate always inflates detached and then,
 * if asked, adds the root to the parent. bind then resolves each id in turn and either returns the
 * holder or throws for the first missing one. The nested toolbar binding is created inside bind,
 * so its own checks run during the same call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassView;

public final class FragmentDemoDrumRollBattlePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpenLootbox;

  @NonNull
  public final TextView btnRepeatRoll;

  /**
   * This holds a binding built over the included view in bind rather than the raw view, so the
   * toolbar's children are reached through that object's fields.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final View statusBar;

  @NonNull
  public final DrumRollBattlePassView vDrumRoll;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgContent;

  private FragmentDemoDrumRollBattlePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenLootbox, @NonNull TextView btnRepeatRoll,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivBox,
      @NonNull View statusBar, @NonNull DrumRollBattlePassView vDrumRoll,
      @NonNull LinearLayout vgButtons, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnOpenLootbox = btnOpenLootbox;
    this.btnRepeatRoll = btnRepeatRoll;
    this.incToolbarFake = incToolbarFake;
    this.ivBox = ivBox;
    this.statusBar = statusBar;
    this.vDrumRoll = vDrumRoll;
    this.vgButtons = vgButtons;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoDrumRollBattlePassBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout attributes get no LayoutParams until the caller
    // attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoDrumRollBattlePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the optional addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_demo_drum_roll_battle_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoDrumRollBattlePassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: with ivBox and vgContent both absent, the block
    // exits at ivBox and vgContent is never searched.
    missingId: {
      id = R.id.btnOpenLootbox;
      TextView btnOpenLootbox = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLootbox == null) {
        break missingId;
      }

      id = R.id.btnRepeatRoll;
      TextView btnRepeatRoll = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatRoll == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      // The include is fetched as a plain View by its include id and then handed to the nested
      // binding, which finds the toolbar's own children inside it.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // This runs before ivBox and the later ids are checked, so a view missing inside the toolbar
      // fails in the nested bind with that binding's error, even if outer views are also missing.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vDrumRoll;
      DrumRollBattlePassView vDrumRoll = ViewBindings.findChildViewById(rootView, id);
      if (vDrumRoll == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Every child passed
      // here was checked non-null above, matching the @NonNull fields.
      return new FragmentDemoDrumRollBattlePassBinding((ConstraintLayout) rootView, btnOpenLootbox,
          btnRepeatRoll, binding_incToolbarFake, ivBox, statusBar, vDrumRoll, vgButtons, vgContent);
    }
    // The message carries the resource name of whichever id was assigned last before the break,
    // for example id/vDrumRoll if only the drum roll view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
