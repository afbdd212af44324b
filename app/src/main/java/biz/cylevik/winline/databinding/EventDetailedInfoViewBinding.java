/*
 * Binds the event_detailed_info_view layout, a LinearLayout that contains four included
 * sub-layouts. Instead of holding plain views, each public field holds the binding of one included
 * section. bind finds each included root by id and immediately passes it to that section's own
 * binding class. Lookups run one section at a time in a fixed order: additional info,
 * commentators, news content, then partner double amount. The first section whose root view is
 * absent stops the whole bind with a NullPointerException naming that id, so no partial binding is
 * ever returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

@SuppressWarnings("UnusedReturnValue")
public final class EventDetailedInfoViewBinding implements ViewBinding {

  /**
   * Root LinearLayout returned by getRoot; unlike the other fields it is a view, not a nested
   * binding.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Binding for the additional-info include; its own fields give access to views inside that
   * section.
   */
  @NonNull public final LayoutIncludeAdditionalInfoBinding incAdditionalInfo;

  @NonNull public final LayoutIncludeCommentatorsInfoBinding incCommentatorsInfo;

  /**
   * Holds a LayoutIncludeRplFactsBinding even though the include id speaks of news content, so the
   * nested binding class is chosen by the included layout, not by the id name.
   */
  @NonNull public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;

  /**
   * The partner-double-amount include, bound through the fav-team binding class.
   */
  @NonNull public final LayoutIncludeAdditionalFavTeamBinding incPartnerDoubleAmount;

  private EventDetailedInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutIncludeAdditionalInfoBinding incAdditionalInfo,
      @NonNull LayoutIncludeCommentatorsInfoBinding incCommentatorsInfo,
      @NonNull LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
      @NonNull LayoutIncludeAdditionalFavTeamBinding incPartnerDoubleAmount) {
    this.rootView = rootView;
    this.incAdditionalInfo = incAdditionalInfo;
    this.incCommentatorsInfo = incCommentatorsInfo;
    this.incContentNewsInEventDetail = incContentNewsInEventDetail;
    this.incPartnerDoubleAmount = incPartnerDoubleAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailedInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches the root and its four sections to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailedInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root gets matching layout
    // params.
    View root = inflater.inflate(R.layout.event_detailed_info_view, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailedInfoViewBinding bind(@NonNull View rootView) {
    // Always holds the id of the include being searched, so after a break the message names that
    // include.
    int id;
    missingId: {
      id = R.id.incAdditionalInfo;
      // The include is first found as a plain View, since the nested binding, not this class,
      // knows its inner structure.
      View incAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionalInfo == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, which resolves the section's own
      // children.
      LayoutIncludeAdditionalInfoBinding binding_incAdditionalInfo = LayoutIncludeAdditionalInfoBinding.bind(incAdditionalInfo);

      id = R.id.incCommentatorsInfo;
      View incCommentatorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (incCommentatorsInfo == null) {
        break missingId;
      }
      // Done only after the first section bound, so a failure there stops bind before this include
      // is searched.
      LayoutIncludeCommentatorsInfoBinding binding_incCommentatorsInfo = LayoutIncludeCommentatorsInfoBinding.bind(incCommentatorsInfo);

      id = R.id.incContentNewsInEventDetail;
      View incContentNewsInEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (incContentNewsInEventDetail == null) {
        break missingId;
      }
      // The view found under incContentNewsInEventDetail is bound with the RPL facts binding
      // class.
      LayoutIncludeRplFactsBinding binding_incContentNewsInEventDetail = LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetail);

      id = R.id.incPartnerDoubleAmount;
      View incPartnerDoubleAmount = ViewBindings.findChildViewById(rootView, id);
      if (incPartnerDoubleAmount == null) {
        // Reaching this break means the first three sections were found and bound, and only this
        // include is absent.
        break missingId;
      }
      // Last section; once it is bound, all four nested bindings exist and the object can be
      // built.
      LayoutIncludeAdditionalFavTeamBinding binding_incPartnerDoubleAmount = LayoutIncludeAdditionalFavTeamBinding.bind(incPartnerDoubleAmount);

      // The root must be a LinearLayout; another type makes this cast throw ClassCastException.
      return new EventDetailedInfoViewBinding((LinearLayout) rootView, binding_incAdditionalInfo,
          binding_incCommentatorsInfo, binding_incContentNewsInEventDetail,
          binding_incPartnerDoubleAmount);
    }
    // Resolves the missing include's id, for example package:id/incCommentatorsInfo, into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
