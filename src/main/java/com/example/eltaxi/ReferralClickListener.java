/*
 * Click listener for ReferralActivity. Mode 0 calls finish, mode 1 calls copyReferralCode, and any
 * other mode calls shareReferralCode; the clicked view is not used.
 */
package com.example.eltaxi;

import android.view.View;

public final class ReferralClickListener implements View.OnClickListener {
    public final int mode;
    public final ReferralActivity referral;

    public ReferralClickListener(ReferralActivity referral, int mode) {
        this.mode = mode;
        this.referral = referral;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                referral.finish();
                break;
            case 1:
                referral.copyReferralCode();
                break;
            default:
                referral.shareReferralCode();
                break;
        }
    }
}
