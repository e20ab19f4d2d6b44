package com.example.eltaxi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces the search box: each keystroke drops the pending search and schedules a new one 500 ms
 * later.
 */
class Test_mapir$18 implements TextWatcher {
    
    final Test_mapir outer;

    public Test_mapir$18(Test_mapir mapir) {
        outer = mapir;
    }

    void performDelayedSearch() {
        Test_mapir.runSearch(outer);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Runs before the empty check so clearing the field also stops a search already waiting.
        Test_mapir.getSearchHandler(outer).removeCallbacks(Test_mapir.getSearchRunnable(outer));
        
        if (charsequence.length() == 0) {
            // 8 is View.GONE, hiding the result list when the field is empty.
            outer.searchrec.setVisibility(8);
            return;
        }
        
        // Restart the delayed search on every change
        Test_mapir.setSearchRunnable(outer, () -> performDelayedSearch());
        Test_mapir.getSearchHandler(outer).postDelayed(Test_mapir.getSearchRunnable(outer), 500L);
    }
}
