/*
 * Collects up to four digits as a verification code and draws them in four boxes. Digits arrive
 * either as committed text from the soft keyboard, through this view's own InputConnection, or as
 * hardware key presses; both paths go through add, delete and enter. The digits live in one
 * StringBuilder that drawing, getPassword and the listener all read. The listener gets
 * passwordChange after every accepted edit, passwordComplete when the fourth digit arrives, and
 * keyEnterPress with a completeness flag on the done action or the enter key.
 */
package cn.belnonix.medicinehelper.wxapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * 4 位验证码输入框：从软键盘读入数字，画成 4 个方框。
 */
public class PasswordView extends View {

    private static final int LENGTH = 4;

    /**
     * Holds at most LENGTH digits; add and delete are its only writers.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener passwordListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being focusable in touch mode lets a tap give this view focus, so the keyboard connects
        // to it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Sizes scale with screen density: a 1 dp box stroke and 22 dp text.
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#999999"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public String getPassword() {
        return password.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for 50 dp within the parent's limits; the width takes whatever the
        // parent offers.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400, height 150 and stroke 3 give a cell of 100, a box side of min(80,
        // 147) = 80 and a top of 35; box i is centred at 100*i + 50.
        float cell = getWidth() / (float) LENGTH;
        float size = Math.min(cell * 0.8f, getHeight() - boxPaint.getStrokeWidth());
        float top = (getHeight() - size) / 2;
        // ascent is negative and descent positive, so subtracting their mean puts the glyphs'
        // vertical middle at the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float cx = cell * i + cell / 2;
            canvas.drawRect(cx - size / 2, top, cx + size / 2, top + size, boxPaint);
            // Boxes past the entered length are drawn empty.
            if (i < password.length()) {
                canvas.drawText(String.valueOf(password.charAt(i)), cx, baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requesting focus before showing the keyboard makes the keyboard attach to this view;
        // returning true consumes every touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true tells the input method that this view takes text input.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric keyboard with a done key.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Non-digits are dropped, so committing 12a3 adds 1, 2 and 3, and add still stops
                // at four digits.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        add(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Removes one digit whatever length is requested, and nothing when only text after
                // the cursor is to be deleted.
                if (beforeLength > 0) {
                    delete();
                }
                return true;
            }

            @Override
            public boolean performEditorAction(int actionCode) {
                // Any editor action, not only done, counts as enter.
                enter();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // The digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7 and yields
            // the character 7.
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            enter();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void add(char digit) {
        // Digits beyond the fourth are ignored, with no callback.
        if (password.length() < LENGTH) {
            password.append(digit);
            invalidate();
            if (passwordListener != null) {
                passwordListener.passwordChange(getPassword());
                // Fires every time the length reaches four, so a delete followed by a new digit
                // fires it again.
                if (password.length() == LENGTH) {
                    passwordListener.passwordComplete();
                }
            }
        }
    }

    private void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            invalidate();
            if (passwordListener != null) {
                passwordListener.passwordChange(getPassword());
            }
        }
    }

    private void enter() {
        if (passwordListener != null) {
            // isComplete is true only with exactly four digits, which lets the listener reject an
            // early enter.
            passwordListener.keyEnterPress(getPassword(), password.length() == LENGTH);
        }
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }
}
