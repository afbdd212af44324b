/*
 * Binds the item_in_and_out layout, a LinearLayout root holding two TextViews, tvRequest and
 * tvResponse. The inflate overloads create the tree and pass it to bind. bind requires both views
 * and fails on the first one it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemInAndOutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRequest;

    @NonNull
    public final TextView tvResponse;

    private ItemInAndOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRequest,
                                @NonNull TextView tvResponse) {
        this.rootView = rootView;
        this.tvRequest = tvRequest;
        this.tvResponse = tvResponse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInAndOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInAndOutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only shapes the root's layout params. addView below attaches
        // the root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_in_and_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInAndOutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If tvRequest is null, the block ends normally with id
        // = R.id.tvRequest; if tvResponse is null, the break leaves id = R.id.tvResponse. Either
        // way, the throw below reports that id.
        missingId:
        {
            id = R.id.tvRequest;
            TextView tvRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRequest != null) {
                id = R.id.tvResponse;
                TextView tvResponse = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvResponse != null) {
                    return new ItemInAndOutBinding((LinearLayout) rootView, tvRequest, tvResponse);
                }
                break missingId;
            }
        }
        // getResourceName converts the int id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
