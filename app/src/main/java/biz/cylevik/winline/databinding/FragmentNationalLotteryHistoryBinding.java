/*
 * Holds direct references to the views of the fragment_national_lottery_history layout: a
 * LinearLayout root with an included fake toolbar, a status bar view, a
 * NationalLotteryHistoryTabsView and a ViewPager2 for the content. inflate creates the view tree
 * and passes it to bind, which finds each view by id and constructs the object only when all four
 * are present.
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
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.national_lottery.history.NationalLotteryHistoryTabsView;

public final class FragmentNationalLotteryHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final View statusBar;

  @NonNull
  public final NationalLotteryHistoryTabsView vTabs;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentNationalLotteryHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull View statusBar,
      @NonNull NationalLotteryHistoryTabsView vTabs, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.statusBar = statusBar;
    this.vTabs = vTabs;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNationalLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNationalLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_national_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNationalLotteryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, and the
    // code after the block names that id in the exception message.
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Only the include's root is checked for null here, before it is wrapped in its nested
      // binding.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vTabs;
      NationalLotteryHistoryTabsView vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reaching this return means all four lookups found a view; the root must be a LinearLayout
      // or the cast throws.
      return new FragmentNationalLotteryHistoryBinding((LinearLayout) rootView,
          binding_incToolbarFake, statusBar, vTabs, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
