/*
 * Binds the item_line_empty_match_day layout, a LinearLayout root holding an ImageView ivArrow and
 * a TextView tvTitle. inflate creates the tree and passes it to bind. bind finds both children and
 * reuses the root as vgRoot, or throws an exception naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLineEmptyMatchDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTitle;

    /**
     * The same LinearLayout object as rootView, set without an id lookup.
     */
    @NonNull
    public final LinearLayout vgRoot;

    private ItemLineEmptyMatchDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
                                         @NonNull TextView tvTitle, @NonNull LinearLayout vgRoot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.vgRoot = vgRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLineEmptyMatchDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLineEmptyMatchDayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. attachToParent true triggers addView below, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_line_empty_match_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLineEmptyMatchDayBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a null ivArrow falls out of the block with that id
        // and a null tvTitle breaks with its own. When both are absent, this order decides that
        // ivArrow is reported.
        missingId:
        {
            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // The root doubles as vgRoot, so both this cast and the one in the constructor
                    // call need a LinearLayout root.
                    LinearLayout vgRoot = (LinearLayout) rootView;

                    return new ItemLineEmptyMatchDayBinding((LinearLayout) rootView, ivArrow, tvTitle, vgRoot);
                }
                break missingId;
            }
        }
        // Resolves the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
