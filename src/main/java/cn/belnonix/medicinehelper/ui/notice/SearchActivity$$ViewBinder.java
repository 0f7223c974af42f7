/*
 * Wires a SearchActivity to its layout. bind creates an InnerUnbinder whose constructor looks up
 * each required view in source, stores the typed views in the activity's public fields, and
 * attaches debounced click listeners that all forward to the activity's single click(View) method.
 * Views that only carry a listener are kept in private fields so that unbind can detach them
 * later. unbind reverses all of this once: it nulls the activity fields, removes the five
 * listeners and clears target, so a second call throws.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

import com.donkingliang.labels.LabelsView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing these bindings; the caller keeps it to
    // call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds a clicked view so unbind can clear its listener. tv_right is
     * also stored as target.tvRight, but unbind reaches its listener through this field.
     */
    private View tvRightView;

    private View backView;

    private View tvCancleView;

    private View addLineView;

    private View ivDeleteView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // tv_right is both a field and a click target, so it is fetched once as a plain View, cast
      // for the field and reused for the listener. The description string names both uses and goes
      // into the error if the id is missing.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
      // tap yields one click call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.labels = finder.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      // hisLine is bound as a plain View with no cast, because the activity only toggles its
      // visibility.
      target.hisLine = finder.findRequiredView(source, R.id.hisLine, "field 'hisLine'");
      target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      // back, tv_cancle, addLine and iv_delete have no activity field; only their listeners are
      // bound, and click tells them apart by view id.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancle, "method 'click'");
      tvCancleView = view;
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
      view = finder.findRequiredView(source, R.id.iv_delete, "method 'click'");
      ivDeleteView = view;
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
      // A null target means unbind already ran, so the second call fails instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity fields drops its references to the bound views.
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.labels = null;
      target.etSearch = null;
      target.hisLine = null;
      target.rvData = null;
      target.rvList = null;

      // Each anonymous listener captures target, so it is removed before the view reference is
      // dropped; otherwise the view would keep the activity reachable.
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      backView.setOnClickListener(null);
      backView = null;
      tvCancleView.setOnClickListener(null);
      tvCancleView = null;
      addLineView.setOnClickListener(null);
      addLineView = null;
      ivDeleteView.setOnClickListener(null);
      ivDeleteView = null;

      // Cleared last, after everything else, so the null check above only passes while the
      // bindings are still intact.
      this.target = null;
    }
  }
}
