/*
 * Holds a detailed order view as flat mutable fields: an int state, a String order_num, a double
 * distance, pickup and drop addresses with String latitude and longitude for each end, four long
 * times, and cargo and vehicle descriptions. Accessors only read or write a field, without checks,
 * so fields left unset keep Java defaults: 0, 0.0 or null.
 */
package tom.chemabanguser.bean;

public class WaitOrderDetailBean {

    /**
     * state is an int whose values are not interpreted in this class. An unset state reads as 0,
     * the same as an explicit 0, so a caller cannot tell the two apart from this field alone.
     */
    private int state;
    private String order_num;
    /**
     * distance is a double with no unit stated here, and it reads 0.0 when unset.
     */
    private double distance;
    /**
     * The two addresses are free text held apart from the coordinate fields, so nothing keeps an
     * address and its coordinates in agreement.
     */
    private String receive_cargo_address;
    private String discharge_cargo_address;
    /**
     * Coordinates are Strings, so they must be parsed before any distance or position arithmetic.
     * A null or malformed value is stored and returned as is.
     */
    private String start_lat;
    private String start_lng;
    private String end_lat;
    private String end_lng;
    /**
     * The four long times have no unit fixed in this class. Each pair is set separately, so an end
     * time earlier than its start is stored without complaint.
     */
    private long driver_receive_time;
    private long driver_receive_end_time;
    private long discharge_cargo_time;
    private long discharge_cargo_end_time;
    /**
     * volume and weight are Strings and amount is an int. Summing or comparing the Strings needs
     * parsing first, and the caller must handle a null one.
     */
    private String volume;
    private String weight;
    private int amount;
    /**
     * car_type, car_length, cargo_type, packing_way, transport_way and loading_taboo are all free
     * Strings rather than fixed choices, so any text, including null, is kept.
     */
    private String car_type;
    private String car_length;
    private String cargo_type;
    private String packing_way;
    private String transport_way;
    private String loading_taboo;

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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getReceive_cargo_address() {
        return receive_cargo_address;
    }

    public void setReceive_cargo_address(String receive_cargo_address) {
        this.receive_cargo_address = receive_cargo_address;
    }

    public String getDischarge_cargo_address() {
        return discharge_cargo_address;
    }

    public void setDischarge_cargo_address(String discharge_cargo_address) {
        this.discharge_cargo_address = discharge_cargo_address;
    }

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

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public String getPacking_way() {
        return packing_way;
    }

    public void setPacking_way(String packing_way) {
        this.packing_way = packing_way;
    }

    public String getTransport_way() {
        return transport_way;
    }

    public void setTransport_way(String transport_way) {
        this.transport_way = transport_way;
    }

    public String getLoading_taboo() {
        return loading_taboo;
    }

    public void setLoading_taboo(String loading_taboo) {
        this.loading_taboo = loading_taboo;
    }
}
