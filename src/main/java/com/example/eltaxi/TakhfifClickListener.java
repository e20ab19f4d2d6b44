package com.example.eltaxi;

import android.view.View;

public final class TakhfifClickListener implements View.OnClickListener {
    public final Takhfif takhfif;
    public final int variant;

    public TakhfifClickListener(Takhfif takhfif, int variant) {
        this.variant = variant;
        this.takhfif = takhfif;
    }

    @Override
    public final void onClick(View view) {
        // Variants 0 to 4 are category tabs. Any other number acts as the back button.
        switch (variant) {
            case 0: takhfif.onServicesClick(view);
            return;
            case 1: takhfif.onAllClick(view);
            return;
            case 2: takhfif.onBanovanClick(view);
            return;
            case 3: takhfif.onVanetClick(view);
            return;
            case 4: takhfif.onSafarClick(view);
            return;
            default: takhfif.onBackClick(view);
            return;
        }
    }
}
