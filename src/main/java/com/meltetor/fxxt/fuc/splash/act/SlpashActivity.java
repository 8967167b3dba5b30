/*
 * Splash screen that shows a background image and waits two seconds on an RxJava timer. It then
 * opens GuideActivity while the "firstenter" preference is unset or true, and MainActivity
 * otherwise, finishing itself in both cases. GuideActivity sets that preference to false, so the
 * guide appears only once.
 */
package com.meltetor.fxxt.fuc.splash.act;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.databinding.ActivitySplashBinding;
import com.meltetor.fxxt.fuc.main.act.MainActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SlpashActivity extends BaseActivity {
	private ActivitySplashBinding mBinding;
	private Disposable timerObs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
		Glide.with(this).load(R.mipmap.bg_splash).into(mBinding.img);
		timerObs = Observable.timer(2, TimeUnit.SECONDS)
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						// A missing value counts as true, so a fresh install goes to the guide.
						boolean isFirst = (boolean) SPUtils.get(SlpashActivity.this, "firstenter", true);
						if (isFirst){
							openActivity(GuideActivity.class);
						} else {
							openActivity(MainActivity.class);
						}
						finish();
					}
				});
		// 设置状态栏透明
		StatusBarUtil.setTranslucentForImageView(this, 0, null);

	}

	@Override
	protected void setStatusBar() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing keeps the pending timer from opening a screen after this one is destroyed, for
		// example when the user leaves during the two seconds.
		if (timerObs != null)
			timerObs.dispose();
	}
}
