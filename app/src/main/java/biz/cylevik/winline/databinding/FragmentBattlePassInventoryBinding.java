/*
 * Gives typed access to the fragment_battle_pass_inventory layout: a toolbar include, a
 * RecyclerView and a status bar view under a LinearLayout root. bind checks them in that order and
 * throws on the first one missing, and both inflate overloads delegate to it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBattlePassInventoryBinding implements ViewBinding {
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;
    private final LinearLayout rootView;
    public final RecyclerView rvItems;
    public final View statusBar;

    private FragmentBattlePassInventoryBinding(LinearLayout rootView, ContentEventDetailedFakeToolbarBinding incToolbarFake, RecyclerView rvItems, View statusBar) {
        this.rootView = rootView;
        this.incToolbarFake = incToolbarFake;
        this.rvItems = rvItems;
        this.statusBar = statusBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBattlePassInventoryBinding inflate(LayoutInflater inflater) {
        // Inflates without a container, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static FragmentBattlePassInventoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that attaching is decided only by the flag below. A true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_battle_pass_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBattlePassInventoryBinding bind(View rootView) {
        // id tracks the lookup in progress, which lets the shared failure path name whichever view
        // was missing.
        int id = R.id.incToolbarFake;
        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.incToolbarFake);
        if (toolbarView != null) {
            ContentEventDetailedFakeToolbarBinding incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(toolbarView);
            id = R.id.rvItems;
            RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvItems);
            if (rvItems != null) {
                id = R.id.statusBar;
                View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                if (statusBar != null) {
                    // This line is reached only when all three views exist, and the cast requires
                    // a LinearLayout root.
                    return new FragmentBattlePassInventoryBinding((LinearLayout) rootView, incToolbarFake, rvItems, statusBar);
                }
            }
        }
        // For example, if rvItems is missing, the toolbar check has already moved id to
        // R.id.rvItems, so that resource name goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
