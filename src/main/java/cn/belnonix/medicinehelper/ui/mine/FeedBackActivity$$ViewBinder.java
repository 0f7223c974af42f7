/*
 * Binds the feedback screen. The `InnerUnbinder` constructor fills the activity's title, right
 * icon and content fields, and routes back and login clicks through debounced listeners to
 * `FeedBackActivity.click`. `unbind` nulls the three fields, removes both listeners and clears
 * `target`; a second call throws.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that `unbind` can detach the back listener, since back has no field on the
     * activity.
     */
    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      // Back and login are bound for clicks only, and the activity has no field for either of
      // them.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "method 'click'");
      view2131231063 = view;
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
      // `target` is null only after an earlier `unbind`, so this check makes a repeated call fail
      // instead of dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.etContent = null;

      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;

      this.target = null;
    }
  }
}
