package userprofile;

import android.app.Activity;
import android.os.Trace;
import android.view.ViewGroup;

import androidx.compose.ui.text.font.k_2;
import androidx.compose.ui.text.g0_2;
import androidx.compose.ui.text.j;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.Lifecycle;

import com.applovin.impl.d5_2;
import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.h_2;
import com.applovin.impl.s4_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.google.gson.Gson;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.w_2;

import textmeasure.IntrinsicsCalculator;
import unit.ScreenDensity;
import app.util.DateUtils;

public final class DispatchRunnable implements Runnable {
    public final int switchCase;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int switchCase) {
        this.switchCase = switchCase;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;

    }

    @Override
    public final void run() {
        switch (switchCase) {
            case 0: {
                final SignCallback callback = (SignCallback) first;
                ArrayList lastList =(ArrayList) second;
                ArrayList currentList = (ArrayList)third;
                ArrayList nextList = (ArrayList)fourth;
                SignRecordBean signRecord = (SignRecordBean) fifth;
                Gson gson = (Gson) sixth;

                SignPresenter mPresenter = callback.presenter;
                ArrayList<SignModelBean> signModels = new ArrayList<>();

                SignModelBean lastModel = new SignModelBean();
                if (lastList.size() > 0) {
                    lastModel.setName(((DateInfo)lastList.get(0)).name);
                }

                lastModel.setDateInfos(lastList);
                signModels.add(lastModel);


                SignModelBean currentModel = new SignModelBean();
                currentModel.setDateInfos(currentList);
                if (currentList.size() > 0) {
                    currentModel.setName(((DateInfo)currentList.get(0)).name);
                }

                signModels.add(currentModel);


                SignModelBean nextModel = new SignModelBean();
                nextModel.setDateInfos(nextList);
                if (nextList.size() > 0) {
                    nextModel.setName(((DateInfo)nextList.get(0)).name);
                }

                signModels.add(nextModel);

                Calendar cale = Calendar.getInstance();
                String today = DateUtils.formatTimestamp(cale.getTimeInMillis(), "yyyy-MM-dd");
                Object todaySignDataBean = signRecord.getList().get(today);
                if (null != todaySignDataBean) {
                    SignDataBean signDataBean = gson.fromJson(todaySignDataBean.toString(), SignDataBean.class);
                    if (signDataBean.getDay() == 0) {
                        //表明今天未签到   获取昨天的签到数据
                        cale.add(Calendar.DAY_OF_MONTH, -1);
                        String yt = DateUtils.formatTimestamp(cale.getTimeInMillis(), "yyyy-MM-dd");
                        Object ytSignDataBean = signRecord.getList().get(yt);
                        if (null != ytSignDataBean) {
                            SignDataBean ytDataBean = gson.fromJson(ytSignDataBean.toString(), SignDataBean.class);
                            mPresenter.view.onSignDataLoaded(ytDataBean.getDay(), signModels);
                        }else {
                            //表明 签到断了
                            mPresenter.view.onSignDataLoaded(0, signModels);

                        }
                    } else {
                        //表明 今天签到了
                        mPresenter.view.onSignDataLoaded(signDataBean.getDay(), signModels);
                    }
                } else {
                    //表明 签到断了
                    mPresenter.view.onSignDataLoaded(0, signModels);
                }
                return;
            }
            case 1: {
                //在独立快照中后台测量文本
                g0_2 style = (g0_2) first;
                LayoutDirection direction = (LayoutDirection) second;
                List placeholders = (List) third;
                j text = (j) fourth;
                ScreenDensity density = (ScreenDensity) fifth;
                k_2 fontResolver = (k_2) sixth;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    androidx.compose.runtime.snapshots.c_2 snapshot = androidx.compose.runtime.snapshots.j.g(null, null);
                    try {
                        androidx.compose.runtime.snapshots.k_2 previous = snapshot.j();
                        try {
                            g0_2 resolvedStyle = w_2.H(style, direction);
                            List placeholderList = placeholders == null ? EmptyList.INSTANCE : placeholders;
                            new IntrinsicsCalculator(text, resolvedStyle, placeholderList, density, fontResolver).compute();
                        } finally {
                            androidx.compose.runtime.snapshots.k_2.q(previous);
                        }
                    } catch (Throwable t) {
                        snapshot.c();
                        throw t;
                    }
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            }
            case 2:
                MediationServiceImpl.g((MediationServiceImpl) first, (s4_2) second, (h_2) third, (MaxAdapterParametersImpl) fourth,
                        (d5_2) fifth, (Activity) sixth);
                return;
            case 3:
                MaxFullscreenAdImpl.o((MaxFullscreenAdImpl) first, (String) second, (String) third, (Activity) fourth,
                        (ViewGroup) fifth, (Lifecycle) sixth);
                return;
            case 4:
                com.applovin.impl.mediation.ads.a_2.b((String) first, (String) second, (MaxAdFormat) third, (String) fourth,
                        (com.applovin.impl.sdk.k_2) fifth, (String) sixth);
                return;
            default:
                h_2.d((h_2) first, (MaxSignalProvider) second, (MaxAdapterSignalCollectionParameters) third, (Activity) fourth,
                        (d5_2) fifth, (s4_2) sixth);
                return;
        }
    }
}
