/*
 * Builds a ViewPager whose adapter creates one image view per URL in piclist, and keeps the
 * caption in step through onPageSelected and an initial showIndex(0).
 */
package com.meltetor.fxxt.fuc.shopmall.act;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.tools.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Review photos, full screen, one per page, with "n/total" below. Extra "piclist": Serializable
 * List<String> of image URLs. Tapping a photo closes the page.
 */
public class ViewPagerActivity extends BaseActivity {

    List<String> piclist;
    TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // The cast is unchecked. A missing extra gives null, which is replaced by an empty list so
        // getCount and showIndex work with zero pages.
        piclist = (List<String>) getIntent().getSerializableExtra("piclist");
        if (piclist == null) {
            piclist = new ArrayList<>();
        }
        indexTv = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return piclist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // The view joins the container before the image loads, and destroyItem removes
                // that same object when the page leaves the pager's range.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageManager.loadUrlImage(piclist.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the first page, so the caption is set once by hand
        // here.
        showIndex(0);
    }

    private void showIndex(int position) {
        // Position is zero-based, so the third of five photos shows 3/5; with no photos a
        // placeholder text is shown instead.
        indexTv.setText(piclist.isEmpty() ? "暂无图片" : (position + 1) + "/" + piclist.size());
    }

    @Override
    protected void setStatusBar() {
        // Alpha 0 makes the status bar fully transparent so photos can draw behind it.
        StatusBarUtil.setTranslucent(this, 0);
    }
}
