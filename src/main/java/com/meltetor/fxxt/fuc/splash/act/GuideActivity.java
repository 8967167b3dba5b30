/*
 * First-run guide screen that records in shared preferences that the guide has been seen, fills
 * the background banner with three images and makes the status bar translucent over them. The
 * foreground banner's enter and skip buttons both open MainActivity and close this screen, so the
 * guide is not left on the back stack.
 */
package com.meltetor.fxxt.fuc.splash.act;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.tools.StatusBarUtil;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.databinding.ActivityGuideBinding;
import com.meltetor.fxxt.fuc.main.act.MainActivity;

public class GuideActivity extends BaseActivity {
	private ActivityGuideBinding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
		//更新第一次安装
		SPUtils.put(this, "firstenter", false);
		setListener();
		processLogic();
	}

	//点击事件
	private void setListener() {
		// Enter and skip share one delegate, so either button ends the guide the same way.
		mBinding.bannerGuideForeground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
			@Override
			public void onClickEnterOrSkip() {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	@Override
	protected void setStatusBar() {

	}

	/**
	 * Runs after the delegate is set; the foreground banner only supplies the buttons, while the
	 * pictures come from the background banner.
	 */
	private void processLogic() {

		mBinding.bannerGuideBackground.setData(
				new int[] {R.mipmap.g1, R.mipmap.g2, R.mipmap.g3});
		//设置状态栏透明
		StatusBarUtil.setTranslucentForImageView(this, 0, null);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mBinding.bannerGuideBackground.setBackgroundResource(android.R.color.white);
	}


}
