package callbacks;

import com.google.firebase.crashlytics.internal.common.m_2;

/**
 * Callback that receives the result of one operation as an m_2 object.
 */
public interface ResultListener {
    /**
     * 返回操作结果
     *
     * @param result 结果对象
     */
    void onResult(m_2 result);
}
