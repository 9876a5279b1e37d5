package tom.chemabanguser.interfaces.model;

import com.qiniu.android.storage.UpCompletionHandler;

/**
 * Model contract for sending one local image file to upload storage; the outcome reaches the
 * caller only through the handler.
 */
public interface IUpImgModel extends IBaseModel {

    /**
     * Up img.
     *
     * @param path      img path
     * @param fileName  file name
     * @param token     token
     * @param handler   handler
     */
    void upImg(String path, String fileName, String token, UpCompletionHandler handler);
}
