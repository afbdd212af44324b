/*
 * Holds typed references to the views of the battle_pass_tournament_header layout, so callers do
 * not have to look them up by id. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind. A caller can also call bind directly on a view
 * that already carries this layout. bind finds each required child by id in a fixed order and
 * calls the private constructor only when every one is present. The first id it cannot find ends
 * the lookup with an exception naming that id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding, whose contract is getRoot; every other public member is a final
 * reference fixed at construction.
 */
public final class BattlePassTournamentHeaderBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * These fields are ConstraintLayout Group helpers, which apply their own visibility to every
   * view they reference, so changing one group's visibility shows or hides a whole set of views at
   * once.
   */
  @NonNull
  public final Group groupFrebetGet;

  @NonNull
  public final Group groupFrebetSend;

  @NonNull
  public final Group groupLootGet;

  @NonNull
  public final Group groupLootSend;

  @NonNull
  public final Group groupLootWarningSend;

  @NonNull
  public final Group groupLootWithPrice;

  @NonNull
  public final Group groupNeedDrop;

  @NonNull
  public final Group groupNotLootGetLevel;

  @NonNull
  public final Group groupNotLootPrize;

  /**
   * The image, text and container fields that follow are never null, because bind throws before
   * construction whenever any lookup fails.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFreeBet;

  @NonNull
  public final ImageView ivIconProfile;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInside;

  /**
   * Declared as ShapeableImageView, so the view found for this id must be that type; a plain
   * ImageView at this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView pvAvatar;

  @NonNull
  public final TextView tvGet51Level;

  @NonNull
  public final TextView tvGetLoot;

  @NonNull
  public final TextView tvLabelPlace;

  @NonNull
  public final TextView tvLabelPrize;

  @NonNull
  public final TextView tvLabelSumBet;

  @NonNull
  public final TextView tvLootName;

  @NonNull
  public final TextView tvLootType;

  @NonNull
  public final TextView tvNeedDrop;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSumBet;

  @NonNull
  public final TextView tvSumPrize;

  @NonNull
  public final TextView tvWarningSend;

  /**
   * Typed as plain View, as is vgLootContent, so only View methods are available on it without a
   * further cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * vgAvatarContainer, vgContent and vgSum keep their concrete layout classes, so calls specific
   * to FrameLayout, ConstraintLayout and LinearLayout can be made on them directly.
   */
  @NonNull
  public final FrameLayout vgAvatarContainer;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final View vgLootContent;

  @NonNull
  public final LinearLayout vgSum;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores the references and checks nothing itself.
   */
  private BattlePassTournamentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull Group groupFrebetGet, @NonNull Group groupFrebetSend, @NonNull Group groupLootGet,
      @NonNull Group groupLootSend, @NonNull Group groupLootWarningSend,
      @NonNull Group groupLootWithPrice, @NonNull Group groupNeedDrop,
      @NonNull Group groupNotLootGetLevel, @NonNull Group groupNotLootPrize,
      @NonNull ImageView ivBackground, @NonNull ImageView ivFreeBet,
      @NonNull ImageView ivIconProfile, @NonNull ImageView ivImage, @NonNull ImageView ivInside,
      @NonNull ShapeableImageView pvAvatar, @NonNull TextView tvGet51Level,
      @NonNull TextView tvGetLoot, @NonNull TextView tvLabelPlace, @NonNull TextView tvLabelPrize,
      @NonNull TextView tvLabelSumBet, @NonNull TextView tvLootName, @NonNull TextView tvLootType,
      @NonNull TextView tvNeedDrop, @NonNull TextView tvNickName, @NonNull TextView tvPlace,
      @NonNull TextView tvPrice, @NonNull TextView tvSend, @NonNull TextView tvSumBet,
      @NonNull TextView tvSumPrize, @NonNull TextView tvWarningSend, @NonNull View vDivider,
      @NonNull FrameLayout vgAvatarContainer, @NonNull ConstraintLayout vgContent,
      @NonNull View vgLootContent, @NonNull LinearLayout vgSum) {
    this.rootView = rootView;
    this.groupFrebetGet = groupFrebetGet;
    this.groupFrebetSend = groupFrebetSend;
    this.groupLootGet = groupLootGet;
    this.groupLootSend = groupLootSend;
    this.groupLootWarningSend = groupLootWarningSend;
    this.groupLootWithPrice = groupLootWithPrice;
    this.groupNeedDrop = groupNeedDrop;
    this.groupNotLootGetLevel = groupNotLootGetLevel;
    this.groupNotLootPrize = groupNotLootPrize;
    this.ivBackground = ivBackground;
    this.ivFreeBet = ivFreeBet;
    this.ivIconProfile = ivIconProfile;
    this.ivImage = ivImage;
    this.ivInside = ivInside;
    this.pvAvatar = pvAvatar;
    this.tvGet51Level = tvGet51Level;
    this.tvGetLoot = tvGetLoot;
    this.tvLabelPlace = tvLabelPlace;
    this.tvLabelPrize = tvLabelPrize;
    this.tvLabelSumBet = tvLabelSumBet;
    this.tvLootName = tvLootName;
    this.tvLootType = tvLootType;
    this.tvNeedDrop = tvNeedDrop;
    this.tvNickName = tvNickName;
    this.tvPlace = tvPlace;
    this.tvPrice = tvPrice;
    this.tvSend = tvSend;
    this.tvSumBet = tvSumBet;
    this.tvSumPrize = tvSumPrize;
    this.tvWarningSend = tvWarningSend;
    this.vDivider = vDivider;
    this.vgAvatarContainer = vgAvatarContainer;
    this.vgContent = vgContent;
    this.vgLootContent = vgLootContent;
    this.vgSum = vgSum;
  }

  /**
   * Returns the same FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout parameters for the root and the root
   * stays detached.
   */
  @NonNull
  public static BattlePassTournamentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static BattlePassTournamentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so LayoutInflater can use the parent to build the
    // root's layout parameters while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.battle_pass_tournament_header, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps root pointing at the layout's own root;
      // with attachToRoot true, LayoutInflater would return the parent instead.
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, since every lookup is made relative to
    // root.
    return bind(root);
  }

  /**
   * Finds all 35 child views of rootView in declaration order and builds the binding; rootView
   * must be a FrameLayout that contains every listed id.
   */
  @NonNull
  public static BattlePassTournamentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit. Each lookup stores its id in id before
    // searching, so any break leaves id set to the id that was not found. For example, if
    // groupFrebetGet and groupFrebetSend are found but groupLootGet is not, the break at the third
    // check leaves id equal to R.id.groupLootGet.
    missingId: {
      id = R.id.groupFrebetGet;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result is cast to the declared type at this assignment, so a view of the wrong
      // type raises ClassCastException rather than the missing-id error.
      Group groupFrebetGet = ViewBindings.findChildViewById(rootView, id);
      if (groupFrebetGet == null) {
        break missingId;
      }

      id = R.id.groupFrebetSend;
      Group groupFrebetSend = ViewBindings.findChildViewById(rootView, id);
      if (groupFrebetSend == null) {
        break missingId;
      }

      id = R.id.groupLootGet;
      Group groupLootGet = ViewBindings.findChildViewById(rootView, id);
      if (groupLootGet == null) {
        break missingId;
      }

      id = R.id.groupLootSend;
      Group groupLootSend = ViewBindings.findChildViewById(rootView, id);
      if (groupLootSend == null) {
        break missingId;
      }

      id = R.id.groupLootWarningSend;
      Group groupLootWarningSend = ViewBindings.findChildViewById(rootView, id);
      if (groupLootWarningSend == null) {
        break missingId;
      }

      id = R.id.groupLootWithPrice;
      Group groupLootWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupLootWithPrice == null) {
        break missingId;
      }

      id = R.id.groupNeedDrop;
      Group groupNeedDrop = ViewBindings.findChildViewById(rootView, id);
      if (groupNeedDrop == null) {
        break missingId;
      }

      id = R.id.groupNotLootGetLevel;
      Group groupNotLootGetLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupNotLootGetLevel == null) {
        break missingId;
      }

      id = R.id.groupNotLootPrize;
      Group groupNotLootPrize = ViewBindings.findChildViewById(rootView, id);
      if (groupNotLootPrize == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivFreeBet;
      ImageView ivFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBet == null) {
        break missingId;
      }

      id = R.id.ivIconProfile;
      ImageView ivIconProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivIconProfile == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivInside;
      ImageView ivInside = ViewBindings.findChildViewById(rootView, id);
      if (ivInside == null) {
        break missingId;
      }

      id = R.id.pvAvatar;
      ShapeableImageView pvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar == null) {
        break missingId;
      }

      id = R.id.tvGet51Level;
      TextView tvGet51Level = ViewBindings.findChildViewById(rootView, id);
      if (tvGet51Level == null) {
        break missingId;
      }

      id = R.id.tvGetLoot;
      TextView tvGetLoot = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLoot == null) {
        break missingId;
      }

      id = R.id.tvLabelPlace;
      TextView tvLabelPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlace == null) {
        break missingId;
      }

      id = R.id.tvLabelPrize;
      TextView tvLabelPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrize == null) {
        break missingId;
      }

      id = R.id.tvLabelSumBet;
      TextView tvLabelSumBet = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSumBet == null) {
        break missingId;
      }

      id = R.id.tvLootName;
      TextView tvLootName = ViewBindings.findChildViewById(rootView, id);
      if (tvLootName == null) {
        break missingId;
      }

      id = R.id.tvLootType;
      TextView tvLootType = ViewBindings.findChildViewById(rootView, id);
      if (tvLootType == null) {
        break missingId;
      }

      id = R.id.tvNeedDrop;
      TextView tvNeedDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedDrop == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSumBet;
      TextView tvSumBet = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBet == null) {
        break missingId;
      }

      id = R.id.tvSumPrize;
      TextView tvSumPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPrize == null) {
        break missingId;
      }

      id = R.id.tvWarningSend;
      TextView tvWarningSend = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningSend == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vgAvatarContainer;
      FrameLayout vgAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgAvatarContainer == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLootContent;
      View vgLootContent = ViewBindings.findChildViewById(rootView, id);
      if (vgLootContent == null) {
        break missingId;
      }

      id = R.id.vgSum;
      LinearLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded; the cast requires the layout root to be a
      // FrameLayout, otherwise ClassCastException is thrown here.
      return new BattlePassTournamentHeaderBinding((FrameLayout) rootView, groupFrebetGet,
          groupFrebetSend, groupLootGet, groupLootSend, groupLootWarningSend, groupLootWithPrice,
          groupNeedDrop, groupNotLootGetLevel, groupNotLootPrize, ivBackground, ivFreeBet,
          ivIconProfile, ivImage, ivInside, pvAvatar, tvGet51Level, tvGetLoot, tvLabelPlace,
          tvLabelPrize, tvLabelSumBet, tvLootName, tvLootType, tvNeedDrop, tvNickName, tvPlace,
          tvPrice, tvSend, tvSumBet, tvSumPrize, tvWarningSend, vDivider, vgAvatarContainer,
          vgContent, vgLootContent, vgSum);
    }
    // Reached only through a break; turns the failing numeric id into its full package:type/entry
    // resource name, so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been built at this point, so a failed bind leaves no partial binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
