/*
 * Shows a waiting screen for a requested trip. It polls a server every few seconds for drivers'
 * offers, lists them in a RecyclerView, and hands off to StartSafar once an offer's price equals
 * one of the two prices passed in the extras. A unique WorkManager job named from the trip id runs
 * AutoCancelWorker after two minutes; when LiveData observers see that job SUCCEEDED, polling
 * stops and a dialog offers a restart or exit. Two flags, tripCancelled and pageOpened, gate each
 * poll and each drivers response. The user can also cancel through a confirmation dialog, and
 * onDestroy tears down the Timer, the tagged Volley requests and the MediaPlayer.
 */
package com.example.eltaxi

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import pl.droidsonroids.gif.GifImageView

class Entezar : AppCompatActivity() {
    private lateinit var rec: RecyclerView
    private lateinit var adapter: Adapterdriver
    private lateinit var requestQueue: RequestQueue
    lateinit var eltaxipricefinal: TextView
    lateinit var gustpricefinal: TextView
    /**
     * Backing list shared with Adapterdriver. updateListWithDiff changes it in place and then
     * dispatches the diff, which keeps rows and adapter positions in step.
     */
    private val items = ArrayList<Modeldriver>()
    /**
     * Null when no polling is scheduled. startTimers cancels any existing Timer before creating
     * one, so at most one is alive.
     */
    var timer: Timer? = null
    /**
     * Set once an offer's price matches. It suppresses further polls and responses until
     * checkDriverActiveTrip reports the driver busy or a restart succeeds.
     */
    private var pageOpened = false
    lateinit var loading: GifImageView

    lateinit var laghv: Button
    /**
     * Raw strings from the extras, compared to each offer's price by exact string equality, so
     * "50000" and "50,000" do not match.
     */
    var eltaxiprice: String? = null
    var gustprice: String? = null
    var id: String? = null
    /**
     * Set by the auto-cancel job or by the user's cancel. It stops polling and makes the two
     * WorkManager observers act only once.
     */
    var tripCancelled = false // پرچم کنسل شدن سفر
    /**
     * Held so an earlier player can be released before a new one starts, and again in onDestroy.
     */
    private var cancelSound: MediaPlayer? = null // برای مدیریت صداپخ‌کن
    var uniccod: String? = null // کد مشتری
    /**
     * Assigned only when extras exist and used as both the unique work name and the tag; for
     * example, trip id 42 gives "auto_cancel_42", and a null id gives "auto_cancel_null".
     */
    private lateinit var workTag: String // تگ یکتا برای WorkManager

    companion object {
        private const val TAG = "Entezar"
        const val Sel_URL = "https://ride-api.example/app/selsafarsdriver.php"
        const val cancel_URL = "https://ride-api.example/app/cancelsafar.php"
        const val RESTART_TRIP_URL = "https://ride-api.example/app/restartsafar.php" // URL برای راه‌اندازی مجدد سفر

        /**
         * Error path for the driver poll only: it logs and leaves polling running, so the next
         * tick retries.
         */
        @JvmStatic
        fun sendRequestError(error: VolleyError) {
            Log.e(TAG, "خطای شبکه: " + error.toString())
        }
    }

    /**
     * Timer runs this on its own background thread. Posting to the main looper keeps the flag
     * checks, Volley calls and view updates on the UI thread.
     */
    inner class PollTask : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post { runStatusCheck() }
        }
    }

    /**
     * Polls only while the trip is neither cancelled nor handed to a driver; handleDriversResponse
     * repeats the same check when the reply arrives.
     */
    fun runStatusCheck() {
        if (!tripCancelled && !pageOpened) {
            sendRequest()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entezar)
        // Pads the root view by the system bar insets so content is not drawn under them.
        val mainView = findViewById<View>(R.id.main)!!
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { view: View?, insets: WindowInsetsCompat? ->
            val systemBars = insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
            view!!.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        val bundle = intent.extras
        // Without extras the screen finishes before workTag, the views and requestQueue are set
        // up. onDestroy only touches requestQueue behind an isInitialized check.
        if (bundle != null) {
            eltaxiprice = bundle.getString("eltaxi")
            gustprice = bundle.getString("gust")
            id = bundle.getString("idsafar")
            uniccod = bundle.getString("uniccod")
            workTag = "auto_cancel_$id" // تعیین تگ یکتا برای سفر
        } else {
            Toast.makeText(this, "خطا در دریافت اطلاعات سفر", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        eltaxipricefinal = findViewById(R.id.textmabda)!!
        gustpricefinal = findViewById(R.id.textmaghsad)!!
        rec = findViewById(R.id.rec)!!
        loading = findViewById(R.id.loading)!!
        laghv = findViewById(R.id.laghv)!!

        eltaxipricefinal.text = eltaxiprice ?: ""
        gustpricefinal.text = gustprice ?: ""

        requestQueue = Volley.newRequestQueue(this)
        rec.layoutManager = LinearLayoutManager(this)
        rec.itemAnimator = null // سبک‌تر کردن RecyclerView با غیرفعال کردن انیمیشن
        // The adapter receives the same items list, plus the trip id.
        adapter = Adapterdriver(items, this, id)
        rec.adapter = adapter

        // مشاهده وضعیت WorkManager
        observeAutoCancelWork()

        // Drops any job left under this name before a fresh two-minute countdown is queued.
        WorkManager.getInstance(this).cancelUniqueWork(workTag) // لغو هر Work قبلی
        // شروع WorkManager برای لغو خودکار
        scheduleAutoCancelWork()
        // onResume runs right after onCreate and calls startTimers again, which cancels this Timer
        // and starts another, so only one polls.
        startTimers()
        // شروع درخواست اولیه
        sendRequest()

        // The button does not cancel directly; it only opens the confirmation dialog.
        laghv.setOnClickListener {
            // هشدار قبل از کنسل کردن سفر
            showCancelConfirmationDialog()
        }

        // بررسی وضعیت‌های WorkManager
        WorkManager.getInstance(this)
            .getWorkInfosForUniqueWorkLiveData(workTag)
            .observe(this) { workInfos: List<WorkInfo>? -> handleFirstWorkInfo(workInfos) }
    }

    /**
     * Looks only at the first WorkInfo. This method and handleWorkInfos observe the same unique
     * work, and whichever runs first sets tripCancelled, so the dialog appears once.
     */
    fun handleFirstWorkInfo(workInfos: List<WorkInfo>?) {
        if (!workInfos.isNullOrEmpty() && workInfos[0].state == WorkInfo.State.SUCCEEDED && !tripCancelled) {
            Log.d(TAG, "WorkManager لغو خودکار را با موفقیت اجرا کرد")
            tripCancelled = true
            cancelTimers()
            showCancelDialog()
        }
    }

    /**
     * Queues AutoCancelWorker to run no earlier than two minutes from now, and only with a network
     * connection, passing the trip id and uniccod as input. With REPLACE, each later call, such as
     * after a restart or a busy driver, starts the two-minute countdown over.
     */
    private fun scheduleAutoCancelWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
            .putString("idsafar", id)
            .putString("uniccod", uniccod)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<AutoCancelWorker>()
            .setInitialDelay(2, TimeUnit.MINUTES)
            .addTag(workTag)
            .setInputData(data)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(this).enqueueUniqueWork(
            workTag,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        Log.d(TAG, "WorkManager زمان‌بندی شد برای سفر ID: $id")
    }

    private fun observeAutoCancelWork() {
        WorkManager.getInstance(this)
            .getWorkInfosForUniqueWorkLiveData(workTag) // استفاده از تگ یکتا
            .observe(this) { workInfos: List<WorkInfo>? -> handleWorkInfos(workInfos) }
    }

    /**
     * Scans every WorkInfo for a SUCCEEDED one. The return after the first match keeps the dialog
     * and sound from repeating.
     */
    fun handleWorkInfos(workInfos: List<WorkInfo>?) {
        if (!workInfos.isNullOrEmpty()) {
            for (workInfo in workInfos) {
                if (workInfo.state == WorkInfo.State.SUCCEEDED && !tripCancelled) {
                    Log.d(TAG, "WorkManager لغو خودکار را با موفقیت اجرا کرد")
                    tripCancelled = true // سفر کنسل شده
                    cancelTimers()

                    // نمایش دیالوگ سفر لغو شده به کاربر
                    showCancelDialog()
                    return
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must either restart the trip or leave the screen.
     */
    private fun showCancelDialog() {
        // پخش صدای ringpm
        playCancelSound()

        val builder = AlertDialog.Builder(this)
        builder.setTitle("سفر لغو شد")
        builder.setMessage("متاسفانه هیچ راننده‌ای درخواست شما را قبول نکرد.")
        builder.setPositiveButton("راه‌اندازی مجدد سفر") { _, _ ->
            restartTrip()
        }
        builder.setNegativeButton("انصراف") { _, _ ->
            finish()
        }
        builder.setCancelable(false)
        builder.show()
    }

    private fun playCancelSound() {
        try {
            // توقف و آزادسازی صدای قبلی (در صورت وجود)
            cancelSound?.release()
            cancelSound = MediaPlayer.create(this, R.raw.ringpm) // استفاده از فایل ringpm
            cancelSound?.start()
            // The completion listener releases the player and clears the field, so later release
            // calls see null.
            cancelSound?.setOnCompletionListener {
                it.release()
                cancelSound = null
            }
        } catch (e: Exception) {
            // A failure to create or start the player is only logged; the dialog still opens.
            Log.e(TAG, "خطا در پخش صدا: ${e.message}")
        }
    }

    /**
     * Cancels the pending auto-cancel job first and then asks the server to restart. Polling and a
     * new job resume only after onRestartResponse sees "1".
     */
    fun restartTrip() {
        // لغو WorkManager قبلی
        cancelAutoCancelWork()

        val restartRequest = object : StringRequest(
            Request.Method.POST, RESTART_TRIP_URL,
            Response.Listener { response: String? -> onRestartResponse(response) },
            Response.ErrorListener { onRestartError(it) }) {
            override fun getParams(): MutableMap<String, String?> {
                val params: MutableMap<String, String?> = HashMap()
                params["idsafar"] = id
                params["uniccod"] = uniccod
                return params
            }
        }
        restartRequest.tag = TAG
        requestQueue.add(restartRequest)
    }

    fun onRestartResponse(response: String?) {
        // Only a trimmed body of exactly "1" counts as success: " 1\n" passes, while "ok" ends the
        // activity.
        val cleanResponse = response!!.trim()
        Log.d(TAG, "پاسخ راه‌اندازی مجدد: $cleanResponse")
        if (cleanResponse == "1") {
            tripCancelled = false
            pageOpened = false
            // Clears old offers and shows the loading view, as for a new trip.
            updateListWithDiff(mutableListOf())
            loading.visibility = View.VISIBLE
            scheduleAutoCancelWork()
            startTimers()
            Toast.makeText(this@Entezar, "سفر مجدداً راه‌اندازی شد", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this@Entezar, "خطا در راه‌اندازی مجدد سفر", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Any network failure on restart closes the screen.
     */
    fun onRestartError(error: VolleyError) {
        Log.e(TAG, "خطای شبکه در راه‌اندازی مجدد: $error")
        Toast.makeText(this@Entezar, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * The first run comes after POLL_INTERVAL, then one every POLL_INTERVAL. With 5000 ms, polls
     * fall at 5 s, 10 s and 15 s after the call, and the direct sendRequest in onCreate covers the
     * start.
     */
    private fun startTimers() {
        cancelTimers()
        timer = Timer()
        val polling = PollTask()
        timer!!.schedule(polling, Config.POLL_INTERVAL, Config.POLL_INTERVAL)
    }

    /**
     * cancel stops future runs, but a task already posted to the main looper can still reach
     * runStatusCheck, which then relies on the flags.
     */
    private fun cancelTimers() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
            Log.d(TAG, "تایمرها لغو شدند")
        }
    }

    fun sendRequest() {
        // Without both identifiers nothing is sent. Polling continues, and each tick hits this
        // check again.
        if (id == null || uniccod == null) {
            Log.e(TAG, "شناسه سفر یا کد یکتا null است")
            return
        }
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            Sel_URL,
            Response.Listener { response -> handleDriversResponse(response) },
            Response.ErrorListener { error -> sendRequestError(error) }) {
            override fun getParams(): MutableMap<String, String?> {
                val params: MutableMap<String, String?> = HashMap()
                params["idsafar"] = id
                params["uniccod"] = uniccod
                Log.d(TAG, "ارسال پارامترها: idsafar=$id")
                return params
            }
        }
        stringRequest.tag = TAG
        requestQueue.add(stringRequest)
    }

    fun handleDriversResponse(response: String?) {
        // Replies that arrive after a cancel or a handoff are ignored.
        if (tripCancelled || pageOpened) {
            return
        }
        try {
            // Replies shorter than 5 characters after trimming, such as "[]" or "0", mean no
            // driver is offering now. Offers shown earlier are cleared and the loading view returns.
            if (response == null || response.trim { it <= ' ' }.isEmpty() || response.trim { it <= ' ' }.length < 5) {
                Log.d(TAG, "هیچ راننده‌ای درخواست نکرده است")
                updateListWithDiff(mutableListOf())
                loading.visibility = View.VISIBLE
                return
            }
            // A body that is not an array, or an object missing any key, throws JSONException.
            // That is only logged, and the list and loading view stay as they were.
            val jsonArray = JSONArray(response.trim { it <= ' ' })
            val newItems: MutableList<Modeldriver> = ArrayList()
            // Each non-matching offer redraws the list with the offers read so far, so after the
            // loop the list holds all of them. If offer k matches, the return comes before the
            // redraw and the screen keeps offers 0 to k-1; for k = 0 it stays unchanged.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val melicod = jsonObject.getString("melicod")
                val fullname = jsonObject.getString("fullname")
                val namecar = jsonObject.getString("namecar")
                val systemcar = jsonObject.getString("systemcar")
                val carcolor = jsonObject.getString("carcolor")
                val modelcar = jsonObject.getString("modelcar")
                val picurl = jsonObject.getString("picurl")
                val price = jsonObject.getString("price")
                val idsafar = jsonObject.getString("idsafar")
                val duration = jsonObject.getString("duration")
                val distance = jsonObject.getString("distance")

                // For example, namecar "A", systemcar "B", carcolor "C" and modelcar "D" give "A B
                // C مدل: D".
                val carInfo = namecar + " " + systemcar + " " + carcolor + " مدل: " + modelcar
                val model = Modeldriver(
                    fullname,
                    carInfo,
                    price,
                    picurl,
                    melicod,
                    duration,
                    distance
                )
                newItems.add(model)

                // An exact match with either price from the extras picks this driver. Polling and
                // the auto-cancel job stop before the busy check runs.
                if (price == eltaxiprice || price == gustprice) {
                    pageOpened = true
                    cancelAutoCancelWork() // لغو WorkManager برای لغو خودکار
                    cancelTimers()
                    Log.d(TAG, "راننده پیدا شد: $fullname - سفر ID: $idsafar")
                    checkDriverActiveTrip(melicod, idsafar, fullname)
                    return
                }
                // Runs for each non-matching offer, so once any offer is listed, the two-minute
                // countdown is gone until a busy driver or a restart queues it again.
                cancelAutoCancelWork() // لغو WorkManager در صورت یافتن لیست جدید
                updateListWithDiff(newItems)
                loading.visibility = View.GONE
            }
        } catch (e: JSONException) {
            Log.e(TAG, "خطا در پردازش JSON: " + e.message)
        }
    }

    /**
     * Asks the server whether the chosen driver already has an active trip. Only a parsed JSON
     * body with hasActiveTrip true keeps the user here. A false value, a parse error or a network
     * error each open StartSafar after 2000 ms with the trimmed trip and driver ids and uniccod,
     * then finish this screen.
     */
    private fun checkDriverActiveTrip(driverId: String, tripId: String, driverName: String) {
        val CHECK_ACTIVE_URL = "https://ride-api.example/app/checkdriveractive.php"
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            CHECK_ACTIVE_URL,
            Response.Listener { response ->
                try {
                    val cleanResponse = response!!.trim { it <= ' ' }
                    val jsonResponse = JSONObject(cleanResponse)
                    val hasActiveTrip = jsonResponse.getBoolean("hasActiveTrip")

                    // Undoes what handleDriversResponse did on a match: clears pageOpened,
                    // restarts polling, queues the job again and drops the driver's row by
                    // melicod.
                    if (hasActiveTrip) {
                        Log.d(TAG, "راننده $driverName سفر فعال دارد")
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                this@Entezar,
                                "این راننده در حال حاضر سفر دیگری را انتخاب کرده است",
                                Toast.LENGTH_LONG
                            ).show()
                            pageOpened = false
                            startTimers()
                            scheduleAutoCancelWork() // شروع مجدد WorkManager
                        }
                        removeDriverFromList(driverId)
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                                val intent = Intent(this@Entezar, StartSafar::class.java)
                                intent.putExtra("idsafar", tripId.trim { it <= ' ' })
                                intent.putExtra("iddriver", driverId.trim { it <= ' ' })
                                intent.putExtra("uniccod", uniccod)
                                startActivity(intent)
                                finish()
                            } , 2000) // 2000: delay in milliseconds
                    }
                } catch (e: JSONException) {
                    Log.e(TAG, "خطا در پردازش پاسخ بررسی راننده: " + e.message)
                    Handler(Looper.getMainLooper()).postDelayed({
                            val intent = Intent(this@Entezar, StartSafar::class.java)
                            intent.putExtra("idsafar", tripId.trim { it <= ' ' })
                            intent.putExtra("iddriver", driverId.trim { it <= ' ' })
                            intent.putExtra("uniccod", uniccod)
                            startActivity(intent)
                            finish()
                        } , 2000)
                }
            },
            Response.ErrorListener { error ->
                Log.e(TAG, "خطای شبکه در بررسی راننده: " + error.toString())
                Handler(Looper.getMainLooper()).postDelayed({
                        val intent = Intent(this@Entezar, StartSafar::class.java)
                        intent.putExtra("idsafar", tripId.trim { it <= ' ' })
                        intent.putExtra("iddriver", driverId.trim { it <= ' ' })
                        intent.putExtra("uniccod", uniccod)
                        startActivity(intent)
                        finish()
                    } , 2000)
            }) {
            override fun getParams(): MutableMap<String, String?> {
                val params: MutableMap<String, String?> = HashMap()
                params["driverId"] = driverId
                // The server receives the driver's melicod as driverId together with the trip id.
                params["idsafar"] = tripId // اطمینان از ارسال idsafar
                return params
            }
        }
        request.tag = TAG
        requestQueue.add(request)
    }

    /**
     * filter returns a new list, so these rows survive when updateListWithDiff clears items.
     */
    private fun removeDriverFromList(driverId: String) {
        val newItems = items.filter { it.melicod != driverId }
        updateListWithDiff(newItems)
    }

    /**
     * Rows are matched by melicod. Contents compare melicod, price, fullname, duration and
     * distance, so a change only in car info or picture is not reported as a change.
     */
    private fun updateListWithDiff(newItems: List<Modeldriver>) {
        // Snapshot of the current rows, so the old side of the diff stays fixed while items is
        // refilled below.
        val oldItems = ArrayList(items)
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].melicod == newItems[newItemPosition].melicod

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                return oldItem.melicod == newItem.melicod && oldItem.price == newItem.price && oldItem.fullname == newItem.fullname && oldItem.duration == newItem.duration && oldItem.distance == newItem.distance
            }
        }
        // false turns off move detection, so reordered drivers appear as removals and insertions.
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // The shared list must hold the new rows before the adapter is told about them;
        // dispatching first would point the adapter at stale positions.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun onResume() {
        super.onResume()
        // onPause leaves the Timer running, so here startTimers mostly replaces it. It is skipped
        // once the trip is cancelled or a driver was picked.
        if (!tripCancelled && !pageOpened) {
            startTimers()
        }
    }

    /**
     * Nothing is stopped while paused; polling goes on in the background.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Cancels the tagged Volley requests, so their listeners do not run after destruction. The
     * WorkManager job stays queued.
     */
    override fun onDestroy() {
        super.onDestroy()
        // لغو تایمرها، درخواست‌های شبکه و صداپخ‌کن
        cancelTimers()
        // requestQueue is unset when onCreate returned early for missing extras.
        if (this::requestQueue.isInitialized) {
            requestQueue.cancelAll(TAG)
        }
        cancelSound?.release()
        cancelSound = null
        Log.d(TAG, "Activity از بین رفت.")
    }

    /**
     * Stops the pending auto-cancel job by its unique name. A job that has already run is not
     * undone.
     */
    private fun cancelAutoCancelWork() {
        WorkManager.getInstance(this).cancelUniqueWork(workTag)
        Log.d(TAG, "WorkManager لغو شد برای تگ: $workTag")
    }

    /**
     * Only the positive button cancels the trip; the negative one just dismisses the dialog.
     */
    fun showCancelConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("پیغام")
        builder.setMessage("آیا از لغو این سفر اطمینان دارید؟")
        builder.setPositiveButton("بله") { dialog, which ->
            cancelSafar()
        }
        builder.setNegativeButton("خیر") { dialog, which ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Stops polling and the auto-cancel job before the server replies, so both stay stopped even
     * if the request fails. On a network error only a toast is shown, and the activity stays open.
     */
    fun cancelSafar() {
        tripCancelled = true
        cancelTimers()
        cancelAutoCancelWork()
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            cancel_URL,
            Response.Listener { response: String? -> onCancelResponse(response) },
            Response.ErrorListener { error: VolleyError? ->
                Log.e(TAG, "خطای شبکه در لغو سفر: $error")
                Toast.makeText(this@Entezar, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): MutableMap<String, String?> {
                val params: MutableMap<String, String?> = HashMap()
                params["idsafar"] = id
                params["uniccod"] = uniccod
                return params
            }
        }
        stringRequest.tag = TAG
        requestQueue.add(stringRequest)
    }

    fun onCancelResponse(response: String?) {
        // Only a trimmed body of exactly "1" closes the screen. Any other body shows an error
        // toast, and polling stays stopped because tripCancelled remains true.
        val cleanResponse = response!!.trim { it <= ' ' }
        Log.d(TAG, "پاسخ لغو سفر: $cleanResponse")
        if (cleanResponse == "1") {
            Toast.makeText(this@Entezar, "سفر شما لغو شد", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this@Entezar, "خطا در لغو سفر", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * POLL_INTERVAL is in milliseconds: 5000 means one poll every five seconds.
     */
    object Config {
        const val POLL_INTERVAL: Long = 5000

    }
}
