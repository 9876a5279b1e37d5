/*
 * Holds an order's details as flat fields plus one nested DriverBean for the driver's head,
 * nickname, tel, plate number and car attributes. The outer class keeps an int id, a String
 * order_num, start and end names, a double distance, four long times, volume, weight, amount and
 * packing way. Each accessor only reads or writes a field. getDriver returns the stored nested
 * object, so a caller who changes it changes this bean's driver too.
 */
package tom.chemabanguser.bean;

public class WaitContractOrderDetailBean {

    private int id;
    /**
     * order_num is a String kept separate from the int id, so it can hold leading zeros or letters
     * that an int could not.
     */
    private String order_num;
    private String start_name;
    private String end_name;
    /**
     * distance is a double with no unit fixed here, and it reads 0.0 when never set.
     */
    private double distance;
    /**
     * The four long times are set one at a time. Nothing keeps an end at or after its start, and
     * each reads 0 until set.
     */
    private long driver_receive_time;
    private long driver_receive_end_time;
    private long discharge_cargo_time;
    private long discharge_cargo_end_time;
    /**
     * volume and weight are Strings while amount is an int, so volume and weight need parsing
     * before arithmetic and may be null.
     */
    private String volume;
    private String weight;
    private int amount;
    private String packing_way;
    /**
     * driver starts null, so a caller must check getDriver before reading its fields, or a
     * NullPointerException follows.
     */
    private DriverBean driver;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    /**
     * Being a static nested class, it can be created without an outer instance. All its fields are
     * Strings, including tel and plate_number, so any characters a caller sets are kept unchanged.
     */
    public static class DriverBean {

        private String head;
        private String nickname;
        private String tel;
        private String plate_number;
        private String car_length;
        private String car_type;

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
    }
}
