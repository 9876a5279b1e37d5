// Stand-in for the Baidu map SDK (not served here): a change of centre and/or zoom, made by MapStatusUpdateFactory (the map does not move here).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
