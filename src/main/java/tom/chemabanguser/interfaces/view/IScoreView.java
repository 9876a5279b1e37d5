package tom.chemabanguser.interfaces.view;

/**
 * View for scoring an order; it supplies the type and order id and gets the score and content
 * back.
 */
public interface IScoreView extends IBaseView {

    /**
     * Get type int.
     *
     * @return the int
     */
    int getType();


    /**
     * Order id int.
     *
     * @return the int
     */
    int order_id();
    void scoreResult(int order_score, String content);
}
