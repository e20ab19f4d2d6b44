/*
 * Click listener that holds its target as a View.OnCreateContextMenuListener and casts it back by
 * variant. The object passed in must be the type its variant expects, and variant 3 or any other
 * number calls SecondFragment.navigateToFirst.
 */
package com.example.eltaxi;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener listener;
    public final int variant;

    public ViewClickListener(View.OnCreateContextMenuListener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: CustomPopupDialog.onActionButtonClick((CustomPopupDialog) listener, view);
            return;
            case 1: ((Entezar) listener).showCancelConfirmationDialog();
            return;
            case 2: FirstFragment.onNavigateButtonClick((FirstFragment) listener, view);
            return;
            default: ((SecondFragment) listener).navigateToFirst(view);
            return;
        }
    }
}
