/*
 * Binds the item_keyboard_message layout, whose LinearLayout root contains a FrameLayout flDate, a
 * LinearLayout lay_bot_keyboard and two TextViews for the message body and date. The inflate
 * overloads create the tree and hand it to bind. bind resolves four children by id and reuses the
 * root itself as llMessageBody. Any missing child stops binding with an exception naming the first
 * absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemKeyboardMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flDate;

    @NonNull
    public final LinearLayout layBotKeyboard;

    /**
     * This is the same object as the root returned by getRoot; bind does not look it up by id.
     */
    @NonNull
    public final LinearLayout llMessageBody;

    @NonNull
    public final TextView tvTextMessageBody;

    @NonNull
    public final TextView tvTextMessageDate;

    private ItemKeyboardMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDate,
                                       @NonNull LinearLayout layBotKeyboard, @NonNull LinearLayout llMessageBody,
                                       @NonNull TextView tvTextMessageBody, @NonNull TextView tvTextMessageDate) {
        this.rootView = rootView;
        this.flDate = flDate;
        this.layBotKeyboard = layBotKeyboard;
        this.llMessageBody = llMessageBody;
        this.tvTextMessageBody = tvTextMessageBody;
        this.tvTextMessageDate = tvTextMessageDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the parent gives only layout params. When
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_keyboard_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeyboardMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order flDate, lay_bot_keyboard, tvTextMessageBody, tvTextMessageDate.
        // Each failure sets id and breaks out, so only the first missing view is reported.
        missingId:
        {
            FrameLayout flDate = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flDate);
            if (flDate == null) {
                id = R.id.flDate;
                break missingId;
            }

            // This view is looked up under R.id.lay_bot_keyboard, and that is the id the exception
            // reports if the view is absent.
            LinearLayout layBotKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_bot_keyboard);
            if (layBotKeyboard == null) {
                id = R.id.lay_bot_keyboard;
                break missingId;
            }

            // There is no lookup here: the root itself serves as llMessageBody. This cast and the
            // later one both need a LinearLayout root.
            LinearLayout llMessageBody = (LinearLayout) rootView;

            TextView tvTextMessageBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTextMessageBody);
            if (tvTextMessageBody == null) {
                id = R.id.tvTextMessageBody;
                break missingId;
            }

            TextView tvTextMessageDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTextMessageDate);
            if (tvTextMessageDate == null) {
                id = R.id.tvTextMessageDate;
                break missingId;
            }

            return new ItemKeyboardMessageBinding((LinearLayout) rootView, flDate, layBotKeyboard, llMessageBody,
                    tvTextMessageBody, tvTextMessageDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
