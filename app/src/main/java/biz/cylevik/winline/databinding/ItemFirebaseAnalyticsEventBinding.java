/*
 * Gives typed access to the two text views of the item_firebase_analytics_event layout. inflate
 * builds the layout and calls bind, which finds tvLog and then tvParams by id. bind throws naming
 * the first one absent, so a returned binding always holds both views.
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

public final class ItemFirebaseAnalyticsEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvParams;

  private ItemFirebaseAnalyticsEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLog,
      @NonNull TextView tvParams) {
    this.rootView = rootView;
    this.tvLog = tvLog;
    this.tvParams = tvParams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirebaseAnalyticsEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirebaseAnalyticsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false makes inflate return the new
    // view; addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_firebase_analytics_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirebaseAnalyticsEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvParams;
      TextView tvParams = ViewBindings.findChildViewById(rootView, id);
      if (tvParams == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFirebaseAnalyticsEventBinding((LinearLayout) rootView, tvLog, tvParams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
