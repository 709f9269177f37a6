// Stand-in for the ripple background library: startRippleAnimation() starts a circle growing
// behind the layout's content, again and again.
package com.skyfishjy.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * Unlike the library, one circle of fixed size and colour grows without fading, and the layout's
 * ripple attributes are ignored.
 */
public class RippleBackground extends RelativeLayout {
    public View ripple;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        if (ripple == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x331E88E5);
            ripple = new View(getContext());
            ripple.setBackground(circle);
            LayoutParams params = new LayoutParams(400, 400);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple, 0, params);
        }
        Animation grow = new ScaleAnimation(0.2f, 2f, 0.2f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(3000);
        grow.setRepeatCount(Animation.INFINITE);
        ripple.startAnimation(grow);
    }
}
