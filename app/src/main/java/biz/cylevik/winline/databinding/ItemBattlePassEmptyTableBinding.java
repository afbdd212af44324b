/*
 * Binding for the empty battle pass table item layout, which exposes only its FrameLayout root and
 * no child views. inflate builds the layout and passes the root to bind, which needs no ID
 * lookups.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemBattlePassEmptyTableBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemBattlePassEmptyTableBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBattlePassEmptyTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBattlePassEmptyTableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the item root and not parent.
        View root = inflater.inflate(R.layout.item_battle_pass_empty_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the only checks are the explicit null test, whose message is the
     * argument name, and the cast to FrameLayout, which fails for any other root class.
     */
    public static ItemBattlePassEmptyTableBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemBattlePassEmptyTableBinding((FrameLayout) rootView);
    }
}
