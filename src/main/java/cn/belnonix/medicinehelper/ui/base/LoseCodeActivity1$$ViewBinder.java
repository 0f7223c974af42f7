/*
 * Binds LoseCodeActivity1 for Butter Knife. The InnerUnbinder constructor writes tv_title and
 * et_phone into the activity's public fields and attaches debounced click listeners on back and
 * login that forward to click(View). unbind nulls those fields, detaches both listeners and clears
 * target. A second unbind throws IllegalStateException.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class LoseCodeActivity1$$ViewBinder<T extends LoseCodeActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoseCodeActivity1> implements Unbinder {
    protected T target;

    /**
     * These fields hold the back and login views only so unbind can detach their listeners; the
     * activity keeps no field for either.
     */
    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      // This is a click-only binding: the view must exist in the layout, but nothing is written
      // into the activity.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes unbind single-use, because target is set to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.etPhone = null;

      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      this.target = null;
    }
  }
}
