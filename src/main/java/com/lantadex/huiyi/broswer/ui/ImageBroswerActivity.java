/*
 * Shows full-size images one per page of a HackyViewPager, each page a SmoothPhotoView, from an
 * intent carrying image URLs, optional thumbnail URLs, a start index and optional source bounds.
 * initViews builds ImagePagerAdapter from the lists and index that readIntentExtras stored, and
 * keeps the "n/total" counter in step with the selected page. When all four bounds are present
 * each photo zooms from and back to that rectangle: a tap plays the exit animation, and its
 * STATE_TRANSFORM_OUT callback finishes the activity; otherwise a tap finishes at once with a
 * fade. A long press offers to save the full image, which is loaded on an IO thread and delivered
 * on the main thread.
 */
package com.lantadex.huiyi.broswer.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.BitmapUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.HackyViewPager;
import android.support.v4.view.ViewPager;
import com.lantadex.huiyi.common.widget.photoview.SmoothPhotoView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBroswerActivity extends BaseActivity {

    /**
     * Filled in by ImageBroswerActivity_ViewBinding from the layout, so these fields must not be
     * private.
     */
    @BindView(R.id.hackpager)
    HackyViewPager mViewPager;
    @BindView(R.id.photo_counts)
    TextView imageCountTv;

    private ImagePagerAdapter adapter;
    private ArrayList<String> thumbnailUrls, imageUrls;
    /**
     * Index of the selected page: it starts from the intent's value and is updated on every page
     * selection.
     */
    protected int position;

    /**
     * Screen rectangle of the source image; each is NO_VALUE when the intent lacks it.
     */
    private int imageX, imageY, imageW, imageH;

    /**
     * Public so callers can add the bounds to the intent themselves; neither launch method sets
     * them.
     */
    public static final String IMAGE_X = "IMAGE_X";
    public static final String IMAGE_Y = "IMAGE_Y";
    public static final String IMAGE_W = "IMAGE_W";
    public static final String IMAGE_H = "IMAGE_H";
    private static final String IMAGE_URLS = "imageUrls";
    private static final String THUMBNAIL_URLS = "thumbnailUrls";
    private static final String POSITION = "position";

    /**
     * Any bound equal to -1 counts as absent, whether it was missing or actually passed as -1.
     */
    private static final int NO_VALUE = -1;

    @Override
    protected void onDestroy() {
        // The adapter holds these very list objects, so clearing the lists below also empties its
        // data; the pager is detached first.
        if (mViewPager != null) {
            mViewPager.removeAllViews();
            mViewPager.setAdapter(null);
        }
        if (imageUrls != null) {
            imageUrls.clear();
        }
        if (thumbnailUrls != null) {
            thumbnailUrls.clear();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photos_pager;
    }

    @Override
    protected void readIntentExtras() {
        readIntentExtras(getIntent());
    }

    @Override
    protected void initViews() {

        // The adapter gets the activity's own lists, not copies, and the pager opens at the stored
        // index.
        adapter = new ImagePagerAdapter(thumbnailUrls, imageUrls);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // The counter is 1-based: start index 2 with 5 images shows "3/5".
        imageCountTv.setText((position + 1) + "/" + imageUrls.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Records the newly selected page and rewrites the counter; selecting index 0 of 3
                // images shows "1/3".
                position = i;
                imageCountTv.setText((i + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition follows the same rule as on entry: with bounds the photo animates
        // itself, so the system transition is turned off; otherwise the activity fades.
        if (hasImageBounds()) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A timing event is sent on every pause, measured from pageStartTime.
        SpmFactory.createTimerSpm().setSpm("android.imageBrowser").setStartTime(pageStartTime).send();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rereads every extra from the delivered intent rather than the one that started the
        // activity.
        readIntentExtras(intent);
    }

    private void readIntentExtras(Intent intent) {
        // Either list is null when its extra is absent; the thumbnail list may also be null or of
        // a different length.
        imageUrls = intent.getStringArrayListExtra(IMAGE_URLS);
        thumbnailUrls = intent.getStringArrayListExtra(THUMBNAIL_URLS);
        // A missing position opens the first page, and missing bounds fall back to NO_VALUE.
        position = intent.getIntExtra(POSITION, 0);
        imageX = intent.getIntExtra(IMAGE_X, NO_VALUE);
        imageY = intent.getIntExtra(IMAGE_Y, NO_VALUE);
        imageW = intent.getIntExtra(IMAGE_W, NO_VALUE);
        imageH = intent.getIntExtra(IMAGE_H, NO_VALUE);
        // overridePendingTransition right after the activity starts picks either no transition,
        // when bounds exist, or a fade.
        if (hasImageBounds()) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * True only when all four bounds were supplied; one missing value turns off the zoom
     * animations for every page.
     */
    private boolean hasImageBounds() {
        return imageW != NO_VALUE
                && imageH != NO_VALUE
                && imageX != NO_VALUE
                && imageY != NO_VALUE;
    }

    /**
     * Convenient way to show a list of pictures.
     */
    public static void launch(Context context, ArrayList<String> imageSet, ArrayList<String> thumbnailSet, int position) {
        // A null or empty image list starts nothing; the caller must keep position within the
        // list, since it is not checked here.
        if (imageSet != null && imageSet.size() > 0) {
            Intent intent = new Intent(context, ImageBroswerActivity.class);
            intent.putStringArrayListExtra(IMAGE_URLS, imageSet);
            intent.putStringArrayListExtra(THUMBNAIL_URLS, thumbnailSet);
            intent.putExtra(POSITION, position);
            context.startActivity(intent);
        }
    }

    /**
     * Single-image form opening at index 0: when image and thumbnail are equal strings one list
     * serves as both, else a one-item thumbnail list is built; image must be non-null because
     * equals is called on it.
     */
    public static void launch(Context context, String image, String thumbnail) {
        ArrayList<String> imageSet = new ArrayList<>();
        imageSet.add(image);
        ArrayList<String> thumbnailSet;
        if (!image.equals(thumbnail)) {
            thumbnailSet = new ArrayList<>();
            thumbnailSet.add(thumbnail);
        } else {
            thumbnailSet = imageSet;
        }
        launch(context, imageSet, thumbnailSet, 0);
    }

    /**
     * View adapter
     */

    class ImagePagerAdapter extends PagerAdapter {

        ArrayList<String> imageUrls;
        ArrayList<String> thumbnailUrls;
        private ImageView currentView;

        /**
         * Note the argument order: thumbnails first, then full images.
         */
        public ImagePagerAdapter(ArrayList<String> thumbnailUrls, ArrayList<String> fileList) {
            this.imageUrls = fileList;
            this.thumbnailUrls = thumbnailUrls;
        }

        @Override
        public int getCount() {
            // The page count follows the full-image list only; thumbnails are optional.
            return imageUrls.size();
        }

        @Override
        @SuppressLint("NewApi")
        public View instantiateItem(final ViewGroup container, final int position) {
            return instantiatePhoto(container, position);
        }

        public View getCurrentView() {
            return currentView;
        }

        @SuppressLint("NewApi")
        public View instantiatePhoto(final ViewGroup container, final int position) {
            final SmoothPhotoView photoView = new SmoothPhotoView(container.getContext());

            // Every page gets the source bounds, but only the page at the activity's current index
            // plays the enter animation.
            if (hasImageBounds()) {
                photoView.setOriginalBounds(imageW, imageH, imageX, imageY);
                if (position == ImageBroswerActivity.this.position) {
                    photoView.transformIn();
                }
            }

            // Thumbnails are used only when the lists match one to one: 3 images with 2 thumbnails
            // loads none, and the pages show only the full images.
            if (thumbnailUrls != null && thumbnailUrls.size() == imageUrls.size()) {
                Glide.with(ImageBroswerActivity.this)
                        .asBitmap()
                        .load(thumbnailUrls.get(position))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                photoView.setDefaultImageBitmap(resource);
                            }
                        });
            }

            photoView.setImageUri(imageUrls.get(position));
            // Transform states go to onViewStateChanged, which finishes the activity when the exit
            // animation ends.
            photoView.setOnTransformListener(PhotoTransformListener.create(this));
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // With bounds a tap starts the exit animation, and the finish comes from its
                    // STATE_TRANSFORM_OUT callback; without bounds the activity finishes at once.
                    if (hasImageBounds()) {
                        photoView.transformOut();
                    } else {
                        finish();
                    }
                }

                // PhotoView 1.2.4's listener has no such callback: nothing calls this
                public void onOutsidePhotoTap() {

                }
            });
            // The page index is fixed when the page is created, so a long press always targets
            // this page's image.
            photoView.setOnLongClickListener(PhotoLongClickListener.create(this, position));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        /**
         * Only STATE_TRANSFORM_OUT ends the activity; every other transform state is ignored.
         */
        void onViewStateChanged(int state) {
            if (state == SmoothPhotoView.STATE_TRANSFORM_OUT) {
                finish();
            }
        }

        /**
         * Returns false, so the long press is not marked as consumed; the save itself waits for
         * the positive button.
         */
        boolean showSaveDialog(int position, View view) {
            Context context = ImageBroswerActivity.this;

            new AlertDialog.Builder(context)
                    .setTitle("确认保存图片")
                    .setPositiveButton("保存", SaveImageDialogClickListener.create(this, position))
                    .setNegativeButton("取消", CancelDialogClickListener.getInstance())
                    .show();

            return false;
        }

        /**
         * The bitmap is loaded on an IO thread through SaveImageSubscriber and saveImage, then
         * reaches BitmapSaveCallback on the main thread together with the dialog; the button index
         * is not used.
         */
        final void onSaveClick(int position, DialogInterface dialog, int which) {
            Flowable
                    .create(SaveImageSubscriber.create(this, position), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BitmapSaveCallback.create(this, dialog));
        }

        /**
         * Emits exactly one bitmap, then completes; an exception from loadBitmap escapes
         * subscribe, and Flowable.create turns it into an error signal.
         */
        void saveImage(int position, FlowableEmitter<Bitmap> emitter) throws Exception {
            emitter.onNext(BitmapUtils.loadBitmap(imageUrls.get(position)));
            emitter.onComplete();
        }

        void saveBitmap(DialogInterface dialog, Bitmap bitmap) throws Exception {
            // Saves through the application context and reports back through a
            // DialogActionCallback bound to this adapter and the dialog.
            BitmapUtils.saveToGallery(getApplicationContext(), bitmap, DialogActionCallback.create(this, dialog));
        }

        /**
         * Shows a short success toast on the activity and closes the save dialog.
         */
        void onSaveSucceeded(DialogInterface dialog) {
            ToastUtils.show(ImageBroswerActivity.this, "保存成功", Toast.LENGTH_SHORT);
            dialog.dismiss();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks the page the pager treats as primary; the cast requires every page object to
            // be an ImageView.
            currentView = (ImageView) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key object is the view itself, so removing it is all the cleanup there
            // is, and isViewFromObject below is an identity check.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
