// Stand-in for Play services' LocationSettingsResponse (play-services-location): the answer when the location settings are satisfied.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
