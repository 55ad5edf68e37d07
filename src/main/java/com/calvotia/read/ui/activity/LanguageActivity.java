package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.http.HttpManager;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.language.SwitchLanguageEvent;
import app.util.CallbackRegistry;
import app.util.DensityUtils;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.LanguageBean;
import com.calvotia.read.ui.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rvLanguage)
    RecyclerView rvLanguage;

    private LanguageAdapter languageAdapter;
    private List<LanguageBean> data = new ArrayList<>();
    private String languageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(LanguageActivity.this, getStatusBarHeight());
        ActionBar.setTitle(LanguageActivity.this, getString(R.string.language));
        ActionBar.setElevation(LanguageActivity.this, DensityUtils.dip2px(10));
        ActionBar.setBackIcon(LanguageActivity.this, R.mipmap.icon_black_back, (view)->{
            finish();
        });
        initLanguageData();
    }

    /**
     * The order of these rows sets the positions passed to updateData. Each bean holds a display
     * name and a two-letter language code.
     */
    private void initLanguageData(){
        data.add(new LanguageBean(getString(R.string.english), "en", false));
        data.add(new LanguageBean(getString(R.string.espana), "es", false));
        data.add(new LanguageBean(getString(R.string.french), "fr", false));
        data.add(new LanguageBean(getString(R.string.korean), "ko", false));
        setDefaultLanguage();
        rvLanguage.setLayoutManager(new LinearLayoutManager(LanguageActivity.this));
        languageAdapter = new LanguageAdapter(data);
        rvLanguage.setAdapter(languageAdapter);
        languageAdapter.setItemListener(new ItemListener<LanguageBean>(){
            @Override
            public void onItemClick(View view, LanguageBean data, int position) {
                // Tapping the language already in use does nothing. Only a different code triggers
                // the switch and closes the screen.
                if(!data.getCountry().equals(languageType)){
                    updateData(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, LanguageBean data, int position) {
                return false;
            }
        });
    }

    /**
     * Marks only the row at poi as selected, then applies its code app-wide. The code goes to
     * LanguageHelper, and it is also set as the x-lang header for later requests when the common
     * interceptor and its header map both exist. Finally it is announced through
     * SwitchLanguageEvent.
     */
    private void updateData(int poi){
        for(int i = 0; i < data.size(); i ++){
            data.get(i).setSelect(poi == i);
        }
        languageAdapter.notifyDataSetChanged();
        languageType = data.get(poi).getCountry();
        LanguageHelper.getInstance().updateLanguage(this.getApplicationContext(),languageType);
        if(HttpManager.getInstance().getHttpCommonInterceptor() == null || HttpManager.getInstance().getHttpCommonInterceptor().getHeadMap() == null){
        }else{
            HttpManager.getInstance().getHttpCommonInterceptor().getHeadMap().put("x-lang", languageType);
        }
        EventBus.getDefault().post(new SwitchLanguageEvent());
        // After a switch, both SettingsActivity and this screen are finished.
        CallbackRegistry.finishActivity(SettingsActivity.class);
        finish();
    }

    /**
     * Preselects the row whose code equals the current language. If no row matches, none is
     * selected, but languageType still holds that value, so every tap counts as a change.
     */
    private void setDefaultLanguage(){
        languageType = LanguageHelper.getInstance().getCurrentLanguageType();
        for(int i = 0; i < data.size(); i ++){
            LanguageBean languageBean = data.get(i);
            if(languageBean.getCountry().equals(languageType)){
                languageBean.setSelect(true);
                break;
            }
        }
    }

    @Override
    protected boolean isLoadSirAnime() {
        return false;
    }
}
