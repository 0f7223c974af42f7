/*
 * Binds PersonEditActivity to its layout. Unlike the add screens, the right text, lineNan, lineNv
 * and login views are stored in activity fields and are also clickable, while back is clickable
 * only. All five listeners forward to the activity's click, which switches on the view id. The
 * constructor keeps each clickable view in a private field so unbind can remove its listener.
 * unbind then nulls all twelve activity fields and the target, so a second unbind throws.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class PersonEditActivity$$ViewBinder<T extends PersonEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PersonEditActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonEditActivity> implements Unbinder {
    protected T target;

    private View view2131231434;

    private View view2131231052;

    private View view2131231053;

    private View view2131231063;

    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // One lookup serves both the field and the listener. findRequiredView fails if tv_right is
      // missing, and castView fails if the view is not a TextView; the quoted text names the
      // binding in either error.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131231434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      target.tvChange = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.ivNuBg = finder.findRequiredViewAsType(source, R.id.iv_nv_bg, "field 'ivNuBg'", ImageView.class);
      target.ivNanBg = finder.findRequiredViewAsType(source, R.id.iv_nan_bg, "field 'ivNanBg'", ImageView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etAge = finder.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
      view = finder.findRequiredView(source, R.id.lineNan, "field 'lineNan' and method 'click'");
      // Stored on the activity because setPerson turns off its clickability when the form is
      // locked. lineNv is stored for the same reason.
      target.lineNan = view;
      view2131231052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lineNv, "field 'lineNv' and method 'click'");
      target.lineNv = view;
      view2131231053 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'click'");
      // login is typed as a plain View, so no cast is needed. setPerson hides it through this
      // field.
      target.login = view;
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      // back has no activity field, so it is only looked up and given a listener.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag. Null means unbind has already run, and the view
      // fields below would be null already.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.tvChange = null;
      target.ivRight = null;
      target.ivNuBg = null;
      target.ivNanBg = null;
      target.etPhone = null;
      target.etName = null;
      target.etAge = null;
      target.lineNan = null;
      target.lineNv = null;
      target.login = null;

      // Each listener captured target, so removing it drops that reference from the view before
      // the fields are cleared.
      view2131231434.setOnClickListener(null);
      view2131231434 = null;
      view2131231052.setOnClickListener(null);
      view2131231052 = null;
      view2131231053.setOnClickListener(null);
      view2131231053 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;

      // Set last, so a call that fails partway through does not mark the bindings as cleared.
      this.target = null;
    }
  }
}
