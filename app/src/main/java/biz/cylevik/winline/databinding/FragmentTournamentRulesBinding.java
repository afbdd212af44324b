/*
 * Collects the 29 required views of the fragment_tournament_rules layout into final fields: ten
 * LinearLayouts and nineteen TextViews under a FrameLayout root. inflate creates the tree from the
 * layout and passes the root to bind. bind looks each view up by id in the ASCII order of the
 * field names, so tvMatchStateTitle comes before tvMatchStatetDescription. It either builds the
 * binding in one constructor call or throws a NullPointerException naming the first id it could
 * not find.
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

public final class FragmentTournamentRulesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout; it is the same object bind received, and
   * it is cast only after every child lookup succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBetResult;

  @NonNull
  public final LinearLayout llBetType;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final LinearLayout llGeneralConditions;

  @NonNull
  public final LinearLayout llKoefBet;

  @NonNull
  public final LinearLayout llMarkets;

  @NonNull
  public final LinearLayout llMatchState;

  @NonNull
  public final LinearLayout llSumBet;

  @NonNull
  public final LinearLayout llTournamentDate;

  @NonNull
  public final TextView tvBetDescription;

  @NonNull
  public final TextView tvBetResultDescription;

  @NonNull
  public final TextView tvBetResultTitle;

  @NonNull
  public final TextView tvBetTitle;

  @NonNull
  public final TextView tvEventsDescription;

  @NonNull
  public final TextView tvEventsTitle;

  @NonNull
  public final TextView tvGeneralConditionsDescription;

  @NonNull
  public final TextView tvGeneralConditionsTitle;

  @NonNull
  public final TextView tvKoefBetDescription;

  @NonNull
  public final TextView tvKoefBetTitle;

  @NonNull
  public final TextView tvMarketsDescription;

  @NonNull
  public final TextView tvMarketsTitle;

  @NonNull
  public final TextView tvMatchStateTitle;

  @NonNull
  public final TextView tvMatchStatetDescription;

  @NonNull
  public final TextView tvSumBetDescription;

  @NonNull
  public final TextView tvSumBetTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTournamentDateDescription;

  @NonNull
  public final TextView tvTournamentDateTitle;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private, with parameters in the same order as the fields, and bind is its only caller. Many
   * parameters share the TextView type, so two swapped arguments would still compile and would
   * silently point fields at the wrong views.
   */
  private FragmentTournamentRulesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBetResult, @NonNull LinearLayout llBetType,
      @NonNull LinearLayout llEvents, @NonNull LinearLayout llGeneralConditions,
      @NonNull LinearLayout llKoefBet, @NonNull LinearLayout llMarkets,
      @NonNull LinearLayout llMatchState, @NonNull LinearLayout llSumBet,
      @NonNull LinearLayout llTournamentDate, @NonNull TextView tvBetDescription,
      @NonNull TextView tvBetResultDescription, @NonNull TextView tvBetResultTitle,
      @NonNull TextView tvBetTitle, @NonNull TextView tvEventsDescription,
      @NonNull TextView tvEventsTitle, @NonNull TextView tvGeneralConditionsDescription,
      @NonNull TextView tvGeneralConditionsTitle, @NonNull TextView tvKoefBetDescription,
      @NonNull TextView tvKoefBetTitle, @NonNull TextView tvMarketsDescription,
      @NonNull TextView tvMarketsTitle, @NonNull TextView tvMatchStateTitle,
      @NonNull TextView tvMatchStatetDescription, @NonNull TextView tvSumBetDescription,
      @NonNull TextView tvSumBetTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTournamentDateDescription, @NonNull TextView tvTournamentDateTitle,
      @NonNull LinearLayout vgContent) {
    // Plain assignments with no checks; the non-null contract holds because bind calls this only
    // after all 29 lookups returned a view.
    this.rootView = rootView;
    this.llBetResult = llBetResult;
    this.llBetType = llBetType;
    this.llEvents = llEvents;
    this.llGeneralConditions = llGeneralConditions;
    this.llKoefBet = llKoefBet;
    this.llMarkets = llMarkets;
    this.llMatchState = llMatchState;
    this.llSumBet = llSumBet;
    this.llTournamentDate = llTournamentDate;
    this.tvBetDescription = tvBetDescription;
    this.tvBetResultDescription = tvBetResultDescription;
    this.tvBetResultTitle = tvBetResultTitle;
    this.tvBetTitle = tvBetTitle;
    this.tvEventsDescription = tvEventsDescription;
    this.tvEventsTitle = tvEventsTitle;
    this.tvGeneralConditionsDescription = tvGeneralConditionsDescription;
    this.tvGeneralConditionsTitle = tvGeneralConditionsTitle;
    this.tvKoefBetDescription = tvKoefBetDescription;
    this.tvKoefBetTitle = tvKoefBetTitle;
    this.tvMarketsDescription = tvMarketsDescription;
    this.tvMarketsTitle = tvMarketsTitle;
    this.tvMatchStateTitle = tvMatchStateTitle;
    this.tvMatchStatetDescription = tvMatchStatetDescription;
    this.tvSumBetDescription = tvSumBetDescription;
    this.tvSumBetTitle = tvSumBetTitle;
    this.tvTitle = tvTitle;
    this.tvTournamentDateDescription = tvTournamentDateDescription;
    this.tvTournamentDateTitle = tvTournamentDateTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies no parent layout params to the root until the
   * caller adds the view to a container.
   */
  @NonNull
  public static FragmentTournamentRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root. Attaching afterwards means the binding
    // always wraps that root.
    View root = inflater.inflate(R.layout.fragment_tournament_rules, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the 29 steps assigns id before searching, so a break leaves id set to the view being
    // sought; only a full pass reaches the return at the end of the block.
    missingId: {
      // First in the fixed order. If llBetResult and tvTitle were both absent, the error would
      // name only llBetResult, because the search stops at the first null.
      id = R.id.llBetResult;
      LinearLayout llBetResult = ViewBindings.findChildViewById(rootView, id);
      if (llBetResult == null) {
        break missingId;
      }

      id = R.id.llBetType;
      LinearLayout llBetType = ViewBindings.findChildViewById(rootView, id);
      if (llBetType == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.llGeneralConditions;
      LinearLayout llGeneralConditions = ViewBindings.findChildViewById(rootView, id);
      if (llGeneralConditions == null) {
        break missingId;
      }

      id = R.id.llKoefBet;
      LinearLayout llKoefBet = ViewBindings.findChildViewById(rootView, id);
      if (llKoefBet == null) {
        break missingId;
      }

      id = R.id.llMarkets;
      LinearLayout llMarkets = ViewBindings.findChildViewById(rootView, id);
      if (llMarkets == null) {
        break missingId;
      }

      id = R.id.llMatchState;
      LinearLayout llMatchState = ViewBindings.findChildViewById(rootView, id);
      if (llMatchState == null) {
        break missingId;
      }

      id = R.id.llSumBet;
      LinearLayout llSumBet = ViewBindings.findChildViewById(rootView, id);
      if (llSumBet == null) {
        break missingId;
      }

      id = R.id.llTournamentDate;
      LinearLayout llTournamentDate = ViewBindings.findChildViewById(rootView, id);
      if (llTournamentDate == null) {
        break missingId;
      }

      // From here on the lookups yield TextViews. A view with the right id but another class fails
      // with ClassCastException at this assignment rather than with the missing-view exception.
      id = R.id.tvBetDescription;
      TextView tvBetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBetDescription == null) {
        break missingId;
      }

      id = R.id.tvBetResultDescription;
      TextView tvBetResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBetResultDescription == null) {
        break missingId;
      }

      id = R.id.tvBetResultTitle;
      TextView tvBetResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBetResultTitle == null) {
        break missingId;
      }

      id = R.id.tvBetTitle;
      TextView tvBetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBetTitle == null) {
        break missingId;
      }

      id = R.id.tvEventsDescription;
      TextView tvEventsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsDescription == null) {
        break missingId;
      }

      id = R.id.tvEventsTitle;
      TextView tvEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsTitle == null) {
        break missingId;
      }

      id = R.id.tvGeneralConditionsDescription;
      TextView tvGeneralConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionsDescription == null) {
        break missingId;
      }

      id = R.id.tvGeneralConditionsTitle;
      TextView tvGeneralConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionsTitle == null) {
        break missingId;
      }

      id = R.id.tvKoefBetDescription;
      TextView tvKoefBetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefBetDescription == null) {
        break missingId;
      }

      id = R.id.tvKoefBetTitle;
      TextView tvKoefBetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefBetTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketsDescription;
      TextView tvMarketsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketsDescription == null) {
        break missingId;
      }

      id = R.id.tvMarketsTitle;
      TextView tvMarketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketsTitle == null) {
        break missingId;
      }

      id = R.id.tvMatchStateTitle;
      TextView tvMatchStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStateTitle == null) {
        break missingId;
      }

      id = R.id.tvMatchStatetDescription;
      TextView tvMatchStatetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStatetDescription == null) {
        break missingId;
      }

      id = R.id.tvSumBetDescription;
      TextView tvSumBetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBetDescription == null) {
        break missingId;
      }

      id = R.id.tvSumBetTitle;
      TextView tvSumBetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBetTitle == null) {
        break missingId;
      }

      // Reached only when the sixteen TextView lookups before it succeeded; a missing tvTitle
      // leaves id at R.id.tvTitle and skips the last two lookups entirely.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTournamentDateDescription;
      TextView tvTournamentDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentDateDescription == null) {
        break missingId;
      }

      id = R.id.tvTournamentDateTitle;
      TextView tvTournamentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentDateTitle == null) {
        break missingId;
      }

      // Last lookup; vgContent is checked only after all 28 earlier views were found, so it is the
      // id reported only when it alone, or it among none earlier, is missing.
      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order field by field. The root cast is
      // evaluated here, so a root that is not a FrameLayout throws ClassCastException only once
      // every child was found.
      return new FragmentTournamentRulesBinding((FrameLayout) rootView, llBetResult, llBetType,
          llEvents, llGeneralConditions, llKoefBet, llMarkets, llMatchState, llSumBet,
          llTournamentDate, tvBetDescription, tvBetResultDescription, tvBetResultTitle, tvBetTitle,
          tvEventsDescription, tvEventsTitle, tvGeneralConditionsDescription,
          tvGeneralConditionsTitle, tvKoefBetDescription, tvKoefBetTitle, tvMarketsDescription,
          tvMarketsTitle, tvMatchStateTitle, tvMatchStatetDescription, tvSumBetDescription,
          tvSumBetTitle, tvTitle, tvTournamentDateDescription, tvTournamentDateTitle, vgContent);
    }
    // getResourceName converts the saved id into a package:type/entry string for the message. When
    // several views are missing, each bind attempt reports just one of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
