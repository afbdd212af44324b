/*
 * Binds the item_kiss_metrics_event layout, a LinearLayout root with two TextViews, tvLog and
 * tvParams. The inflate overloads build the tree and pass it to bind. bind resolves both views, or
 * throws an exception naming the first missing id.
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

public final class ItemKissMetricsEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvParams;

    private ItemKissMetricsEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLog,
                                        @NonNull TextView tvParams) {
        this.rootView = rootView;
        this.tvLog = tvLog;
        this.tvParams = tvParams;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKissMetricsEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKissMetricsEventBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The attach step below calls addView on parent, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_kiss_metrics_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKissMetricsEventBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id. A null tvLog falls out of the block with id =
        // R.id.tvLog, and a null tvParams breaks with id = R.id.tvParams. The code after the block
        // runs only on these failures.
        missingId:
        {
            id = R.id.tvLog;
            TextView tvLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLog != null) {
                id = R.id.tvParams;
                TextView tvParams = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvParams != null) {
                    // The inflated root must be a LinearLayout for this cast to succeed.
                    return new ItemKissMetricsEventBinding((LinearLayout) rootView, tvLog, tvParams);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
