/*
 * Binds KnowDetailActivity's header, web content, author, video and picture views to their ids. It
 * wires the praise, back and share views to the activity's click method through debouncing
 * listeners. The praise view is both a field and a click target. The back and share views are kept
 * only in this unbinder. unbind nulls every field it set and detaches all three listeners, and it
 * can run only once.
 */
package cn.belnonix.medicinehelper.ui.know;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;
import cn.belnonix.medicinehelper.R;

public class KnowDetailActivity$$ViewBinder<T extends KnowDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KnowDetailActivity> implements Unbinder {
    protected T target;

    private View view2131231033;

    private View view2131230819;

    private View view2131231030;

    /**
     * The target is stored first so that unbind can reach it even though the fields are written
     * afterwards.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      // The praise view is found once, untyped, and then cast into the field, so the same View
      // object carries both the field and the listener.
      view2131231033 = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'click'");
      target.ivZan = finder.castView(view2131231033, R.id.iv_zan, "field 'ivZan'");
      view2131231033.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      // videoLine is bound as a plain View with no type check, because the activity only changes
      // its visibility.
      target.videoLine = finder.findRequiredView(source, R.id.videoLine, "field 'videoLine'");
      target.player = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'player'", JZVideoPlayerStandard.class);
      target.tvTitleContent = finder.findRequiredViewAsType(source, R.id.tv_titleContent, "field 'tvTitleContent'", TextView.class);
      target.rvPics = finder.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
      // Back and share have no field on the activity. The unbinder keeps their Views so that
      // unbind can remove their listeners.
      view2131230819 = finder.findRequiredView(source, R.id.back, "method 'click'");
      view2131230819.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      // A share click reaches click(View), which handles only the back and praise ids, so nothing
      // is done for share.
      view2131231030 = finder.findRequiredView(source, R.id.iv_share, "method 'click'");
      view2131231030.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.webView = null;
      target.ivZan = null;
      target.ivLogo = null;
      target.tvName = null;
      target.tvTime = null;
      target.videoLine = null;
      target.player = null;
      target.tvTitleContent = null;
      target.rvPics = null;

      // Listeners are removed from all three views so that none keeps a reference to the target.
      view2131231033.setOnClickListener(null);
      view2131231033 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231030.setOnClickListener(null);
      view2131231030 = null;

      this.target = null;
    }
  }
}
