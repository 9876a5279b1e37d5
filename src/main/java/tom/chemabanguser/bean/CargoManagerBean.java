/*
 * A cargo record for management screens, holding id, cargo name, cargo_pic, price as text and an
 * is_sell flag, each behind a plain getter and setter with no validation.
 */
package tom.chemabanguser.bean;

public class CargoManagerBean {

    private int id;
    private String cargo_name;
    private String cargo_pic;
    private String price;
    private int is_sell;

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

    public int getIs_sell() {
        return is_sell;
    }

    /**
     * Stores any int unchanged, because no range or 0/1 check is made here.
     */
    public void setIs_sell(int is_sell) {
        this.is_sell = is_sell;
    }
}
