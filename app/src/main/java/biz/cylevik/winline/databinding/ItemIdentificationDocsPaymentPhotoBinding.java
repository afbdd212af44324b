/*
 * Holds typed references to the views of the item_identification_docs_payment_photo layout, which
 * has a LinearLayout root, three ImageViews and two TextViews. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only when all five are found. A missing child stops the lookup and throws an
 * exception that names that id, so an instance never holds a null field.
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

public final class ItemIdentificationDocsPaymentPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvText;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view; that is what
     * keeps the non-null fields true.
     */
    private ItemIdentificationDocsPaymentPhotoBinding(@NonNull LinearLayout rootView,
                                                      @NonNull ImageView ivIcon, @NonNull ImageView ivPhoto, @NonNull ImageView ivStatus,
                                                      @NonNull TextView tvDescription, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivPhoto = ivPhoto;
        this.ivStatus = ivStatus;
        this.tvDescription = tvDescription;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentificationDocsPaymentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentificationDocsPaymentPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params and
        // attaching happens below. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_identification_docs_payment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentificationDocsPaymentPhotoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the lookup that returns null leaves its own id here. A
        // null ivIcon skips the if and falls out of the block with id still R.id.ivIcon. The order
        // is ivIcon, ivPhoto, ivStatus, tvDescription, tvText, and only the first missing view is
        // reported.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.ivPhoto;
                ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPhoto != null) {
                    id = R.id.ivStatus;
                    ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivStatus != null) {
                        id = R.id.tvDescription;
                        TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDescription != null) {
                            id = R.id.tvText;
                            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvText != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new ItemIdentificationDocsPaymentPhotoBinding((LinearLayout) rootView,
                                        ivIcon, ivPhoto, ivStatus, tvDescription, tvText);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Turns the int id into its package-qualified resource name, so the message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
