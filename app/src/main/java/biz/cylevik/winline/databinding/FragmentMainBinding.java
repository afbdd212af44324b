/*
 * Gives the fragment_main layout typed final fields: five included layouts held as nested
 * bindings, two RecyclerViews, a seek bar with seven filter point labels, several overlay and
 * container views, a progress bar and a ViewStub. The inflate overloads build the tree and pass
 * its root to bind, which can also be called alone on an inflated tree. bind looks up each
 * required child in a fixed order, binds each included layout as soon as it is found, and
 * constructs the instance only after every lookup succeeds. The first missing child ends bind with
 * a NullPointerException naming its id. rootMain is never looked up: it is the root view itself.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot(); bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout framePopupContainer;

    /**
     * Like every inc field here, this is a binding object for an included layout, not a View; its
     * root is the view found under R.id.incFreebetTutorialBanner.
     */
    @NonNull
    public final FreebetBannerBinding incFreebetTutorialBanner;

    @NonNull
    public final IdentityBannerBinding incIdentityBanner;

    @NonNull
    public final LayoutMarketTabsMainNewBinding incMarketsTabs;

    @NonNull
    public final RegistrationBannerBinding incRegistrationBanner;

    @NonNull
    public final ToolbarWithLogoLightBinding incToolbar;

    @NonNull
    public final ImageView ivFilterClose;

    @NonNull
    public final ProgressBar progressBarItems;

    /**
     * The same object as rootView, cast to ConstraintLayout, not a separate child, so changing it
     * changes the view getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout rootMain;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final RecyclerView rvTopLevelChampionships;

    @NonNull
    public final AppCompatSeekBar seekBarTimeFilter;

    @NonNull
    public final View statusBar;

    /**
     * tvFilterPoint1 through tvFilterPoint7 are seven separate required TextViews, and a layout
     * lacking any one of them makes bind fail.
     */
    @NonNull
    public final TextView tvFilterPoint1;

    @NonNull
    public final TextView tvFilterPoint2;

    @NonNull
    public final TextView tvFilterPoint3;

    @NonNull
    public final TextView tvFilterPoint4;

    @NonNull
    public final TextView tvFilterPoint5;

    @NonNull
    public final TextView tvFilterPoint6;

    @NonNull
    public final TextView tvFilterPoint7;

    @NonNull
    public final TextView tvNoEventsFound;

    @NonNull
    public final View vFilterOverlay;

    @NonNull
    public final View vTimeFilterSwipeDetector;

    @NonNull
    public final View vToolbarFilterOverlay;

    @NonNull
    public final FrameLayout vgBannerContainer;

    @NonNull
    public final RelativeLayout vgMainContainer;

    @NonNull
    public final FrameLayout vgTimeFilter;

    /**
     * Refers to the stub itself. After ViewStub.inflate() the stub is replaced in its parent and
     * left detached, so the inflated view must come from inflate()'s return value, and a second
     * inflate() throws IllegalStateException.
     */
    @NonNull
    public final ViewStub viewStubSubscribeOnMatchAddFavOnBoarding;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null, and all
     * fields are final and set just once here.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout framePopupContainer,
            @NonNull FreebetBannerBinding incFreebetTutorialBanner, @NonNull IdentityBannerBinding incIdentityBanner,
            @NonNull LayoutMarketTabsMainNewBinding incMarketsTabs,
            @NonNull RegistrationBannerBinding incRegistrationBanner,
            @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivFilterClose,
            @NonNull ProgressBar progressBarItems, @NonNull ConstraintLayout rootMain, @NonNull RecyclerView rvItems,
            @NonNull RecyclerView rvTopLevelChampionships, @NonNull AppCompatSeekBar seekBarTimeFilter,
            @NonNull View statusBar, @NonNull TextView tvFilterPoint1, @NonNull TextView tvFilterPoint2,
            @NonNull TextView tvFilterPoint3, @NonNull TextView tvFilterPoint4, @NonNull TextView tvFilterPoint5,
            @NonNull TextView tvFilterPoint6, @NonNull TextView tvFilterPoint7, @NonNull TextView tvNoEventsFound,
            @NonNull View vFilterOverlay, @NonNull View vTimeFilterSwipeDetector,
            @NonNull View vToolbarFilterOverlay, @NonNull FrameLayout vgBannerContainer,
            @NonNull RelativeLayout vgMainContainer, @NonNull FrameLayout vgTimeFilter,
            @NonNull ViewStub viewStubSubscribeOnMatchAddFavOnBoarding) {
        this.rootView = rootView;
        this.framePopupContainer = framePopupContainer;
        this.incFreebetTutorialBanner = incFreebetTutorialBanner;
        this.incIdentityBanner = incIdentityBanner;
        this.incMarketsTabs = incMarketsTabs;
        this.incRegistrationBanner = incRegistrationBanner;
        this.incToolbar = incToolbar;
        this.ivFilterClose = ivFilterClose;
        this.progressBarItems = progressBarItems;
        this.rootMain = rootMain;
        this.rvItems = rvItems;
        this.rvTopLevelChampionships = rvTopLevelChampionships;
        this.seekBarTimeFilter = seekBarTimeFilter;
        this.statusBar = statusBar;
        this.tvFilterPoint1 = tvFilterPoint1;
        this.tvFilterPoint2 = tvFilterPoint2;
        this.tvFilterPoint3 = tvFilterPoint3;
        this.tvFilterPoint4 = tvFilterPoint4;
        this.tvFilterPoint5 = tvFilterPoint5;
        this.tvFilterPoint6 = tvFilterPoint6;
        this.tvFilterPoint7 = tvFilterPoint7;
        this.tvNoEventsFound = tvNoEventsFound;
        this.vFilterOverlay = vFilterOverlay;
        this.vTimeFilterSwipeDetector = vTimeFilterSwipeDetector;
        this.vToolbarFilterOverlay = vToolbarFilterOverlay;
        this.vgBannerContainer = vgBannerContainer;
        this.vgMainContainer = vgMainContainer;
        this.vgTimeFilter = vgTimeFilter;
        this.viewStubSubscribeOnMatchAddFavOnBoarding = viewStubSubscribeOnMatchAddFavOnBoarding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root's layout_ attributes are not applied until a
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params, and addView does the attaching, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so on a break id holds the first absent view. If
        // framePopupContainer through tvFilterPoint2 are found but tvFilterPoint3 is missing, id
        // is R.id.tvFilterPoint3, and tvFilterPoint4 onward are never checked.
        missingId: {
            id = R.id.framePopupContainer;
            FrameLayout framePopupContainer = ViewBindings.findChildViewById(rootView, id);
            if (framePopupContainer == null) {
                break missingId;
            }

            id = R.id.incFreebetTutorialBanner;
            View incFreebetTutorialBanner = ViewBindings.findChildViewById(rootView, id);
            if (incFreebetTutorialBanner == null) {
                break missingId;
            }
            // Each included layout is bound right after it is found, so a failure in its own bind
            // propagates from here before incIdentityBanner and the later ids are looked up.
            FreebetBannerBinding binding_incFreebetTutorialBanner = FreebetBannerBinding.bind(incFreebetTutorialBanner);

            id = R.id.incIdentityBanner;
            View incIdentityBanner = ViewBindings.findChildViewById(rootView, id);
            if (incIdentityBanner == null) {
                break missingId;
            }
            IdentityBannerBinding binding_incIdentityBanner = IdentityBannerBinding.bind(incIdentityBanner);

            id = R.id.incMarketsTabs;
            View incMarketsTabs = ViewBindings.findChildViewById(rootView, id);
            if (incMarketsTabs == null) {
                break missingId;
            }
            LayoutMarketTabsMainNewBinding binding_incMarketsTabs = LayoutMarketTabsMainNewBinding.bind(incMarketsTabs);

            id = R.id.incRegistrationBanner;
            View incRegistrationBanner = ViewBindings.findChildViewById(rootView, id);
            if (incRegistrationBanner == null) {
                break missingId;
            }
            RegistrationBannerBinding binding_incRegistrationBanner = RegistrationBannerBinding.bind(incRegistrationBanner);

            id = R.id.incToolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

            id = R.id.ivFilterClose;
            ImageView ivFilterClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterClose == null) {
                break missingId;
            }

            id = R.id.progressBarItems;
            ProgressBar progressBarItems = ViewBindings.findChildViewById(rootView, id);
            if (progressBarItems == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // descendants and never matches rootView itself. id is not changed here. A root that
            // is not a ConstraintLayout throws ClassCastException at this cast, but only once the
            // eight lookups before it have succeeded; an earlier missing view is still reported
            // through the id path.
            ConstraintLayout rootMain = (ConstraintLayout) rootView;

            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.rvTopLevelChampionships;
            RecyclerView rvTopLevelChampionships = ViewBindings.findChildViewById(rootView, id);
            if (rvTopLevelChampionships == null) {
                break missingId;
            }

            id = R.id.seekBarTimeFilter;
            // The typed assignment casts the found view, so a view under R.id.seekBarTimeFilter
            // that is not an AppCompatSeekBar throws ClassCastException instead of the missing-id
            // exception.
            AppCompatSeekBar seekBarTimeFilter = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTimeFilter == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint1;
            TextView tvFilterPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint1 == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint2;
            TextView tvFilterPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint2 == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint3;
            TextView tvFilterPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint3 == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint4;
            TextView tvFilterPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint4 == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint5;
            TextView tvFilterPoint5 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint5 == null) {
                break missingId;
            }

            id = R.id.tvFilterPoint6;
            TextView tvFilterPoint6 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint6 == null) {
                break missingId;
            }

            // The seven filter point labels are checked one by one in number order, so when
            // several are absent only the lowest-numbered one is reported.
            id = R.id.tvFilterPoint7;
            TextView tvFilterPoint7 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterPoint7 == null) {
                break missingId;
            }

            id = R.id.tvNoEventsFound;
            TextView tvNoEventsFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoEventsFound == null) {
                break missingId;
            }

            id = R.id.vFilterOverlay;
            View vFilterOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vFilterOverlay == null) {
                break missingId;
            }

            id = R.id.vTimeFilterSwipeDetector;
            View vTimeFilterSwipeDetector = ViewBindings.findChildViewById(rootView, id);
            if (vTimeFilterSwipeDetector == null) {
                break missingId;
            }

            id = R.id.vToolbarFilterOverlay;
            View vToolbarFilterOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarFilterOverlay == null) {
                break missingId;
            }

            id = R.id.vgBannerContainer;
            FrameLayout vgBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgBannerContainer == null) {
                break missingId;
            }

            id = R.id.vgMainContainer;
            RelativeLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgMainContainer == null) {
                break missingId;
            }

            id = R.id.vgTimeFilter;
            FrameLayout vgTimeFilter = ViewBindings.findChildViewById(rootView, id);
            if (vgTimeFilter == null) {
                break missingId;
            }

            // This is the last lookup, so a missing stub is reported only when every earlier view
            // was found.
            id = R.id.viewStubSubscribeOnMatchAddFavOnBoarding;
            ViewStub viewStubSubscribeOnMatchAddFavOnBoarding = ViewBindings.findChildViewById(rootView, id);
            if (viewStubSubscribeOnMatchAddFavOnBoarding == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly. The eight TextViews,
            // the four plain Views, the three FrameLayouts and the two RecyclerViews each share a
            // type, so a swap still compiles but wires a field to the wrong view. rootView and
            // rootMain are passed as the same object.
            return new FragmentMainBinding((ConstraintLayout) rootView, framePopupContainer,
                    binding_incFreebetTutorialBanner, binding_incIdentityBanner, binding_incMarketsTabs,
                    binding_incRegistrationBanner, binding_incToolbar, ivFilterClose, progressBarItems,
                    rootMain, rvItems, rvTopLevelChampionships, seekBarTimeFilter, statusBar, tvFilterPoint1,
                    tvFilterPoint2, tvFilterPoint3, tvFilterPoint4, tvFilterPoint5, tvFilterPoint6,
                    tvFilterPoint7, tvNoEventsFound, vFilterOverlay, vTimeFilterSwipeDetector,
                    vToolbarFilterOverlay, vgBannerContainer, vgMainContainer, vgTimeFilter,
                    viewStubSubscribeOnMatchAddFavOnBoarding);
        }
        // Reached only through a break; getResourceName turns the id left by the failed step into
        // its full package:type/entry name, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
