/*
 * Holds one order's worth of mutable fields: four int ids, a start and an end place (each with an
 * address, a name, String longitude and latitude, and int province and city codes), four long
 * times, and vehicle and cargo descriptions. Each accessor only reads or writes its own field,
 * with no checks. Nothing keeps one field consistent with another. Fields never set keep Java
 * defaults: 0 for int and long, null for String.
 */
package tom.chemabanguser.bean;

/**
 * No constructor is declared, so the implicit no-argument one gives an instance with every field
 * at its default. Callers then fill it through the setters, in any order and as many times as they
 * like, with the last write kept.
 */
public class RepublishBean {

    /**
     * The four int id fields read as 0 when never set, so a reader cannot tell an unset id from an
     * id that was explicitly set to 0.
     */
    private int logistics_company_id;
    private int logistics_receive_uid;
    private int receive_company_id;
    private int receive_uid;
    /**
     * The receive and discharge addresses are stored apart from start_name and end_name and from
     * the coordinates. Nothing here makes an address agree with the name or position of the same
     * end.
     */
    private String receive_cargo_address;
    private String start_name;
    /**
     * Longitude and latitude are Strings, so a caller must parse them before any arithmetic. A
     * null, empty or non-numeric value is stored and returned unchanged.
     */
    private String start_lng;
    private String start_lat;
    /**
     * Province and city are int codes whose meaning is not defined in this class. An unset code
     * reads as 0, the same as a code explicitly set to 0.
     */
    private int start_province;
    private int start_city;
    private String discharge_cargo_address;
    private String end_name;
    private String end_lng;
    private String end_lat;
    private int end_province;
    private int end_city;
    /**
     * The four times are long values with no unit fixed here. Each one is set on its own, so
     * nothing keeps an end time at or after its matching start time.
     */
    private long driver_receive_time;
    private long driver_receive_end_time;
    private long discharge_cargo_time;
    private long discharge_cargo_end_time;
    /**
     * Car, cargo, transport and packing descriptions are free Strings, not fixed choices, so any
     * text is kept as set, including null or an empty string.
     */
    private String car_length;
    private String car_type;
    private String cargo_type;
    private String transport_way;
    private String packing_way;
    /**
     * amount is an int count, while weight, volume and value are Strings. The String fields
     * therefore need parsing before any sum or comparison, and a caller must handle a null one.
     */
    private int amount;
    private String weight;
    private String volume;
    private String value;
    /**
     * loading_way and loading_taboo are plain Strings with no fixed set of values, and they stay
     * null until set.
     */
    private String loading_way;
    private String loading_taboo;

    public int getLogistics_company_id() {
        return logistics_company_id;
    }

    public void setLogistics_company_id(int logistics_company_id) {
        this.logistics_company_id = logistics_company_id;
    }

    public int getLogistics_receive_uid() {
        return logistics_receive_uid;
    }

    public void setLogistics_receive_uid(int logistics_receive_uid) {
        this.logistics_receive_uid = logistics_receive_uid;
    }

    public int getReceive_company_id() {
        return receive_company_id;
    }

    public void setReceive_company_id(int receive_company_id) {
        this.receive_company_id = receive_company_id;
    }

    public int getReceive_uid() {
        return receive_uid;
    }

    public void setReceive_uid(int receive_uid) {
        this.receive_uid = receive_uid;
    }

    public String getReceive_cargo_address() {
        return receive_cargo_address;
    }

    public void setReceive_cargo_address(String receive_cargo_address) {
        this.receive_cargo_address = receive_cargo_address;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public int getStart_province() {
        return start_province;
    }

    public void setStart_province(int start_province) {
        this.start_province = start_province;
    }

    public int getStart_city() {
        return start_city;
    }

    public void setStart_city(int start_city) {
        this.start_city = start_city;
    }

    public String getDischarge_cargo_address() {
        return discharge_cargo_address;
    }

    public void setDischarge_cargo_address(String discharge_cargo_address) {
        this.discharge_cargo_address = discharge_cargo_address;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public int getEnd_province() {
        return end_province;
    }

    public void setEnd_province(int end_province) {
        this.end_province = end_province;
    }

    public int getEnd_city() {
        return end_city;
    }

    public void setEnd_city(int end_city) {
        this.end_city = end_city;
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

    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public String getTransport_way() {
        return transport_way;
    }

    public void setTransport_way(String transport_way) {
        this.transport_way = transport_way;
    }

    public String getPacking_way() {
        return packing_way;
    }

    public void setPacking_way(String packing_way) {
        this.packing_way = packing_way;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoading_way() {
        return loading_way;
    }

    public void setLoading_way(String loading_way) {
        this.loading_way = loading_way;
    }

    public String getLoading_taboo() {
        return loading_taboo;
    }

    public void setLoading_taboo(String loading_taboo) {
        this.loading_taboo = loading_taboo;
    }
}
