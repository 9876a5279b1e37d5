/*
 * Holds one of the company's own goods for its detail view. It carries a category id, name,
 * picture URL, price, detail-page content and a list of name/value parameters.
 */
package tom.chemabanguser.bean;

import java.io.Serializable;
import java.util.List;

public class CargoDetailBean {

    /**
     * Numeric category id, likely matching a CargoClassifyBean id.
     */
    private int cid;
    private String cargo_name;
    private String cargo_pic;
    /**
     * A String, so it is shown or sent as received, without numeric rounding.
     */
    private String price;
    private String detail_page;
    private List<SkuBean> sku;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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
     * Serializable, unlike CargoHallDetailBean.SkuBean. Instances and serializable lists of them
     * can therefore go into Serializable extras or bundles.
     */
    public static class SkuBean implements Serializable {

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
