/*
 * Gives the fragment_logs layout typed final fields, so callers reach its app bar, included
 * toolbar, status bar, tab list and pager without their own lookups. Both inflate overloads build
 * the view tree and hand its root to bind, and bind can also be called alone on a tree that is
 * already inflated. bind finds each required child in a fixed order and only then runs the private
 * constructor, so a returned instance has every field set, and one missing child makes bind throw
 * instead.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLogsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ToolbarRoundedWithLogoBinding incToolbar;

    @NonNull
    public final View statusBar;

    @NonNull
    public final RecyclerView tabsRecyclerView;

    @NonNull
    public final ViewPager2 viewPagerLogs;

    private FragmentLogsBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull AppBarLayout appBar,
                                @NonNull ToolbarRoundedWithLogoBinding incToolbar,
                                @NonNull View statusBar,
                                @NonNull RecyclerView tabsRecyclerView,
                                @NonNull ViewPager2 viewPagerLogs) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.incToolbar = incToolbar;
        this.statusBar = statusBar;
        this.tabsRecyclerView = tabsRecyclerView;
        this.viewPagerLogs = viewPagerLogs;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once a caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used here only for layout params, and addView below does the attaching, so
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the first missing view:
        // with appBar found but incToolbar absent, id is R.id.incToolbar and the message names
        // that entry.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.incToolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // Any exception from the included layout's own bind propagates from here, before
            // statusBar and the later ids are checked.
            ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabsRecyclerView;
            RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabsRecyclerView == null) {
                break missingId;
            }

            id = R.id.viewPagerLogs;
            ViewPager2 viewPagerLogs = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLogs == null) {
                break missingId;
            }

            // The root itself must be a CoordinatorLayout, since findChildViewById searches only
            // its descendants; any other root type fails this cast with ClassCastException.
            return new FragmentLogsBinding((CoordinatorLayout) rootView, appBar, binding_incToolbar, statusBar,
                    tabsRecyclerView, viewPagerLogs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
