/*
 * Gives typed access to the eleven child views of the item_blocked_lootbox layout and its
 * LinearLayout root. A caller inflates through one of the inflate overloads, or passes an existing
 * view to bind. bind resolves every ID in a fixed order and stores the results in final @NonNull
 * fields. If any view is absent, bind throws NullPointerException with the resource name of the
 * first one missing instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBlockedLootboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWhatInside;

  /**
   * A FrameLayout child with its own ID, separate from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout cvRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLock;

  /**
   * Both progress views are declared as plain View, not ImageView, so only View methods are usable
   * without a cast.
   */
  @NonNull
  public final View ivPlayerProgress;

  @NonNull
  public final View ivProgressBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProgress;

  /**
   * vgCommon and vgWhatInside are LinearLayoutCompat, while the root is an
   * android.widget.LinearLayout; the two classes are not interchangeable.
   */
  @NonNull
  public final LinearLayoutCompat vgCommon;

  @NonNull
  public final FrameLayout vgProgress;

  @NonNull
  public final LinearLayoutCompat vgWhatInside;

  private ItemBlockedLootboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWhatInside, @NonNull FrameLayout cvRoot, @NonNull ImageView ivImage,
      @NonNull ImageView ivLock, @NonNull View ivPlayerProgress, @NonNull View ivProgressBg,
      @NonNull TextView tvDate, @NonNull TextView tvProgress, @NonNull LinearLayoutCompat vgCommon,
      @NonNull FrameLayout vgProgress, @NonNull LinearLayoutCompat vgWhatInside) {
    this.rootView = rootView;
    this.btnWhatInside = btnWhatInside;
    this.cvRoot = cvRoot;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.ivPlayerProgress = ivPlayerProgress;
    this.ivProgressBg = ivProgressBg;
    this.tvDate = tvDate;
    this.tvProgress = tvProgress;
    this.vgCommon = vgCommon;
    this.vgProgress = vgProgress;
    this.vgWhatInside = vgWhatInside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedLootboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedLootboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root can take layout params from it, but not the attach
    // flag, so it returns the layout root that bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_blocked_lootbox, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedLootboxBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id still set to that view's ID; lookups follow
    // field order, so with both ivLock and tvDate missing, only ivLock is reported.
    missingId: {
      id = R.id.btnWhatInside;
      TextView btnWhatInside = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatInside == null) {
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

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlayerProgress;
      View ivPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerProgress == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vgCommon;
      LinearLayoutCompat vgCommon = ViewBindings.findChildViewById(rootView, id);
      if (vgCommon == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      FrameLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      id = R.id.vgWhatInside;
      LinearLayoutCompat vgWhatInside = ViewBindings.findChildViewById(rootView, id);
      if (vgWhatInside == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemBlockedLootboxBinding((LinearLayout) rootView, btnWhatInside, cvRoot, ivImage,
          ivLock, ivPlayerProgress, ivProgressBg, tvDate, tvProgress, vgCommon, vgProgress,
          vgWhatInside);
    }
    // Converts the failing ID to its resource name for the message, for example ending in
    // "<package>:id/tvProgress" when tvProgress is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
