package com.IxneNix.JitCallRecorder.Common.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Watches a root view's layouts: when the visible part of the window is more than 100dp shorter
 * than the root view, the soft keyboard is taken to be shown. Listeners hear only the changes.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final ArrayList<KeyboardListener> listeners = new ArrayList<KeyboardListener>();
    private boolean keyboardShown = false;

    public KeyboardVisibilityListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int heightDiff = rootView.getRootView().getHeight() - visible.height();
        float threshold = 100 * rootView.getResources().getDisplayMetrics().density;

        if (!keyboardShown && heightDiff > threshold) {
            keyboardShown = true;
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardShown(heightDiff);
            }
        }
        else if (keyboardShown && heightDiff <= threshold) {
            keyboardShown = false;
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardHidden();
            }
        }
    }
}
