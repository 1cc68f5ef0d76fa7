/*
 * Shows a list of image paths full screen in a ViewPager, starting at a given index, with an
 * "n/total" title. initdata reads the paths and start index from the Intent, and setlistener
 * builds the pager through initView. Each page loads its image with Glide into a PhotoView. Every
 * way out (tapping an image, tapping the pager, or pressing back) sets
 * YszpConstant.COLLEGE_INFO_UPDATE to false before finishing.
 */
package com.valvodex.yszp.pages.mains;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valvodex.yszp.R;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.ArrayList;

/**
 * 放大图片界面
 */
public class TaskBigImgActivity extends BaseActivity {

  @BindView(R.id.big_img_vp)
  ViewPager bigImgVp;
  @BindView(R.id.tv_title)
  TextView tv_title;

  private ArrayList<String> paths;
  private int position;

  @Override protected void onCreate(Bundle savedInstanceState) {
    resouceId = R.layout.activity_task_big_img;
    super.onCreate(savedInstanceState);
  }


    @Override protected void initdata(Bundle savedInstanceState) {
        Intent intent=getIntent();
        position=intent.getIntExtra("position",0);
        paths=intent.getStringArrayListExtra("paths");
        // Evaluated left to right, so the numbers add before the text joins: position 0 with three
        // paths shows "1/3".
        tv_title.setText(position+1+"/"+paths.size());
    }


    @Override protected void setlistener() {
        initView();
    }

    private void initView() {
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                // A null list gives an empty pager.
                return paths == null ? 0 : paths.size();
            }

            // position here is the page being built, not the field of the same name. The returned
            // view is itself the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(TaskBigImgActivity.this).inflate(R.layout.item_big_img2, null);
                try {
                    final PhotoView icon = (PhotoView) view.findViewById(R.id.flaw_img);

                    Glide.with(activity).load(paths.get(position)).into(icon);
                    // Zoom stays off for 2000 ms after the page is built, then a Handler on the
                    // calling thread's looper turns it back on.
                    icon.setZoomable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            icon.setZoomable(true);

                        }
                    }, 2000);
                    container.addView(view);
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            YszpConstant.COLLEGE_INFO_UPDATE=false;
                            finish();
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1",e);
                }

                return view;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        bigImgVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                tv_title.setText(position+1+"/"+ paths.size());
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        try {
            // Clamps only from above: a start of 5 with three paths becomes 2. Any exception here
            // is printed and the pager keeps its first page.
            if (position> paths.size()-1){
                position= paths.size()-1;
            }
            bigImgVp.setCurrentItem(position,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


  @OnClick(R.id.big_img_vp) public void onClick() {
      YszpConstant.COLLEGE_INFO_UPDATE=false;
      finish();

  }
  /**
   * Back finishes directly without calling the superclass, after clearing the same flag as the tap
   * handlers.
   */
  @Override public void onBackPressed() {
      YszpConstant.COLLEGE_INFO_UPDATE=false;
      finish();
  }

}
