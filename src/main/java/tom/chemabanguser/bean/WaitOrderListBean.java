/*
 * Holds one row of an order list as mutable fields: an int id, a String logo, a double distance,
 * start and end names and addresses, two long times, and the cargo volume, weight, amount and
 * packing way. Unlike the two detail classes above, it keeps only one time per stage and no end
 * times. Accessors read or write without checks.
 */
package tom.chemabanguser.bean;

public class WaitOrderListBean {

    private int id;
    /**
     * logo is a String kept as given, and it is null until set.
     */
    private String logo;
    /**
     * distance is a double with no unit stated here, and an unset value reads 0.0.
     */
    private double distance;
    private String start_name;
    private String end_name;
    private String receive_cargo_address;
    private String discharge_cargo_address;
    /**
     * Only driver_receive_time and discharge_cargo_time are kept. Both are longs with no unit
     * fixed here, and each defaults to 0 when unset.
     */
    private long driver_receive_time;
    private long discharge_cargo_time;
    /**
     * volume and weight are Strings and amount is an int, so volume and weight need parsing before
     * any sum and can be null.
     */
    private String volume;
    private String weight;
    private int amount;
    private String packing_way;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public long getDriver_receive_time() {
        return driver_receive_time;
    }

    public void setDriver_receive_time(long driver_receive_time) {
        this.driver_receive_time = driver_receive_time;
    }

    public long getDischarge_cargo_time() {
        return discharge_cargo_time;
    }

    public void setDischarge_cargo_time(long discharge_cargo_time) {
        this.discharge_cargo_time = discharge_cargo_time;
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
}
