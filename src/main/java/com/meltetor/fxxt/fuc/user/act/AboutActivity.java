/*
 * About screen that binds its title and version views with ButterKnife and writes a fixed version
 * label. It sets a translucent status bar with alpha 50; nothing else is loaded.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.widget.MeTitle;

public class AboutActivity extends BaseActivity {


  @BindView(R.id.metitle)
  MeTitle mMetitle;

  @BindView(R.id.version)
  TextView mVersion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    ButterKnife.bind(this);
    mVersion.setText("版本号：V1.1.3");
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setTranslucent(this, 50);
  }



}
