/*
 * Binds the item_line_empty layout: a FrameLayout root with an ImageView ivArrow and a TextView
 * tvTitle. inflate builds the tree and delegates to bind. bind resolves the two children by id and
 * reuses the root as vgRoot. A missing child ends binding with an exception naming its id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLineEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the same FrameLayout as rootView and getRoot; it is never looked up by id.
     */
    @NonNull
    public final FrameLayout vgRoot;

    private ItemLineEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
                                 @NonNull TextView tvTitle, @NonNull FrameLayout vgRoot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.vgRoot = vgRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLineEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflation, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_line_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLineEmptyBinding bind(@NonNull View rootView) {
        int id;
        // If ivArrow is null, the block ends with id = R.id.ivArrow; if tvTitle is null, the break
        // keeps id = R.id.tvTitle. The throw below then reports whichever id was left.
        missingId:
        {
            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // There is no lookup for vgRoot: it is the root itself, cast to FrameLayout.
                    FrameLayout vgRoot = (FrameLayout) rootView;

                    return new ItemLineEmptyBinding((FrameLayout) rootView, ivArrow, tvTitle, vgRoot);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
