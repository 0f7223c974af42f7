/*
 * Binds InviteActivity's title, right icon and QR image views from a source view tree, and sends
 * clicks on the back view to the activity's click method through a debouncing listener. bind only
 * creates an InnerUnbinder, whose constructor does every lookup. unbind later nulls the same
 * fields and detaches the listener. It works once: a second call finds target null and throws.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its click listener.
     */
    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.ivQr = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQr'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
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
      // A cleared target means unbind already ran, so repeat calls fail fast instead of touching
      // null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivRight = null;
      target.ivQr = null;

      view2131230819.setOnClickListener(null);
      view2131230819 = null;

      this.target = null;
    }
  }
}
