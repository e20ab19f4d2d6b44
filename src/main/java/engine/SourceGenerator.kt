package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader.LoadData

/**
 * A load of source data: the load now current, the key it was asked under, the data waiting to be
 * written to the disk cache, and where its results go.
 */
class SourceGenerator(val helper: Helper, val callback: Callback) {
    @Volatile
    var loadingData: LoadData<*>? = null

    @Volatile
    var originalKey: Key? = null

    @Volatile
    var dataToCache: Any? = null

    class Helper(val diskCacheStrategy: DiskCacheStrategy)

    interface Callback {
        fun reschedule(reason: Int)

        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
