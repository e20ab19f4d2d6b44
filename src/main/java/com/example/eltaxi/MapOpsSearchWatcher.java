/*
 * Debounces the owner Map_ops search box: each text change cancels the pending search and, unless
 * the text is empty, schedules owner.performSearch after Map_ops.SEARCH_DELAY_MS.
 */
package com.example.eltaxi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MapOpsSearchWatcher implements TextWatcher {
    final Map_ops owner;

    public MapOpsSearchWatcher(Map_ops owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // لغو سرچ قبلی
        owner.searchHandler.removeCallbacks(owner.searchRunnable);

        // اگر متن خالی شد لیست را مخفی کن
        if (s.length() == 0) {
            owner.searchrec.setVisibility(View.GONE);
            return;
        }

        // تأخیر برای اجرای سرچ
        owner.searchRunnable = () -> owner.performSearch();
        owner.searchHandler.postDelayed(owner.searchRunnable, Map_ops.SEARCH_DELAY_MS);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
