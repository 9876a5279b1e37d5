/*
 * Declares settingPassword, which takes a map, plus whatever IUpImgModel requires.
 */
package tom.chemabanguser.interfaces.model;

import java.util.Map;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISettingPassWordModel extends IUpImgModel {

    void settingPassword(Map<String, String> map, Observer callBack);
}
