/*
 * Holds typed references to the views of the achievement profile item layout, so callers can reach
 * them without repeated lookups. A caller either calls inflate, which builds the layout and hands
 * the new root to bind, or calls bind directly on a root that already exists. bind finds six
 * icons, six progress bars and six text views by resource ID, in a fixed order, and throws on the
 * first one it cannot find. As a result, every field of a returned binding is non-null. The root
 * view itself also serves as flContainerAchievementIcons.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Only bind can create an instance, because the constructor is private, and every field is final
 * and set once.
 */
public final class ItemAchievementProfileBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; it is the same object that bind also stores in
     * flContainerAchievementIcons.
     */
    private final LinearLayout rootView;

    /**
     * bind does not look this up by ID: it casts the root view itself to this type, so changing
     * this container changes the root.
     */
    public final LinearLayout flContainerAchievementIcons;

    /**
     * First of six icons; each icon has a progress bar and a text view with the same suffix, and
     * bind guarantees all eighteen are non-null.
     */
    public final ImageView ivChampion;

    public final ImageView ivGoat;

    public final ImageView ivHorse;

    public final ImageView ivPower;

    public final ImageView ivScrooge;

    public final ImageView ivWinner;

    /**
     * Typed as ProgressBar, so the lookup in bind fails with ClassCastException if the layout puts
     * another view class under this ID.
     */
    public final ProgressBar pbChampion;

    public final ProgressBar pbGoat;

    public final ProgressBar pbHorse;

    public final ProgressBar pbPower;

    public final ProgressBar pbScrooge;

    public final ProgressBar pbWinner;

    public final TextView tvChampion;

    public final TextView tvGoat;

    public final TextView tvHorse;

    public final TextView tvPower;

    public final TextView tvScrooge;

    public final TextView tvWinner;

    /**
     * Only stores the views it receives; all lookup and checking happens in bind before this runs.
     */
    private ItemAchievementProfileBinding(LinearLayout rootView,
            LinearLayout flContainerAchievementIcons, ImageView ivChampion, ImageView ivGoat,
            ImageView ivHorse, ImageView ivPower, ImageView ivScrooge, ImageView ivWinner,
            ProgressBar pbChampion, ProgressBar pbGoat, ProgressBar pbHorse, ProgressBar pbPower,
            ProgressBar pbScrooge, ProgressBar pbWinner, TextView tvChampion, TextView tvGoat,
            TextView tvHorse, TextView tvPower, TextView tvScrooge, TextView tvWinner) {
        this.rootView = rootView;
        this.flContainerAchievementIcons = flContainerAchievementIcons;
        this.ivChampion = ivChampion;
        this.ivGoat = ivGoat;
        this.ivHorse = ivHorse;
        this.ivPower = ivPower;
        this.ivScrooge = ivScrooge;
        this.ivWinner = ivWinner;
        this.pbChampion = pbChampion;
        this.pbGoat = pbGoat;
        this.pbHorse = pbHorse;
        this.pbPower = pbPower;
        this.pbScrooge = pbScrooge;
        this.pbWinner = pbWinner;
        this.tvChampion = tvChampion;
        this.tvGoat = tvGoat;
        this.tvHorse = tvHorse;
        this.tvPower = tvPower;
        this.tvScrooge = tvScrooge;
        this.tvWinner = tvWinner;
    }

    /**
     * Returns the same root instance every time, since it is never replaced after construction.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no parent-based
     * layout parameters until the caller adds it somewhere.
     */
    public static ItemAchievementProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is used to add the view.
     */
    public static ItemAchievementProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching and passes parent only to shape the root's layout
        // parameters; inflating with attach set would return parent instead of the new root, so
        // attaching is done separately below and bind always receives the item's own root.
        View root = inflater.inflate(R.layout.item_achievement_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAchievementProfileBinding bind(View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view error.
        LinearLayout flContainerAchievementIcons = (LinearLayout) rootView;

        // id is assigned before each lookup, so after an early exit from the block it still holds
        // the ID that was not found.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the error
        // below. The lookups run in a fixed order, so if ivGoat and tvWinner were both absent, the
        // error would name ivGoat, the first one tried.
        missingId: {
            id = R.id.ivChampion;
            ImageView ivChampion = ViewBindings.findChildViewById(rootView, id);
            if (ivChampion == null) {
                break missingId;
            }

            id = R.id.ivGoat;
            ImageView ivGoat = ViewBindings.findChildViewById(rootView, id);
            if (ivGoat == null) {
                break missingId;
            }

            id = R.id.ivHorse;
            ImageView ivHorse = ViewBindings.findChildViewById(rootView, id);
            if (ivHorse == null) {
                break missingId;
            }

            id = R.id.ivPower;
            ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
            if (ivPower == null) {
                break missingId;
            }

            id = R.id.ivScrooge;
            ImageView ivScrooge = ViewBindings.findChildViewById(rootView, id);
            if (ivScrooge == null) {
                break missingId;
            }

            id = R.id.ivWinner;
            ImageView ivWinner = ViewBindings.findChildViewById(rootView, id);
            if (ivWinner == null) {
                break missingId;
            }

            id = R.id.pbChampion;
            ProgressBar pbChampion = ViewBindings.findChildViewById(rootView, id);
            if (pbChampion == null) {
                break missingId;
            }

            id = R.id.pbGoat;
            ProgressBar pbGoat = ViewBindings.findChildViewById(rootView, id);
            if (pbGoat == null) {
                break missingId;
            }

            id = R.id.pbHorse;
            ProgressBar pbHorse = ViewBindings.findChildViewById(rootView, id);
            if (pbHorse == null) {
                break missingId;
            }

            id = R.id.pbPower;
            ProgressBar pbPower = ViewBindings.findChildViewById(rootView, id);
            if (pbPower == null) {
                break missingId;
            }

            id = R.id.pbScrooge;
            ProgressBar pbScrooge = ViewBindings.findChildViewById(rootView, id);
            if (pbScrooge == null) {
                break missingId;
            }

            id = R.id.pbWinner;
            ProgressBar pbWinner = ViewBindings.findChildViewById(rootView, id);
            if (pbWinner == null) {
                break missingId;
            }

            id = R.id.tvChampion;
            TextView tvChampion = ViewBindings.findChildViewById(rootView, id);
            if (tvChampion == null) {
                break missingId;
            }

            id = R.id.tvGoat;
            TextView tvGoat = ViewBindings.findChildViewById(rootView, id);
            if (tvGoat == null) {
                break missingId;
            }

            id = R.id.tvHorse;
            TextView tvHorse = ViewBindings.findChildViewById(rootView, id);
            if (tvHorse == null) {
                break missingId;
            }

            id = R.id.tvPower;
            TextView tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tvScrooge;
            TextView tvScrooge = ViewBindings.findChildViewById(rootView, id);
            if (tvScrooge == null) {
                break missingId;
            }

            id = R.id.tvWinner;
            TextView tvWinner = ViewBindings.findChildViewById(rootView, id);
            if (tvWinner == null) {
                break missingId;
            }

            // Reached only when all eighteen child lookups returned non-null; the root is cast
            // again and passed both as rootView and as flContainerAchievementIcons.
            return new ItemAchievementProfileBinding((LinearLayout) rootView,
                    flContainerAchievementIcons, ivChampion, ivGoat, ivHorse, ivPower, ivScrooge,
                    ivWinner, pbChampion, pbGoat, pbHorse, pbPower, pbScrooge, pbWinner,
                    tvChampion, tvGoat, tvHorse, tvPower, tvScrooge, tvWinner);
        }
        // Converts the numeric ID into its full resource name, so the failure message names the
        // view instead of showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
