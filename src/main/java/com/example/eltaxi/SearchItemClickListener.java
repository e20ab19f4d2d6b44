package com.example.eltaxi;

import android.view.View;
import android.widget.AdapterView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final int variant;

    public final androidx.appcompat.app.AppCompatActivity owner;

    public SearchItemClickListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.variant = i;
        this.owner = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // owner must be the activity matching the variant. Any number above 1 casts it to
        // SelectionLocationMapir.
        switch (variant) {
            case 0:
                ((MapMapir) owner).onSearchItemSelected(adapterView, view, i, j)
;
            return;
            case 1:
                ((Map_ops) owner).onItemClick(adapterView, view, i, j)
;
            return;
            default:
                SelectionLocationMapir.onSearchItemClick((SelectionLocationMapir) owner, adapterView, view, i, j)
;
            return;
        }
    }
}
