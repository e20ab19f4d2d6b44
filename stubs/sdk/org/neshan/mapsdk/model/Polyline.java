// Stand-in for the Neshan SDK's Polyline: the app only declares a field of this type.
package org.neshan.mapsdk.model;

public class Polyline {
}
