/*
 * One click listener shared by three adapters and a snackbar action. The variant number picks how
 * owner and listener are cast and which method receives the click. Owner and listener must match
 * the types their variant expects, or the cast throws ClassCastException when the view is clicked.
 */
package com.example.eltaxi;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class AdapterClickListener implements View.OnClickListener {

    public final int variant;

    public final Object owner;

    public final Object listener;

    public AdapterClickListener(int variant, Object owner, Object listener) {
        this.variant = variant;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Any variant other than 0, 1 or 2 takes the snackbar path.
        switch (variant) {
            case 0: ((Adaptertakhfif) owner).copyToClipboard((String) listener);
            return;
            case 1: ((RewardsAdapter) owner).handleClaimClick((Reward) listener, v);
            return;
            case 2: ((TicketAdapter) owner).notifyClick((Ticket) listener, v);
            return;
            default: {
                // The wrapped listener runs first, and only then is the snackbar dismissed.
                Snackbar snackbar = (Snackbar) owner;
                ((View.OnClickListener) listener).onClick(v);
                snackbar.dismiss();
                return;
            }
        }
    }
}
