package tom.chemabanguser.interfaces.view;

/**
 * View supplying every field of a new shipment order, read by the presenter when the order is
 * submitted.
 */
public interface IShipmentsView extends IBaseView {


    String start_name();
    /**
     * Each end of the route is given by a name, a province id, a city id, and a latitude and
     * longitude passed as strings.
     */
    public int start_province();

    public int start_city();

    public String start_lat();

    public String start_lng();

    public String end_name();

    public int end_province();

    public int end_city();

    public String end_lat();

    public String end_lng();

    /**
     * Cargo type string.
     *
     * @return the string
     */
    public String cargo_type();

    /**
     * Volume string.
     *
     * @return the string
     */
    public String volume();

    /**
     * Weight string.
     *
     * @return the string
     */
    public String weight();

    /**
     * Value string.
     *
     * @return the string
     */
    public String value();

    /**
     * Discharge cargo time string.
     *
     * @return the string
     */
    public String discharge_cargo_time();

    /**
     * Receive company id int.
     *
     * @return the int
     */
    public int receive_company_id();

    /**
     * Receive uid int.
     *
     * @return the int
     */
    public int receive_uid();

    /**
     * Receive cargo address string.
     *
     * @return the string
     */
    public String receive_cargo_address();

    /**
     * Discharge cargo address string.
     *
     * @return the string
     */
    public String discharge_cargo_address();

    /**
     * Car type string.
     *
     * @return the string
     */
    public String car_type();

    /**
     * Car length string.
     *
     * @return the string
     */
    public String car_length();

    /**
     * Amount int.
     *
     * @return the int
     */
    public int amount();

    /**
     * Logistics company id int.
     *
     * @return the int
     */
    public int logistics_company_id();

    /**
     * Logistics receive uid int.
     *
     * @return the int
     */
    public int logistics_receive_uid();

    /**
     * Driver receive time string.
     *
     * @return the string
     */
    public String driver_receive_time();

    /**
     * Driver receive end time string.
     *
     * @return the string
     */
    public String driver_receive_end_time();

    /**
     * Discharge cargo end time string.
     *
     * @return the string
     */
    public String discharge_cargo_end_time();

    /**
     * Is contract int.
     *
     * @return the int
     */
    public int is_contract();

    /**
     * Transport way string.
     *
     * @return the string
     */
    public String transport_way();

    /**
     * Loading way string.
     *
     * @return the string
     */
    public String loading_way();

    /**
     * Packing way string.
     *
     * @return the string
     */
    public String packing_way();

    /**
     * Loading taboo string.
     *
     * @return the string
     */
    public String loading_taboo();

    /**
     * Called once the shipment order has been submitted.
     */
    void onSucceed();
}
