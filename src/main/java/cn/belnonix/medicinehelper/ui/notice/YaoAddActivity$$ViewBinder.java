/*
 * Binds a YaoAddActivity to its layout. The InnerUnbinder constructor finds six required views and
 * stores them in the activity's public fields, then attaches debounced listeners on back, unitLine
 * and login that all call the activity's click(View). unbind undoes this once by nulling the
 * fields, removing the three listeners and clearing target; a repeat call throws.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class YaoAddActivity$$ViewBinder<T extends YaoAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YaoAddActivity> implements Unbinder {
    protected T target;

    /**
     * These three views have no activity field and are kept only so unbind can remove their
     * listeners.
     */
    private View backView;

    private View unitLineView;

    private View loginView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etFactory = finder.findRequiredViewAsType(source, R.id.et_factory, "field 'etFactory'", EditText.class);
      target.etSpec = finder.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", EditText.class);
      // et_unit is bound as a TextView to match the field type; the unit is set from a dialog
      // rather than typed.
      target.etUnit = finder.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", TextView.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      // Debounced, so a quick double tap on login sends one add request rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.unitLine, "method 'click'");
      unitLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      loginView = view;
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
      // Guards against a second unbind after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.etName = null;
      target.etFactory = null;
      target.etSpec = null;
      target.etUnit = null;

      // Each listener captures target, so removing it stops the views from keeping the activity
      // reachable.
      backView.setOnClickListener(null);
      backView = null;
      unitLineView.setOnClickListener(null);
      unitLineView = null;
      loginView.setOnClickListener(null);
      loginView = null;

      this.target = null;
    }
  }
}
