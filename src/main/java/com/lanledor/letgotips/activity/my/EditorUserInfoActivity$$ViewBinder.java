/*
 * Wires an EditorUserInfoActivity to its layout: bind returns an InnerUnbinder whose constructor
 * looks up six required views into the activity's fields and sends clicks on the avatar and gender
 * rows to the activity's onClick through a debouncing listener. The unbinder keeps the target and
 * the two clickable rows so unbind can null the six fields, detach both listeners and drop the
 * target. A second unbind call throws.
 */
package com.lanledor.letgotips.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;

public class EditorUserInfoActivity$$ViewBinder<T extends EditorUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so the returned object is already live; the caller
    // keeps it only to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditorUserInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this row's listener, since the activity has no field for the
     * row itself.
     */
    private View rlAvaterView;

    private View rlGenderView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType lookup throws with the quoted description if the id is absent
      // from the layout or the view has another type, so binding stops at the first bad view and
      // later fields stay unset.
      target.iv_avater = finder.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
      target.et_nickName = finder.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
      target.tv_gender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
      target.et_address = finder.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
      target.et_instructions = finder.findRequiredViewAsType(source, R.id.et_instructions, "field 'et_instructions'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.rl_avater, "method 'onClick'");
      rlAvaterView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
      rlGenderView = view;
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
      // This guard makes unbind one-shot: target is cleared at the end, so a second call fails
      // here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_avater = null;
      target.title = null;
      target.et_nickName = null;
      target.tv_gender = null;
      target.et_address = null;
      target.et_instructions = null;

      rlAvaterView.setOnClickListener(null);
      rlAvaterView = null;
      rlGenderView.setOnClickListener(null);
      rlGenderView = null;

      this.target = null;
    }
  }
}
