/*
 * Binds the repeat-settings screen's views and click handlers onto a RepeatActivity through
 * ButterKnife, and removes those bindings again. The InnerUnbinder constructor looks up the title,
 * the right icon, seven checkboxes, three option images and the time field, and stores each one in
 * the activity's public fields. The three option images, the back view and the confirm view all
 * send their taps to the activity's single click method, which tells them apart by view id. unbind
 * nulls every field and listener, and a second unbind throws.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.belnonix.medicinehelper.R;

public class RepeatActivity$$ViewBinder<T extends cn.belnonix.medicinehelper.ui.notice.RepeatActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so the activity's fields are set
    // as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.belnonix.medicinehelper.ui.notice.RepeatActivity>
      implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clickable views only so that unbind can detach their listeners.
     * The back and login views are not stored on the activity.
     */
    private View view2131230865;

    private View view2131230866;

    private View view2131230867;

    private View view2131230819;

    private View view2131231063;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType both locates and casts each view, and it fails with the quoted
      // description if the layout lacks the id or the type differs.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      // The seven checkboxes rb0 through rb6 are read only when the activity builds its result, so
      // they get fields but no listeners.
      target.rb0 = finder.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", CheckBox.class);
      target.rb1 = finder.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", CheckBox.class);
      target.rb2 = finder.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", CheckBox.class);
      target.rb3 = finder.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", CheckBox.class);
      target.rb4 = finder.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", CheckBox.class);
      target.rb5 = finder.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", CheckBox.class);
      target.rb6 = finder.findRequiredViewAsType(source, R.id.rb6, "field 'rb6'", CheckBox.class);
      // Each option image is both stored in a field and given a click listener, so the activity
      // can change its image when it is tapped.
      view = finder.findRequiredView(source, R.id.check_day1, "field 'checkDay1' and method 'click'");
      target.checkDay1 = finder.castView(view, R.id.check_day1, "field 'checkDay1'");
      view2131230865 = view;
      // The debouncing listener ignores rapid repeated taps, which keeps click from running twice
      // for one tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_day2, "field 'checkDay2' and method 'click'");
      target.checkDay2 = finder.castView(view, R.id.check_day2, "field 'checkDay2'");
      view2131230866 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_day3, "field 'checkDay3' and method 'click'");
      target.checkDay3 = finder.castView(view, R.id.check_day3, "field 'checkDay3'");
      view2131230867 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
      target.etTime = finder.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
      // The back and login views get listeners but no field; click handles them by their ids.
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
      // The null check on target makes unbind valid only once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivRight = null;
      target.rb0 = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.rb4 = null;
      target.rb5 = null;
      target.rb6 = null;
      target.checkDay1 = null;
      target.checkDay2 = null;
      target.checkDay3 = null;
      target.etTime = null;

      // Detaching the listeners drops the references that the anonymous listeners hold to the
      // activity.
      view2131230865.setOnClickListener(null);
      view2131230865 = null;
      view2131230866.setOnClickListener(null);
      view2131230866 = null;
      view2131230867.setOnClickListener(null);
      view2131230867 = null;
      view2131230819.setOnClickListener(null);
      view2131230819 = null;
      view2131231063.setOnClickListener(null);
      view2131231063 = null;
      this.target = null;
    }
  }
}
