/*
 * Reports a client operation log with its report type and a fixed report_channel of "client".
 */
package app.track.event;

import org.json.JSONObject;

//记录客户端操作
public class IssueCheckLogEvent extends TrackEvent {
	public String reportType;//操作类型
	public String operationLog;//具体操作内容, 1000字限制

	@Override
	public final String eventName() {
		return "c_issue_check_log";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("report_type", reportType);
			params.put("report_channel", "client");
			// Longer logs are cut to the first 1000 chars, and the field itself keeps the
			// shortened text after building.
			if (operationLog != null && operationLog.length() > 1000) {
				operationLog = operationLog.substring(0, 1000);
			}
			params.put("operation_log", operationLog);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}
}
