/*
 * Gives typed access to the fragment_battle_pass_main layout under a CoordinatorLayout root. The
 * layout holds a list, three includes bound through their own binding types, two plain views, and
 * two ViewStubs for content that is inflated later. bind resolves all nine in a fixed order and
 * keeps the first missing ID in id. A missing view ends the chain with an exception naming that
 * ID. A binding is returned only when every view was found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBattlePassMainBinding implements ViewBinding {
    public final BattlePassTasksBottomSheetBinding incBottomSheetTasks;
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;
    public final RecyclerView rvItems;
    private final CoordinatorLayout rootView;
    public final View statusBar;
    /**
     * vBattlePassBottomSheet and vRegistrationOverlay are held as plain View, so any type-specific
     * behaviour requires a cast by the caller.
     */
    public final View vBattlePassBottomSheet;
    public final BattlePassPlayerLevelTopViewBinding vPlayerLevelTop;
    public final View vRegistrationOverlay;
    /**
     * Both stub fields keep the ViewStub itself. Inflating a stub replaces it in its parent, and a
     * second inflate on the same stub throws IllegalStateException, so these fields never point to
     * the inflated content.
     */
    public final ViewStub viewStubBottomSheetTaskDetailed;
    public final ViewStub viewStubRegistrationBottomSheet;

    private FragmentBattlePassMainBinding(CoordinatorLayout rootView, BattlePassTasksBottomSheetBinding incBottomSheetTasks, ContentEventDetailedFakeToolbarBinding incToolbarFake, RecyclerView rvItems, View statusBar, View vBattlePassBottomSheet, BattlePassPlayerLevelTopViewBinding vPlayerLevelTop, View vRegistrationOverlay, ViewStub viewStubBottomSheetTaskDetailed, ViewStub viewStubRegistrationBottomSheet) {
        this.rootView = rootView;
        this.incBottomSheetTasks = incBottomSheetTasks;
        this.incToolbarFake = incToolbarFake;
        this.rvItems = rvItems;
        this.statusBar = statusBar;
        this.vBattlePassBottomSheet = vBattlePassBottomSheet;
        this.vPlayerLevelTop = vPlayerLevelTop;
        this.vRegistrationOverlay = vRegistrationOverlay;
        this.viewStubBottomSheetTaskDetailed = viewStubBottomSheetTaskDetailed;
        this.viewStubRegistrationBottomSheet = viewStubRegistrationBottomSheet;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBattlePassMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a container, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentBattlePassMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the flag, so a null parent is allowed only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.fragment_battle_pass_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBattlePassMainBinding bind(View rootView) {
        // The lookup order sets which ID is reported when several views are missing. Only the
        // first one is named, because the chain stops there.
        int id = R.id.incBottomSheetTasks;
        View bottomSheetTasksView = ViewBindings.findChildViewById(rootView, R.id.incBottomSheetTasks);
        if (bottomSheetTasksView != null) {
            BattlePassTasksBottomSheetBinding incBottomSheetTasks = BattlePassTasksBottomSheetBinding.bind(bottomSheetTasksView);
            id = R.id.incToolbarFake;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.incToolbarFake);
            if (toolbarView != null) {
                ContentEventDetailedFakeToolbarBinding incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(toolbarView);
                id = R.id.rvItems;
                RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvItems);
                if (rvItems != null) {
                    id = R.id.statusBar;
                    View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                    if (statusBar != null) {
                        id = R.id.vBattlePassBottomSheet;
                        View vBattlePassBottomSheet = ViewBindings.findChildViewById(rootView, R.id.vBattlePassBottomSheet);
                        if (vBattlePassBottomSheet != null) {
                            id = R.id.vPlayerLevelTop;
                            View playerLevelTopView = ViewBindings.findChildViewById(rootView, R.id.vPlayerLevelTop);
                            if (playerLevelTopView != null) {
                                // This include is bound like the other two includes: only its root
                                // is checked here, and its inner views are resolved by the nested
                                // binding.
                                BattlePassPlayerLevelTopViewBinding vPlayerLevelTop = BattlePassPlayerLevelTopViewBinding.bind(playerLevelTopView);
                                id = R.id.vRegistrationOverlay;
                                View vRegistrationOverlay = ViewBindings.findChildViewById(rootView, R.id.vRegistrationOverlay);
                                if (vRegistrationOverlay != null) {
                                    id = R.id.viewStubBottomSheetTaskDetailed;
                                    // Because an inflated stub is removed from the hierarchy,
                                    // calling bind on a root whose stub was already inflated fails
                                    // here with the stub's ID.
                                    ViewStub viewStubBottomSheetTaskDetailed = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.viewStubBottomSheetTaskDetailed);
                                    if (viewStubBottomSheetTaskDetailed != null) {
                                        id = R.id.viewStubRegistrationBottomSheet;
                                        ViewStub viewStubRegistrationBottomSheet = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.viewStubRegistrationBottomSheet);
                                        if (viewStubRegistrationBottomSheet != null) {
                                            // This line runs only when all nine lookups succeed,
                                            // and the cast requires the layout's top element to be
                                            // a CoordinatorLayout.
                                            return new FragmentBattlePassMainBinding((CoordinatorLayout) rootView, incBottomSheetTasks, incToolbarFake, rvItems, statusBar, vBattlePassBottomSheet, vPlayerLevelTop, vRegistrationOverlay, viewStubBottomSheetTaskDetailed, viewStubRegistrationBottomSheet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only viewStubRegistrationBottomSheet is absent, the eight earlier checks
        // pass and id ends as R.id.viewStubRegistrationBottomSheet, so the message names that
        // stub.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
