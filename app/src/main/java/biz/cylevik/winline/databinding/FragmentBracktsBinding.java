/*
 * Gives typed access to the fragment_brackts layout: a RelativeLayout root with a custom
 * height-wrapping view pager, a container, a no-content TextView and a ScrollView. The inflate
 * overloads create the tree and call bind. bind resolves the four children in a fixed order, and
 * on the first miss throws a NullPointerException naming that child. A returned binding therefore
 * has all fields non-null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.custom_views.WrapContentHeightViewPager;

public final class FragmentBracktsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's WrapContentHeightViewPager, so the layout element with this id must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentHeightViewPager containerHeight;

  @NonNull
  public final RelativeLayout gfContainer;

  @NonNull
  public final TextView noContentText;

  @NonNull
  public final ScrollView scrollView;

  private FragmentBracktsBinding(@NonNull RelativeLayout rootView,
      @NonNull WrapContentHeightViewPager containerHeight, @NonNull RelativeLayout gfContainer,
      @NonNull TextView noContentText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.containerHeight = containerHeight;
    this.gfContainer = gfContainer;
    this.noContentText = noContentText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracktsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracktsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the attach happens only in the branch below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_brackts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracktsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id first, so a break from any point in this labeled block leaves
    // the failing id for the error message.
    missingId: {
      id = R.id.containerHeight;
      WrapContentHeightViewPager containerHeight = ViewBindings.findChildViewById(rootView, id);
      if (containerHeight == null) {
        break missingId;
      }

      // The ids here mix naming styles: gf_container, no_content_text and scroll_view are snake
      // case while the fields are camel case. A layout rename must update these constants.
      id = R.id.gf_container;
      RelativeLayout gfContainer = ViewBindings.findChildViewById(rootView, id);
      if (gfContainer == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      TextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast needs a RelativeLayout as the layout's
      // top element.
      return new FragmentBracktsBinding((RelativeLayout) rootView, containerHeight, gfContainer,
          noContentText, scrollView);
    }
    // If several views are missing, only the first one checked, in the order above, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
