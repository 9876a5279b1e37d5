/*
 * Holds one abnormal report in full: its id, reporter name, content and picture URLs.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class AbnormalReportDetailBean {

    private int id;
    private String name;
    private String content;
    /**
     * URL strings; this matches the String list that AbnormalPicAdapter takes.
     */
    private List<String> pic;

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

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
