/*
 * Binds MyGuardListActivity's title, right icon, list and login text views from a source view
 * tree, and sends clicks on the login, back and add views to the activity's single click method
 * through debouncing listeners. The login view is looked up once and used both as a field and as a
 * click source. bind only creates an InnerUnbinder, whose constructor does all the work. unbind
 * nulls every bound field and detaches all three listeners; it can run only once, because a second
 * call finds target null and throws.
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

public class MyGuardListActivity$$ViewBinder<T extends MyGuardListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyGuardListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the login view so unbind can clear its listener.
     */
    private View view2131231063;

    /**
     * Holds the back view for listener removal in unbind.
     */
    private View view2131230819;

    /**
     * Holds the add view for listener removal in unbind.
     */
    private View view2131230800;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      // One required lookup serves both the login field and its click listener; castView then
      // checks that it is a TextView.
      view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'click'");
      target.login = finder.castView(view, R.id.login, "field 'login'");
      view2131231063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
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
      // Throws on a second call because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivRight = null;
      target.rvList = null;
      target.login = null;

      // Each stored view has its listener removed before its reference is dropped, so no listener
      // keeps the activity reachable.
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
