package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Also serves as the reward click callback, which ignores mode.
 */
public final class ReferralResponseListener implements Response.Listener, Response.ErrorListener, RewardsAdapter.OnRewardClickListener {
    public final int mode;
    public final ReferralActivity referral;

    public ReferralResponseListener(ReferralActivity referral, int mode) {
        this.mode = mode;
        this.referral = referral;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error and success modes differ: 1 and 3 are error codes, 0 and 2 success codes, so a
        // pair of instances is normally needed per request.
        switch (mode) {
            case 1:
                ReferralActivity.onClaimErrorResponse(referral, error);
                break;
            case 3:
                ReferralActivity.onReferralInfoError(referral, error);
                break;
            default:
                ReferralActivity.onRewardsErrorResponse(referral, error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Mode 1 and any other unlisted mode are taken as a claim success.
        switch (mode) {
            case 0:
                ReferralActivity.onRewardsSuccessResponse(referral, (String) response);
                break;
            case 2:
                ReferralActivity.onReferralInfoSuccess(referral, (String) response);
                break;
            default:
                ReferralActivity.onClaimSuccessResponse(referral, (String) response);
                break;
        }
    }

    @Override
    public void onClaimClick(Reward reward) {
        referral.claimReward(reward);
    }
}
