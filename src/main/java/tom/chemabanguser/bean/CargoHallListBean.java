/*
 * Holds one cargo hall list entry as a plain mutable bean: an int id, the cargo name, a cargo_pic
 * string, the price, an int credit_value and a name. Each field has an unchecked getter/setter
 * pair, and defaults to 0 or null until set.
 */
package tom.chemabanguser.bean;

public class CargoHallListBean {

    private int id;
    private String cargo_name;
    private String cargo_pic;
    /**
     * Price is kept as a String, so callers do any parsing or number formatting themselves.
     */
    private String price;
    private int credit_value;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCargo_name() {
        return cargo_name;
    }

    public void setCargo_name(String cargo_name) {
        this.cargo_name = cargo_name;
    }

    public String getCargo_pic() {
        return cargo_pic;
    }

    public void setCargo_pic(String cargo_pic) {
        this.cargo_pic = cargo_pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCredit_value() {
        return credit_value;
    }

    public void setCredit_value(int credit_value) {
        this.credit_value = credit_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
