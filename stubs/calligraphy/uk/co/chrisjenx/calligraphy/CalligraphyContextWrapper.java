/*
 * Stand-in for uk.co.chrisjenx:calligraphy, which no package registry serves. The library's
 * wrapper sets custom fonts on the views that a screen inflates; this one only wraps the context,
 * so the screens keep working with the platform's default font.
 */
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper extends ContextWrapper {

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }
}
