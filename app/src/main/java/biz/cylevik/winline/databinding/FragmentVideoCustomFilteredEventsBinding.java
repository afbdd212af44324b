/*
 * Wraps the view tree of the fragment_video_custom_filtered_events layout in an object whose final
 * fields hold each child view, so callers reach the views without repeated lookups. Either inflate
 * overload inflates the layout and hands the new root to bind, and bind can also be called
 * directly on a root that was inflated elsewhere. bind finds every required child under the root,
 * wraps the two included layouts in their own binding types, and passes everything to the private
 * constructor. If any child is absent, no instance is built and a NullPointerException names the
 * first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

/**
 * Fields are assigned once, in the private constructor, and only bind calls that constructor after
 * checking every lookup for null, so a held instance has every view set.
 */
public final class FragmentVideoCustomFilteredEventsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores the same object in vgRoot as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding object for the included bottom content layout; the included layout's inner views are
   * reached through it rather than through fields of this class.
   */
  @NonNull
  public final ContentLiveEventDetailedBottomBinding incContentLiveEventDetailedBottom;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivMarketTypeArrow;

  @NonNull
  public final ImageView ivSpreadsheet;

  @NonNull
  public final ImageView ivSpreadsheetArrow;

  @NonNull
  public final ProgressBar progressBarItems;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvComingMatches;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final TextView tvSpreadsheet;

  @NonNull
  public final FrameLayout vgContainerSportTabs;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final LinearLayout vgMarketType;

  @NonNull
  public final LinearLayout vgMarketTypeAndTitle;

  @NonNull
  public final LinearLayout vgPlayoff;

  /**
   * Not found by id: bind casts the root itself into this field, so vgRoot and getRoot refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  @NonNull
  public final LinearLayout vgUpHeader;

  @NonNull
  public final ViewPager2 vpHeader;

  /**
   * Only bind calls this, once all lookups have succeeded, so each argument is already non-null
   * when it is stored.
   */
  private FragmentVideoCustomFilteredEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLiveEventDetailedBottomBinding incContentLiveEventDetailedBottom,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivMarketTypeArrow, @NonNull ImageView ivSpreadsheet,
      @NonNull ImageView ivSpreadsheetArrow, @NonNull ProgressBar progressBarItems,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull TextView tvComingMatches, @NonNull TextView tvMarketType,
      @NonNull TextView tvSpreadsheet, @NonNull FrameLayout vgContainerSportTabs,
      @NonNull ConstraintLayout vgHeader, @NonNull LinearLayout vgMarketType,
      @NonNull LinearLayout vgMarketTypeAndTitle, @NonNull LinearLayout vgPlayoff,
      @NonNull RelativeLayout vgRoot, @NonNull LinearLayout vgUpHeader,
      @NonNull ViewPager2 vpHeader) {
    this.rootView = rootView;
    this.incContentLiveEventDetailedBottom = incContentLiveEventDetailedBottom;
    this.incToolbarFake = incToolbarFake;
    this.ivMarketTypeArrow = ivMarketTypeArrow;
    this.ivSpreadsheet = ivSpreadsheet;
    this.ivSpreadsheetArrow = ivSpreadsheetArrow;
    this.progressBarItems = progressBarItems;
    this.rvItems = rvItems;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.tvComingMatches = tvComingMatches;
    this.tvMarketType = tvMarketType;
    this.tvSpreadsheet = tvSpreadsheet;
    this.vgContainerSportTabs = vgContainerSportTabs;
    this.vgHeader = vgHeader;
    this.vgMarketType = vgMarketType;
    this.vgMarketTypeAndTitle = vgMarketTypeAndTitle;
    this.vgPlayoff = vgPlayoff;
    this.vgRoot = vgRoot;
    this.vgUpHeader = vgUpHeader;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCustomFilteredEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCustomFilteredEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the layout's own root is what gets bound. Attaching is done by the addView below instead.
    // Passing true for attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_custom_filtered_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, and the first absent id ends the search. For example,
   * if both rvTabs and vgHeader are missing, rvTabs is reported because it is checked earlier.
   * Nothing is cached, so every call repeats all the lookups.
   */
  @NonNull
  public static FragmentVideoCustomFilteredEventsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.incContentLiveEventDetailedBottom;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // has it.
      View incContentLiveEventDetailedBottom = ViewBindings.findChildViewById(rootView, id);
      if (incContentLiveEventDetailedBottom == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding so its inner views become reachable
      // through that object.
      ContentLiveEventDetailedBottomBinding binding_incContentLiveEventDetailedBottom = ContentLiveEventDetailedBottomBinding.bind(incContentLiveEventDetailedBottom);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivMarketTypeArrow;
      // The found view is assigned to ImageView without an explicit cast. If the view with this id
      // is of another class, the assignment throws ClassCastException rather than breaking out.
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

      id = R.id.progressBarItems;
      ProgressBar progressBarItems = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItems == null) {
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

      id = R.id.vgContainerSportTabs;
      FrameLayout vgContainerSportTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgContainerSportTabs == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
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

      // The root itself fills vgRoot with no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, but only after every earlier child was
      // found.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      id = R.id.vgUpHeader;
      LinearLayout vgUpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgUpHeader == null) {
        break missingId;
      }

      id = R.id.vpHeader;
      ViewPager2 vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new FragmentVideoCustomFilteredEventsBinding((RelativeLayout) rootView,
          binding_incContentLiveEventDetailedBottom, binding_incToolbarFake, ivMarketTypeArrow,
          ivSpreadsheet, ivSpreadsheetArrow, progressBarItems, rvItems, rvTabs, statusBar,
          tvComingMatches, tvMarketType, tvSpreadsheet, vgContainerSportTabs, vgHeader,
          vgMarketType, vgMarketTypeAndTitle, vgPlayoff, vgRoot, vgUpHeader, vpHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view of any kind surfaces as this one exception type, with the resolved name
    // appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
