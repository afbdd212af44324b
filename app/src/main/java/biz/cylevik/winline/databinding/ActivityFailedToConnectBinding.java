/*
 * Wraps the failed-to-connect layout: a LinearLayout root holding an included toolbar and two text
 * views. bind finds the include's root view and wraps it in its own ToolbarWithLogoLightBinding,
 * so the toolbar is reached through incToolbar rather than as a plain view. As in the sibling
 * bindings, a missing view ends in a NullPointerException naming its id.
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

public final class ActivityFailedToConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view found under R.id.incToolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ActivityFailedToConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedToConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedToConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the LinearLayout root that bind casts. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_failed_to_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedToConnectBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The found include view goes to the nested binding's bind before the remaining lookups run.
      // If incToolbar itself is absent, control never reaches this line.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root, or ClassCastException is thrown.
      return new ActivityFailedToConnectBinding((LinearLayout) rootView, binding_incToolbar, tvText,
          tvTitle);
    }
    // id holds whichever of incToolbar, tvText or tvTitle was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
