/*
 * Holds one company entry: an int id plus name and address strings, each exposed through a plain
 * getter and setter, with id reading 0 until set.
 */
package tom.chemabanguser.bean;

public class CompanyListBean {

    private int id;
    private String name;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
