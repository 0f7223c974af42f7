/*
 * Binds a LoseCodeActivity2's views and click handlers through ButterKnife's Finder and undoes
 * that binding later. bind returns an InnerUnbinder. Its constructor looks up the title, phone and
 * countdown text views and the PasswordView, and stores them in the activity's public fields. It
 * also routes clicks on tv_time, back and login to the activity's single click method. The same
 * unbinder clears those fields and listeners, and it can be unbound only once.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.wxapi.PasswordView;

public class LoseCodeActivity2$$ViewBinder<T extends LoseCodeActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each view that received a listener, so unbind detaches exactly those
   * listeners and no others.
   */
  protected static class InnerUnbinder<T extends LoseCodeActivity2> implements Unbinder {
    protected T target;

    private View view2131231450;

    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw when the id is absent from the layout, naming the quoted field in
      // the message, so a layout mismatch fails here rather than later in initView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      // tv_time is both a field and a click source, so it is found once, cast into the field and
      // kept in view2131231450 for unbind.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'click'");
      target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
      view2131231450 = view;
      // The debouncing listener drops a click that follows another before it has been handled, so
      // a double tap on tv_time does not call getCode twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.passwordView = finder.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
      // back and login have no field on the activity; only their views are kept so their listeners
      // can be removed.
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
      // A second call finds target null and throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvPhone = null;
      target.tvTime = null;
      target.passwordView = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture target.
      view2131231450.setOnClickListener(null);
      view2131231450 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      this.target = null;
    }
  }
}
