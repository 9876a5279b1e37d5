// Stand-in for the Baidu map SDK (not served here): a marker icon (markers are not drawn here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
