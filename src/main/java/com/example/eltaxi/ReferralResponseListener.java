/*
 * Volley success and error callback, plus reward-claim callback, for a ReferralActivity. Only the
 * Volley callbacks are routed by mode.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ReferralResponseListener implements Response.Listener, Response.ErrorListener, RewardsAdapter.OnRewardClickListener {
    public final int mode;
    public final ReferralActivity referral;

    public ReferralResponseListener(ReferralActivity referral, int mode) {
        this.mode = mode;
        this.referral = referral;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error modes 1 and 3 have their own handlers. Any other mode, 0 and 2 included, goes to
        // onRewardsErrorResponse.
        switch (mode) {
            case 1:
                referral.onClaimErrorResponse(error);
                break;
            case 3:
                referral.onReferralInfoError(error);
                break;
            default:
                referral.onRewardsErrorResponse(error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Success modes 0 and 2 have their own handlers. Any other mode, 1 and 3 included, goes to
        // onClaimSuccessResponse, so a mode-1 listener pairs claim replies with claim errors.
        switch (mode) {
            case 0:
                referral.onRewardsSuccessResponse((String) response);
                break;
            case 2:
                referral.onReferralInfoSuccess((String) response);
                break;
            default:
                referral.onClaimSuccessResponse((String) response);
                break;
        }
    }

    @Override
    public void onClaimClick(Reward reward) {
        // Ignores the mode; every instance passes the clicked reward to claimReward.
        referral.claimReward(reward);
    }
}
