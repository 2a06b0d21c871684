// Stand-in for LitePal 1.x's ClusterQuery (org.litepal.crud): a query by conditions with "?" parameters.
package org.litepal.crud;

import android.database.Cursor;

import java.util.Arrays;

public class ClusterQuery {
    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** The first stored row (lowest id) matching the conditions, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            String where = mConditions.length > 0 ? mConditions[0] : null;
            String[] args = mConditions.length > 1 ? Arrays.copyOfRange(mConditions, 1, mConditions.length) : null;
            Cursor c = DataSupport.db(modelClass).query(DataSupport.table(modelClass), null, where, args, null, null, "id", "1");
            try {
                return c.moveToFirst() ? DataSupport.load(modelClass, c) : null;
            } finally {
                c.close();
            }
        }
    }
}
