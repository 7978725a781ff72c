// Stand-in for the outside notification badge library that de.torviro.NotificationBadgeWrapper compiles against: a text badge view.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NotificationBadge extends TextView {
    private boolean animationEnabled = true;
    private int maxTextLength = 2;

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setVisibility(View.INVISIBLE);
    }

    public void clear() {
        setText("");
        setVisibility(View.INVISIBLE);
    }

    /** Shows text, cut to "..." when longer than the maximum length; empty text hides the badge. */
    public void show(String text) {
        if (text == null || text.isEmpty()) {
            clear();
            return;
        }
        setText(text.length() > maxTextLength ? "..." : text);
        setVisibility(View.VISIBLE);
    }

    public void setNumber(int number) {
        if (number == 0) clear();
        else show(String.valueOf(number));
    }

    /**
     * Only stored here: this stub shows and hides the badge without animation, while the library
     * animates badge changes when this is on.
     */
    public boolean isAnimationEnabled() { return animationEnabled; }
    public void setAnimationEnabled(boolean on) { animationEnabled = on; }
    public void setMaxTextLength(int n) { maxTextLength = n; }
    public int getTextColor() { return getCurrentTextColor(); }
    public void setBadgeBackgroundDrawable(Drawable d) { setBackground(d); }
}
