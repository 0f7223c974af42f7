/*
 * Binds PersonAddActivity2 to its layout. InnerUnbinder's constructor looks up six typed fields
 * and four clickable views: back, lineNan, lineNv and login. Each clickable view gets a debouncing
 * listener that forwards to the activity's click, so one method dispatches on the view id. The
 * activity holds no reference to the clickable views, so each is kept in its own field for unbind
 * to detach. unbind clears every field set here and throws if the bindings were already cleared.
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

public class PersonAddActivity2$$ViewBinder<T extends PersonAddActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PersonAddActivity2$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonAddActivity2> implements Unbinder {
    protected T target;

    private View view2131230819;

    private View view2131231052;

    private View view2131231053;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
      // quoted text names the field in that error.
      target.ivNuBg = finder.findRequiredViewAsType(source, R.id.iv_nv_bg, "field 'ivNuBg'", ImageView.class);
      target.ivNanBg = finder.findRequiredViewAsType(source, R.id.iv_nan_bg, "field 'ivNanBg'", ImageView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etAge = finder.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
      // Views that are only clicked use findRequiredView, which checks only that the view exists,
      // since click takes a plain View.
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
      view = finder.findRequiredView(source, R.id.lineNan, "method 'click'");
      view2131231052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lineNv, "method 'click'");
      view2131231053 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      view2131231063 = view;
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
      // A null target means unbind has already run and the view fields are null too. Failing here
      // avoids a NullPointerException further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.ivNuBg = null;
      target.ivNanBg = null;
      target.etName = null;
      target.etAge = null;

      // Removing each listener drops the target it captured, so the views no longer reach the
      // activity through these callbacks.
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231052.setOnClickListener(null);
      view2131231052 = null;
      view2131231053.setOnClickListener(null);
      view2131231053 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      // Cleared last, after the views, so the check above is the one marker that unbind has
      // finished.
      this.target = null;
    }
  }
}
