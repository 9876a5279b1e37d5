/*
 * Holds one receiver entry: an int id and head, nickname and title strings. All four are plain
 * properties with no checks, so id reads 0 and the strings null until their setters are called.
 */
package tom.chemabanguser.bean;

public class ReceiverBean {

    private int id;
    private String head;
    private String nickname;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
