/*
 * Holds the single param string of an Alipay payment request.
 */
package tom.chemabanguser.bean;

public class AlipayBean {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
