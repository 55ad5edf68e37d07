/*
 * Lets the user pick one QuestionsBean from a wheel at the bottom of the screen. setQuestionsBeans
 * copies the list and builds a parallel list of titles, so wheel index i maps to bean i.
 * onBindView hands the titles to the wheel and tracks the selected bean as the wheel turns.
 * Confirming dismisses the dialog and reports the selected bean, if there is one.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.QuestionsBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionsDialog extends CustomDialog {

    private WheelView wlQuestions;
    private TextView tvSure;
    private TextView tvCancel;

    private final List<QuestionsBean> questionsBeans = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayWheelAdapter arrayWheelAdapter;
    private QuestionsBean questionsBean;
    private OnQuestionsSelectListener onQuestionsSelectListener;
    private final Context context;

    public QuestionsDialog(Context context) {
        super(context, 1f, 0, Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_questions;
    }

    @Override
    protected void onBindView() {
        wlQuestions = (WheelView) getView(R.id.wlQuestions);
        tvSure = (TextView) getView(R.id.tvSure);
        tvCancel = (TextView) getView(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (onQuestionsSelectListener != null) {
                if (questionsBean != null) {
                    onQuestionsSelectListener.onQuestionsSureClick(questionsBean);
                }
            }
        });
        // Non-cyclic, so the wheel stops at the first and last titles instead of wrapping around.
        wlQuestions.setCyclic(false);
        wlQuestions.setTextSize(14);
        wlQuestions.setLineSpacingMultiplier(3.2f);
        // The first bean is preselected only if the list was filled before binding. With an empty
        // list nothing is selected, and confirming reports nothing.
        if (questionsBeans.size() > 0) {
            questionsBean = questionsBeans.get(0);
        }
        wlQuestions.setOnItemSelectedListener(index -> {
            if (questionsBeans.size() > 0) {
                questionsBean = questionsBeans.get(index);
            }
        });
        arrayWheelAdapter = new ArrayWheelAdapter(titles);
        wlQuestions.setAdapter(arrayWheelAdapter);
    }

    /**
     * Replaces rather than appends: both lists are cleared first, and a null argument throws from
     * addAll after they have already been emptied.
     */
    public void setQuestionsBeans(List<QuestionsBean> questionsBeans) {
        this.questionsBeans.clear();
        titles.clear();
        this.questionsBeans.addAll(questionsBeans);
        for (QuestionsBean questionsBean : questionsBeans) {
            titles.add(questionsBean.getTitle());
        }
    }

    public void setOnQuestionsSelectListener(OnQuestionsSelectListener onQuestionsSelectListener) {
        this.onQuestionsSelectListener = onQuestionsSelectListener;
    }

    public interface OnQuestionsSelectListener {
        void onQuestionsSureClick(QuestionsBean questionsBean);
    }

}
