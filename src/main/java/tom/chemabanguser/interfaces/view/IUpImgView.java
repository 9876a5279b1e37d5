/*
 * View contract for image upload: supplies the image string and is told the resulting URL.
 */
package tom.chemabanguser.interfaces.view;

public interface IUpImgView extends IBaseView {
    void onUpImgSucceed(String url);
    String getImgStr();
}
