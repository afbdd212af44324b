/*
 * Holds direct references to the views of the tournaments_tabs_view layout, so callers read them
 * as fields instead of searching the tree each time. Either inflate overload creates the layout
 * and hands its root to bind, and bind can also be called alone on a tree the caller already has.
 * bind looks up fifteen child views by ID in a fixed order: four text views, four badge views,
 * three dash views and four LinearLayout containers. The private constructor runs only after every
 * lookup succeeds, so each field refers to a view from that single tree.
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

public final class TournamentsTabsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlreadyComingTours;

  @NonNull
  public final TextView tvHistoryTours;

  @NonNull
  public final TextView tvMyTours;

  @NonNull
  public final TextView tvSoonTours;

  @NonNull
  public final View vBadgeAlreadyComingTournaments;

  @NonNull
  public final View vBadgeHistoryTournaments;

  @NonNull
  public final View vBadgeMyTournaments;

  @NonNull
  public final View vBadgeSoonTournaments;

  @NonNull
  public final View vDash1;

  @NonNull
  public final View vDash2;

  @NonNull
  public final View vDash3;

  @NonNull
  public final LinearLayout vgAlreadyComingTournaments;

  @NonNull
  public final LinearLayout vgHistoryTournaments;

  @NonNull
  public final LinearLayout vgMyTournaments;

  @NonNull
  public final LinearLayout vgSoonTournaments;

  /**
   * Only bind calls this, after every lookup returned a view, which is why each field can carry
   * NonNull; it only stores the references and does nothing to the views.
   */
  private TournamentsTabsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlreadyComingTours, @NonNull TextView tvHistoryTours,
      @NonNull TextView tvMyTours, @NonNull TextView tvSoonTours,
      @NonNull View vBadgeAlreadyComingTournaments, @NonNull View vBadgeHistoryTournaments,
      @NonNull View vBadgeMyTournaments, @NonNull View vBadgeSoonTournaments,
      @NonNull View vDash1, @NonNull View vDash2, @NonNull View vDash3,
      @NonNull LinearLayout vgAlreadyComingTournaments, @NonNull LinearLayout vgHistoryTournaments,
      @NonNull LinearLayout vgMyTournaments, @NonNull LinearLayout vgSoonTournaments) {
    this.rootView = rootView;
    this.tvAlreadyComingTours = tvAlreadyComingTours;
    this.tvHistoryTours = tvHistoryTours;
    this.tvMyTours = tvMyTours;
    this.tvSoonTours = tvSoonTours;
    this.vBadgeAlreadyComingTournaments = vBadgeAlreadyComingTournaments;
    this.vBadgeHistoryTournaments = vBadgeHistoryTournaments;
    this.vBadgeMyTournaments = vBadgeMyTournaments;
    this.vBadgeSoonTournaments = vBadgeSoonTournaments;
    this.vDash1 = vDash1;
    this.vDash2 = vDash2;
    this.vDash3 = vDash3;
    this.vgAlreadyComingTournaments = vgAlreadyComingTournaments;
    this.vgHistoryTournaments = vgHistoryTournaments;
    this.vgMyTournaments = vgMyTournaments;
    this.vgSoonTournaments = vgSoonTournaments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout passed to bind, which contains every view held in the public
    // fields.
    return rootView;
  }

  @NonNull
  public static TournamentsTabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot build layout params for the root, so its XML layout size
    // attributes are dropped and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentsTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets parent supply matching layout params,
    // and inflate still returns the layout root; with attach set to true, inflate would return
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.tournaments_tabs_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentsTabsViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so the first missing view
    // ends the search; views after it are never checked, and only that one is reported.
    missingId: {
      id = R.id.tvAlreadyComingTours;
      // findChildViewById searches below rootView, so a matching view must be a descendant; the
      // root itself is never returned.
      TextView tvAlreadyComingTours = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyComingTours == null) {
        break missingId;
      }

      id = R.id.tvHistoryTours;
      TextView tvHistoryTours = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTours == null) {
        break missingId;
      }

      id = R.id.tvMyTours;
      TextView tvMyTours = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTours == null) {
        break missingId;
      }

      id = R.id.tvSoonTours;
      TextView tvSoonTours = ViewBindings.findChildViewById(rootView, id);
      if (tvSoonTours == null) {
        break missingId;
      }

      id = R.id.vBadgeAlreadyComingTournaments;
      View vBadgeAlreadyComingTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeAlreadyComingTournaments == null) {
        break missingId;
      }

      id = R.id.vBadgeHistoryTournaments;
      View vBadgeHistoryTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeHistoryTournaments == null) {
        break missingId;
      }

      id = R.id.vBadgeMyTournaments;
      View vBadgeMyTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeMyTournaments == null) {
        break missingId;
      }

      id = R.id.vBadgeSoonTournaments;
      View vBadgeSoonTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeSoonTournaments == null) {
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

      id = R.id.vDash3;
      View vDash3 = ViewBindings.findChildViewById(rootView, id);
      if (vDash3 == null) {
        break missingId;
      }

      id = R.id.vgAlreadyComingTournaments;
      LinearLayout vgAlreadyComingTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vgAlreadyComingTournaments == null) {
        break missingId;
      }

      id = R.id.vgHistoryTournaments;
      LinearLayout vgHistoryTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vgHistoryTournaments == null) {
        break missingId;
      }

      id = R.id.vgMyTournaments;
      LinearLayout vgMyTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vgMyTournaments == null) {
        break missingId;
      }

      id = R.id.vgSoonTournaments;
      LinearLayout vgSoonTournaments = ViewBindings.findChildViewById(rootView, id);
      if (vgSoonTournaments == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout; a root of another
      // type throws ClassCastException here, even after all lookups passed.
      return new TournamentsTabsViewBinding((LinearLayout) rootView, tvAlreadyComingTours,
          tvHistoryTours, tvMyTours, tvSoonTours, vBadgeAlreadyComingTournaments,
          vBadgeHistoryTournaments, vBadgeMyTournaments, vBadgeSoonTournaments, vDash1, vDash2,
          vDash3, vgAlreadyComingTournaments, vgHistoryTournaments, vgMyTournaments,
          vgSoonTournaments);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing
    // tvHistoryTours gives a message ending in id/tvHistoryTours; throwing here means a caller
    // never receives a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
