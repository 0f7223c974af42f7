/*
 * Wires an InviteActivity to its layout. bind builds an InnerUnbinder that fills the title, share
 * icon, scroll container, background and QR image fields, and sends clicks on the share icon and
 * the back view to the activity's click method. unbind reverses this once.
 */
package cn.belnonix.medicinehelper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    private View viewRight;

    private View viewBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The share icon is both a field and a click target, so it is looked up once as a plain
      // View. It is then cast to the field's type and also kept as viewRight so its listener can
      // be removed in unbind.
      View view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      viewRight = view;
      // A debouncing listener drops any click that arrives before the previous debounced click's
      // re-enable has run on the main thread, so a quick double tap triggers click once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.mainView = finder.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", ScrollView.class);
      target.bgInvite = finder.findRequiredView(source, R.id.bg_invite, "field 'bgInvite'");
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      viewBack = finder.findRequiredView(source, R.id.back, "method 'click'");
      viewBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }

    @Override public void unbind() {
      // target is cleared last, so a repeated unbind fails here instead of touching
      // already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivRight = null;
      target.mainView = null;
      target.bgInvite = null;
      target.ivQrcode = null;

      viewRight.setOnClickListener(null);
      viewRight = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      target = null;
    }
  }
}
