/*
 * Decides whether a server-configured popup should appear and reports the decision through a
 * PopupListener. checkAndShowPopup stores the listener and starts an asynchronous Retrofit fetch.
 * The callback hands a successful body to processPopupConfig. That method applies the enabled
 * flag, then the show-once record kept in PopupPreferenceManager, then the version and date
 * conditions, and stops at the first one that fails. Every path ends in exactly one listener call.
 * The listener is a field read only when the reply arrives, so a second checkAndShowPopup before
 * the first reply sends both replies to the newest listener.
 */
package com.example.eltaxi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopupManager {
    private static final String TAG = "PopupManager";
    private Context context;
    private PopupPreferenceManager preferenceManager;
    /**
     * Set by checkAndShowPopup before the fetch starts; every outcome calls it without a null
     * check, so it must be set first.
     */
    private PopupListener listener;
    
    public interface PopupListener {
        void onPopupShouldShow(PopupConfig config);
        void onPopupShouldNotShow();
        void onError(String message);
    }
    
    public PopupManager(Context context) {
        this.context = context;
        this.preferenceManager = new PopupPreferenceManager(context);
    }
    
    public void checkAndShowPopup(PopupListener listener) {
        this.listener = listener;
        fetchPopupConfig();
    }
    
    private void fetchPopupConfig() {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        Call<PopupConfig> call = apiService.getPopupConfig();
        
        call.enqueue(new Callback<PopupConfig>() {
            @Override
            public void onResponse(Call<PopupConfig> call, Response<PopupConfig> response) {
                // A non-2xx status and an empty body are both reported through onError, not as "do
                // not show".
                if (response.isSuccessful() && response.body() != null) {
                    PopupConfig config = response.body();
                    processPopupConfig(config);
                } else {
                    listener.onError("خطا در دریافت اطلاعات");
                }
            }
            
            @Override
            public void onFailure(Call<PopupConfig> call, Throwable t) {
                Log.e(TAG, "Error: " + t.getMessage());
                listener.onError(t.getMessage());
            }
        });
    }
    
    /**
     * The checks run cheapest first, and the first failing check ends the method with
     * onPopupShouldNotShow.
     */
    private void processPopupConfig(PopupConfig config) {
        // بررسی فعال بودن popup
        if (!config.isShowPopup()) {
            listener.onPopupShouldNotShow();
            return;
        }
        
        // بررسی نمایش یکبار
        if (config.isShowOnce() && preferenceManager.isPopupShown(config.getPopupId())) {
            listener.onPopupShouldNotShow();
            return;
        }
        
        // بررسی شرایط
        if (!checkConditions(config.getConditions())) {
            listener.onPopupShouldNotShow();
            return;
        }
        
        // همه شرایط برقرار؛ نمایش popup
        listener.onPopupShouldShow(config);
        
        // ذخیره وضعیت نمایش
        if (config.isShowOnce()) {
            // The id is recorded only after the listener has been told to show, so a show-once
            // popup that fails the enabled flag or a condition is never used up and can still
            // appear on a later check.
            preferenceManager.markPopupAsShown(config.getPopupId());
        }
    }
    
    private boolean checkConditions(PopupConfig.Conditions conditions) {
        // Absent conditions impose no restriction.
        if (conditions == null) return true;
        
        // بررسی نسخه اپلیکیشن
        if (!checkAppVersion(conditions.getMinAppVersion())) {
            return false;
        }
        
        // بررسی تاریخ
        if (!checkDateRange(conditions.getShowAfterDate(), conditions.getShowBeforeDate())) {
            return false;
        }
        
        return true;
    }
    
    private boolean checkAppVersion(String minVersion) {
        // A missing or empty minimum passes, and a failed package lookup or a version with a
        // non-numeric segment also passes, so errors lean toward showing.
        if (minVersion == null || minVersion.isEmpty()) return true;
        
        try {
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0);
            String currentVersion = info.versionName;
            
            return compareVersions(currentVersion, minVersion) >= 0;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
            return true; // در صورت خطا، نمایش بده
        }
    }
    
    /**
     * Each bound is optional. Dates parse to midnight local time, so afterDate allows showing from
     * the start of that day and beforeDate blocks showing from the start of its day, which
     * excludes that day itself. A parse error skips any check not yet done, and the range passes.
     */
    private boolean checkDateRange(String afterDate, String beforeDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date now = new Date();
        
        try {
            if (afterDate != null && !afterDate.isEmpty()) {
                Date after = sdf.parse(afterDate);
                if (now.before(after)) return false;
            }
            
            if (beforeDate != null && !beforeDate.isEmpty()) {
                Date before = sdf.parse(beforeDate);
                if (now.after(before)) return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return true;
    }
    
    /**
     * Compares the versions numerically segment by segment, and a missing segment counts as 0. For
     * example, "1.10" against "1.9" gives 10 > 9 and returns 1, whereas a string comparison would
     * rank it lower. "1.2" against "1.2.0" compares 0 with 0 and returns 0.
     */
    private int compareVersions(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int num1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int num2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            
            if (num1 < num2) return -1;
            if (num1 > num2) return 1;
        }
        return 0;
    }
}
