/*
 * Holds the cart grouped by company. Each CartBean is one company name with its son list of goods.
 * Each SonBean holds the same goods fields as CartLevelTwo, without the selection flag. That
 * matches the two levels of CartLevelOne and CartLevelTwo.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class CartListBean {

    /**
     * One entry per company.
     */
    private List<CartBean> cart;

    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    public static class CartBean {

        private String company_name;
        /**
         * The goods of this company. An empty list means a company with no goods lines.
         */
        private List<SonBean> son;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }
    }

    /**
     * Declared beside CartBean rather than inside it, but it is only referenced from CartBean's
     * son list.
     */
    public static class SonBean {

        /**
         * Goods id; CartLevelTwo holds the same field.
         */
        private int gid;
        private int company_id;
        private String cargo_name;
        private String cargo_pic;
        /**
         * A String, as in CartLevelTwo.
         */
        private String price;
        /**
         * Quantity in the cart.
         */
        private int num;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
