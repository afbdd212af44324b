/*
 * Binds R.layout.item_battle_pass_not_opened_lootbox, a FrameLayout-rooted layout, to four typed
 * child-view fields. inflate creates the tree and hands it to bind. bind finds each child by ID in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBattlePassNotOpenedLootboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenLootbox;

  /**
   * A FrameLayout separate from the root. findChildViewById searches only the children of the
   * root, so the root's own ID can never satisfy this lookup.
   */
  @NonNull
  public final FrameLayout cvRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCounter;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ItemBattlePassNotOpenedLootboxBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnOpenLootbox, @NonNull FrameLayout cvRoot, @NonNull ImageView ivImage,
      @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.btnOpenLootbox = btnOpenLootbox;
    this.cvRoot = cvRoot;
    this.ivImage = ivImage;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassNotOpenedLootboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattlePassNotOpenedLootboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested. The root is added
    // afterwards, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_battle_pass_not_opened_lootbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattlePassNotOpenedLootboxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // If, say, btnOpenLootbox and cvRoot are found but ivImage is not, id stays at R.id.ivImage
    // after the break, and tvCounter is never looked up.
    missingId: {
      id = R.id.btnOpenLootbox;
      TextView btnOpenLootbox = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLootbox == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      FrameLayout cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemBattlePassNotOpenedLootboxBinding((FrameLayout) rootView, btnOpenLootbox,
          cvRoot, ivImage, tvCounter);
    }
    // The resource name of the ID left in id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
