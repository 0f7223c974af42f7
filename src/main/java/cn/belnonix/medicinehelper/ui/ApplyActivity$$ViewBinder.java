/*
 * Wires an ApplyActivity to its layout. bind creates an InnerUnbinder whose constructor fills the
 * title and right-icon fields and sends clicks on the back and apply views to the activity's click
 * method. unbind undoes this once, detaching both listeners and clearing the fields.
 */
package cn.belnonix.medicinehelper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewApply;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // The back and apply views have no field on the activity, so the unbinder keeps them itself
      // to remove their listeners later; a missing view makes the lookup fail with the quoted
      // description.
      viewBack = finder.findRequiredView(source, R.id.back, "method 'click'");
      viewBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      viewApply = finder.findRequiredView(source, R.id.apply, "method 'click'");
      viewApply.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }

    @Override public void unbind() {
      // target is cleared as the last step, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivRight = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
      viewApply.setOnClickListener(null);
      viewApply = null;
      target = null;
    }
  }
}
