package com.example.eltaxi;

import android.view.View;

import f6.m_2;

public final class AdapterClickListener implements View.OnClickListener {

    public final int variant;

    public final Object owner;

    public final Object listener;

    public AdapterClickListener(int i, Object object, Object object2) {
        variant = i;
        owner = object;
        listener = object2;
    }

    @Override
    public final void onClick(View v) {
        // owner and listener are untyped, so each variant relies on the caller passing the
        // matching types; a mismatch fails at the cast.
        switch (variant) {
            case 0: Adaptertakhfif.copyDiscountCodeClick((Adaptertakhfif) owner, (String) listener, v);
            return;
            case 1: RewardsAdapter.dispatchClaimClick((RewardsAdapter) owner, (Reward) listener, v);
            return;
            case 2: TicketAdapter.onTicketClick((TicketAdapter) owner, (Ticket) listener, v);
            return;
            default: {
                // The wrapped listener runs first, and only then is target.a(1) called.
                f6.j target = (m_2) owner;
                View.OnClickListener clickListener = (View.OnClickListener) listener;
                clickListener.onClick(v);
                target.a(1);
                return;
            }
        }
    }
}
