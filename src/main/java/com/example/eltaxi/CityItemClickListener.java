/*
 * Forwards list-item taps to a static handler of either CitySelectionDialog or Test_mapir, passing
 * the captured items list along with the adapter view, row view, position and id of the tap.
 */
package com.example.eltaxi;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final int variant;
    public final Object owner;
    public final List items;

    public CityItemClickListener(Object owner, List items, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (variant) {
            case 0:
                CitySelectionDialog.onCityItemClick((CitySelectionDialog) owner, items, adapterView, view, position, id);
                return;
            // Any variant but 0 lands here, and then items must be an ArrayList and owner a
            // Test_mapir.
            default:
                Test_mapir.onSearchResultSelected((Test_mapir) owner, (ArrayList) items, adapterView, view, position, id);
                return;
        }
    }
}
