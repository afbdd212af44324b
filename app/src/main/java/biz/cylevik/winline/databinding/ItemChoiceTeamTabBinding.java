/*
 * Binds a LinearLayout tab item made of a dash view and a text view. Both inflate overloads load
 * R.layout.item_choice_team_tab and pass the root to bind. bind finds dash1 and then tvText,
 * throws with the first missing id, and otherwise casts the root and builds the holder.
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

public final class ItemChoiceTeamTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget class in the layout satisfies the lookup; only its id has
   * to match.
   */
  @NonNull
  public final View dash1;

  @NonNull
  public final TextView tvText;

  private ItemChoiceTeamTabBinding(@NonNull LinearLayout rootView, @NonNull View dash1,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceTeamTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceTeamTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because the inflater does not attach. Manual
    // attachment below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choice_team_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceTeamTabBinding bind(@NonNull View rootView) {
    int id;
    // If dash1 is missing, id stays R.id.dash1 and tvText is never searched, so the message names
    // dash1 even when both are absent.
    missingId: {
      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast happens after both lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemChoiceTeamTabBinding((LinearLayout) rootView, dash1, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
