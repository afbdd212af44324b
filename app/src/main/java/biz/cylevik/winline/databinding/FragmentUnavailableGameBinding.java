/*
 * Gives typed access to the four id-bearing views of fragment_unavailable_game, a layout with a
 * LinearLayout root: an included toolbar wrapped in its own ToolbarWithLogoLightBinding, a status
 * bar view and two texts. bind checks the ids in order and throws a NullPointerException naming
 * the first absent one, so a returned instance has every field set.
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

public final class FragmentUnavailableGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the toolbar's top view is reached with incToolbar.getRoot().
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private FragmentUnavailableGameBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull View statusBar,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnavailableGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnavailableGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root. Attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unavailable_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnavailableGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Runs the toolbar binding's own lookups at once, so an id missing inside the toolbar throws
      // from there before statusBar is checked.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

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

      // The cast comes only after all four lookups; a root other than a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new FragmentUnavailableGameBinding((LinearLayout) rootView, binding_incToolbar,
          statusBar, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
