/*
 * Defines the feedback screen's view, presenter and model interfaces for two flows: loading a list
 * of QuestionsBean and submitting a map of fields. The presenter passes the map without a
 * callback, the model adds a ResultCallback, and the view gets either the list or a result string.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.db.QuestionsBean;

import java.util.List;
import java.util.Map;

public interface FeedbackContract {
    interface IFeedbackView extends IBaseView {
        void getQuestionsList(List<QuestionsBean> list);

        void submitFeedbackData(String result);
    }

    interface IFeedbackPresenter {
        void getQuestionsList();

        void submitFeedbackData(Map<String, Object> map);
    }

    interface IFeedbackModel extends IBaseModel {
        void getQuestionsList(ResultCallback resultCallback);

        void submitFeedbackData(Map<String, Object> map, ResultCallback resultCallback);
    }
}
