/*
 * Holds typed references to the avatar item layout: a ShapeableImageView for the avatar and two
 * further image views inside a FrameLayout root. inflate builds the layout and passes the root to
 * bind. bind looks up the three children by ID in order and throws, naming the first missing one,
 * so a returned binding has no null fields.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAvatarViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ShapeableImageView ivAvatar;

    public final ImageView ivChose;

    public final ImageView ivOutside;

    private ItemAvatarViewBinding(FrameLayout rootView, ShapeableImageView ivAvatar,
            ImageView ivChose, ImageView ivOutside) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivChose = ivChose;
        this.ivOutside = ivOutside;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-based layout parameters until the caller adds it.
     */
    public static ItemAvatarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never attaches during inflation, because attaching would make inflate return parent instead
     * of the item root; parent must be non-null if attachToParent is true.
     */
    public static ItemAvatarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_avatar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAvatarViewBinding bind(View rootView) {
        int id;
        // The lookups run in the order ivAvatar, ivChose, ivOutside, and id tracks the current
        // one, so the error after the block can name it.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivChose;
            ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
            if (ivChose == null) {
                break missingId;
            }

            id = R.id.ivOutside;
            ImageView ivOutside = ViewBindings.findChildViewById(rootView, id);
            if (ivOutside == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast fails after all three lookups have
            // succeeded.
            return new ItemAvatarViewBinding((FrameLayout) rootView, ivAvatar, ivChose, ivOutside);
        }
        // Reached only through break, when id holds the first child ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
