/*
 * Binds the activity_cashback_new_percent layout, rooted at a FrameLayout, to eight typed view
 * fields: an image, five text views, an overlay View and a LinearLayout container. inflate builds
 * the tree and passes it to bind. bind finds each view by id in declaration order and then calls
 * the private constructor. A missing view ends bind with a NullPointerException that names its id,
 * so a partly filled binding is never returned.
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

/**
 * A view binding for layout "activity_cashback_new_percent".
 * <note>This class implements ViewBinding.</note>
 */
public final class ActivityCashbackNewPercentBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView6;

  /**
   * All public fields are assigned once in the constructor from views found by bind.
   */
  @NonNull
  public final TextView tvBeforeDate;

  @NonNull
  public final TextView tvCashbackPercent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTextPercent;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * Declared as plain View, so no subclass methods are available without a cast.
   */
  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgTextContainer;

  /**
   * Private: bind is the only caller and passes only views that were found.
   */
  private ActivityCashbackNewPercentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView tvBeforeDate,
      @NonNull TextView tvCashbackPercent, @NonNull TextView tvOk, @NonNull TextView tvTextPercent,
      @NonNull TextView tvTextTitle, @NonNull View vOverlay,
      @NonNull LinearLayout vgTextContainer) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.tvBeforeDate = tvBeforeDate;
    this.tvCashbackPercent = tvCashbackPercent;
    this.tvOk = tvOk;
    this.tvTextPercent = tvTextPercent;
    this.tvTextTitle = tvTextTitle;
    this.vOverlay = vOverlay;
    this.vgTextContainer = vgTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackNewPercentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackNewPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent, so bind searches the right
    // tree; parent still provides layout params when present.
    View root = inflater.inflate(R.layout.activity_cashback_new_percent, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackNewPercentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the view that was not found, skipping the return.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.tvBeforeDate;
      TextView tvBeforeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeDate == null) {
        break missingId;
      }

      id = R.id.tvCashbackPercent;
      TextView tvCashbackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackPercent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTextPercent;
      TextView tvTextPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPercent == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgTextContainer;
      LinearLayout vgTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgTextContainer == null) {
        break missingId;
      }

      // Reached only if all eight views were found; a root of any type other than FrameLayout
      // fails the cast.
      return new ActivityCashbackNewPercentBinding((FrameLayout) rootView, imageView6, tvBeforeDate,
          tvCashbackPercent, tvOk, tvTextPercent, tvTextTitle, vOverlay, vgTextContainer);
    }
    // The resource name has the form package:type/entry; for example, a missing tvOk gives a
    // message ending in id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
