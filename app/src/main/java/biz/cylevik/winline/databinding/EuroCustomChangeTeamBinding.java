/*
 * Binds the euro_custom_change_team layout, a CardView holding one TextView named btnChange.
 * inflate creates the views from the layout and passes the root to bind, which finds the text view
 * by id and keeps it with the root. If the text view is absent, bind throws a NullPointerException
 * naming its id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

@SuppressWarnings("UnusedReturnValue")
public final class EuroCustomChangeTeamBinding implements ViewBinding {

  /**
   * The CardView root returned by getRoot.
   */
  @NonNull private final CardView rootView;

  @NonNull public final TextView btnChange;

  private EuroCustomChangeTeamBinding(@NonNull CardView rootView, @NonNull TextView btnChange) {
    this.rootView = rootView;
    this.btnChange = btnChange;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EuroCustomChangeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EuroCustomChangeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.euro_custom_change_team, parent, false);
    // Requesting attachment with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuroCustomChangeTeamBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens in this labeled block, so a break always means btnChange was
    // missing.
    missingId: {
      id = R.id.btnChange;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      // The root is cast to CardView; another root type throws ClassCastException.
      return new EuroCustomChangeTeamBinding((CardView) rootView, btnChange);
    }
    // Turns the missing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
