/*
 * Holds an int id with head, nickname and mobile Strings as a mutable record. The accessors only
 * read and write, so the id reads 0 and the Strings null until set.
 */
package tom.chemabanguser.bean;

public class UserCheckBean {

    private int id;
    private String head;
    private String nickname;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
