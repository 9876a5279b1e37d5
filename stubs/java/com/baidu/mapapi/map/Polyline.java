// Stand-in for the Baidu map SDK (not served here): a line on the map.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
