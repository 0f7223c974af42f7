/*
 * Binds NoticeAddActivity's five view fields and sends taps on five clickable views (back, person
 * row, repeat row, add row and submit) to the activity's single click method, which tells them
 * apart by view id. bind hands all the work to an InnerUnbinder, whose constructor does every
 * lookup at once against the given source. The required lookups fail straight away if an id is
 * missing from the layout. The unbinder keeps the clickable views so that unbind can detach their
 * listeners and null the activity's fields, and it can be used only once.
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

public class NoticeAddActivity$$ViewBinder<T extends NoticeAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from bind until unbind. Without them, unbind could
   * not reach the listeners it has to remove.
   */
  protected static class InnerUnbinder<T extends NoticeAddActivity> implements Unbinder {
    protected T target;

    /**
     * The five view fields below exist only so unbind can clear their listeners. The activity
     * reaches these views through click, never through a field.
     */
    private View backView;

    private View personLineView;

    private View repeatLineView;

    private View addLineView;

    private View loginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
      target.tvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
      target.tvRepeat = finder.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
      // The description string is used in the error message when the id is missing, and it names
      // click as the method that needs this view.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      // Each listener forwards to target.click with the tapped view. DebouncingOnClickListener
      // lets rapid repeat taps through only once before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.personLine, "method 'click'");
      personLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.repeatLine, "method 'click'");
      repeatLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.addLine, "method 'click'");
      addLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      loginView = view;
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
      // A second unbind throws, because the last step of a first unbind sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields stops them from pointing at views after the bindings are
      // cleared.
      target.tvTitle = null;
      target.ivRight = null;
      target.rvData = null;
      target.tvPerson = null;
      target.tvRepeat = null;

      backView.setOnClickListener(null);
      backView = null;
      personLineView.setOnClickListener(null);
      personLineView = null;
      repeatLineView.setOnClickListener(null);
      repeatLineView = null;
      addLineView.setOnClickListener(null);
      addLineView = null;
      loginView.setOnClickListener(null);
      loginView = null;

      // Clearing target marks this unbinder as spent and drops its reference to the activity.
      this.target = null;
    }
  }
}
