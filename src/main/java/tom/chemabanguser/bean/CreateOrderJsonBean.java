/*
 * Pairs an int id with an int num; both default to 0 and accept any value, including negatives.
 */
package tom.chemabanguser.bean;

public class CreateOrderJsonBean {

    private int id;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
