/*
 * Inflates or wraps the fragment_waiting_for_status_change layout and exposes its five required
 * child views through public final fields, one of them as a nested toolbar binding. Both inflate
 * overloads end in bind. bind looks each id up in a fixed order and builds the object only when
 * every view is found; otherwise it throws, naming the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentWaitingForStatusChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoToMainPage;

  /**
   * Holds the binding of the included toolbar rather than a View, so the toolbar's own root is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private FragmentWaitingForStatusChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoToMainPage, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ImageView ivTimer, @NonNull TextView tvTitle, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.btnGoToMainPage = btnGoToMainPage;
    this.incToolbar = incToolbar;
    this.ivTimer = ivTimer;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingForStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither given container layout params
    // nor attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingForStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // returned view is the layout's own top view, which bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_waiting_for_status_change, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingForStatusChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnGoToMainPage;
      TextView btnGoToMainPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMainPage == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound here, before ivTimer, tvTitle and vgContent are looked up.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentWaitingForStatusChangeBinding((LinearLayout) rootView, btnGoToMainPage,
          binding_incToolbar, ivTimer, tvTitle, vgContent);
    }
    // Reached only through a break, when id holds the first view that was not found; if
    // btnGoToMainPage and incToolbar resolve but ivTimer does not, the message ends in ivTimer's
    // name in package:id/ivTimer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
