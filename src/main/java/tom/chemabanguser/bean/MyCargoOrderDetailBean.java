/*
 * Carries the detail of one cargo order: order_num, head, name, nickname and mobile strings, int
 * credit_value and state, and a cargo list of CargoBean lines. Each CargoBean holds cargo_name,
 * cargo_pic, a price string and an int amount. Nothing here computes totals, so any order sum must
 * be built by the caller from the lines.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class MyCargoOrderDetailBean {

    private String order_num;
    private String head;
    private String name;
    private String nickname;
    private String mobile;
    private int credit_value;
    private int state;
    private List<CargoBean> cargo;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCredit_value() {
        return credit_value;
    }

    public void setCredit_value(int credit_value) {
        this.credit_value = credit_value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CargoBean> getCargo() {
        return cargo;
    }

    /**
     * Stores the given reference, so passing null leaves the order with no cargo lines to read.
     */
    public void setCargo(List<CargoBean> cargo) {
        this.cargo = cargo;
    }

    public static class CargoBean {

        private String cargo_name;
        private String cargo_pic;
        /**
         * Price is text, so it must be parsed before it is multiplied by amount: "12.50" with
         * amount 3 gives 37.5 only after conversion to a number.
         */
        private String price;
        /**
         * An int, so it can be used directly in arithmetic, unlike price.
         */
        private int amount;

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

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
