/*
 * Binds the item_op_busy_message layout, a LinearLayout root containing a date frame and three
 * text views, to typed fields. inflate produces the root and calls bind, which resolves the
 * children in order. llMessageBody is not looked up; it is the root itself, so it and getRoot()
 * refer to the same view. Any absent child makes bind throw NullPointerException naming that
 * child.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemOpBusyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDate;

  @NonNull
  public final LinearLayout llMessageBody;

  @NonNull
  public final TextView tvTextMessageBody;

  @NonNull
  public final TextView tvTextMessageDate;

  @NonNull
  public final TextView tvTextMessageTime;

  /**
   * rootView and llMessageBody receive the same object from bind.
   */
  private ItemOpBusyMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDate,
      @NonNull LinearLayout llMessageBody, @NonNull TextView tvTextMessageBody,
      @NonNull TextView tvTextMessageDate, @NonNull TextView tvTextMessageTime) {
    this.rootView = rootView;
    this.flDate = flDate;
    this.llMessageBody = llMessageBody;
    this.tvTextMessageBody = tvTextMessageBody;
    this.tvTextMessageDate = tvTextMessageDate;
    this.tvTextMessageTime = tvTextMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpBusyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpBusyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; addView below performs the attach and throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_op_busy_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpBusyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flDate;
      FrameLayout flDate = ViewBindings.findChildViewById(rootView, id);
      if (flDate == null) {
        break missingId;
      }

      // This cast runs after the flDate check but before the text lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException even if later children are missing. id is
      // not changed here, because no lookup can fail.
      LinearLayout llMessageBody = (LinearLayout) rootView;

      id = R.id.tvTextMessageBody;
      TextView tvTextMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageBody == null) {
        break missingId;
      }

      id = R.id.tvTextMessageDate;
      TextView tvTextMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageDate == null) {
        break missingId;
      }

      id = R.id.tvTextMessageTime;
      // Last lookup; reaching the constructor call means all four id lookups returned non-null.
      TextView tvTextMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageTime == null) {
        break missingId;
      }

      return new ItemOpBusyMessageBinding((LinearLayout) rootView, flDate, llMessageBody,
          tvTextMessageBody, tvTextMessageDate, tvTextMessageTime);
    }
    // Reports the first missing child; the root-based llMessageBody can never be the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
