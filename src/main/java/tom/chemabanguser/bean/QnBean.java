/*
 * Wraps a single uptoken string, which is null until setUptoken is called.
 */
package tom.chemabanguser.bean;

public class QnBean {

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
