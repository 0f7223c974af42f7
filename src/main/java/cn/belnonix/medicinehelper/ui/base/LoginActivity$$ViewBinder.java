/*
 * Binds LoginActivity's views for Butter Knife. bind returns an InnerUnbinder whose constructor
 * looks up each id in source, writes five views into the activity's public fields, and puts a
 * DebouncingOnClickListener on five clickable views that all forward to the activity's single
 * click(View) method. unbind reverses this: it nulls the activity fields, detaches each listener
 * and drops its own references. unbind works only once, because a second call finds target null
 * and throws IllegalStateException.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder is already live when bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * The View fields hold each clicked view so unbind can clear its listener. For login,
     * loseCode, tv_rigister_right and tv_login1 the activity has no field, so these are their only
     * references.
     */
    private View view2131230951;

    private View view2131231063;

    private View view2131231066;

    private View view2131231438;

    private View view2131231415;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      // The eye view is looked up once and used both as a field and as a click source. castView
      // then gives it the type that target.eye expects.
      view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'click'");
      target.eye = finder.castView(view, R.id.eye, "field 'eye'");
      view2131230951 = view;
      // The debouncing listener drops rapid repeat clicks, so a fast double tap does not run click
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
      target.checkText = finder.findRequiredViewAsType(source, R.id.checkText, "field 'checkText'", TextView.class);
      // This is a click-only binding: findRequiredView still fails if the id is absent from the
      // layout, but nothing is written into the activity.
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.loseCode, "method 'click'");
      view2131231066 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_rigister_right, "method 'click'");
      view2131231438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login1, "method 'click'");
      view2131231415 = view;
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
      // This guard makes unbind single-use, because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the activity's bound fields are null, so any later use of etPhone or eye in
      // LoginActivity would throw a NullPointerException.
      target.etPhone = null;
      target.etPassword = null;
      target.eye = null;
      target.checkBox = null;
      target.checkText = null;

      // Detaching each listener removes the anonymous listeners' hold on target, so these views
      // stop calling click after unbind.
      view2131230951.setOnClickListener(null);
      view2131230951 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      view2131231066.setOnClickListener(null);
      view2131231066 = null;
      view2131231438.setOnClickListener(null);
      view2131231438 = null;
      view2131231415.setOnClickListener(null);
      view2131231415 = null;

      this.target = null;
    }
  }
}
