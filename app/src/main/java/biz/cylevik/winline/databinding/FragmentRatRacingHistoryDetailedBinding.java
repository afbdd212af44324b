/*
 * Binds the fragment_rat_racing_history_detailed layout to typed fields. Both inflate overloads
 * create the layout and pass its root to bind. bind finds the four required views by id and hands
 * them to the private constructor. The toolbar include is exposed as its own binding, not as a
 * plain view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentRatRacingHistoryDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTourDate;

  /**
   * Private, so instances only come from bind, after every argument has been found non-null.
   */
  private FragmentRatRacingHistoryDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull RecyclerView rvHistory, @NonNull View statusBar, @NonNull TextView tvTourDate) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvHistory = rvHistory;
    this.statusBar = statusBar;
    this.tvTourDate = tvTourDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingHistoryDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingHistoryDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only supplies layout parameters. Setting
    // attachToParent to true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_rat_racing_history_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingHistoryDetailedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the
    // return is skipped. Lookups run in a fixed order, so if rvHistory and tvTourDate are both
    // absent, only rvHistory is reported.
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root is handed to its own binding's bind, so callers reach the toolbar's
      // views through incToolbar.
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

      id = R.id.tvTourDate;
      TextView tvTourDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTourDate == null) {
        break missingId;
      }

      return new FragmentRatRacingHistoryDetailedBinding((LinearLayout) rootView,
          binding_incToolbar, rvHistory, statusBar, tvTourDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
