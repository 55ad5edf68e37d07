/*
 * Wraps the task endpoints of ApiService in ApiRequestExecutorV2 calls, so each method returns an
 * ApiResult. Request bodies are built from small maps via toRequestBody. Three methods adjust a
 * success before returning it: checkQuestionnaire turns null data into UnknownError, getH5Url
 * copies fields onto the caller's DailyBean, and getFallbackAds turns null into an empty list.
 * Every failure variant (ApiBizError, ApiException, ApiCancelled, UnknownError) is passed back
 * unchanged.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.model.QuestionnaireCheck
import com.calvotia.read.model.entity.MissionsBean

/**
 * 任务相关 Repository
 */
class MissionRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    suspend fun getMissionsList() = apiRequestExecutorV2 { apiServiceV2.getTasks() }

    /**
     * 完成广告任务
     */
    suspend fun finishAdTask(data: MissionsBean.DailyBean) = apiRequestExecutorV2 {
        // The task's prize is claimed under its type, naming the H5 ad project that was watched.
        apiServiceV2.claimTaskPrize(
            data.task_type.toString(),
            mapOf("h5_ad_project" to data.h5_ad_project).toRequestBody()
        )
    }

    /**
     * 获取问卷状态
     */
    suspend fun checkQuestionnaire(): ApiResult<QuestionnaireCheck> {
        // A success with null data becomes UnknownError, so ApiSuccess here always carries a
        // non-null QuestionnaireCheck.
        return when (val result = apiRequestExecutorV2 { apiServiceV2.checkQuestionnaire() }) {
            is ApiSuccess -> {
                val data = result.data
                if (data != null) {
                    ApiSuccess(data)
                } else {
                    UnknownError("Invalid response data")
                }
            }

            is ApiBizError -> result
            is ApiException -> result
            is ApiCancelled -> result
            is UnknownError -> result
        }
    }

    /**
     * 提交问卷答案
     * @param questionId 问题ID
     * @param answer 答案文本
     */
    suspend fun submitQuestionnaire(questionId: Int, answer: String) = apiRequestExecutorV2 {
        // questionId goes into the body as an Int beside the answer text, under the keys
        // question_id and answer.
        apiServiceV2.submitQuestionnaire(mapOf("question_id" to questionId, "answer" to answer).toRequestBody())
    }

    /**
     * 获取 H5 链接，并写回到 data 中
     */
    suspend fun getH5Url(data: MissionsBean.DailyBean): ApiResult<MissionsBean.DailyBean> {
        // Only task_type is sent, and the DailyBean passed in is the object that gets updated and
        // returned, not a copy.
        return when (val result = apiRequestExecutorV2 { apiServiceV2.getTaskH5Url(mapOf("task_type" to data.task_type).toRequestBody()) }) {
            is ApiSuccess -> {
                val ad = result.data
                // With null data the bean is returned unchanged, still as ApiSuccess, unlike
                // checkQuestionnaire, which turns null into UnknownError.
                if (ad != null) {
                    // 更新 data 的 URL 信息
                    data.url = ad.url
                    // The caller's reference sees these writes too, so a later finishAdTask on the
                    // same bean sends this h5_ad_project.
                    data.h5_ad_project = ad.h5_ad_project
                }
                // 返回更新后的 data
                ApiSuccess(data)
            }

            is ApiBizError -> result
            is ApiException -> result
            is ApiCancelled -> result
            is UnknownError -> result
        }
    }

    /**
     * 记录 H5 广告播放
     */
    suspend fun recordH5AdPlay(taskType: String?) = apiRequestExecutorV2 {
        // A null taskType is put into the map as is, under the task_type key.
        apiServiceV2.reportAdPlay(mapOf("task_type" to taskType).toRequestBody())
    }

    /**
     * 请求兜底广告内容（json 类型）
     */
    suspend fun getFallbackAds(jsonType: String): ApiResult<List<MissionsBean.DailyBean>> =
        when (val result = apiRequestExecutorV2 { apiServiceV2.getAdFallbacks(jsonType) }) {
            // 空数据按空列表返回
            is ApiSuccess -> ApiSuccess(result.data ?: emptyList())
            is ApiBizError, is ApiException, is ApiCancelled, is UnknownError -> result
        }

    /**
     * 获取阶段奖励
     * @param taskType 任务类型
     * @param stage 阶段
     */
    suspend fun getStageReward(stage: Int, taskType: String) = apiRequestExecutorV2 {
        // taskType is passed as its own argument and only stage goes in the body, so stage 2 sends
        // {"stage": 2}; note that stage comes first in the parameter list.
        apiServiceV2.claimTaskProgressPrize(taskType, mapOf("stage" to stage).toRequestBody())
    }

    companion object
}
