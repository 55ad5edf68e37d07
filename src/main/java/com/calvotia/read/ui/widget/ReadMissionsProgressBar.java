/*
 * Shows reading time as a progress bar with three bonus markers, each made of an amount label, a
 * dot and a description. The constructor inflates the layout and caches its views. onSizeChanged
 * recomputes the usable width and places the markers through left margins. setTime sets the
 * progress in minutes and swaps each amount label's top icon once its threshold is reached, and
 * setBonusDes fills in the three amounts.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.DensityUtils;
import com.calvotia.read.App;
import com.calvotia.read.R;

public class ReadMissionsProgressBar extends LinearLayout
{
	private TextView tvBonus01;
	private TextView tvBonus02;
	private TextView tvBonus03;
	private ProgressBar progressBar;
	private ImageView ivPoint01;
	private ImageView ivPoint02;
	private ImageView ivPoint03;
	private TextView tvBonusDes01,tvBonusDes02,tvBonusDes03;
	/**
	 * Pixel sizes are converted from dp once per instance; initParams uses them both as widths and
	 * in the offsets that place each element.
	 */
	private int bonusWidth = DensityUtils.dip2px(50);
	private int pointWidth = DensityUtils.dip2px(6);
	private int bonusDesWidth = DensityUtils.dip2px(70);

	/**
	 * A first estimate from the screen width less 60 dp; onSizeChanged replaces it with the
	 * measured width less the same amount.
	 */
	private int viewWidth = App.getInstance().getScreenWidth() - DensityUtils.dip2px(60);
	
	public ReadMissionsProgressBar(Context context)
	{
		this(context, null);
	}
	
	public ReadMissionsProgressBar(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public ReadMissionsProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Inflated without a root and added as the only child, so every lookup in initView reaches
		// into its tree.
		parentView = LayoutInflater.from(context).inflate(R.layout.layout_read_missions_progress_bar, null);
		addView(parentView);
		initView();
	}
	
	private void initView()
	{
		tvBonus01 = parentView.findViewById(R.id.tvBonus01);
		tvBonus02 = parentView.findViewById(R.id.tvBonus02);
		tvBonus03 = parentView.findViewById(R.id.tvBonus03);
		progressBar = parentView.findViewById(R.id.progressBar);
		ivPoint01 = parentView.findViewById(R.id.ivPoint01);
		ivPoint02 = parentView.findViewById(R.id.ivPoint02);
		ivPoint03 = parentView.findViewById(R.id.ivPoint03);
		// These are looked up through this view rather than parentView; both find them, since
		// findViewById searches descendants.
		tvBonusDes01 = findViewById(R.id.tvBonusDes01);
		tvBonusDes02 = findViewById(R.id.tvBonusDes02);
		tvBonusDes03 = findViewById(R.id.tvBonusDes03);
	}
	
	private int time;
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w - DensityUtils.dip2px(60);
		// Placement depends on the measured width, so the markers are positioned only after a size
		// change, never from the constructor.
		initParams();
	}
	
	public void setBonusDes(int[] bonusNum)
	{
		// Expects three amounts, for the first, second and third marker in that order. Each label
		// shows its amount with a leading plus sign, so 50 shows "+50".
		if(bonusNum==null) return;
		if(tvBonus01!=null) tvBonus01.setText("+" + bonusNum[0]);
		if(tvBonus02!=null) tvBonus02.setText("+" + bonusNum[1]);
		if(tvBonus03!=null) tvBonus03.setText("+" + bonusNum[2]);
	}
	
	private View parentView;

	//传入阅读时长
	//60,1800,3600,5400
	public void setTime(int time)
	{
		this.time = time;
		if (this.time > 6000)
			this.time = 6000;//100分钟
		// Progress is counted in minutes: 90 s gives 1.5 and a progress of 1, 30 s gives 0.5 and
		// is raised to 1, and 0 stays 0.
		float progress = (time)/(60F);
		if (progressBar != null)
		{
			if(progress >=1) //大于1 分钟则 按分钟显示
			{
				progressBar.setProgress((int) progress);
			}else if(progress >0 && progress <1)//0--1分钟按1分钟显示
			{
				progressBar.setProgress(1);
			}else // 等于0 分钟，就显示0 分钟
			{
				progressBar.setProgress(0);
			}
		}

		// Each check switches one label to the _un icon once its threshold is reached. The
		// thresholds 1800, 3600 and 5400 s are 30, 60 and 90 minutes, so 4000 s switches the first
		// two labels and leaves the third.
		if(time>=1800){
			tvBonus01.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins_un, 0, 0);
		}else{
			tvBonus01.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins, 0, 0);
		}

		if(time>=3600){
			tvBonus02.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins_un, 0, 0);
		}else{
			tvBonus02.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins, 0, 0);
		}

		if(time>=5400){
			tvBonus03.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins_un, 0, 0);
		}else{
			tvBonus03.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_miss_coins, 0, 0);
		}
	}
	
	private void initParams()
	{
		// point1X is the pixel distance that 30 progress units cover across viewWidth; with a max
		// of 100 and a width of 1000 px it is 300.
		int maxProgress = progressBar.getMax();
		int point1X = (int) ((float)viewWidth / maxProgress * 30); //30 分钟位
		
		LinearLayout.LayoutParams bonus01Params = (LayoutParams)tvBonus01.getLayoutParams();
		bonus01Params.width = bonusWidth;
		// Centers the 50 dp label on point1X shifted right by 5 dp; the first dot and the first
		// description use the same rule with their own widths.
		bonus01Params.leftMargin = point1X - bonusWidth / 2 + DensityUtils.dip2px(5);
		tvBonus01.setLayoutParams(bonus01Params);
		
		LinearLayout.LayoutParams bonus02Params = (LayoutParams)tvBonus02.getLayoutParams();
		bonus02Params.width= bonusWidth;
		// The second and third elements take point1X minus their full width, not half of it, plus
		// 24 raw pixels as their left margin.
		bonus02Params.leftMargin = point1X - bonusWidth + 24;
		tvBonus02.setLayoutParams(bonus02Params);
		
		LinearLayout.LayoutParams bonus03Params = (LayoutParams)tvBonus03.getLayoutParams();
		bonus03Params.width= bonusWidth;
		bonus03Params.leftMargin = point1X - bonusWidth + 24;
		tvBonus03.setLayoutParams(bonus03Params);
		
		LinearLayout.LayoutParams point01Params = (LayoutParams)ivPoint01.getLayoutParams();
		point01Params.width = pointWidth;
		point01Params.height = pointWidth;
		point01Params.leftMargin = point1X - pointWidth / 2 + DensityUtils.dip2px(5);
		ivPoint01.setLayoutParams(point01Params);
		
		LinearLayout.LayoutParams point02Params = (LayoutParams)ivPoint02.getLayoutParams();
		point02Params.width = pointWidth;
		point02Params.height = pointWidth;
		point02Params.leftMargin = point1X - pointWidth + 24;
		ivPoint02.setLayoutParams(point02Params);
		
		LinearLayout.LayoutParams point03Params = (LayoutParams)ivPoint03.getLayoutParams();
		point03Params.width = pointWidth;
		point03Params.height = pointWidth;
		point03Params.leftMargin = point1X - pointWidth + 24;
		ivPoint03.setLayoutParams(point03Params);
		
		LinearLayout.LayoutParams des01Params = (LayoutParams)tvBonusDes01.getLayoutParams();
		des01Params.width = bonusDesWidth;
		des01Params.leftMargin = point1X - bonusDesWidth / 2 + DensityUtils.dip2px(5);
		tvBonusDes01.setLayoutParams(des01Params);
		
		LinearLayout.LayoutParams des02Params = (LayoutParams)tvBonusDes02.getLayoutParams();
		des02Params.width = bonusDesWidth;
		des02Params.leftMargin = point1X - bonusDesWidth + 24;
		tvBonusDes02.setLayoutParams(des02Params);
		
		LinearLayout.LayoutParams des03Params = (LayoutParams)tvBonusDes03.getLayoutParams();
		des03Params.width = bonusDesWidth;
		des03Params.leftMargin = point1X - bonusDesWidth + 24;
		tvBonusDes03.setLayoutParams(des03Params);
		
	}
}
