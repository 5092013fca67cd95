/*
 * Binds the topic detail screen's views onto an activity's fields and routes the follow button's
 * clicks back into the activity. bind creates an InnerUnbinder whose constructor does every lookup
 * at once, so a missing view fails at bind time rather than on first use. The unbinder keeps the
 * target and the follow view so that unbind can later clear each field and the listener; unbind
 * works once.
 */
package com.lanledor.letgotips.activity.found;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorreTia.view.SlidingTabLayout;
import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;

public class TopicDetailedActivity$$ViewBinder<T extends TopicDetailedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TopicDetailedActivity> implements Unbinder {
    protected T target;

    private View btnFollowView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails if the id is absent or the view is not of the given class; the quoted
      // text only labels that error.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabLayout'", SlidingTabLayout.class);
      target.ll_topView = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'll_topView'", LinearLayout.class);
      target.ll_center = finder.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
      target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
      // The follow button is fetched untyped first because the same view serves both the field and
      // the click handler, hence the combined description.
      view = finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
      target.btn_follow = (Button) finder.castView(view, R.id.btn_follow, "field 'btn_follow'");
      // Kept so unbind can detach the listener after the activity's field has already been nulled.
      btnFollowView = view;
      // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
      // onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view on means its id is R.id.btn_follow, which selects the follow
          // branch of onClick.
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call is an error instead of a silent
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.viewPager = null;
      target.tabLayout = null;
      target.ll_topView = null;
      target.ll_center = null;
      target.rl_top = null;
      target.tv_count = null;
      target.iv_cover = null;
      target.btn_follow = null;

      btnFollowView.setOnClickListener(null);
      btnFollowView = null;

      this.target = null;
    }
  }
}
