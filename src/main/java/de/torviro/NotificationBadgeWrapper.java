/*
 * Wraps a NotificationBadge view for B4A code and the designer; _initialize creates the badge and
 * hands it to the base view wrapper, and the remaining members forward text, number, color, size
 * and background settings to it.
 */
package de.torviro;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.nex3z.notificationbadge.NotificationBadge;

@BA.Author("Sample Dev (wrapper)")
@BA.Version(1.0F)
@BA.ShortName("NotificationBadge")
public class NotificationBadgeWrapper extends ViewWrapper<NotificationBadge> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        CustomViewWrapper.replaceBaseWithView(base, this.getObject());
    }

    @Override
    public void Initialize(final BA ba, String EventName) {
        // Passes a null object; all setup happens in _initialize.
        this._initialize(ba, (Object)null, EventName);
    }

    @Override
    public void _initialize(final BA ba, Object o, String EventName) {
        eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        // Built with a null attribute set, so no XML attributes are applied to the new badge.
        NotificationBadge NB = new NotificationBadge(ba.context, null);
        String str = EventName.toLowerCase(BA.cul);
        this.setObject(NB);
        // setObject must come first so the base wrapper's innerInitialize acts on this badge.
        this.innerInitialize(ba, str, true);
    }

    public void clear() {
        getObject().clear();
    }

    public void show(String text) {
        getObject().show(text);
    }

    public boolean getAnimationEnabled() {
        return getObject().isAnimationEnabled();
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        getObject().setAnimationEnabled(animationEnabled);
    }

    public void setMaxTextLength(int maxTextLength) {
        getObject().setMaxTextLength(maxTextLength);
    }

    public void setText(String text) {
        getObject().setText(text);
    }

    public void setNumber(int number) {
        getObject().setNumber(number);
    }

    public int getTextColor() {
        return getObject().getTextColor();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float textSize) {
        getObject().setTextSize(textSize);
    }

    public void setBadgeBackgroundDrawable(Drawable drawable) {
        getObject().setBadgeBackgroundDrawable(drawable);
    }

    public void setBadgeBackgroundResource(String Res) {
        // Looks up a drawable by name and sets it as the view's own background; badge_bg resolves
        // to the id of drawable badge_bg in the app package.
        getObject().setBackgroundResource(GetApplicationResourceID(Res));
    }

    /**
     * getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) removes the
     * background rather than failing.
     */
    private static int GetApplicationResourceID(String ResourceName) {
        return BA.applicationContext.getResources().getIdentifier(ResourceName, "drawable", BA.packageName);
    }
}
