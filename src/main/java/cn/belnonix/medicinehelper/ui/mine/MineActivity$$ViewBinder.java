/*
 * Binds the views and click handlers of the "mine" screen to a MineActivity through ButterKnife's
 * Finder, and releases them again. bind() does all the work at once by building an InnerUnbinder:
 * its constructor writes eight view fields into the activity and attaches a listener to ten views.
 * Every listener forwards to the activity's single click(View) method. unbind() must be called at
 * most once, after binding: it clears the fields and detaches every listener it attached.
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
 * Entry point for ButterKnife: the caller keeps the returned Unbinder and calls unbind() when the
 * views go away.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The diamond infers T from the target, so the unbinder keeps the activity's exact subtype.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(). A null value is what unbind() takes to mean the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each *Binding field holds a view that got a click listener, so unbind() can detach the
     * listener later. Only wxShare is also stored in a field on the activity.
     */
    private View wxShareBinding;

    private View backBinding;

    private View msgLineBinding;

    private View userLineBinding;

    private View fuLineBinding;

    private View backLineBinding;

    private View helpLineBinding;

    private View moreLineBinding;

    private View shareLineBinding;

    private View tvHandleBinding;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if the id is missing from the layout or the view is not a TextView. The quoted
      // description names the member in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // One lookup serves both the wxShare field and its click handler, so the description names
      // both.
      view = finder.findRequiredView(source, R.id.wxShare, "field 'wxShare' and method 'click'");
      target.wxShare = finder.castView(view, R.id.wxShare, "field 'wxShare'");
      wxShareBinding = view;
      // The debouncing listener drops rapid repeat clicks, then hands the view to click(View),
      // which branches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // Stored as a plain View: the activity only toggles its visibility.
      target.llShare = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.noticeLine = finder.findRequiredView(source, R.id.noticeLine, "field 'noticeLine'");
      target.mainView = finder.findRequiredView(source, R.id.mainView, "field 'mainView'");
      // Click-only binding: back has no field on the activity, only a listener.
      view = finder.findRequiredView(source, R.id.back, "method 'click'");
      backBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.msgLine, "method 'click'");
      msgLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.userLine, "method 'click'");
      userLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fuLine, "method 'click'");
      fuLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.backLine, "method 'click'");
      backLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.helpLine, "method 'click'");
      helpLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.moreLine, "method 'click'");
      moreLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.shareLine, "method 'click'");
      shareLineBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // tv_handle is the last view wired. It reaches the branch in click(View) that sends a
      // profile update.
      view = finder.findRequiredView(source, R.id.tv_handle, "method 'click'");
      tvHandleBinding = view;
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
      // A second call fails here rather than dereferencing the already-nulled *Binding fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops the activity's references to the bound views, so any use after unbind fails fast
      // with a null reference.
      target.tvTitle = null;
      target.ivRight = null;
      target.wxShare = null;
      target.llShare = null;
      target.tvName = null;
      target.ivHead = null;
      target.noticeLine = null;
      target.mainView = null;

      // Each anonymous listener captures the target. Removing it stops the views from keeping the
      // activity reachable after unbinding.
      wxShareBinding.setOnClickListener(null);
      wxShareBinding = null;
      backBinding.setOnClickListener(null);
      backBinding = null;
      msgLineBinding.setOnClickListener(null);
      msgLineBinding = null;
      userLineBinding.setOnClickListener(null);
      userLineBinding = null;
      fuLineBinding.setOnClickListener(null);
      fuLineBinding = null;
      backLineBinding.setOnClickListener(null);
      backLineBinding = null;
      helpLineBinding.setOnClickListener(null);
      helpLineBinding = null;
      moreLineBinding.setOnClickListener(null);
      moreLineBinding = null;
      shareLineBinding.setOnClickListener(null);
      shareLineBinding = null;
      tvHandleBinding.setOnClickListener(null);
      tvHandleBinding = null;

      // Cleared last, so the guard above trips on any later unbind() call.
      this.target = null;
    }
  }
}
