/*
 * Builds one greenDAO session over a Database holding seven DAOs, one per stored entity class. The
 * constructor works in three passes. First it copies each DAO's DaoConfig from the passed map and
 * gives the copy an identity scope of the requested type. Then it builds each DAO on its copy with
 * this session as owner, and finally registers each DAO under its entity class. The getters hand
 * out those same instances, so every user of one session shares its configs and any entity cache
 * they hold.
 */
package com.calvotia.read.model.db.dao;

import com.calvotia.read.model.db.DeepReadReportRecordBean;
import com.calvotia.read.model.db.UserBookRecommendRecordBean;
import com.calvotia.read.model.db.UserReadRecordBean;
import com.calvotia.read.model.db.UserThirdPendingOrderBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.DbBookDetailsBean;
import com.calvotia.read.model.entity.ReadRecordBean;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, owned by this session; it carries the identity scope that
     * initIdentityScope creates from the type passed to the constructor.
     */
    private final DaoConfig deepReadReportRecordBeanDaoConfig;
    private final DaoConfig userBookRecommendRecordBeanDaoConfig;
    private final DaoConfig userReadRecordBeanDaoConfig;
    private final DaoConfig userThirdPendingOrderBeanDaoConfig;
    private final DaoConfig chapterDetailsBeanDaoConfig;
    private final DaoConfig dbBookDetailsBeanDaoConfig;
    private final DaoConfig readRecordBeanDaoConfig;

    /**
     * Assigned once in the constructor and never replaced, so repeated getter calls return the
     * same DAO object.
     */
    private final DeepReadReportRecordBeanDao deepReadReportRecordBeanDao;
    private final UserBookRecommendRecordBeanDao userBookRecommendRecordBeanDao;
    private final UserReadRecordBeanDao userReadRecordBeanDao;
    private final UserThirdPendingOrderBeanDao userThirdPendingOrderBeanDao;
    private final ChapterDetailsBeanDao chapterDetailsBeanDao;
    private final DbBookDetailsBeanDao dbBookDetailsBeanDao;
    private final ReadRecordBeanDao readRecordBeanDao;

    /**
     * daoConfigMap must hold a DaoConfig under each of the seven DAO classes; type chooses whether
     * the copies keep a per-session entity cache (greenDAO offers Session and None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map daoConfigMap) {
        super(db);

        // Copying the map's config instead of using it directly keeps the identity scope set up on
        // the next line private to this session; other sessions built from the same map get their
        // own.
        deepReadReportRecordBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(DeepReadReportRecordBeanDao.class));
        deepReadReportRecordBeanDaoConfig.initIdentityScope(type);

        userBookRecommendRecordBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(UserBookRecommendRecordBeanDao.class));
        userBookRecommendRecordBeanDaoConfig.initIdentityScope(type);

        userReadRecordBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(UserReadRecordBeanDao.class));
        userReadRecordBeanDaoConfig.initIdentityScope(type);

        userThirdPendingOrderBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(UserThirdPendingOrderBeanDao.class));
        userThirdPendingOrderBeanDaoConfig.initIdentityScope(type);

        chapterDetailsBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(ChapterDetailsBeanDao.class));
        chapterDetailsBeanDaoConfig.initIdentityScope(type);

        dbBookDetailsBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(DbBookDetailsBeanDao.class));
        dbBookDetailsBeanDaoConfig.initIdentityScope(type);

        readRecordBeanDaoConfig = new DaoConfig((DaoConfig) daoConfigMap.get(ReadRecordBeanDao.class));
        readRecordBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs exist, because each constructor takes its finished
        // config together with this session.
        deepReadReportRecordBeanDao = new DeepReadReportRecordBeanDao(deepReadReportRecordBeanDaoConfig, this);
        userBookRecommendRecordBeanDao = new UserBookRecommendRecordBeanDao(userBookRecommendRecordBeanDaoConfig, this);
        userReadRecordBeanDao = new UserReadRecordBeanDao(userReadRecordBeanDaoConfig, this);
        userThirdPendingOrderBeanDao = new UserThirdPendingOrderBeanDao(userThirdPendingOrderBeanDaoConfig, this);
        chapterDetailsBeanDao = new ChapterDetailsBeanDao(chapterDetailsBeanDaoConfig, this);
        dbBookDetailsBeanDao = new DbBookDetailsBeanDao(dbBookDetailsBeanDaoConfig, this);
        readRecordBeanDao = new ReadRecordBeanDao(readRecordBeanDaoConfig, this);

        // Registration keys each DAO by its entity class, which is how the base session's generic
        // calls choose the DAO for a given object.
        registerDao(DeepReadReportRecordBean.class, deepReadReportRecordBeanDao);
        registerDao(UserBookRecommendRecordBean.class, userBookRecommendRecordBeanDao);
        registerDao(UserReadRecordBean.class, userReadRecordBeanDao);
        registerDao(UserThirdPendingOrderBean.class, userThirdPendingOrderBeanDao);
        registerDao(ChapterDetailsBean.class, chapterDetailsBeanDao);
        registerDao(DbBookDetailsBean.class, dbBookDetailsBeanDao);
        registerDao(ReadRecordBean.class, readRecordBeanDao);
    }
    
    public final ChapterDetailsBeanDao getChapterDetailsBeanDao() {
        return chapterDetailsBeanDao;
    }

    public final DbBookDetailsBeanDao getDbBookDetailsBeanDao() {
        return dbBookDetailsBeanDao;
    }

    public final DeepReadReportRecordBeanDao getDeepReadReportRecordBeanDao() {
        return deepReadReportRecordBeanDao;
    }

    public final UserBookRecommendRecordBeanDao getUserBookRecommendRecordBeanDao() {
        return userBookRecommendRecordBeanDao;
    }

    public final UserReadRecordBeanDao getUserReadRecordBeanDao() {
        return userReadRecordBeanDao;
    }

    public final UserThirdPendingOrderBeanDao getUserThirdPendingOrderBeanDao() {
        return userThirdPendingOrderBeanDao;
    }

    /**
     * Returns the same DAO instance as getUserThirdPendingOrderBeanDao.
     */
    public final UserThirdPendingOrderBeanDao getUserThirdPendingOrderDao() {
        return userThirdPendingOrderBeanDao;
    }

}
