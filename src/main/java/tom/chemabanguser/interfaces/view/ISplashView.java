package tom.chemabanguser.interfaces.view;

/**
 * Splash view; it receives an upload token, then goes to login, main or password binding.
 */
public interface ISplashView extends IQnView {

    /**
     * To login activity.
     */
    void toLoginActivity();

    /**
     * To main activity.
     */
    void toMainActivity();

    /**
     * To bind pass word activity.
     */
    void toBindPassWordActivity();
}
