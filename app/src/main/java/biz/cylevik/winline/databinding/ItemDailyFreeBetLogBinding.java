/*
 * Binds the log row layout item_daily_free_bet_log, whose three TextViews sit under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind finds tvParams, tvRequest and
 * tvResponse in that order and stops at the first missing one with a NullPointerException.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemDailyFreeBetLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvParams;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvResponse;

  /**
   * Reached only from bind once all three lookups are non-null.
   */
  private ItemDailyFreeBetLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvParams,
      @NonNull TextView tvRequest, @NonNull TextView tvResponse) {
    this.rootView = rootView;
    this.tvParams = tvParams;
    this.tvRequest = tvRequest;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyFreeBetLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyFreeBetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; addView below needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_free_bet_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyFreeBetLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break reports the exact missing view.
    missingId: {
      id = R.id.tvParams;
      TextView tvParams = ViewBindings.findChildViewById(rootView, id);
      if (tvParams == null) {
        break missingId;
      }

      id = R.id.tvRequest;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new ItemDailyFreeBetLogBinding((LinearLayout) rootView, tvParams, tvRequest,
          tvResponse);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
