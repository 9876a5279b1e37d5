/*
 * Holds one abnormal report as a row of a list. It carries the id, reporter name, content and
 * add_time in seconds, which AbnormalReportListAdapter multiplies by 1000 before formatting.
 */
package tom.chemabanguser.bean;

public class AbnormalReportListBean {

    private int id;
    private String name;
    private String content;
    private long add_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
