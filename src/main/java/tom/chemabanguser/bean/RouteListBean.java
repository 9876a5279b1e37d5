/*
 * Stores an int id with start and end addresses as plain Strings. The id reads 0 and the addresses
 * null until set, and no accessor validates or links them.
 */
package tom.chemabanguser.bean;

public class RouteListBean {

    private int id;
    private String start_address;
    private String end_address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }
}
