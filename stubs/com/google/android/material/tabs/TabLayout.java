// Stand-in for the material library's TabLayout under the shrunk member names the code calls:
// a row of tab labels; a click selects that tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<g> tabs = new ArrayList<>();
    private final List<d> listeners = new ArrayList<>();
    private g selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public g d() {
        return new g(this);
    }

    /** Adds the tab; the first one added is selected. */
    public void a(g tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selected == null) {
            select(tab);
        }
    }

    /** Tabs always share the row evenly, as gravity 0 (fill) asks. */
    public void setTabGravity(int gravity) {
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void a(d listener) {
        listeners.add(listener);
    }

    private void select(g tab) {
        if (tab == selected) {
            for (d listener : listeners) {
                listener.b(tab);
            }
            return;
        }
        g previous = selected;
        selected = tab;
        for (g each : tabs) {
            each.view.setTextColor(each == tab ? Color.rgb(21, 101, 192) : Color.DKGRAY);
        }
        for (d listener : listeners) {
            if (previous != null) {
                listener.a(previous);
            }
            listener.c(tab);
        }
    }

    public static class g {
        /** The position, -1 until added. */
        public int d = -1;
        final TextView view;

        g(final TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 24, 8, 24);
            view.setOnClickListener(v -> parent.select(this));
        }

        /** Sets the label. */
        public g a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** Tab listener: a(tab) unselected, b(tab) selected again, c(tab) selected. */
    public interface d {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }
}
