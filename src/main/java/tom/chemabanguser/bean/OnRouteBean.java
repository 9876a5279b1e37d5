/*
 * Holds a route track: start and end coordinates as latitude and longitude strings, plus a list of
 * RouteBean points, each with a name, a long add_time and double lat and lng. The fields are plain
 * properties, and the list keeps whatever order the setter was given.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class OnRouteBean {

    /**
     * The four endpoint coordinates are strings while the points use doubles, so comparing or
     * plotting them together requires parsing the strings first.
     */
    private String start_lat;
    private String start_lng;
    private String end_lat;
    private String end_lng;
    private List<RouteBean> route;

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public List<RouteBean> getRoute() {
        return route;
    }

    public void setRoute(List<RouteBean> route) {
        this.route = route;
    }

    public static class RouteBean {

        private String name;
        private long add_time;
        /**
         * Primitive doubles default to 0.0, so an unset point reads as latitude 0 and longitude 0
         * rather than as missing.
         */
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
