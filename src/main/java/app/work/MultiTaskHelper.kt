/*
 * Acts as several unrelated adapters, each mode keeping its own pair of objects in the untyped
 * fields root and loader and casting them back in the methods that mode uses. One mode reads
 * transport backend class names from service metadata and instantiates them. Another wraps a
 * database driver so that opening adds path resolution, locking and journal setup. Others forward
 * image-loading callbacks to a source generator, query dependent work ids, keep per-provider
 * decoder lists or clear span caches. A method only works after the constructor that stored the
 * types it casts to; otherwise the cast throws at the call.
 */
package app.work

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomConnectionManager
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import dispatch.CodeRunnable
import engine.SourceGenerator
import fontprovider.TypefaceResult
import locking.DatabaseLock
import registry.DecoderEntry
import runnable.ArgRunnable
import sqlite.DatabaseDriver
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

class MultiTaskHelper : DatabaseDriver, DataFetcher.DataCallback<Any?>, DecodeCallbacks {
    /**
     * Holds the main object of the current mode, depending on the constructor: a Context, a
     * driver, a LoadData, a database, a key list, a span cache or a stream.
     */
    var root: Any? = null
    /**
     * Holds the second object of the current mode; in getFactory, null means the backend map has
     * not been read yet, and the parsed map is stored here afterwards.
     */
    var loader: Any? = null

    constructor(root: Any?, loader: Any?) {
        this.root = root
        this.loader = loader
    }

    /**
     * Wraps driver so that open adds path resolution and locking; manager supplies the
     * configuration context and the isConfiguring flag.
     */
    constructor(manager: RoomConnectionManager?, driver: DatabaseDriver) {
        this.loader = manager
        this.root = driver
    }

    /**
     * Mode 12 sets up the ordered key list and the key-to-list map used by getListFor and
     * findImplementations; any other mode sets up two SparseIntArray caches, and
     * invalidateSpanIndexCache clears the first one.
     */
    constructor(mode: Int) {
        when (mode) {
            12 -> {
                root = ArrayList<Any?>()
                loader = HashMap<Any?, Any?>()
            }
            else -> {
                root = SparseIntArray()
                loader = SparseIntArray()
            }
        }
    }

    /**
     * Leaves both fields null, so every method that casts them needs them set first.
     */
    constructor()

    /**
     * Looks up the backend factory class registered for [name] in the
     * service metadata and instantiates it; the metadata is read once.
     */
    fun getFactory(name: String?): CctBackendFactory? {
        // The parsed map is cached in loader even when it is empty, so a failed metadata read is
        // not retried on later calls.
        if (loader == null) {
            val context = root as Context
            var metadata: BaseBundle? = null
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    // GET_META_DATA asks the package manager to include the service's metadata bundle.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<*, *>
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                // Each key of the form backend:<class> lists comma-separated backend names, and
                // every name maps to the class text after the 8-character prefix. For example, key
                // backend:p.F with value ' a, b,' yields a→p.F and b→p.F, and the empty piece
                // after the last comma is dropped.
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // A name listed under two keys keeps whichever key the bundle
                                // iterates last.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            loader = backends
        }
        // An unknown name returns null before any reflection is tried.
        val className = (loader as Map<*, *>)[name] as String? ?: return null
        try {
            // The named class must be a CctBackendFactory subtype with a no-argument constructor;
            // the reflection failures caught below are logged and yield null instead of
            // propagating.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    override fun open(fileName: String): SupportSQLiteDatabase {
        var path = fileName
        val manager = loader as RoomConnectionManager
        // The in-memory name is passed on unchanged; any other name is resolved against the app's
        // database directory, so DatabaseLock and the driver get an absolute path.
        if (path != ":memory:") {
            path = manager.configuration.context.getDatabasePath(path).absolutePath
        }
        // The cross-process file lock is requested only for on-disk databases and only when
        // manager.isConfiguring is not already set.
        val databaseLock = DatabaseLock(path, !manager.isConfiguring && path != ":memory:")
        val threadLock: ReentrantLock = databaseLock.threadLock
        // The thread lock is taken first and released last in the outer finally, so it is let go
        // on every path, including failures; the file lock is let go there too once the
        // connection is set up.
        threadLock.lock()
        val processLock = databaseLock.processLock
        try {
            try {
                // A failure to take the file lock is rethrown as IllegalStateException, with the
                // resolved path in its message.
                processLock?.lock()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path
                            + "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                // manager.isConfiguring is set while opening is in progress, so a nested open on
                // the same manager is rejected here.
                if (manager.isConfiguring) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (root as DatabaseDriver).open(path)
                try {
                    // isConfiguring stays true only while journal mode is configured, and it is
                    // cleared in finally even if configuration throws.
                    manager.isConfiguring = true
                    RoomConnectionManager.configureJournalMode(manager, connection)
                    return connection
                } finally {
                    manager.isConfiguring = false
                }
            } catch (e: Throwable) {
                // Release the file lock before passing the failure on.
                if (processLock != null) {
                    val channel = processLock.lockChannel
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.lockChannel = null
                        }
                    }
                }
                throw e
            }
        } finally {
            processLock?.lockChannel?.close()
            threadLock.unlock()
        }
    }

    override fun onLoadFailed(e: Exception) {
        val generator = loader as SourceGenerator
        val loadData = root as LoadData<*>
        val current = generator.loadingData
        // Only the LoadData the generator is currently loading is acted on, compared by identity,
        // so a late failure from an earlier load is ignored.
        if (current != null && current === loadData) {
            val callback = generator.callback
            val key = generator.originalKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherFailed(key, e, fetcher, fetcher.dataSource)
        }
    }

    fun getDependentWorkIds(prerequisiteId: String): ArrayList<String?> {
        // The single placeholder is bound to prerequisiteId; every row with a matching
        // prerequisite contributes its work_spec_id, so an unknown id gives an empty list.
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        statement.bindString(1, prerequisiteId)
        val db: RoomDatabase = root as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, statement, false, null)
        val list: ArrayList<String?>
        try {
            // The list is sized to the row count up front; the cursor and the pooled statement are
            // both released in finally, even if reading throws.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return list
    }

    @Synchronized
    fun getListFor(providerId: String?): MutableList<Any?> {
        val keys = root as ArrayList<String?>
        // Each provider id is recorded once, in first-seen order, which is the order
        // findImplementations walks.
        if (!keys.contains(providerId)) {
            keys.add(providerId)
        }
        var list = (loader as HashMap<String?, MutableList<Any?>>)[providerId]
        // The list is created on first request and stored in the map, so the returned list is live
        // and additions to it stay under providerId.
        if (list == null) {
            list = ArrayList()
            (loader as HashMap<String?, MutableList<Any?>>)[providerId] = list
        }
        return list
    }

    override fun onDataReady(data: Any?) {
        val generator = loader as SourceGenerator
        val loadData = root as LoadData<*>
        val current = generator.loadingData
        // As in onLoadFailed, a LoadData that is no longer the current one is ignored.
        if (current != null && current === loadData) {
            val strategy = generator.helper.diskCacheStrategy
            // Non-null data whose source the disk cache strategy accepts is kept on the generator,
            // and the work is rescheduled so the data is cached first. Null or uncacheable data
            // goes straight to onDataFetcherReady.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            val callback = generator.callback
            val sourceKey = loadData.sourceKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.dataSource, generator.originalKey)
        }
    }

    override fun hasConnectionPool(): Boolean {
        return (root as DatabaseDriver).hasConnectionPool()
    }

    @Synchronized
    fun findImplementations(
        clazz: Class<*>,
        resourceClazz: Class<*>
    ): ArrayList<Class<*>> {
        val matches = ArrayList<Class<*>>()
        // Keys are walked in their getListFor registration order, so matches come out grouped by
        // provider and then by entry order.
        val keys = root as ArrayList<*>
        val size = keys.size
        var i = 0
        while (i < size) {
            val key = keys[i] as String?
            i++
            val list = (loader as HashMap<*, *>)[key] as List<DecoderEntry>? ?: continue
            for (entry in list) {
                // An entry matches when its data class accepts clazz and its resource class is a
                // subtype of resourceClazz; each resource class is added only once.
                if (entry.dataClass.isAssignableFrom(clazz) && resourceClazz.isAssignableFrom(entry.resourceClass)
                    && !matches.contains(entry.resourceClass)
                ) {
                    matches.add(entry.resourceClass)
                }
            }
        }
        return matches
    }

    override fun onObtainBounds() {
        val stream = root as RecyclableBufferedInputStream
        // The mark limit is fixed while holding the stream's own monitor.
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    fun invalidateSpanIndexCache() {
        (root as SparseIntArray).clear()
    }

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        val exception: IOException? = (loader as ExceptionPassthroughInputStream).exception
        // When the wrapped stream recorded a read failure, the decoded bitmap is returned to the
        // pool before the exception is rethrown, so a bitmap from a failed read is not passed on.
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    fun onFontRetrieved(result: TypefaceResult) {
        val handler = loader as Handler
        val callback = root as FontRequestCallback?
        val resultCode = result.result
        // RESULT_OK means the typeface was retrieved.
        if (resultCode == FontRequestCallback.RESULT_OK) {
            val loaded: Typeface? = result.typeface
            // Both outcomes are posted to handler, so callback runs on that handler's thread
            // rather than the caller's.
            handler.post(ArgRunnable(callback, loaded))
            return
        }
        // Any other result code is handed to the callback through a runnable that carries the
        // code.
        handler.post(CodeRunnable(resultCode, callback))
    }

    companion object {
        /**
         * Returns the row of [adapterPosition] in a grid of [spanCount]
         * columns where every item takes one cell.
         */
        @JvmStatic
        fun getSpanGroupIndex(adapterPosition: Int, spanCount: Int): Int {
            // Counts one cell per position and starts a new row whenever span fills. For example,
            // with spanCount 3 and adapterPosition 4, span goes 1, 2, 3 (row 1, span 0), then 1;
            // since 1 + 1 is not above 3, the result is row 1.
            var span = 0
            var group = 0
            for (i in 0 until adapterPosition) {
                span++
                if (span == spanCount) {
                    group++
                    span = 0
                } else if (span > spanCount) {
                    group++
                    span = 1
                }
            }
            return if (span + 1 > spanCount) group + 1 else group
        }
    }
}
