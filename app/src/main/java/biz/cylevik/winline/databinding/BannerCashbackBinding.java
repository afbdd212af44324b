/*
 * Gives typed access to the five child views of the banner_cashback layout, whose root must be a
 * FrameLayout. inflate creates the layout and passes it to bind. bind looks up ivChip, ivClose,
 * tvCashbackValue, tvMore and tvText in that order and throws on the first one that is missing,
 * naming it in the message.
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

public final class BannerCashbackBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It is cast from the View that bind receives.
   */
  private final FrameLayout rootView;

  public final ImageView ivChip;

  public final ImageView ivClose;

  public final TextView tvCashbackValue;

  public final TextView tvMore;

  public final TextView tvText;

  private BannerCashbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChip,
      @NonNull ImageView ivClose, @NonNull TextView tvCashbackValue, @NonNull TextView tvMore,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivChip = ivChip;
    this.ivClose = ivClose;
    this.tvCashbackValue = tvCashbackValue;
    this.tvMore = tvMore;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent only provides layout params, and the root is added by
   * hand afterwards. A null parent with attachToParent set to true throws at addView.
   */
  @NonNull
  public static BannerCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCashbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing id in place for the message. For
    // example, if only tvMore is absent, the three earlier lookups pass and the message names
    // tvMore.
    missingId: {
      id = R.id.ivChip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCashbackValue;
      TextView tvCashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackValue == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new BannerCashbackBinding((FrameLayout) rootView, ivChip, ivClose, tvCashbackValue,
          tvMore, tvText);
    }
    // Reached only through a break. The resource name of the failing id is built into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
