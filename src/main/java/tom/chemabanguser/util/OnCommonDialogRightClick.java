/*
 * Callback for the right-hand button of the dialog that Utils.showCommonDialog builds.
 */
package tom.chemabanguser.util;

/**
 * 通用对话框右侧按钮点击回调
 */
public interface OnCommonDialogRightClick {
    void onClick();
}
