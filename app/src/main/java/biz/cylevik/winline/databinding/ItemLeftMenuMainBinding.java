/*
 * Binds the item_left_menu_main layout, a ConstraintLayout root holding ivIcon and tvTitle. The
 * inflate overloads create the tree and hand it to bind. bind requires both children and otherwise
 * throws with the missing id's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLeftMenuMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemLeftMenuMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeftMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeftMenuMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent only contributes layout params. attachToParent
        // true calls addView and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_left_menu_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeftMenuMainBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. A null ivIcon ends the block with id = R.id.ivIcon, a null
        // tvTitle breaks with id = R.id.tvTitle, and only a full success returns from inside the
        // block.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // Casts the root to ConstraintLayout, which the layout's root must be.
                    return new ItemLeftMenuMainBinding((ConstraintLayout) rootView, ivIcon, tvTitle);
                }
                break missingId;
            }
        }
        // Converts the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
