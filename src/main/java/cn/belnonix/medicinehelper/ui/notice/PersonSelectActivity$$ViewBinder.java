/*
 * Binds the person-selection screen's views and click handlers onto a PersonSelectActivity through
 * ButterKnife, and removes those bindings again. bind creates an InnerUnbinder whose constructor
 * looks up each view in the source, stores it in the activity's public fields, and routes taps on
 * the right icon and the back view to the activity's click method. unbind clears the same fields
 * and listeners, and can run once per binding.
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

public class PersonSelectActivity$$ViewBinder<T extends cn.belnonix.medicinehelper.ui.notice.PersonSelectActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the constructor, so the activity's fields are
    // filled by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.belnonix.medicinehelper.ui.notice.PersonSelectActivity>
      implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here only so that unbind can detach their listeners later.
     */
    private View view2131231029;

    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // A missing required view makes ButterKnife throw, and the description string becomes part
      // of that error message.
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view2131231029 = view;
      // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one tap
      // gives one call to click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.rvList1 = finder.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", RecyclerView.class);
      // The back view is bound only for its click and is not stored on the activity.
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
      // A second unbind, after target has been set to null, throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.rvList = null;
      target.rvList1 = null;

      // Removing the listeners drops their references to the activity, so the views no longer keep
      // it alive.
      view2131231029.setOnClickListener(null);
      view2131231029 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      this.target = null;
    }
  }
}
