/*
 * Binds a LoseCodeActivity3's views and click handlers through ButterKnife's Finder and undoes
 * that binding later. bind returns an InnerUnbinder. Its constructor fills the activity's title,
 * two password fields and two eye icons, and sends clicks on both eyes, back and login to the
 * activity's click method. unbind nulls those fields, removes the four listeners and clears
 * target, so it can run only once.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class LoseCodeActivity3$$ViewBinder<T extends LoseCodeActivity3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps each clicked view privately, because back and login have no field on the activity
   * through which they could be reached again.
   */
  protected static class InnerUnbinder<T extends LoseCodeActivity3> implements Unbinder {
    protected T target;

    private View view2131230951;

    private View view2131230952;

    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id or wrong view class throws here with the quoted description, before the
      // activity's initView can use the field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      // eye serves as both field and click source, so one lookup feeds the cast field and
      // view2131230951; eye1 below does the same with view2131230952.
      view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'click'");
      target.eye = finder.castView(view, R.id.eye, "field 'eye'");
      view2131230951 = view;
      // Clicks are debounced, so a fast double tap on an eye toggles visibility once rather than
      // flipping it back.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.etPassword1 = finder.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
      view = finder.findRequiredView(source, R.id.eye1, "field 'eye1' and method 'click'");
      target.eye1 = finder.castView(view, R.id.eye1, "field 'eye1'");
      view2131230952 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // back and login only need listeners, so only their views are stored for unbind.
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
      // Calling unbind again finds target null and throws instead of acting on released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.etPassword = null;
      target.eye = null;
      target.etPassword1 = null;
      target.eye1 = null;

      // Each listener is cleared before its reference is dropped, so no view keeps an anonymous
      // listener that captures the activity.
      view2131230951.setOnClickListener(null);
      view2131230951 = null;
      view2131230952.setOnClickListener(null);
      view2131230952 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      this.target = null;
    }
  }
}
