/*
 * Holds one row of a logistics list: int id, logo, name and address strings, and int credit_value
 * and num. It matches ClientBean plus an address, but the two types are unrelated, so a list of
 * one cannot hold the other.
 */
package tom.chemabanguser.bean;

public class LogisticsListBean {

    private int id;
    private String logo;
    private String name;
    private String address;
    private int credit_value;
    private int num;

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

    public int getCredit_value() {
        return credit_value;
    }

    public void setCredit_value(int credit_value) {
        this.credit_value = credit_value;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
