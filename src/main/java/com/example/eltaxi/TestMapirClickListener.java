package com.example.eltaxi;

import android.view.View;

public final class TestMapirClickListener implements View.OnClickListener {

    public final int variant;

    public final Test_mapir test;

    public TestMapirClickListener(Test_mapir test, int variant) {
        this.variant = variant;
        this.test = test;
    }

    @Override
    public final void onClick(View v) {
        // Variants 0 and 1 are locate and advance. Any other number navigates back.
        switch (variant) {
            case 0: Test_mapir.onLocateButtonClick(test, v);
            return;
            case 1: Test_mapir.advanceLocationStep(test, v);
            return;
            default: Test_mapir.navigateBack(test, v);
            return;
        }
    }
}
