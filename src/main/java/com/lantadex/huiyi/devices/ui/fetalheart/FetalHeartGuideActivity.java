/*
 * Shows a fixed sequence of fetal-heart guide images in a swipeable ViewPager under the app bar.
 * One page view per image is inflated up front and kept in a list. The adapter adds a position's
 * stored view to the pager and loads its image with Glide, then removes that same view when the
 * pager discards the page, so page views are reused rather than rebuilt. launch is the static
 * entry point that opens the screen.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.AppBarActivity;

import java.util.ArrayList;
import java.util.List;

public class FetalHeartGuideActivity extends AppBarActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * The array order is the display order, and its length sets both the page count and how many
     * page views are inflated, which keeps views.get(position) in range.
     */
    int[] guideImages = {R.mipmap.fetal_heart_guide1,
            R.mipmap.fetal_heart_guide2,
            R.mipmap.fetal_heart_guide3,
            R.mipmap.fetal_heart_guide4_1,
            R.mipmap.fetal_heart_guide4_2,
            R.mipmap.fetal_heart_guide4_3,
            R.mipmap.fetal_heart_guide4_4,
            R.mipmap.fetal_heart_guide4_5,
            R.mipmap.fetal_heart_guide5,
            R.mipmap.fetal_heart_guide6,
            R.mipmap.fetal_heart_guide7};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fetal_heart_guide;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.photoguide);
        // Hides the toolbar's right action, so this screen offers only the title and the pager.
        setToolbarRightVisibility(View.INVISIBLE);

        final List<View> views = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < guideImages.length; i++) {
            // Inflated without a parent so that instantiateItem can attach the view to the pager
            // later.
            views.add(inflater.inflate(R.layout.item_view_guide, null));
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }


            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is detached but stays in the views list, and it is added again if the
                // user swipes back to this position.
                container.removeView(views.get(position));//删除页卡
            }

            //这个方法用来实例化页卡
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);

                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                // Integer.valueOf makes Glide treat the value as a resource id; the image is
                // loaded again each time the page is instantiated.
                Glide.with(FetalHeartGuideActivity.this).load(Integer.valueOf(guideImages[position])).into(imageView);

                container.addView(view);//添加页卡
                return view;
            }
        });
    }

    @Override
    protected void initListeners() {

    }


    public static void launch(Activity c) {
        Intent i = new Intent(c, FetalHeartGuideActivity.class);
        c.startActivity(i);
    }

}
