/*
 * Attaches a FocusLabelActivity to its layout: bind returns an InnerUnbinder whose constructor
 * fills four required view fields on the activity and sends clicks on the delete button to the
 * activity's onClick through a debouncing listener. unbind nulls those fields, removes the
 * button's listener and drops the target, and it throws if called a second time.
 */
package com.lanledor.letgotips.activity.my;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;

public class FocusLabelActivity$$ViewBinder<T extends FocusLabelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FocusLabelActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener, since the activity has no field for the delete
     * button.
     */
    private View btnDelView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a wrong view type throws with the quoted description, before any later
      // field is set.
      target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
      target.gv_label = finder.findRequiredViewAsType(source, R.id.gv_label, "field 'gv_label'", GridView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_del, "method 'onClick'");
      btnDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so this check turns a repeated call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_bottom = null;
      target.gv_label = null;
      target.title = null;
      target.tv_count = null;

      btnDelView.setOnClickListener(null);
      btnDelView = null;

      this.target = null;
    }
  }
}
