// Stand-in for the Map.ir/Mapbox SDK's offline manager: the callbacks of its region and merge requests.
package com.mapbox.mapboxsdk.offline;

public class OfflineManager {
    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface MergeOfflineRegionsCallback {
        void onMerge(OfflineRegion[] offlineRegions);

        void onError(String error);
    }
}
