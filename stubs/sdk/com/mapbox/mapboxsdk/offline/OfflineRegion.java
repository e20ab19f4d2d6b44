// Stand-in for the Map.ir/Mapbox SDK's offline region: the callbacks of its delete, status, invalidate and metadata requests.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegion {
    public interface OfflineRegionDeleteCallback {
        void onError(String error);
    }

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionInvalidateCallback {
        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);
    }
}
