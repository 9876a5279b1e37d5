/*
 * Carries the full detail of one order: state and order number, start and end names, a double
 * distance, receive and discharge times each with a matching end time, cargo volume, weight,
 * amount and packing_way, one route entry as a name and time, abnormal fields, and a list of
 * assigned drivers. Drivers use the nested DriverBean, each with contact strings, vehicle strings
 * and an int status. Everything is a plain mutable property, so the class enforces no order
 * between start and end times and no link between its fields.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class OrderListDetailBean {

    private int id;
    /**
     * An int state with no values checked here; it reads 0 until set.
     */
    private int state;
    private String order_num;
    private String start_name;
    private String end_name;
    private double distance;
    /**
     * Each time has an end counterpart below; both are independent longs, so nothing here keeps
     * the end after the start.
     */
    private long driver_receive_time;
    private long driver_receive_end_time;
    private long discharge_cargo_time;
    private long discharge_cargo_end_time;
    private String volume;
    private String weight;
    private int amount;
    private String packing_way;
    /**
     * A single route name and time rather than a list; OnRouteBean is the type that holds a list
     * of route points.
     */
    private String route_name;
    private long route_time;
    /**
     * abnormal_id, abnormal_name and abnormal_user_type are set separately, so an id of 0 with a
     * null name is the unset state.
     */
    private int abnormal_id;
    private String abnormal_name;
    private int abnormal_user_type;
    /**
     * Null until setDriver runs, and the setter keeps the caller's list rather than a copy.
     */
    private List<DriverBean> driver;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDriver_receive_time() {
        return driver_receive_time;
    }

    public void setDriver_receive_time(long driver_receive_time) {
        this.driver_receive_time = driver_receive_time;
    }

    public long getDriver_receive_end_time() {
        return driver_receive_end_time;
    }

    public void setDriver_receive_end_time(long driver_receive_end_time) {
        this.driver_receive_end_time = driver_receive_end_time;
    }

    public long getDischarge_cargo_time() {
        return discharge_cargo_time;
    }

    public void setDischarge_cargo_time(long discharge_cargo_time) {
        this.discharge_cargo_time = discharge_cargo_time;
    }

    public long getDischarge_cargo_end_time() {
        return discharge_cargo_end_time;
    }

    public void setDischarge_cargo_end_time(long discharge_cargo_end_time) {
        this.discharge_cargo_end_time = discharge_cargo_end_time;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPacking_way() {
        return packing_way;
    }

    public void setPacking_way(String packing_way) {
        this.packing_way = packing_way;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public long getRoute_time() {
        return route_time;
    }

    public void setRoute_time(long route_time) {
        this.route_time = route_time;
    }

    public int getAbnormal_id() {
        return abnormal_id;
    }

    public void setAbnormal_id(int abnormal_id) {
        this.abnormal_id = abnormal_id;
    }

    public String getAbnormal_name() {
        return abnormal_name;
    }

    public void setAbnormal_name(String abnormal_name) {
        this.abnormal_name = abnormal_name;
    }

    public int getAbnormal_user_type() {
        return abnormal_user_type;
    }

    public void setAbnormal_user_type(int abnormal_user_type) {
        this.abnormal_user_type = abnormal_user_type;
    }

    public List<DriverBean> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverBean> driver) {
        this.driver = driver;
    }

    /**
     * One driver on the order: head, nickname and tel strings, plate_number, car_length and
     * car_type strings, and an int status.
     */
    public static class DriverBean {

        private String head;
        private String nickname;
        private String tel;
        private String plate_number;
        /**
         * A string, so comparing lengths numerically requires parsing first.
         */
        private String car_length;
        private String car_type;
        /**
         * Separate from the order's state field; each is set on its own.
         */
        private int status;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getCar_length() {
            return car_length;
        }

        public void setCar_length(String car_length) {
            this.car_length = car_length;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
