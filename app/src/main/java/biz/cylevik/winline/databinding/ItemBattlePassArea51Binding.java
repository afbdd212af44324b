/*
 * Holds typed references to the seventeen child views of the battle pass item layout, whose root
 * is a LinearLayout. inflate builds the layout and hands the root to bind, and bind can also be
 * called on an existing root. bind looks up each child by ID in declaration order, stops at the
 * first one it cannot find and throws with that ID's resource name. As a result, every field of a
 * returned binding is non-null. Because the constructor is private, bind is the only way to get an
 * instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * All fields are final, so one binding always refers to the same view objects for its whole life.
 */
public final class ItemBattlePassArea51Binding implements ViewBinding {
    /**
     * Returned by getRoot; the binding stores it but never looks it up by ID.
     */
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so click listeners and text are set on a text view, not on a Button
     * subclass.
     */
    public final TextView btnAction;

    public final TextView btnGetSkin;

    /**
     * Found by ID like the other children, so it is a descendant of the root and not the root
     * itself.
     */
    public final CardView cvRoot;

    public final ImageView ivFreebet;

    public final ImageView ivImage;

    public final ImageView ivLoot;

    /**
     * Typed only as View, so only View methods are available on it without a cast; the same holds
     * for ivProgressBg.
     */
    public final View ivPlayerProgress;

    public final View ivProgressBg;

    public final TextView tvDate;

    public final TextView tvFreeBetValue;

    public final TextView tvLootName;

    public final TextView tvProgress;

    /**
     * The lookup result is assigned to LinearLayoutCompat through a generic, unchecked cast, so
     * the layout must declare this class or a subclass under the ID, or bind throws
     * ClassCastException.
     */
    public final LinearLayoutCompat vgCommon;

    public final LinearLayoutCompat vgCompletedLevel;

    /**
     * FrameLayout here, while vgCommon, vgCompletedLevel and vgWhatInside are LinearLayoutCompat;
     * changing a container's class in the layout means changing its field type too.
     */
    public final FrameLayout vgLoot;

    public final FrameLayout vgProgress;

    public final LinearLayoutCompat vgWhatInside;

    /**
     * Only stores references; bind has already checked that none is null.
     */
    private ItemBattlePassArea51Binding(LinearLayout rootView, TextView btnAction,
            TextView btnGetSkin, CardView cvRoot, ImageView ivFreebet, ImageView ivImage,
            ImageView ivLoot, View ivPlayerProgress, View ivProgressBg, TextView tvDate,
            TextView tvFreeBetValue, TextView tvLootName, TextView tvProgress,
            LinearLayoutCompat vgCommon, LinearLayoutCompat vgCompletedLevel, FrameLayout vgLoot,
            FrameLayout vgProgress, LinearLayoutCompat vgWhatInside) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnGetSkin = btnGetSkin;
        this.cvRoot = cvRoot;
        this.ivFreebet = ivFreebet;
        this.ivImage = ivImage;
        this.ivLoot = ivLoot;
        this.ivPlayerProgress = ivPlayerProgress;
        this.ivProgressBg = ivProgressBg;
        this.tvDate = tvDate;
        this.tvFreeBetValue = tvFreeBetValue;
        this.tvLootName = tvLootName;
        this.tvProgress = tvProgress;
        this.vgCommon = vgCommon;
        this.vgCompletedLevel = vgCompletedLevel;
        this.vgLoot = vgLoot;
        this.vgProgress = vgProgress;
        this.vgWhatInside = vgWhatInside;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-based layout parameters until the caller adds it.
     */
    public static ItemBattlePassArea51Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used to add the view.
     */
    public static ItemBattlePassArea51Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set would return parent rather than the item root, so attaching
        // happens separately below and bind gets the item root in both cases.
        View root = inflater.inflate(R.layout.item_battle_pass_area_51, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBattlePassArea51Binding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first child that
        // was not found.
        int id;
        // Every break leaves this labelled block and skips the return. For example, if cvRoot is
        // missing, btnAction and btnGetSkin are found, id becomes the cvRoot ID, the lookup
        // returns null, and the code below throws naming cvRoot.
        missingId: {
            id = R.id.btnAction;
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnGetSkin;
            TextView btnGetSkin = ViewBindings.findChildViewById(rootView, id);
            if (btnGetSkin == null) {
                break missingId;
            }

            id = R.id.cvRoot;
            CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
            if (cvRoot == null) {
                break missingId;
            }

            id = R.id.ivFreebet;
            ImageView ivFreebet = ViewBindings.findChildViewById(rootView, id);
            if (ivFreebet == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivLoot;
            ImageView ivLoot = ViewBindings.findChildViewById(rootView, id);
            if (ivLoot == null) {
                break missingId;
            }

            id = R.id.ivPlayerProgress;
            // A plain View lookup accepts any view class under this ID, unlike the typed lookups
            // around it.
            View ivPlayerProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerProgress == null) {
                break missingId;
            }

            id = R.id.ivProgressBg;
            View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressBg == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFreeBetValue;
            TextView tvFreeBetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeBetValue == null) {
                break missingId;
            }

            id = R.id.tvLootName;
            TextView tvLootName = ViewBindings.findChildViewById(rootView, id);
            if (tvLootName == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.vgCommon;
            LinearLayoutCompat vgCommon = ViewBindings.findChildViewById(rootView, id);
            if (vgCommon == null) {
                break missingId;
            }

            id = R.id.vgCompletedLevel;
            LinearLayoutCompat vgCompletedLevel = ViewBindings.findChildViewById(rootView, id);
            if (vgCompletedLevel == null) {
                break missingId;
            }

            id = R.id.vgLoot;
            FrameLayout vgLoot = ViewBindings.findChildViewById(rootView, id);
            if (vgLoot == null) {
                break missingId;
            }

            id = R.id.vgProgress;
            FrameLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
            if (vgProgress == null) {
                break missingId;
            }

            id = R.id.vgWhatInside;
            LinearLayoutCompat vgWhatInside = ViewBindings.findChildViewById(rootView, id);
            if (vgWhatInside == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the root is cast to LinearLayout
            // here, after the child checks.
            return new ItemBattlePassArea51Binding((LinearLayout) rootView, btnAction, btnGetSkin,
                    cvRoot, ivFreebet, ivImage, ivLoot, ivPlayerProgress, ivProgressBg, tvDate,
                    tvFreeBetValue, tvLootName, tvProgress, vgCommon, vgCompletedLevel, vgLoot,
                    vgProgress, vgWhatInside);
        }
        // Converts the remembered ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
