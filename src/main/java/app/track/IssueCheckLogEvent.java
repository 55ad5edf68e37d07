/*
 * Reports an issue check with its report type, a fixed channel of "client" and an operation log
 * cut to at most 1000 characters.
 */
package app.track;

import org.json.JSONObject;

public class IssueCheckLogEvent extends TrackEvent {

    public String reportType;
    public String operationLog;

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("report_type", reportType);
            object.put("report_channel", "client");
            // Truncation overwrites the field itself, so later calls see the shorter log; for
            // example, a 1500-character log keeps its first 1000 characters.
            if (operationLog != null && operationLog.length() > 1000) {
                operationLog = operationLog.substring(0, 1000);
            }
            object.put("operation_log", operationLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_issue_check_log";
    }
}
