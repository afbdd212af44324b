/*
 * Binds the drum_roll_free_bet_item layout, a FrameLayout with an image, a value text and a chip
 * container, to typed fields. inflate creates the view tree and bind resolves the three children
 * by id in turn. The FrameLayout root is exposed both through getRoot and as vgRoot. When any
 * child is missing, bind throws a NullPointerException carrying the missing id's resource name
 * instead of returning a partly filled binding.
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

@SuppressWarnings("UnusedReturnValue")
public final class DrumRollFreeBetItemBinding implements ViewBinding {

  /**
   * Root FrameLayout of the layout, shared with vgRoot.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView ivImage;

  @NonNull public final TextView tvValue;

  @NonNull public final FrameLayout vgChip;

  @NonNull public final FrameLayout vgRoot;

  private DrumRollFreeBetItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvValue, @NonNull FrameLayout vgChip, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvValue = tvValue;
    this.vgChip = vgChip;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrumRollFreeBetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollFreeBetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attach is always false so that adding
    // happens in the following check.
    View root = inflater.inflate(R.layout.drum_roll_free_bet_item, parent, false);
    // Callers asking to attach must pass a parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollFreeBetItemBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups sit inside this labeled block; the first null result jumps past the return
    // to the error code below.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vgChip;
      FrameLayout vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      // vgRoot needs no lookup since it is the root; a root of another type makes the cast throw
      // ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new DrumRollFreeBetItemBinding((FrameLayout) rootView, ivImage, tvValue, vgChip,
          vgRoot);
    }
    // id still holds the last attempted lookup, so the message names exactly the child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
