/*
 * Represents a goods row in the shopping cart, shown under a CartLevelOne company row. It carries
 * the goods id, company id, name, picture, price and quantity, plus its own selection flag.
 * getItemType marks it as the second level for CartAdapter.
 */
package tom.chemabanguser.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import tom.chemabanguser.adapter.CartAdapter;

/**
 * 购物车二级条目(商品)
 */
public class CartLevelTwo implements MultiItemEntity {

    /**
     * Per-row selection flag, independent of the parent company's flag.
     */
    private boolean check;
    private int gid;
    /**
     * The owning company's id, which ties this row to a seller.
     */
    private int company_id;
    private String cargo_name;
    private String cargo_pic;
    /**
     * A String, so computing a line total needs parsing first. For example, "2.50" times a num of
     * 4 gives 10.00.
     */
    private String price;
    /**
     * Quantity of this goods item in the cart.
     */
    private int num;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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

    @Override
    public int getItemType() {
        // Returns TYPE_LEVEL_1, so CartAdapter binds this entry with the goods-row layout.
        return CartAdapter.TYPE_LEVEL_1;
    }
}
