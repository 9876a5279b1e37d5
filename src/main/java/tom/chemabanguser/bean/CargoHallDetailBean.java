/*
 * Holds a goods item as seen in the goods hall. It carries the item's name, picture, price, detail
 * page and parameter rows. It also carries the seller company's id, logo, name and credit value.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class CargoHallDetailBean {

    /**
     * The seller's numeric company id, kept apart from the display name.
     */
    private int company_id;
    private String cargo_name;
    private String cargo_pic;
    /**
     * A String, shown as received without numeric formatting.
     */
    private String price;
    private String logo;
    private String name;
    /**
     * An int score, unlike the String counts used in the statistics beans.
     */
    private int credit_value;
    private String detail_page;
    /**
     * The rows that CargoHallDetailAdapter binds, one per parameter.
     */
    private List<SkuBean> sku;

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

    public int getCredit_value() {
        return credit_value;
    }

    public void setCredit_value(int credit_value) {
        this.credit_value = credit_value;
    }

    public String getDetail_page() {
        return detail_page;
    }

    public void setDetail_page(String detail_page) {
        this.detail_page = detail_page;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    /**
     * This name/value pair is not Serializable, so it cannot go into a Serializable extra the way
     * CargoDetailBean.SkuBean can.
     */
    public static class SkuBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
