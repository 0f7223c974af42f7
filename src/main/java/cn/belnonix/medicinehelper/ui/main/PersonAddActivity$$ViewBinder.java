/*
 * Wires PersonAddActivity to its layout. bind passes the finder, the activity and the view source
 * to InnerUnbinder. Its constructor fills the title, right icon and phone fields and sends clicks
 * on the back and login views to the activity's click method. unbind undoes that work and can run
 * only once.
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

public class PersonAddActivity$$ViewBinder<T extends PersonAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PersonAddActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonAddActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the back view. The next field keeps the login
     * view for the same reason.
     */
    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      // The anonymous listener captures target, so unbind must remove it before the view stops
      // referring to the activity. The debouncing base class filters out rapid repeated clicks
      // before it calls doClick.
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
      // On a second call target is already null, so it fails here instead of dereferencing view
      // fields that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.etPhone = null;

      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      this.target = null;
    }
  }
}
