// Stand-in for the Baidu map SDK (not served here): a marker on the map.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
