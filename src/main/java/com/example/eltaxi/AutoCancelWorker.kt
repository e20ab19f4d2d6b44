package com.example.eltaxi

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.IOException

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The two-minute auto-cancel that Entezar schedules: posts idsafar and uniccod to
 * autocancelsafar.php, as AutoCancelService does, and succeeds only when the server answers "1".
 * Entezar shows the restart dialog when it sees SUCCEEDED.
 */
class AutoCancelWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val body = FormBody.Builder()
            .add("idsafar", inputData.getString("idsafar") ?: "")
            .add("uniccod", inputData.getString("uniccod") ?: "")
            .build()
        val request = Request.Builder().url(AUTO_CANCEL_URL).post(body).build()
        return try {
            OkHttpClient().newCall(request).execute().use { response ->
                if (response.body?.string()?.trim() == "1") Result.success() else Result.failure()
            }
        } catch (e: IOException) {
            Result.failure()
        }
    }

    companion object {
        const val AUTO_CANCEL_URL = "https://rideservice.example/app/autocancelsafar.php"
    }
}
