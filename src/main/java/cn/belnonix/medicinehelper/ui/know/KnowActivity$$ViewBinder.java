/*
 * Binds KnowActivity's view fields to the views with the matching ids and sends clicks on the back
 * view to the activity's click method through a debouncing listener. The returned unbinder keeps
 * the target and the back view so that unbind can clear every binding.
 */
package cn.belnonix.medicinehelper.ui.know;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowActivity$$ViewBinder<T extends KnowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Each call makes a new InnerUnbinder, so each bind does its own lookups and needs its own
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KnowActivity> implements Unbinder {
    protected T target;

    private View view2131230819;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
      target.srf_mine = finder.findRequiredViewAsType(source, R.id.srf_mine, "field 'srf_mine'", SmartRefreshLayout.class);
      // The back view gets only a click handler and no field, so it is kept here to detach the
      // listener later.
      view2131230819 = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.rvList = null;
      target.srf_mine = null;

      // Removing the listener drops the anonymous listener's hold on the target.
      view2131230819.setOnClickListener(null);
      view2131230819 = null;

      this.target = null;
    }
  }
}
