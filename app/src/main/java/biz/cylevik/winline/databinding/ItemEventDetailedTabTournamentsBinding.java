/*
 * Binds the item_event_detailed_tab_tournaments layout, whose root must be a LinearLayout, giving
 * typed access to three child views and to the root as vgRoot. inflate always inflates without
 * attaching, optionally adds the root to a parent itself, and then calls bind. bind finds dash1,
 * ivIcon and tvText in that order; it builds the binding only if all three exist and otherwise
 * throws, naming the first missing id.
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

public final class ItemEventDetailedTabTournamentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View dash1;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  /**
   * The root view itself, stored under a second name, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ItemEventDetailedTabTournamentsBinding(@NonNull LinearLayout rootView,
      @NonNull View dash1, @NonNull ImageView ivIcon, @NonNull TextView tvText,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailedTabTournamentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailedTabTournamentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the layout root; a given parent
    // only lends it layout params.
    View root = inflater.inflate(R.layout.item_event_detailed_tab_tournaments, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailedTabTournamentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to that lookup; for example, if ivIcon and tvText
    // were both missing, only ivIcon would be reported.
    missingId: {
      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemEventDetailedTabTournamentsBinding((LinearLayout) rootView, dash1, ivIcon,
          tvText, vgRoot);
    }
    // Reached only through a break; the failing id is turned into its resource name to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
