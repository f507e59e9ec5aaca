/*
 * Adds a tap-to-clear icon in the right compound-drawable slot of an EditText. The constructor
 * picks and sizes the icon and registers the view as its own focus and text listener. Those
 * callbacks put the icon into the slot or take it out, and onTouchEvent clears the text when a
 * release lands on it. hasFocus carries the focus state from onFocusChange over to onTextChanged.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its end while it has focus and text; tapping the icon empties
 * it. The icon is the drawableRight set in the layout, or the system clear icon.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Picked once in the constructor and kept while hidden, because hiding sets the right slot to
     * null.
     */
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the left, top, right, bottom array is the right slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // The icon is a square 1.2 times the text size, so 40 px text gives a 48 px icon.
            // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds set
            // here.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is null while the icon is hidden, so taps then pass on to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The touch counts when it lands on the icon's strip at the end.
            int start = getWidth() - getTotalPaddingRight();
            // Example: width 600, paddingRight 16, a 48 px icon and no drawable padding give a
            // total right padding of 64, so x from 536 to 584 clears. Returning true skips
            // EditText's own handling of that release.
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                // This goes through the TextWatcher, so onTextChanged hides the icon once the text
                // is empty.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables go back unchanged; only the right slot switches.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused, for example from code, leaves the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
