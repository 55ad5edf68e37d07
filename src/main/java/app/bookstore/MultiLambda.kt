/*
 * One function object whose behaviour is picked by kind at construction. Kinds 0 and 3 fill a
 * BackgroundBuilder with a solid colour and horizontal padding (6dp and 8dp). Kind 2 gives it a
 * left-to-right two-colour gradient with 12dp corners. These three return Unit. Kind 5 returns the
 * activities that handle plain-text PROCESS_TEXT, and every other kind formats a ProgressItem as a
 * string.
 */
package app.bookstore

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import com.calvotia.read.model.ProgressItem
import com.calvotia.read.ui.widget.MissionProgressTasksView
import app.util.DensityUtils
class MultiLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        // Each branch casts its argument, so a wrong type for the chosen kind throws
        // ClassCastException. Kinds 1, 4 and any unlisted value fall to the ProgressItem branch.
        return when (kind) {
            0 -> {
                val parent = param1 as BackgroundBuilder
                parent.solidColor(DailyFeaturedBinder.TINT_COLOR)
                parent.padding(DensityUtils.dp(6f).toFloat(), 0f, DensityUtils.dp(6f).toFloat(), 0f)
                Unit
            }
            2 -> {
                val orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val parent = param1 as BackgroundBuilder
                val colors = intArrayOf(
                    Color.parseColor("#9641FE"),
                    Color.parseColor("#FE41B6")
                )
                parent.colors = colors
                parent.orientation = orientation
                parent.cornerRadius = DensityUtils.dp(12f)
                Unit
            }
            3 -> {
                val parent = param1 as BackgroundBuilder
                parent.solidColor(-1289727764)
                parent.padding(DensityUtils.dp(8f).toFloat(), 0f, DensityUtils.dp(8f).toFloat(), 0f)
                Unit
            }
            5 -> {
                val context = param1 as Context

                val action = Intent().setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain")
                val list: List<ResolveInfo> =
                    context.packageManager.queryIntentActivities(action, 0)
                // Capacity matches the query result, which is the most the filter can keep.
                val candidates: MutableList<ResolveInfo> = ArrayList<ResolveInfo>(list.size)
                var index = 0
                val size = list.size

                while (index < size) {
                    val next = list[index]
                    val resolveInfo = next as ResolveInfo
                    val activityInfo = resolveInfo.activityInfo
                    // 其他应用的入口需已导出，且声明的权限已授予
                    if (context.packageName == activityInfo.packageName ||
                        activityInfo.exported && (activityInfo.permission == null ||
                                context.checkSelfPermission(activityInfo.permission) == 0)
                    ) {
                        candidates.add(next)
                    }
                    ++index
                }
                candidates
            }
            else -> {
                val item = param1 as ProgressItem
                val initialRenderToken = MissionProgressTasksView.INITIAL_RENDER_TOKEN
                val builder = StringBuilder()
                // For index 2, count 5, status 1 and reward 10, the result is
                // {index=2,count=5,status=1,reward=10}.
                builder.append("{index=")
                builder.append(item.index)
                builder.append(",count=")
                builder.append(item.count)
                builder.append(",status=")
                builder.append(item.taskStatus)
                builder.append(",reward=")
                builder.append(item.rewardAmount)
                builder.append("}")
                builder.toString()
            }
        }
    }
}
