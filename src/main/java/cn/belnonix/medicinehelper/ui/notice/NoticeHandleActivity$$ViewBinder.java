/*
 * Binds NoticeHandleActivity's four view fields and sends taps on the back view to the activity's
 * click method. bind hands the work to an InnerUnbinder, whose constructor does all lookups at
 * once and fails straight away if a required id is missing from the layout. unbind nulls the four
 * fields, removes the back listener and then clears target, so a second call throws.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class NoticeHandleActivity$$ViewBinder<T extends NoticeHandleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeHandleActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      // Rapid repeat taps are filtered by DebouncingOnClickListener before click is called.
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
      // target is null only after a previous unbind, which makes unbind a one-time call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.tvTime = null;
      target.rvList = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
