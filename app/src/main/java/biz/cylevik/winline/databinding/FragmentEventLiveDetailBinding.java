/*
 * Collects typed references to the views of the fragment_event_live_detail layout, whose root is a
 * CoordinatorLayout. These include three nested bindings for included layouts and four ViewStub
 * placeholders. inflate builds the view tree and passes it to bind. bind walks the required ids in
 * a fixed order, binds each included layout through that layout's own bind as soon as its root is
 * found, and only then calls the private constructor. Any absent id stops the walk and surfaces as
 * a NullPointerException naming that id, so a returned instance always has every field set. The
 * root is exposed twice, through getRoot and through the public rootView field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.EventDetailedAppBarLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentEventLiveDetailBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same CoordinatorLayout as the public rootView field, since
   * bind passes the cast root to both constructor slots.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final EventDetailedAppBarLayout appBar;

  /**
   * Found by id among the root's descendants, so it is a different CoordinatorLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout appBarRootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This field and the next two are bindings for included layouts. Each is created from the view
   * found at its include id, so the included children are reached through these bindings, not
   * through fields of this class.
   */
  @NonNull
  public final ContentLiveEventDetailedBottomBinding incContentLiveEventDetailedBottom;

  @NonNull
  public final FragmentBottomSheetTranslationBinding incFragmentBottomSheetTranslation;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivBase;

  /**
   * Same object as the private rootView_ and as getRoot's result, not a child found by id.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View vLinesBackground;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final FrameLayout vgError;

  @NonNull
  public final FrameLayout vgHeaderBottom;

  @NonNull
  public final FrameLayout vgTabs;

  /**
   * The four ViewStub fields keep pointing at the stub objects. Once a stub is inflated it removes
   * itself from its parent, and the inflated view is available from ViewStub.inflate's return
   * value, not from these fields.
   */
  @NonNull
  public final ViewStub viewStubSubscribeOnMatchOnBoarding;

  @NonNull
  public final ViewStub viewStubXGOnboarding;

  @NonNull
  public final ViewPager2 vpHeader;

  @NonNull
  public final ViewPager2 vpLines;

  @NonNull
  public final ViewStub vsBayesStatisticOnBoarding;

  @NonNull
  public final ViewStub vsTurboStreamOnBoarding;

  @NonNull
  public final FrameLayout webViewStatistics;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the first and
   * tenth arguments are the same root view.
   */
  private FragmentEventLiveDetailBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull EventDetailedAppBarLayout appBar, @NonNull CoordinatorLayout appBarRootView,
      @NonNull Button btnRetry, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContentLiveEventDetailedBottomBinding incContentLiveEventDetailedBottom,
      @NonNull FragmentBottomSheetTranslationBinding incFragmentBottomSheetTranslation,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivBase,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvTabs, @NonNull View statusBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvError, @NonNull View vLinesBackground,
      @NonNull View vProgressOverlay, @NonNull FrameLayout vgError,
      @NonNull FrameLayout vgHeaderBottom, @NonNull FrameLayout vgTabs,
      @NonNull ViewStub viewStubSubscribeOnMatchOnBoarding,
      @NonNull ViewStub viewStubXGOnboarding, @NonNull ViewPager2 vpHeader,
      @NonNull ViewPager2 vpLines, @NonNull ViewStub vsBayesStatisticOnBoarding,
      @NonNull ViewStub vsTurboStreamOnBoarding, @NonNull FrameLayout webViewStatistics) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.appBarRootView = appBarRootView;
    this.btnRetry = btnRetry;
    this.collapsingToolbar = collapsingToolbar;
    this.incContentLiveEventDetailedBottom = incContentLiveEventDetailedBottom;
    this.incFragmentBottomSheetTranslation = incFragmentBottomSheetTranslation;
    this.incToolbarFake = incToolbarFake;
    this.ivBase = ivBase;
    this.rootView = rootView;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.vLinesBackground = vLinesBackground;
    this.vProgressOverlay = vProgressOverlay;
    this.vgError = vgError;
    this.vgHeaderBottom = vgHeaderBottom;
    this.vgTabs = vgTabs;
    this.viewStubSubscribeOnMatchOnBoarding = viewStubSubscribeOnMatchOnBoarding;
    this.viewStubXGOnboarding = viewStubXGOnboarding;
    this.vpHeader = vpHeader;
    this.vpLines = vpLines;
    this.vsBayesStatisticOnBoarding = vsBayesStatisticOnBoarding;
    this.vsTurboStreamOnBoarding = vsTurboStreamOnBoarding;
    this.webViewStatistics = webViewStatistics;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentEventLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching. The
    // addView below attaches only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_event_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a CoordinatorLayout root. Lookups run in field order, and each included layout is
   * bound right after its view is found. A nested bind can therefore throw its own missing-view
   * error before later ids here are checked.
   */
  @NonNull
  public static FragmentEventLiveDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root's own id is never
      // matched; this is why both root fields come from a cast instead.
      id = R.id.appBar;
      EventDetailedAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarRootView;
      CoordinatorLayout appBarRootView = ViewBindings.findChildViewById(rootView, id);
      if (appBarRootView == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.incContentLiveEventDetailedBottom;
      View incContentLiveEventDetailedBottom = ViewBindings.findChildViewById(rootView, id);
      if (incContentLiveEventDetailedBottom == null) {
        break missingId;
      }
      // Binding the include here checks its children at this point. If the included layout lacks
      // one of its own required views, that nested bind throws and the remaining lookups below
      // never run.
      ContentLiveEventDetailedBottomBinding binding_incContentLiveEventDetailedBottom = ContentLiveEventDetailedBottomBinding.bind(incContentLiveEventDetailedBottom);

      id = R.id.incFragmentBottomSheetTranslation;
      View incFragmentBottomSheetTranslation = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentBottomSheetTranslation == null) {
        break missingId;
      }
      FragmentBottomSheetTranslationBinding binding_incFragmentBottomSheetTranslation = FragmentBottomSheetTranslationBinding.bind(incFragmentBottomSheetTranslation);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBase;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      // This cast sits among the lookups. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException once ivBase is found and before rvTabs is checked. The cast at the
      // constructor call below repeats it on the same object.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vLinesBackground;
      View vLinesBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLinesBackground == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgError;
      FrameLayout vgError = ViewBindings.findChildViewById(rootView, id);
      if (vgError == null) {
        break missingId;
      }

      id = R.id.vgHeaderBottom;
      FrameLayout vgHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderBottom == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      FrameLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      // A stub removes itself from its parent when inflated, so calling bind on a tree where this
      // stub was already inflated cannot return it from this lookup.
      id = R.id.viewStubSubscribeOnMatchOnBoarding;
      ViewStub viewStubSubscribeOnMatchOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSubscribeOnMatchOnBoarding == null) {
        break missingId;
      }

      id = R.id.viewStubXGOnboarding;
      ViewStub viewStubXGOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubXGOnboarding == null) {
        break missingId;
      }

      id = R.id.vpHeader;
      ViewPager2 vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      id = R.id.vpLines;
      ViewPager2 vpLines = ViewBindings.findChildViewById(rootView, id);
      if (vpLines == null) {
        break missingId;
      }

      id = R.id.vsBayesStatisticOnBoarding;
      ViewStub vsBayesStatisticOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vsBayesStatisticOnBoarding == null) {
        break missingId;
      }

      id = R.id.vsTurboStreamOnBoarding;
      ViewStub vsTurboStreamOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vsTurboStreamOnBoarding == null) {
        break missingId;
      }

      id = R.id.webViewStatistics;
      FrameLayout webViewStatistics = ViewBindings.findChildViewById(rootView, id);
      if (webViewStatistics == null) {
        break missingId;
      }

      // Both root slots get the same view: the cast parameter becomes rootView_ for getRoot, and
      // the local rootView_ becomes the public rootView field.
      return new FragmentEventLiveDetailBinding((CoordinatorLayout) rootView, appBar, appBarRootView,
          btnRetry, collapsingToolbar, binding_incContentLiveEventDetailedBottom,
          binding_incFragmentBottomSheetTranslation, binding_incToolbarFake, ivBase,
          rootView_, rvTabs, statusBar, toolbar, tvError, vLinesBackground, vProgressOverlay,
          vgError, vgHeaderBottom, vgTabs, viewStubSubscribeOnMatchOnBoarding,
          viewStubXGOnboarding, vpHeader, vpLines, vsBayesStatisticOnBoarding,
          vsTurboStreamOnBoarding, webViewStatistics);
    }
    // id holds the last id assigned before the break, which is the first missing one in lookup
    // order. For example, a tree with no vpLines reports vpLines even if later stubs are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
