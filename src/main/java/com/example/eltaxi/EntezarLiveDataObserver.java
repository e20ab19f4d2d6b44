/*
 * Observes a LiveData whose value is cast to a List and handed to Entezar, with the variant
 * choosing between its two work-info handlers.
 */
package com.example.eltaxi;

import java.util.List;

public final class EntezarLiveDataObserver implements androidx.lifecycle.Observer {
    public final Entezar entezar;
    public final int variant;

    public EntezarLiveDataObserver(Entezar entezar, int variant) {
        this.variant = variant;
        this.entezar = entezar;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer receives Object, so a value that is not a List fails here with
        // ClassCastException before either handler runs.
        List list = (List) value;
        // Variant 0 checks every work info. Any other number checks only the first one.
        switch (this.variant) {
            case 0:
                this.entezar.handleWorkInfos(list);
                return;
            default:
                this.entezar.handleFirstWorkInfo(list);
                return;
        }
    }
}
