/*
 * Binds the view_custom_tournament_tabs layout, a LinearLayout root holding three FrameLayout
 * groups, three TextViews and two plain Views, and exposes each as a final field. inflate builds
 * the tree and calls bind. bind resolves the eight children by id in field order and passes them
 * to the private constructor. Because a missing view makes bind throw, a returned binding always
 * has every field filled.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewCustomTournamentTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvents;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTournament;

  /**
   * vDash1 and vDash2 are typed as plain View, so any view class under those ids passes the cast.
   */
  @NonNull
  public final View vDash1;

  @NonNull
  public final View vDash2;

  /**
   * vgEvents, vgRules and vgTournament are looked up independently of tvEvents, tvRules and
   * tvTournament, and nothing in the binding links a group to its text.
   */
  @NonNull
  public final FrameLayout vgEvents;

  @NonNull
  public final FrameLayout vgRules;

  @NonNull
  public final FrameLayout vgTournament;

  private ViewCustomTournamentTabsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEvents, @NonNull TextView tvRules, @NonNull TextView tvTournament,
      @NonNull View vDash1, @NonNull View vDash2, @NonNull FrameLayout vgEvents,
      @NonNull FrameLayout vgRules, @NonNull FrameLayout vgTournament) {
    this.rootView = rootView;
    this.tvEvents = tvEvents;
    this.tvRules = tvRules;
    this.tvTournament = tvTournament;
    this.vDash1 = vDash1;
    this.vDash2 = vDash2;
    this.vgEvents = vgEvents;
    this.vgRules = vgRules;
    this.vgTournament = vgTournament;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTournamentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTournamentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only provides layout params. addView attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_tournament_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTournamentTabsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.tvEvents;
      // Lookups search the root's children and their descendants, not the root itself. Each result
      // is cast to the declared type, so a wrong view class under an id throws ClassCastException
      // instead of the missing-id error.
      TextView tvEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEvents == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      TextView tvTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvTournament == null) {
        break missingId;
      }

      id = R.id.vDash1;
      View vDash1 = ViewBindings.findChildViewById(rootView, id);
      if (vDash1 == null) {
        break missingId;
      }

      id = R.id.vDash2;
      View vDash2 = ViewBindings.findChildViewById(rootView, id);
      if (vDash2 == null) {
        break missingId;
      }

      id = R.id.vgEvents;
      FrameLayout vgEvents = ViewBindings.findChildViewById(rootView, id);
      if (vgEvents == null) {
        break missingId;
      }

      id = R.id.vgRules;
      FrameLayout vgRules = ViewBindings.findChildViewById(rootView, id);
      if (vgRules == null) {
        break missingId;
      }

      id = R.id.vgTournament;
      FrameLayout vgTournament = ViewBindings.findChildViewById(rootView, id);
      if (vgTournament == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ViewCustomTournamentTabsBinding((LinearLayout) rootView, tvEvents, tvRules,
          tvTournament, vDash1, vDash2, vgEvents, vgRules, vgTournament);
    }
    // id holds the first failing id. For example, if tvRules is absent, the message names
    // R.id.tvRules, and tvTournament and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
