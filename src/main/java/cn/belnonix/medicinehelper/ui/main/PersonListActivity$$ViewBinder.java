/*
 * Wires PersonListActivity's views to the activity. `bind` returns an `InnerUnbinder` whose
 * constructor looks up the title, right icon, list and login views and stores them in the
 * activity's public fields. It also attaches debounced click listeners on login, back and add, and
 * each listener forwards to the activity's `click`. `unbind` undoes this by nulling those fields
 * and detaching the three listeners. It can run only once, because a second call finds `target`
 * null and throws.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class PersonListActivity$$ViewBinder<T extends PersonListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each `bind` call builds a new unbinder, which holds only the views it looked up itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the login view so that `unbind` can detach its listener. The activity's own `login`
     * field is cleared separately.
     */
    private View view2131231063;

    private View view2131230819;

    private View view2131230800;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      // The login view is looked up once and used twice: it is cast into the `login` field and
      // also given the click listener.
      view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'click'");
      target.login = finder.castView(view, R.id.login, "field 'login'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // The back and add views have no field on the activity. They are kept only here, so that
      // `unbind` can reach them.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add, "method 'click'");
      view2131230800 = view;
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
      // `target` is cleared at the end of `unbind`, so a repeated call fails loudly instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.rvList = null;
      target.login = null;

      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131230800.setOnClickListener(null);
      view2131230800 = null;

      this.target = null;
    }
  }
}
