/*
 * Binds MoreActivity's title views and seven clickable rows through ButterKnife's Finder, and
 * releases them again. bind() does all the work at once by building an InnerUnbinder. Its
 * constructor stores two view fields and gives each row a listener that forwards to the activity's
 * click(View). unbind() must run at most once: it clears the fields, detaches each listener and
 * then clears the target.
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

/**
 * The caller keeps the returned Unbinder and calls unbind() when the activity's views go away.
 */
public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreActivity> implements Unbinder {
    /**
     * Null only after unbind(), which uses that state to reject a second call.
     */
    protected T target;

    /**
     * These hold the click-only views so their listeners can be removed later. None of them is
     * exposed as a field on the activity.
     */
    private View backBinding;

    private View aboutLineBinding;

    private View xieyiLineBinding;

    private View ruleLineBinding;

    private View canleLineBinding;

    private View logoutBinding;

    private View noticeLineBinding;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if tv_title is absent or is not a TextView. The description string names the field
      // in the error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backBinding = view;
      // Debounced so rapid repeat taps are dropped before reaching click(View).
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.aboutLine, "method 'click'");
      aboutLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.xieyiLine, "method 'click'");
      xieyiLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ruleLine, "method 'click'");
      ruleLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.canleLine, "method 'click'");
      canleLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.logout, "method 'click'");
      logoutBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // Here noticeLine is only a click target, while the MineActivity binder stores it as a
      // field.
      view = finder.findRequiredView(source, R.id.noticeLine, "method 'click'");
      noticeLineBinding = view;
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
      // Calling unbind twice throws instead of dereferencing the nulled *Binding fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;

      // Detaching first matters: each listener captures the target and would keep it reachable
      // from the views.
      backBinding.setOnClickListener(null);
      backBinding = null;
      aboutLineBinding.setOnClickListener(null);
      aboutLineBinding = null;
      xieyiLineBinding.setOnClickListener(null);
      xieyiLineBinding = null;
      ruleLineBinding.setOnClickListener(null);
      ruleLineBinding = null;
      canleLineBinding.setOnClickListener(null);
      canleLineBinding = null;
      logoutBinding.setOnClickListener(null);
      logoutBinding = null;
      noticeLineBinding.setOnClickListener(null);
      noticeLineBinding = null;

      this.target = null;
    }
  }
}
