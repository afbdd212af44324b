/*
 * Binds the euro_custom_choose_team_big layout, a CardView root with a single TextView named
 * btnChooseTeam. inflate creates the views and delegates to bind, which resolves that text view by
 * id and keeps it alongside the root. When the text view cannot be found, bind stops with a
 * NullPointerException whose message gives the id's resource name.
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
public final class EuroCustomChooseTeamBigBinding implements ViewBinding {

  /**
   * The CardView at the top of the layout, exposed by getRoot.
   */
  @NonNull private final CardView rootView;

  @NonNull public final TextView btnChooseTeam;

  private EuroCustomChooseTeamBigBinding(@NonNull CardView rootView,
      @NonNull TextView btnChooseTeam) {
    this.rootView = rootView;
    this.btnChooseTeam = btnChooseTeam;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EuroCustomChooseTeamBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without parent and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EuroCustomChooseTeamBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is passed only so layout params can be
    // derived from it.
    View root = inflater.inflate(R.layout.euro_custom_choose_team_big, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuroCustomChooseTeamBigBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup guards the constructor; its failure is the only way to reach the error code
    // below.
    missingId: {
      id = R.id.btnChooseTeam;
      TextView btnChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseTeam == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root has another
      // type.
      return new EuroCustomChooseTeamBigBinding((CardView) rootView, btnChooseTeam);
    }
    // id is btnChooseTeam at this point, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
