package com.draladex.app.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.draladex.R;

/**
 * Dashboard tile card that shrinks while pressed and springs back when released, with the same
 * animations as the dashboard's call-to-action button. Touches still reach the card's click
 * listener.
 */
public class PushScale extends CardView {

    public PushScale(Context context) {
        super(context);
    }

    public PushScale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.logo_push_animation));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.logo_release_animation));
                break;
        }
        return super.onTouchEvent(event);
    }
}
