/*
 * Holds one order bill row: int id and state; order_num, logo, name, nickname, start_name and
 * end_name strings; and the total price as the string tot_price. The accessors pass values
 * straight through.
 */
package tom.chemabanguser.bean;

public class OrderBillBean {

    private int id;
    /**
     * A plain int with no range check; it reads 0 until set.
     */
    private int state;
    private String order_num;
    private String logo;
    private String name;
    private String nickname;
    private String start_name;
    private String end_name;
    /**
     * Kept as text, so it carries whatever formatting it was given; summing bills needs each value
     * parsed first, and a blank or non-numeric value fails at that step.
     */
    private String tot_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getTot_price() {
        return tot_price;
    }

    public void setTot_price(String tot_price) {
        this.tot_price = tot_price;
    }
}
