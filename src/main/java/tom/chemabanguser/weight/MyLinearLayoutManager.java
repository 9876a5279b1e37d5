/*
 * A LinearLayoutManager built only through its parent's default constructor, which lays rows out
 * vertically.
 */
package tom.chemabanguser.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 参数行的竖向列表。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
