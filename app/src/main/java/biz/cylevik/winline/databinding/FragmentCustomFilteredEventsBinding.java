/*
 * Gives typed final references to the views that the fragment_custom_filtered_events layout is
 * expected to hold, plus bindings for its two included toolbar layouts. inflate always inflates
 * the layout unattached, optionally adds the root to the parent, and then passes the root to bind.
 * bind can also be used alone on a root inflated elsewhere. bind looks up each child in a fixed
 * sequence, stops at the first one that is absent and throws with that child's resource name, so
 * an instance exists only when every field is non-null. The root must be a FrameLayout, and the
 * same object is exposed both through getRoot and as vgRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentCustomFilteredEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnTableEuro;

  /**
   * This is a nested binding made by calling the included layout's own bind on the view found
   * under incToolbarFake, so its children are reached through this object.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  /**
   * This is a nested binding made the same way from the view found under incToolbarRPL.
   */
  @NonNull
  public final ContentToolbarRplBinding incToolbarRPL;

  @NonNull
  public final ImageView ivMarketTypeArrow;

  @NonNull
  public final ImageView ivSpreadsheet;

  @NonNull
  public final ImageView ivSpreadsheetArrow;

  @NonNull
  public final ShapeableImageView ivTeamFilter;

  @NonNull
  public final ShapeableImageView ivUpHeaderBg;

  @NonNull
  public final ProgressBar progressBarItems;

  /**
   * This is a CoordinatorLayout found as a child by id. It is separate from the FrameLayout root.
   */
  @NonNull
  public final CoordinatorLayout rootAppBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvTabs;

  /**
   * statusBar is declared as a plain View, so a caller needs a cast before using any subclass
   * methods on it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvComingMatches;

  @NonNull
  public final AppCompatTextView tvCustomTitle;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final TextView tvSpreadsheet;

  /**
   * vBottomGradient is also declared as a plain View. bind accepts any view type under this id.
   */
  @NonNull
  public final View vBottomGradient;

  @NonNull
  public final FrameLayout vgContainerSportTabs;

  /**
   * The lookup returns this as a LinearLayout, not a ViewStub, unlike the four viewStub fields
   * below.
   */
  @NonNull
  public final LinearLayout vgEuroViewStub;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgIvHeader;

  @NonNull
  public final LinearLayout vgMarketType;

  @NonNull
  public final LinearLayout vgMarketTypeAndTitle;

  @NonNull
  public final LinearLayout vgPlayoff;

  /**
   * This is the root object itself. It is set by casting in bind, not by an id lookup, so it
   * always equals getRoot().
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final FrameLayout vgToolbarRPL;

  /**
   * This field and the three below hold ViewStub objects as they were at bind time. No code here
   * inflates them.
   */
  @NonNull
  public final ViewStub viewStubChangeTeam;

  @NonNull
  public final ViewStub viewStubChooseTeamBig;

  @NonNull
  public final ViewStub viewStubEuroTournamentBig;

  @NonNull
  public final ViewStub viewStubEuroTournamentSmall;

  /**
   * Parameters are assigned to fields one to one. The call at the end of bind must pass arguments
   * in exactly this order. Many neighbours share a type, such as the ImageViews, the LinearLayouts
   * and the ViewStubs, so swapping two of them would still compile.
   */
  private FragmentCustomFilteredEventsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnTableEuro,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ContentToolbarRplBinding incToolbarRPL, @NonNull ImageView ivMarketTypeArrow,
      @NonNull ImageView ivSpreadsheet, @NonNull ImageView ivSpreadsheetArrow,
      @NonNull ShapeableImageView ivTeamFilter, @NonNull ShapeableImageView ivUpHeaderBg,
      @NonNull ProgressBar progressBarItems, @NonNull CoordinatorLayout rootAppBar,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull TextView tvComingMatches, @NonNull AppCompatTextView tvCustomTitle,
      @NonNull TextView tvMarketType, @NonNull TextView tvSpreadsheet,
      @NonNull View vBottomGradient, @NonNull FrameLayout vgContainerSportTabs,
      @NonNull LinearLayout vgEuroViewStub, @NonNull ConstraintLayout vgHeader,
      @NonNull FrameLayout vgIvHeader, @NonNull LinearLayout vgMarketType,
      @NonNull LinearLayout vgMarketTypeAndTitle, @NonNull LinearLayout vgPlayoff,
      @NonNull FrameLayout vgRoot, @NonNull FrameLayout vgToolbarRPL,
      @NonNull ViewStub viewStubChangeTeam, @NonNull ViewStub viewStubChooseTeamBig,
      @NonNull ViewStub viewStubEuroTournamentBig,
      @NonNull ViewStub viewStubEuroTournamentSmall) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTableEuro = btnTableEuro;
    this.incToolbarFake = incToolbarFake;
    this.incToolbarRPL = incToolbarRPL;
    this.ivMarketTypeArrow = ivMarketTypeArrow;
    this.ivSpreadsheet = ivSpreadsheet;
    this.ivSpreadsheetArrow = ivSpreadsheetArrow;
    this.ivTeamFilter = ivTeamFilter;
    this.ivUpHeaderBg = ivUpHeaderBg;
    this.progressBarItems = progressBarItems;
    this.rootAppBar = rootAppBar;
    this.rvItems = rvItems;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.tvComingMatches = tvComingMatches;
    this.tvCustomTitle = tvCustomTitle;
    this.tvMarketType = tvMarketType;
    this.tvSpreadsheet = tvSpreadsheet;
    this.vBottomGradient = vBottomGradient;
    this.vgContainerSportTabs = vgContainerSportTabs;
    this.vgEuroViewStub = vgEuroViewStub;
    this.vgHeader = vgHeader;
    this.vgIvHeader = vgIvHeader;
    this.vgMarketType = vgMarketType;
    this.vgMarketTypeAndTitle = vgMarketTypeAndTitle;
    this.vgPlayoff = vgPlayoff;
    this.vgRoot = vgRoot;
    this.vgToolbarRPL = vgToolbarRPL;
    this.viewStubChangeTeam = viewStubChangeTeam;
    this.viewStubChooseTeamBig = viewStubChooseTeamBig;
    this.viewStubEuroTournamentBig = viewStubEuroTournamentBig;
    this.viewStubEuroTournamentSmall = viewStubEuroTournamentSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFilteredEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attaching off, so the root gets no
    // parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFilteredEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only provides layout parameters. If
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_filtered_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFilteredEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checks run in this fixed sequence, and the first absent view wins. If appBar and
      // rvTabs are both missing, only appBar is reported.
      id = R.id.appBar;
      // findChildViewById is generic, so its result is cast to the local's declared type at
      // assignment. A view of another type under this id throws ClassCastException instead of
      // being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnTableEuro;
      TextView btnTableEuro = ViewBindings.findChildViewById(rootView, id);
      if (btnTableEuro == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The included view's own binding checks its subtree. A failure inside it throws from that
      // class before any of the later ids here are checked.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.incToolbarRPL;
      View incToolbarRPL = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarRPL == null) {
        break missingId;
      }
      ContentToolbarRplBinding binding_incToolbarRPL = ContentToolbarRplBinding.bind(incToolbarRPL);

      id = R.id.ivMarketTypeArrow;
      ImageView ivMarketTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketTypeArrow == null) {
        break missingId;
      }

      id = R.id.ivSpreadsheet;
      ImageView ivSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (ivSpreadsheet == null) {
        break missingId;
      }

      id = R.id.ivSpreadsheetArrow;
      ImageView ivSpreadsheetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSpreadsheetArrow == null) {
        break missingId;
      }

      id = R.id.ivTeamFilter;
      ShapeableImageView ivTeamFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamFilter == null) {
        break missingId;
      }

      id = R.id.ivUpHeaderBg;
      ShapeableImageView ivUpHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpHeaderBg == null) {
        break missingId;
      }

      id = R.id.progressBarItems;
      ProgressBar progressBarItems = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItems == null) {
        break missingId;
      }

      id = R.id.rootAppBar;
      CoordinatorLayout rootAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rootAppBar == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rvTabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvComingMatches;
      TextView tvComingMatches = ViewBindings.findChildViewById(rootView, id);
      if (tvComingMatches == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      // This lookup is typed as AppCompatTextView, while the other text fields use TextView. The
      // view under this id must therefore be an AppCompatTextView or a subclass of it.
      AppCompatTextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvSpreadsheet;
      TextView tvSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (tvSpreadsheet == null) {
        break missingId;
      }

      id = R.id.vBottomGradient;
      View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradient == null) {
        break missingId;
      }

      id = R.id.vgContainerSportTabs;
      FrameLayout vgContainerSportTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgContainerSportTabs == null) {
        break missingId;
      }

      id = R.id.vgEuroViewStub;
      LinearLayout vgEuroViewStub = ViewBindings.findChildViewById(rootView, id);
      if (vgEuroViewStub == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgIvHeader;
      FrameLayout vgIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgIvHeader == null) {
        break missingId;
      }

      id = R.id.vgMarketType;
      LinearLayout vgMarketType = ViewBindings.findChildViewById(rootView, id);
      if (vgMarketType == null) {
        break missingId;
      }

      id = R.id.vgMarketTypeAndTitle;
      LinearLayout vgMarketTypeAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgMarketTypeAndTitle == null) {
        break missingId;
      }

      id = R.id.vgPlayoff;
      LinearLayout vgPlayoff = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayoff == null) {
        break missingId;
      }

      // No id is assigned before this cast, and none is needed. A cast cannot produce null, so it
      // either succeeds or throws ClassCastException without reaching the missing-id report.
      FrameLayout vgRoot = (FrameLayout) rootView;

      id = R.id.vgToolbarRPL;
      FrameLayout vgToolbarRPL = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarRPL == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when it is inflated. A root whose stub has
      // already been inflated will therefore fail at this lookup and report viewStubChangeTeam.
      id = R.id.viewStubChangeTeam;
      ViewStub viewStubChangeTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChangeTeam == null) {
        break missingId;
      }

      id = R.id.viewStubChooseTeamBig;
      ViewStub viewStubChooseTeamBig = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChooseTeamBig == null) {
        break missingId;
      }

      id = R.id.viewStubEuroTournamentBig;
      ViewStub viewStubEuroTournamentBig = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEuroTournamentBig == null) {
        break missingId;
      }

      id = R.id.viewStubEuroTournamentSmall;
      ViewStub viewStubEuroTournamentSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEuroTournamentSmall == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast to FrameLayout a
      // second time here, giving the same object that is stored in vgRoot.
      return new FragmentCustomFilteredEventsBinding((FrameLayout) rootView, appBar, btnTableEuro,
          binding_incToolbarFake, binding_incToolbarRPL, ivMarketTypeArrow, ivSpreadsheet,
          ivSpreadsheetArrow, ivTeamFilter, ivUpHeaderBg, progressBarItems, rootAppBar, rvItems,
          rvTabs, statusBar, tvComingMatches, tvCustomTitle, tvMarketType, tvSpreadsheet,
          vBottomGradient, vgContainerSportTabs, vgEuroViewStub, vgHeader, vgIvHeader, vgMarketType,
          vgMarketTypeAndTitle, vgPlayoff, vgRoot, vgToolbarRPL, viewStubChangeTeam,
          viewStubChooseTeamBig, viewStubEuroTournamentBig, viewStubEuroTournamentSmall);
    }
    // The break leaves id set to the failing lookup. For example, if only
    // viewStubEuroTournamentSmall is absent, the thrown message ends with the resource name for
    // id/viewStubEuroTournamentSmall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
