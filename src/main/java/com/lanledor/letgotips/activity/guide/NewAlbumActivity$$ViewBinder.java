/*
 * Binds the new-album screen's title bar, two text fields and visibility switch onto an activity's
 * fields, and clears them again on unbind. Every lookup runs in the InnerUnbinder constructor, so
 * a missing or wrongly typed view fails at bind time.
 */
package com.lanledor.letgotips.activity.guide;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.view.SwitchButton;

public class NewAlbumActivity$$ViewBinder<T extends NewAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewAlbumActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_instructions = finder.findRequiredViewAsType(source, R.id.et_instructions, "field 'et_instructions'", EditText.class);
      target.switch_see = finder.findRequiredViewAsType(source, R.id.switch_see, "field 'switch_see'", SwitchButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target shows unbind already ran, so calling it twice throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.et_name = null;
      target.et_instructions = null;
      target.switch_see = null;

      // Dropping the target reference is what marks this binder as used up.
      this.target = null;
    }
  }
}
