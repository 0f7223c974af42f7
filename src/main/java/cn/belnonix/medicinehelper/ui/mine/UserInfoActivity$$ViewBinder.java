/*
 * Binds the activity's views into its public fields and sends clicks on six views to its click
 * method, and unbind undoes all of it. bind creates an InnerUnbinder, whose constructor does every
 * lookup and listener setup. The unbinder keeps the activity and the clickable views so unbind can
 * detach listeners and clear the fields.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Lookups run inside the InnerUnbinder constructor, so a required view missing from source
    // makes bind throw instead of returning.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind call is detected.
     */
    protected T target;

    private View ivHeadView;

    private View backView;

    private View nameLineView;

    private View sexLineView;

    private View ageLineView;

    private View loginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      // The head image is looked up once as a plain View. It is then cast for the ivHead field and
      // also kept for its click listener.
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'click'");
      target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
      ivHeadView = view;
      // Each listener passes the clicked view to target.click, which tells them apart by view id.
      // The debouncing base ignores rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.nameLine, "method 'click'");
      nameLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sexLine, "method 'click'");
      sexLineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ageLine, "method 'click'");
      ageLineView = view;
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
      // A second unbind call throws here because the first call ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.tvName = null;
      target.tvSex = null;
      target.tvAge = null;
      target.tvPhone = null;
      target.ivHead = null;

      // Removing the listeners drops the anonymous classes that hold target, so these views stop
      // referencing the activity.
      ivHeadView.setOnClickListener(null);
      ivHeadView = null;
      backView.setOnClickListener(null);
      backView = null;
      nameLineView.setOnClickListener(null);
      nameLineView = null;
      sexLineView.setOnClickListener(null);
      sexLineView = null;
      ageLineView.setOnClickListener(null);
      ageLineView = null;
      loginView.setOnClickListener(null);
      loginView = null;

      // This is cleared last, so the already-cleared check only trips after every field above has
      // been reset.
      this.target = null;
    }
  }
}
