/*
 * Stand-in for the support library's Toolbar (android.support.v7, not served by Maven Central):
 * the framework's own Toolbar, inflated from layouts.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
