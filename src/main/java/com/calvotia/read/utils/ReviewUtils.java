/*
 * Starts the Google Play in-app review flow and reports back through GooglePlayFlowListener. It
 * first requests review info asynchronously, then launches the flow with that result. The listener
 * gets OnCompleteListener when the flow ends and OnErrorListener when the request fails.
 */
package com.calvotia.read.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;

public class ReviewUtils {

	public static void launchGooglePlay(@NonNull Activity activity, GooglePlayFlowListener googlePlayFlowListener) {
		AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
		// A missing config does not block the review; only a stored config with isReview false
		// skips it, and then no callback fires.
		if (advertsConfig != null && !advertsConfig.isReview()) {
			return;
		}

		ReviewManager manager = ReviewManagerFactory.create(activity);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		// 等待谷歌返回信息
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// 获得谷歌play内置应用评价页面的入口
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
				// 等待页面结束，不管完成不完成，都无法判断Google play的反馈
				flow.addOnCompleteListener(flowTask -> {
					// The listener may be null, in which case both outcomes are silently dropped.
					if (googlePlayFlowListener != null) {
						googlePlayFlowListener.OnCompleteListener();
					}
				});
			} else {
				if (googlePlayFlowListener != null) {
					googlePlayFlowListener.OnErrorListener();
				}
			}
		});
	}

	public interface GooglePlayFlowListener {
		void OnCompleteListener();
		void OnErrorListener();
	}
}
