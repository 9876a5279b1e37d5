/*
 * Single-method callback: implementers supply back(), which takes no arguments and returns
 * nothing.
 */
package tom.chemabanguser.interfaces;

public interface OnPhotoViewBackListener {
    void back();
}
