/*
 * Holds one company contact row with an int id and name, mobile and service strings. The accessors
 * pass values in and out directly, so the mobile number is kept as text exactly as given, with no
 * format check.
 */
package tom.chemabanguser.bean;

public class CompanyMobileListBean {

    private int id;
    private String name;
    private String mobile;
    private String service;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
