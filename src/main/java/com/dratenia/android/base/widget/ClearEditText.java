/*
 * Uses the right compound drawable slot for the clear icon. The slot holds the icon when the field
 * is focused and non-empty and is emptied otherwise, and both focus changes and text changes
 * update it. An ACTION_UP that lands horizontally on the icon clears the text.
 */
package com.dratenia.android.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dratenia.android.R;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; a tap on the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * The right drawable from the layout attributes if one is set, else ic_search_clear.
     */
    private Drawable mClearDrawable;
    /**
     * Last focus state, so that text changes show the icon only while the field is focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_clear);
        }
        initDrawable();
        setClearIconVisible(false);
        // The view registers itself through super; a listener passed to setOnFocusChangeListener
        // later would replace this one and stop the icon from following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearDrawable(int drawableRes) {
        mClearDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        initDrawable();
        // Applies the new icon at once, using the current focus and text length.
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void initDrawable() {
        if (mClearDrawable != null) {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
            // already set, so they are sized here or the icon would draw with empty bounds.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band runs from where the total right padding, icon included, begins to where
            // the plain right padding begins; the vertical position is not checked. With width
            // 600, total right padding 80 and right padding 20, x between 520 and 580 clears the
            // field.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing triggers onTextChanged with empty text, which hides the icon while the
                // field is focused.
                setText("");
            }
        }
        // The event still reaches the normal EditText touch handling, whether or not the text was
        // cleared.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon is left as it is, so setText on an unfocused field does not show
        // it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
