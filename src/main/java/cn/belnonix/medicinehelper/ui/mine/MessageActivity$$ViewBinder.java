/*
 * Binds the message centre screen to a `MessageActivity`. The constructor fills six view fields,
 * among them `bottonLine` and the SmartRefreshLayout. It also attaches debounced click listeners
 * to tv_right, back, tv_cancel and tv_delete, and each listener calls the activity's `click`. The
 * four clicked views are kept in this unbinder so that `unbind` can detach their listeners after
 * nulling the six fields. `target` is cleared at the end, so a second `unbind` throws.
 */
package cn.belnonix.medicinehelper.ui.mine;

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

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_right view, which is both the `tvRight` field and a click source. This
     * reference and the activity field are cleared separately in `unbind`.
     */
    private View view2131231434;

    private View view2131230819;

    private View view2131231383;

    private View view2131231395;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // tv_right is looked up once and used twice: it is cast into `tvRight` and given the
      // listener that switches manage mode on and off in `click`.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131231434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // `bottonLine` is bound as a plain `View`, because the activity only changes its visibility.
      target.bottonLine = finder.findRequiredView(source, R.id.bottonLine, "field 'bottonLine'");
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.srfMine = finder.findRequiredViewAsType(source, R.id.srf_mine, "field 'srfMine'", SmartRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // tv_cancel and tv_delete need no fields. `click` tells their taps apart by view id.
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
      view2131231383 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "method 'click'");
      view2131231395 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.bottonLine = null;
      target.rvList = null;
      target.srfMine = null;

      view2131231434.setOnClickListener(null);
      view2131231434 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231383.setOnClickListener(null);
      view2131231383 = null;
      view2131231395.setOnClickListener(null);
      view2131231395 = null;

      this.target = null;
    }
  }
}
