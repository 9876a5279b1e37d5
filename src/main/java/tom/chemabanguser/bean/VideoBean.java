/*
 * Wraps a single String video field, which stays null until set.
 */
package tom.chemabanguser.bean;

public class VideoBean {

    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
