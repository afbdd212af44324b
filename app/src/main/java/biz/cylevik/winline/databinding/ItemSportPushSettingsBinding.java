/*
 * Holds typed references to the views of the item_sport_push_settings layout: a ConstraintLayout
 * root with an icon, a CustomSwitcher and a text label. inflate inflates the layout, adds it to
 * the parent if asked, and then passes the view to bind. bind resolves the children by ID in the
 * order icon, switcher, text. If a child is absent, it stops at the first gap and throws an
 * exception that gives that ID's resource name.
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

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

public final class ItemSportPushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final CustomSwitcher swEvent;

  @NonNull
  public final TextView tvEventText;

  /**
   * Only bind calls this, after every child lookup has succeeded, so all public fields are
   * non-null.
   */
  private ItemSportPushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEventIcon, @NonNull CustomSwitcher swEvent,
      @NonNull TextView tvEventText) {
    this.rootView = rootView;
    this.ivEventIcon = ivEventIcon;
    this.swEvent = swEvent;
    this.tvEventText = tvEventText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView makes the returned view the
    // layout root whether or not it is attached.
    View root = inflater.inflate(R.layout.item_sport_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportPushSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump past the return with id still set to that view's
    // ID.
    missingId: {
      id = R.id.ivEventIcon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.swEvent;
      // The lookup result is assigned to a CustomSwitcher variable, so a view with this ID that is
      // of another class throws ClassCastException rather than taking the missing-view path.
      CustomSwitcher swEvent = ViewBindings.findChildViewById(rootView, id);
      if (swEvent == null) {
        break missingId;
      }

      id = R.id.tvEventText;
      TextView tvEventText = ViewBindings.findChildViewById(rootView, id);
      if (tvEventText == null) {
        break missingId;
      }

      return new ItemSportPushSettingsBinding((ConstraintLayout) rootView, ivEventIcon, swEvent,
          tvEventText);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
