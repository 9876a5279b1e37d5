// Stand-in for the Baidu map SDK (not served here): the box holding the points given to its Builder (only the map takes it, and it does not move here).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
