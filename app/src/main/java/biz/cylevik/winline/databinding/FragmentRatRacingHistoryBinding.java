/*
 * Binds a layout with a LinearLayout root holding an included toolbar, kept as a nested binding, a
 * RecyclerView rvHistory and a statusBar view. inflate creates the tree and passes it to bind.
 * bind checks the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentRatRacingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final View statusBar;

  private FragmentRatRacingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull RecyclerView rvHistory, @NonNull View statusBar) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvHistory = rvHistory;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only lends layout params. attachToParent true then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rat_racing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar include gets its own binding, whose bind can fail on ids inside the include
      // before rvHistory is checked.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentRatRacingHistoryBinding((LinearLayout) rootView, binding_incToolbar,
          rvHistory, statusBar);
    }
    // Example: with rvHistory absent, id is R.id.rvHistory here and statusBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
