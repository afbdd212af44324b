/*
 * Binds the euro_custom_tournament_big layout, a CardView root with one TextView named
 * btnTournament. inflate creates the views and hands the root to bind, which resolves the text
 * view by id and keeps it together with the root. A missing text view makes bind throw a
 * NullPointerException naming its resource id.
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
public final class EuroCustomTournamentBigBinding implements ViewBinding {

  /**
   * The CardView root returned by getRoot, which the smaller tournament layout replaces with a
   * FrameLayout.
   */
  @NonNull private final CardView rootView;

  @NonNull public final TextView btnTournament;

  private EuroCustomTournamentBigBinding(@NonNull CardView rootView,
      @NonNull TextView btnTournament) {
    this.rootView = rootView;
    this.btnTournament = btnTournament;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EuroCustomTournamentBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EuroCustomTournamentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.euro_custom_tournament_big, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuroCustomTournamentBigBinding bind(@NonNull View rootView) {
    int id;
    // The block holds one lookup, so breaking out always reports btnTournament as missing.
    missingId: {
      id = R.id.btnTournament;
      TextView btnTournament = ViewBindings.findChildViewById(rootView, id);
      if (btnTournament == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other type throws ClassCastException.
      return new EuroCustomTournamentBigBinding((CardView) rootView, btnTournament);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
