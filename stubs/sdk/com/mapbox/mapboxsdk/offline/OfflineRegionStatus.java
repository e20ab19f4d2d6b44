// Stand-in for the Map.ir/Mapbox SDK's offline region status, which a status request hands to its callback.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionStatus {
}
