/*
 * Pairs a String name with int province and city codes in a mutable holder whose accessors only
 * read and write, so codes never set read as 0.
 */
package tom.chemabanguser.bean;

public class RouteBean {

    private int province;
    private int city;
    private String name;

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
