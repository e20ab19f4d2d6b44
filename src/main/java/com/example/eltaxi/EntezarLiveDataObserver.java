package com.example.eltaxi;

import java.util.List;

public final class EntezarLiveDataObserver implements androidx.lifecycle.Observer {
    public final Entezar entezar;
    public final int variant;

    public EntezarLiveDataObserver(Entezar entezar, int i) {
        this.variant = i;
        this.entezar = entezar;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // Variant 0 updates the main list. Any other number updates the secondary list.
        switch (this.variant) {
            case 0:
                this.entezar.handleListUpdate(list);
                return;
            default:
                this.entezar.handleSecondaryListUpdate(list);
                return;
        }
    }
}
