/*
 * Creates one database helper at construction and builds the session object on top of it.
 */
package app.database;

import org.greenrobot.greendao.d_2;

public class DatabaseHolder {
    public final DatabaseHelper helper = new DatabaseHelper();
    public final d_2 daoSession;

    public DatabaseHolder() {
        this.daoSession = new d_2(helper, 4);
    }
}
