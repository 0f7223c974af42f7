/*
 * Binds a SplashActivity's countdown text and splash image into its fields on bind, and clears
 * both on unbind. No click listeners are attached here, and a second unbind throws.
 */
package cn.belnonix.medicinehelper.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the layout lacks the view or holds a view of a different type.
      target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
      target.ivSplash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.text = null;
      target.ivSplash = null;

      target = null;
    }
  }
}
