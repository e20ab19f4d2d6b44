/*
 * Bundles several small roles that keep their objects in the untyped fields root and loader, each
 * method casting them to what its constructor stored. It serves as a Room raw query, a JTS
 * intersector that collects interior intersection points and nodes both strings, a cache of
 * point-in-geometry locations, and a lock-guarded view of start/stop tokens. It also keeps an int
 * array of positions with gap insert and remove that shift full-span items, reads and writes Room
 * preferences, builds a backend registry, and pads a card for its shadow.
 */
package app.work

import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import androidx.cardview.widget.CardView
import androidx.cardview.widget.contentPadding
import androidx.cardview.widget.setViewPadding
import androidx.cardview.widget.shadowBounds
import androidx.recyclerview.widget.FullSpanItem
import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import javax.inject.Provider
import org.locationtech.jts.algorithm.LineIntersector
import org.locationtech.jts.algorithm.locate.PointOnGeometryLocator
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.noding.NodedSegmentString
import org.locationtech.jts.noding.SegmentIntersector
import org.locationtech.jts.noding.SegmentString
import java.util.ArrayList
import java.util.Arrays
import java.util.TreeMap

class WorkStore : SupportSQLiteQuery, SegmentIntersector, Provider<Any> {
    var root: Any? = null
    var loader: Any? = null

    constructor(root: Any?, loader: Any?) {
        this.root = root
        this.loader = loader
    }

    /**
     * root becomes a coordinate-ordered cache, and loader is the locator that fills it on misses.
     */
    constructor(locator: PointOnGeometryLocator?) {
        root = TreeMap<Coordinate, Int>()
        loader = locator
    }

    constructor(sql: String?) {
        root = sql
        loader = null
    }

    constructor(tokens: StartStopTokens?) {
        root = tokens
        loader = Any()
    }

    constructor()

    fun getCached(coordinate: Coordinate?): Int? {
        val cache = root as TreeMap<Coordinate?, Int?>
        // On a miss the locator is asked once and its answer stored, so later lookups of a
        // coordinate with the same x and y return the cached location.
        var location = cache[coordinate]
        if (location == null) {
            location = (loader as PointOnGeometryLocator).locate(coordinate)
            cache[coordinate] = location
        }
        return location
    }

    fun hasEntry(id: WorkGenerationalId): Boolean {
        val containsKey: Boolean
        // All access to the token store is synchronized on loader, which the StartStopTokens
        // constructor sets to a fresh lock object.
        synchronized(loader!!) {
            containsKey = (root as StartStopTokens).contains(id)
        }
        return containsKey
    }

    fun ensureCapacity(size: Int) {
        val oldData = root as IntArray?
        if (oldData == null) {
            // The first allocation has at least 11 slots. For example, size 5 gives max(5, 10) + 1
            // = 11 slots, all set to -1.
            val newSize: Int = Math.max(size, 10) + 1
            val data = IntArray(newSize)
            root = data
            Arrays.fill(data, -1)
            return
        }
        // Growth doubles the length until size is a valid index. For example, 11 slots and size 30
        // grow 11 → 22 → 44; the old values are copied and slots 11 to 43 are set to -1.
        if (size >= oldData.size) {
            var newSize: Int = oldData.size
            while (newSize <= size) {
                newSize *= 2
            }
            val data = IntArray(newSize)
            root = data
            System.arraycopy(oldData, 0, data, 0, oldData.size)
            Arrays.fill(
                data,
                oldData.size,
                data.size,
                -1
            )
        }
    }

    fun getLongPreference(key: String): Long? {
        // Returns null both when no row has the key and when that row's long_value is NULL.
        val statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        statement.bindString(1, key)
        val db = root as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) null else cursor.getLong(0)
            } else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun bindTo(program: SupportSQLiteProgram) {
        // Binds loader's arguments in order; a null array binds none, which matches argCount 0.
        SimpleSQLiteQuery.bind(program, loader as Array<Any?>?)
    }

    override val argCount: Int
        get() = (loader as Array<*>?)?.size ?: 0

    override fun processIntersections(
        first: SegmentString,
        firstIndex: Int,
        second: SegmentString,
        secondIndex: Int
    ) {
        val firstPoints = first.coordinates
        val secondPoints = second.coordinates
        val intersector = root as LineIntersector
        // A segment is never tested against itself, but different segments of the same string are
        // still tested.
        if (first !== second || firstIndex != secondIndex) {
            val start = firstPoints[firstIndex]
            val nextFirst = firstIndex + 1
            val end = firstPoints[nextFirst]
            val otherStart = secondPoints[secondIndex]
            val nextSecond = secondIndex + 1
            intersector.computeIntersection(start, end, otherStart, secondPoints[nextSecond])
            val points = Array(intersector.intersectionNum) { intersector.getIntersection(it) }
            if (intersector.hasIntersection()) {
                // Points are recorded only when the intersection is interior to at least one of
                // the two segments, so segments meeting only at endpoints add nothing.
                if (intersector.isInteriorIntersection(0) || intersector.isInteriorIntersection(1)) {
                    // Each such point is appended to loader's list, in addition to being noded
                    // below.
                    for (k in 0 until intersector.intersectionNum) {
                        (loader as ArrayList<Any?>).add(points[k])
                    }
                    // Record each point on both segment strings, on the following
                    // segment when it coincides with that segment's start.
                    for (k in 0 until intersector.intersectionNum) {
                        val point = Coordinate(points[k])
                        val index =
                            if (nextFirst < firstPoints.size && point.equals2D(firstPoints[nextFirst])) nextFirst else firstIndex
                        (first as NodedSegmentString).nodeList.add(point, index)
                    }
                    for (k in 0 until intersector.intersectionNum) {
                        val point = Coordinate(points[k])
                        val index =
                            if (nextSecond < secondPoints.size && point.equals2D(secondPoints[nextSecond])) nextSecond else secondIndex
                        (second as NodedSegmentString).nodeList.add(point, index)
                    }
                }
            }
        }
    }

    // Every intersection is wanted, so processing never stops early.
    override fun isDone() = false

    fun insertPreference(preference: Preference) {
        val db = root as RoomDatabase
        db.assertNotSuspendingTransaction()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        db.beginTransaction()
        try {
            (loader as EntityInsertionAdapter<Preference>).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun get(): Any {
        // Each call builds a new registry from the context and the factory provider's current
        // value.
        val context = (root as InstanceFactory<*>).get() as Context
        val factory = (loader as Provider<*>).get()
        return MetadataBackendRegistry_Factory.newInstance(context, factory)
    }

    fun insertGap(index: Int, length: Int) {
        val oldData = root as IntArray?
        if (oldData == null || index >= oldData.size) return
        val destination: Int = index + length
        // For example, with 11 slots, index 2 and length 3: no growth is needed since 5 < 11.
        // Slots 2..7 move to 5..10, the last 3 old values fall off the end, and slots 2..4 become
        // -1.
        ensureCapacity(destination)
        val data = root as IntArray
        System.arraycopy(data, index, data, destination, data.size - index - length)
        Arrays.fill(root as IntArray, index, destination, -1)
        val bucket = loader as ArrayList<*>?
        if (bucket != null) {
            for (i in bucket.size - 1 downTo 0) {
                val item = (loader as ArrayList<*>)[i] as FullSpanItem
                val position = item.position
                // Full-span items at or after index have their positions raised by length.
                if (position >= index) {
                    item.position = position + length
                }
            }
        }
    }

    fun removeGap(start: Int, length: Int) {
        val oldData = root as IntArray?
        if (oldData == null || start >= oldData.size) return
        val end: Int = start + length
        ensureCapacity(end)
        val data = root as IntArray
        // For example, with 11 slots, start 2 and length 3: slots 5..10 move to 2..7, and the last
        // 3 slots become -1.
        System.arraycopy(data, end, data, start, data.size - start - length)
        val filled = root as IntArray
        Arrays.fill(filled, filled.size - length, filled.size, -1)
        val bucket = loader as ArrayList<*>?
        if (bucket != null) {
            // Walking backwards lets removeAt drop items inside the removed range without skipping
            // the next one; items past the range move back by length.
            for (i in bucket.indices.reversed()) {
                val holder = (loader as ArrayList<*>)[i] as FullSpanItem
                val position: Int = holder.position
                if (position >= start) {
                    if (position < end) {
                        (loader as ArrayList<*>).removeAt(i)
                    } else {
                        holder.position = position - length
                    }
                }
            }
        }
    }

    /**
     * Returns whatever the token store removed for the work spec, under the same monitor as the
     * other token methods.
     */
    fun removeTokens(workSpecId: String): List<*> {
        val list: List<*>
        synchronized(loader!!) {
            list = (root as StartStopTokens).remove(workSpecId)
        }
        return list
    }

    fun removeToken(id: WorkGenerationalId): StartStopToken? {
        val token: StartStopToken?
        synchronized(loader!!) {
            token = (root as StartStopTokens).remove(id)
        }
        return token
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val host = loader as CardView
        // The shadow insets are added to the content padding. For example, a left inset of 4 with
        // a content left padding of 8 gives a view left padding of 12.
        host.shadowBounds.set(left, top, right, bottom)
        val padding: Rect = host.contentPadding
        host.setViewPadding(
            left + padding.left,
            top + padding.top,
            right + padding.right,
            bottom + padding.bottom
        )
    }

    fun lookupToken(id: WorkGenerationalId): StartStopToken? {
        val token: StartStopToken?
        synchronized(loader!!) {
            token = (root as StartStopTokens).tokenFor(id)
        }
        return token
    }

    /**
     * Returns the text stored in root by the sql constructor.
     */
    override val sql: String
        get() = root as String
}
