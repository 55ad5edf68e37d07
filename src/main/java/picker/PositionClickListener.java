/*
 * Receives the row position when an image set is tapped.
 */
package picker;

public interface PositionClickListener {
    // 定义位置点击事件的回调接口
    void onPositionClick(int position);
}
