package com.example.eltaxi;

import android.view.View;
import android.widget.AdapterView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final int variant;

    public final androidx.appcompat.app.AppCompatActivity owner;

    public SearchItemClickListener(androidx.appcompat.app.AppCompatActivity activity, int variant) {
        this.variant = variant;
        this.owner = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // owner must be the activity matching the variant. Any number above 1 casts it to
        // SelectionLocationMapir.
        switch (variant) {
            case 0:
                ((MapMapir) owner).onSearchItemSelected(adapterView, view, position, id);
            return;
            case 1:
                ((Map_ops) owner).onItemClick(adapterView, view, position, id);
            return;
            default:
                SelectionLocationMapir.onSearchItemClick((SelectionLocationMapir) owner, adapterView, view, position, id);
            return;
        }
    }
}
