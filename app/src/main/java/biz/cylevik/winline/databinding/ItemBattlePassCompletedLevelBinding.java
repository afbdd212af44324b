/*
 * Holds typed references to the sixteen child views of the completed battle pass level item, whose
 * root is a LinearLayout. Callers get an instance from inflate, which builds the layout and passes
 * its root to bind, or from bind on an existing root. bind looks up each child by ID in
 * declaration order and throws at the first missing one, naming its resource. As a result, a
 * returned binding never has a null field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ItemBattlePassCompletedLevelBinding implements ViewBinding {
    /**
     * Returned by getRoot and passed to the constructor after a cast; it is the view bind was
     * called with.
     */
    private final LinearLayout rootView;

    /**
     * Typed as TextView, like btnOpenLootbox and btnWhatInside, so listeners are attached to text
     * views.
     */
    public final TextView btnGetAgain;

    public final TextView btnOpenLootbox;

    public final TextView btnWhatInside;

    /**
     * Must be a ShapeableImageView in the layout, because the lookup result is assigned to this
     * type and any other class fails with ClassCastException in bind.
     */
    public final ShapeableImageView ivImage;

    /**
     * Typed only as View, so only View methods are available on it without a cast.
     */
    public final View ivProgressBg;

    public final TextView tvCompleted;

    public final TextView tvDate;

    public final TextView tvError;

    public final TextView tvFreeBetValue;

    public final TextView tvLootName;

    public final TextView tvProgress;

    public final TextView tvType;

    /**
     * Despite the v prefix, typed as ImageView, so the layout must declare an image view under
     * this ID.
     */
    public final ImageView vBackgroundItem;

    /**
     * vgInfo and vgOpenLootBox are plain LinearLayout here, not the compat class, so the layout
     * must declare matching classes.
     */
    public final LinearLayout vgInfo;

    public final LinearLayout vgOpenLootBox;

    public final FrameLayout vgProgress;

    /**
     * Stores references only; bind has already checked that every one is non-null.
     */
    private ItemBattlePassCompletedLevelBinding(LinearLayout rootView, TextView btnGetAgain,
            TextView btnOpenLootbox, TextView btnWhatInside, ShapeableImageView ivImage,
            View ivProgressBg, TextView tvCompleted, TextView tvDate, TextView tvError,
            TextView tvFreeBetValue, TextView tvLootName, TextView tvProgress, TextView tvType,
            ImageView vBackgroundItem, LinearLayout vgInfo, LinearLayout vgOpenLootBox,
            FrameLayout vgProgress) {
        this.rootView = rootView;
        this.btnGetAgain = btnGetAgain;
        this.btnOpenLootbox = btnOpenLootbox;
        this.btnWhatInside = btnWhatInside;
        this.ivImage = ivImage;
        this.ivProgressBg = ivProgressBg;
        this.tvCompleted = tvCompleted;
        this.tvDate = tvDate;
        this.tvError = tvError;
        this.tvFreeBetValue = tvFreeBetValue;
        this.tvLootName = tvLootName;
        this.tvProgress = tvProgress;
        this.tvType = tvType;
        this.vBackgroundItem = vBackgroundItem;
        this.vgInfo = vgInfo;
        this.vgOpenLootBox = vgOpenLootBox;
        this.vgProgress = vgProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is left detached and gets no parent-based layout parameters until
     * the caller adds it.
     */
    public static ItemBattlePassCompletedLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true, because it is used to add the view.
     */
    public static ItemBattlePassCompletedLevelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching here would make inflate return parent instead of the item root, so attaching
        // is done by hand below and bind always gets the item root.
        View root = inflater.inflate(R.layout.item_battle_pass_completed_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBattlePassCompletedLevelBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        // A break jumps past the return to the error below. If tvDate and tvType are both missing,
        // tvDate is tried first, so the exception names tvDate.
        missingId: {
            id = R.id.btnGetAgain;
            TextView btnGetAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnGetAgain == null) {
                break missingId;
            }

            id = R.id.btnOpenLootbox;
            TextView btnOpenLootbox = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenLootbox == null) {
                break missingId;
            }

            id = R.id.btnWhatInside;
            TextView btnWhatInside = ViewBindings.findChildViewById(rootView, id);
            if (btnWhatInside == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivProgressBg;
            View ivProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressBg == null) {
                break missingId;
            }

            id = R.id.tvCompleted;
            TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleted == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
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

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.vBackgroundItem;
            ImageView vBackgroundItem = ViewBindings.findChildViewById(rootView, id);
            if (vBackgroundItem == null) {
                break missingId;
            }

            id = R.id.vgInfo;
            LinearLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
            if (vgInfo == null) {
                break missingId;
            }

            id = R.id.vgOpenLootBox;
            LinearLayout vgOpenLootBox = ViewBindings.findChildViewById(rootView, id);
            if (vgOpenLootBox == null) {
                break missingId;
            }

            id = R.id.vgProgress;
            FrameLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
            if (vgProgress == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; a root of another class
            // than LinearLayout fails this cast.
            return new ItemBattlePassCompletedLevelBinding((LinearLayout) rootView, btnGetAgain,
                    btnOpenLootbox, btnWhatInside, ivImage, ivProgressBg, tvCompleted, tvDate,
                    tvError, tvFreeBetValue, tvLootName, tvProgress, tvType, vBackgroundItem,
                    vgInfo, vgOpenLootBox, vgProgress);
        }
        // Turns the numeric ID into its full resource name, so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
