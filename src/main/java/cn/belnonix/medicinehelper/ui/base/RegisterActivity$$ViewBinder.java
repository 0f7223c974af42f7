/*
 * Binds a RegisterActivity's views and click handlers through ButterKnife's Finder and undoes that
 * binding later. bind returns an InnerUnbinder. Its constructor fills the phone and password
 * fields, the checkbox, tvRight and the eye icon. It sends clicks on tv_right, eye, login, back
 * and tv_right1 to the activity's click method. unbind nulls the five fields, removes the five
 * listeners and clears target, so a second unbind throws.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Stores each of the five clicked views privately, since login, back and tv_right1 are not
   * reachable through any activity field.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    private View view2131231434;

    private View view2131230951;

    private View view2131231063;

    private View view2131230819;

    private View view2131231435;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw with the quoted description if an id is missing or the view has
      // another class.
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
      // tv_right is both a field and a click source, so it is found once and also kept in
      // view2131231434 for unbind; eye below is handled the same way.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131231434 = view;
      // The debouncing listener ignores a click that follows another before it is handled, so a
      // double tap on login sends one register request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'click'");
      target.eye = finder.castView(view, R.id.eye, "field 'eye'");
      view2131230951 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // login, back and tv_right1 need only a listener, so only their views are stored.
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right1, "method 'click'");
      view2131231435 = view;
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
      // target becomes null after the first unbind, so a repeat call throws instead of acting on
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhone = null;
      target.etPassword = null;
      target.checkbox = null;
      target.tvRight = null;
      target.eye = null;

      // Listeners are cleared before the references are dropped, so no view keeps an anonymous
      // listener that captures the activity.
      view2131231434.setOnClickListener(null);
      view2131231434 = null;
      view2131230951.setOnClickListener(null);
      view2131230951 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231435.setOnClickListener(null);
      view2131231435 = null;

      this.target = null;
    }
  }
}
