/*
 * Holds one goods category as an id paired with its display name.
 */
package tom.chemabanguser.bean;

public class CargoClassifyBean {

    private int id;
    private String classify_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }
}
