/*
 * Shows the mother-and-baby home screen: a swipeable card pager for pregnancy weeks or post-birth
 * days and weeks, a header that follows the selected card, and function menus, news and tips in a
 * RecyclerView. loadData starts three independent requests. The baby-detail chain stores the baby,
 * picks the start card from the birthday or due date, fetches the index data, fills the parallel
 * cardItems and babyInfoItems lists, and then binds the pager. The page listener reads those lists
 * along with topRemindDates, babyWeeks and currentIndex, and the vaccine, inspection and remind
 * click handlers reuse the same state.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.ImageTextEntity;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.SessionUtils;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.entity.HuiYiHomeTipsData;
import com.lantadex.huiyi.muying.entity.MuYingIndexBabyInfoItem;
import com.lantadex.huiyi.muying.entity.MuYingIndexCardItem;
import com.lantadex.huiyi.muying.entity.MuYingIndexData;
import com.lantadex.huiyi.muying.ui.adapter.MuYingIndexAdapter;
import com.lantadex.huiyi.muying.ui.adapter.header.MuYingHeaderAdapter;
import com.lantadex.huiyi.news.entity.NewsClassifyData;
import com.lantadex.huiyi.cardviewpager.CardViewPager;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the activity router under "momBaby", so a route of that name opens this screen
 * without naming the class.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "momBaby")
public class MuYingIndexActivity extends BaseActivity {

    @BindView(R.id.muying_back)
    IconFontView mBack;
    @BindView(R.id.muying_baoma)
    TextView mBaoma;

    TextView heightView, weightView, birthBeforeView, featureView, loveRemindView, switchView, bornInfoView,vaccineNotificationView;
    LinearLayout remindLayout, vaccineNotiLayout;
    View unbornInfoView;
    @BindView(R.id.muying_list)
    RecyclerView mMuYingList;
    private MuYingIndexAdapter adapter;

    private CardViewPager cardViewPager;
    /**
     * cardItems and babyInfoItems are parallel lists built in handleIndexData: entry i of each
     * describes pager page i, and onPageSelected reads babyInfoItems by page position.
     */
    private List<MuYingIndexCardItem> cardItems;
    List<MuYingIndexBabyInfoItem> babyInfoItems;
    /**
     * Week numbers from the index response that carry a vaccine or prenatal-check reminder;
     * getVaccineSchedule looks the selected page's week up here, and null makes every lookup
     * report no reminder.
     */
    List<Integer> topRemindDates;
    BabyDetailData babyDetail;
    /**
     * 0 means the baby is born; any other value is handled as a pregnancy when choosing the start
     * page and in openVaccineSchedule.
     */
    int babyType;
    /**
     * Pager position of the selected card, updated in onPageSelected and passed to
     * LoveRemindActivity and the week calculations.
     */
    int currentIndex;

    /**
     * Page to open first, taken from getBabyDayIndex or getPregnancyWeek in prepareBabyData.
     */
    private int defaultIndex;
    /**
     * Whole weeks since birth, rounded up; set only in the born branch of handleIndexData and read
     * by vaccineWeek and getVaccineSchedule, so it stays 0 during a pregnancy.
     */
    int babyWeeks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Without patient data there is no baby to show, so the selection screen is opened and
        // this activity is finished; super.onCreate still runs afterwards.
        if (UserSession.getInstance().getPatientData()==null){
            BaomaSelectActivity.launch(this, 1);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mu_ying_index;
    }

    @Override
    protected void initViews() {

        adapter = new MuYingIndexAdapter(new MuYingHeaderAdapter());
        // The header is inflated without a parent, and every header view below is found inside it,
        // so these references point at the header the adapter shows.
        View header = View.inflate(this, R.layout.muying_index_header, null);
        heightView = ButterKnife.findById(header, R.id.muying_baby_height);
        weightView = ButterKnife.findById(header, R.id.muying_baby_weight);
        birthBeforeView = ButterKnife.findById(header, R.id.muying_baby_birth_before);
        featureView = ButterKnife.findById(header, R.id.muying_baby_feature);
        switchView = ButterKnife.findById(header, R.id.muying_switch);
        cardViewPager = ButterKnife.findById(header, R.id.muying_baby_cards);
        loveRemindView = ButterKnife.findById(header, R.id.item_muying_remind_love);
        remindLayout = ButterKnife.findById(header, R.id.item_muying_remind_layout);
        bornInfoView = ButterKnife.findById(header, R.id.muying_baby_born_info);
        unbornInfoView = ButterKnife.findById(header, R.id.muying_baby_unborn_info);
        vaccineNotiLayout = ButterKnife.findById(header, R.id.vaccine_noti_layout);
        vaccineNotificationView = ButterKnife.findById(header, R.id.tv_vaccine_notification);

        adapter.addHeaderView(header);
        View footer = View.inflate(this, R.layout.muying_index_footer, null);
        adapter.addFooterView(footer);
        SpmFactory.createViewSpm()
                .setSpm("android.muyinghHomePage.navgationBar.1")
                .setOnClickListener(this::openHome)
                .bindTo(mBack);
        // Opens the baby info screen for the loaded baby; the link is made visible only from
        // pregnancy index 38 onward.
        switchView.setOnClickListener(this::openBabyInfo);
        mMuYingList.setLayoutManager(new LinearLayoutManager(this));
        mMuYingList.setAdapter(adapter);
        adapter.setMenuClickListener(this::openEntity);
        SpmFactory.createViewSpm()
                .setSpm("android.momBabyHomePage.navgation.rightButton")
                .setOnClickListener(this::openBaomaDetail)
                .bindTo(mBaoma);

        SpmFactory.createViewSpm()
                .setSpm("android.momBabyHomePage.head.remind")
                .setOnClickListener(this::openLoveRemind)
                .bindTo(loveRemindView);
    }

    final void openHome(View view) {
        MainActivity.launch(this, 0);
    }

    void openBabyInfo(View header) {
        // Reads babyDetail's id, so it depends on the detail request having completed.
        BabyInfoActivity.launch(this, String.valueOf(babyDetail.getId()), null, 0, true);
    }

    void openEntity(View view, ImageTextEntity imageTextEntity) {

        // Entities without a native link open their web href in the in-app browser with the page's
        // tracking tag appended; native links go through the router first.
        final String nativeHref = imageTextEntity.getNativeHref();
        if (TextUtils.isEmpty(nativeHref)) {
            BroswerActivity.launch(this, AppUtils.appendSpm(imageTextEntity.getHref(), "android.muyinghHomePage"));
        } else {

            // If no route matches, the vaccine link is handled here with the selected week, and
            // any other unmatched link opens as a web page instead.
            Routers.open(view.getContext(), nativeHref, new RouteCallback() {
                @Override
                public void notFound(Context context, Uri uri) {
                    // the same week as openVaccineSchedule
                    if (TextUtils.equals(nativeHref, "yuantuhuiyi://huiyi.app/vaccineLatest")) {
                        BabyVaccineActivity.lauch(((Activity) context), babyDetail, vaccineWeek());
                    } else {
                        BroswerActivity.launch(((Activity) context), AppUtils.appendSpm(nativeHref, "android.muyinghHomePage"));
                    }
                }
            });
        }
    }

    void openBaomaDetail(View view) {
        // Fast double taps are dropped, so one tap opens one screen.
        if (!ClickUtils.isFastDoubleClick()) {
            BaomaDetailActivity.launch(this);
        }
    }

    void openLoveRemind(View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            // Passes the selected page and the baby type so the remind screen shows the same
            // period.
            LoveRemindActivity.launch(this, currentIndex, babyType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running instance reloads everything, refreshing the baby shown.
        loadInitialData();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyDefaultChanged(EventModels.ConnectEvent event) {
        loadInitialData();
    }

    @Override
    protected void loadInitialData() {
        loadData();
    }

    private void loadData() {
        // Nothing is requested without a patient id. The three requests run independently: the
        // baby-detail chain feeds the pager, while the news list and the default tips go to the
        // adapter, each with its own error toast.
        if (!TextUtils.isEmpty(UserSession.getInstance().getPatientId())) {
            // parseBabyDetail unwraps the response or throws, prepareBabyData stores the baby and
            // swaps in the index request for its type, handleIndexData builds the card lists, and
            // showCards binds them; any error in the chain lands in handleBabyError.
            ApiService.fetchBabyDetail(UserSession.getInstance().getPatientId())
                    .map(MuYingIndexActivity::parseBabyDetail)
                    .flatMap(this::prepareBabyData)
                    .map(this::handleIndexData)
                    .subscribe(this::showCards, this::handleBabyError);

            ApiService.fetchNewsByClassify(250, 1, 200)
                    .subscribe(this::handleNewsList, this::showFetchError);
            ApiService.fetchNewsClassifyDefault()
                    .map(MuYingIndexActivity::toTipsData)
                    .subscribe(this::showTips, this::showLoadError);
        }
    }


    static BabyDetailData parseBabyDetail(ApiResponse<BabyDetailData> response) throws Exception {
        int resultCode = response.getResultCode();
        // Result code 418 is rejected even when the success flag is set, so it reaches
        // handleBabyError as an ApiException carrying that code, which triggers the delayed exit
        // there.
        if (response.isSuccess() && resultCode != 418) {
            return response.getData();
        } else {
            throw new ApiException(resultCode, response.getMsg());
        }
    }

    io.reactivex.ObservableSource<MuYingIndexData> prepareBabyData(BabyDetailData data) throws Exception {
        // Stored before the index request starts, because handleIndexData, the page listener and
        // the click handlers all read babyDetail.
        babyDetail = data;
        adapter.setBabyDetail(babyDetail);
        mBaoma.setText(UserSession.getInstance().getPatientName());
        UserSession.getInstance().setTimestamp(babyDetail.getPreProductionTime());

        babyType = babyDetail.getType();
        // A born baby starts on the card for its age in days or weeks; otherwise the start card is
        // the current pregnancy week.
        if (babyType == 0){
            defaultIndex = getBabyDayIndex(babyDetail.getBirthday());
        }else {
            defaultIndex = getPregnancyWeek(babyDetail.getPreProductionTime());
        }
        return ApiService.fetchMuYingIndex(babyType);
    }

    /**
     * Returns true only when the index data, its data block and a non-empty list are all present;
     * false leaves the pager unbound in showCards. The function menu is applied even if the rest
     * is missing.
     */
    Boolean handleIndexData(MuYingIndexData indexData) throws Exception {
        if (indexData == null) {
            return false;
        }


        final List<MuYingIndexData.ToDoListBean> functions = indexData.getToDoList();//功能
        if (functions != null && !functions.isEmpty()) {
            adapter.setFunctions(functions);
        }


        MuYingIndexData.DataBean babyIndex = indexData.getData();
        if (babyIndex == null) {
            return false;
        }

        topRemindDates = babyIndex.getTopRemindDates();

        final List<MuYingIndexData.DataBean.ListBean> data = babyIndex.getList();
        if (data != null && !data.isEmpty()) {
            final int size = data.size();
            cardItems = new ArrayList<>(size);
            babyInfoItems = new ArrayList<>(size);
            // The list type sent by the server, not babyType, decides how the cards are labelled;
            // "0" is the born case.
            if ("0".equals(babyIndex.getType())) {
                //宝宝出生后
                babyWeeks = (int) Math.ceil((System.currentTimeMillis() - babyDetail.getBirthday()) / (1000f * 60 * 60 * 24 * 7));
                Log.d("TAG", "getData: " + babyWeeks);
                // Past 52 weeks, a single card with the baby's photo and name replaces the list.
                // Its info item gets the formatted age and empty strings for the other two values,
                // so the header's feature and remind rows hide.
                if (babyWeeks > 52) {
                    cardItems.add(new MuYingIndexCardItem(babyDetail.getImage(),
                            babyDetail.getName()));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(babyDetail.getBirthday()));
                    babyInfoItems.add(new MuYingIndexBabyInfoItem(DateUtils.formatDifference(Calendar.getInstance(), calendar),
                            "", ""));
                } else {
                    for (int i = 0; i < size; ++i) {
                        final MuYingIndexData.DataBean.ListBean item = data.get(i);

                        cardItems.add(new MuYingIndexCardItem(babyDetail.getImage(),
                                babyDetail.getName()));
                        // Positions 0 to 6 are labelled days 1 to 7, and later position i is
                        // labelled week i - 5, so position 7 is week 2, because week 1 is covered
                        // by the daily cards.
                        babyInfoItems.add(new MuYingIndexBabyInfoItem(i < 7 ? String.format(Locale.getDefault(), "出生第%d天", (i + 1)) :
                                String.format(Locale.getDefault(), "出生第%d周", (i - 5)),
                                item.getFeature(), item.getCareRemind()));

                    }
                }
            } else {
                //怀孕中
                int duration = (int) Math.ceil((babyDetail.getPreProductionTime() - System.currentTimeMillis()) / (1000f * 60 * 60 * 24));
                // Days until the due date, rounded up (3.2 days gives 4); once the date has
                // passed, the value is clamped to 0. Every pregnancy card shares this string.
                if (duration < 0) {
                    duration = 0;
                }
                String durationStr = duration + "天";
                for (int i = 0; i < size; ++i) {
                    final MuYingIndexData.DataBean.ListBean item = data.get(i);

                    // Each pregnancy card uses the server's image and is titled week i + 1, so
                    // position 0 is week 1.
                    cardItems.add(new MuYingIndexCardItem(item.getImageUrl(),
                            String.format(Locale.getDefault(), "孕%d周", (i + 1))));
                    babyInfoItems.add(new MuYingIndexBabyInfoItem(item.getHeight(),
                            item.getWeight(),
                            durationStr,
                            item.getFeature(), item.getCareRemind()));

                }
            }
        } else {
            return false;
        }

        return true;
    }

    void showCards(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // Pages are built by createCardView from cardItems, so page positions line up with
            // babyInfoItems.
            cardViewPager.bindCards(getSupportFragmentManager(),
                    MuYingIndexActivity::createCardView,
                    cardItems);

            ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Fills the header from the item at the new position; the feature and remind
                    // rows hide when their text is empty.
                    MuYingIndexBabyInfoItem item = babyInfoItems.get(position);
                    currentIndex = position;
                    Log.d("TAG", "getData: defaultIndex=" + currentIndex);
                    if (!TextUtils.isEmpty(item.getFeature())) {
                        featureView.setText(item.getFeature());
                        featureView.setVisibility(View.VISIBLE);
                    } else {
                        featureView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getCareRemind())) {
                        loveRemindView.setText(item.getCareRemind());
                        remindLayout.setVisibility(View.VISIBLE);
                    } else {
                        remindLayout.setVisibility(View.GONE);
                    }
                    // This branch follows babyDetail's type, while the card labels were chosen
                    // from the list type in handleIndexData.
                    if (babyDetail.getType() == 0) {
                        //出生宝宝
                        switchView.setVisibility(View.GONE);
                        unbornInfoView.setVisibility(View.GONE);
                        bornInfoView.setVisibility(View.VISIBLE);
                        bornInfoView.setText(item.getBirthDiff());
                        // vaccine[0] == 0 means the week of this page has a reminder; the
                        // notification row then opens the vaccine schedule for that week.
                        // INVISIBLE rather than GONE keeps its space in the header.
                        int[] vaccine = getVaccineSchedule(topRemindDates, currentIndex, 0);
                        if (vaccine[0] == 0) {
                            vaccineNotiLayout.setVisibility(View.VISIBLE);
                            vaccineNotificationView.setText("友情提醒：有新的疫苗接种计划");
                            SpmFactory.createViewSpm()
                                    .setSpm("android.momBabyHomePage.head.notification")
                                    .setOnClickListener(MuYingIndexActivity.this::openVaccineSchedule)
                                    .bindTo(vaccineNotiLayout);
                        } else {
                            vaccineNotiLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        //还没出生的宝宝
                        unbornInfoView.setVisibility(View.VISIBLE);
                        bornInfoView.setVisibility(View.GONE);
                        // Height and weight are shown with one decimal, for example 16.4cm.
                        heightView.setText(String.format(Locale.getDefault(), "%.1fcm", item.getHeight()));
                        weightView.setText(String.format(Locale.getDefault(), "%.1fg", item.getWeight()));
                        birthBeforeView.setText(item.getBirthDiff());
                        int[] vaccine = getVaccineSchedule(topRemindDates, currentIndex, 1);
                        if (vaccine[0] == 0) {
                            vaccineNotiLayout.setVisibility(View.VISIBLE);
                            // Example: currentIndex 11 with topRemindDates [12, 16, 20] finds 12
                            // at index 0, so the text shows week 12 and check 1.
                            vaccineNotificationView.setText(String.format("怀孕%d周，第%d次产检", (currentIndex + 1), (vaccine[1] + 1)));
                            // The captured array holds the check's index in topRemindDates, which
                            // openInspectionDetail passes on.
                            vaccineNotiLayout.setOnClickListener(view -> MuYingIndexActivity.this.openInspectionDetail(vaccine, view));
                        } else {
                            vaccineNotiLayout.setVisibility(View.INVISIBLE);
                        }
                        // From index 38, which is week 39, the switch link appears so the user can
                        // move to the born baby's info.
                        if (currentIndex >= 38) {
                            switchView.setVisibility(View.VISIBLE);
                        } else {
                            switchView.setVisibility(View.GONE);
                        }
                    }
                }

            };
            cardViewPager.addOnPageChangeListener(listener);
            // The listener is called by hand for page 0, so the header is filled before any page
            // change is reported; setCurrentItem then moves to the computed start page.
            listener.onPageSelected(0);

            Log.d("TAG", "getData: defaultIndex=" + defaultIndex);
            cardViewPager.setCurrentItem(defaultIndex);
        }
    }




    /**
     * The week of the vaccine schedule for the card shown: positions 0..6 are days 1..7, so they
     * map to week 1; a baby older than 52 weeks has a single card, so its real week count is used;
     * later positions p map to week p - 5, so position 9 gives week 4.
     */
    private int vaccineWeek() {
        if (currentIndex < 7) {
            return babyWeeks > 52 ? babyWeeks : 1;
        }
        return currentIndex - 5;
    }

    /**
     * Only born babies get the vaccine schedule; during a pregnancy this does nothing, and the
     * notification row uses openInspectionDetail instead.
     */
    final void openVaccineSchedule(View view) {
        if (babyType == 0){
            int current = vaccineWeek();
            Log.d("TAG", "getData:+babynum" + babyWeeks + " current=" + current);
            BabyVaccineActivity.lauch((Activity) MuYingIndexActivity.this.getContext(), babyDetail, current);
        }
    }

    final void openInspectionDetail(int[] vaccine, View view) {
        // Opens the inspection detail for the check's position in topRemindDates.
        InspectionAppointDetailActivity.lauch((Activity) MuYingIndexActivity.this.getContext(),vaccine[1],0);
    }

    /**
     * Builds one pager page: Glide loads the card image, with the default baby head on error and
     * no animation, and the title is set directly. adapterPosition is not read.
     */
    static View createCardView(Context context, MuYingIndexCardItem cardItem, int adapterPosition) {

        final View view = View.inflate(context, R.layout.item_muying_index_card, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.item_baby_card_icon);
        final TextView textView = (TextView) view.findViewById(R.id.item_baby_card_title);

        Glide.with(context)
                .load(cardItem.getImageUrl())
                .apply(new RequestOptions().error(R.mipmap.ic_baby_head_default).dontAnimate())
                .into(imageView);

        textView.setText(cardItem.getTitle());

        return view;
    }

    void handleBabyError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            // Code 418 clears the session's patient data and closes the screen after 3 seconds;
            // the toast below still shows first. With the data cleared, onCreate sends the next
            // visit to the selection screen.
            if (((ApiException) throwable).getErrorCode() == 418){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserSession.getInstance().setPatientData(null);
                        finish();
                    }
                },3000);
            }
            // An expired login also opens the login screen; the error message toast is shown for
            // every error.
            if (SessionUtils.isLoginInvalid(throwable.getMessage()))
                LoginActivity.launch(MuYingIndexActivity.this, "right-in");
        }
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * News records fill the adapter's school section; a null or empty result leaves the section as
     * it is.
     */
    void handleNewsList(NewsClassifyData data) throws Exception{
        if (data != null){
            List<NewsClassifyData.RecordsData> newsList = data.getRecords();
            if (newsList != null && !newsList.isEmpty()){
                adapter.setSchools(newsList);
            }
        }
    }



    void showFetchError(Throwable throwable) throws Exception {
        Toast.makeText(MuYingIndexActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns each news record into a tip made of its title and its id as a string; returns null
     * when there are no records.
     */
    static HuiYiHomeTipsData toTipsData(NewsClassifyData data) throws Exception {
        HuiYiHomeTipsData topTipsData = null;
        if (data != null) {
            List<NewsClassifyData.RecordsData> tipsList = data.getRecords();
            if (tipsList != null && !tipsList.isEmpty()) {
                List<HuiYiHomeTipsData.Tips> tipsData = new ArrayList<>();
                for (int i = 0; i < tipsList.size(); i++) {
                    tipsData.add(new HuiYiHomeTipsData.Tips(tipsList.get(i).getTitle(), String.valueOf(tipsList.get(i).getId())));
                }
                topTipsData = new HuiYiHomeTipsData(tipsData);
            }
        }
        return topTipsData;
    }

    void showTips(HuiYiHomeTipsData tipsData) throws Exception {
        if (null != tipsData) {
            adapter.setTips(tipsData);
        }
    }

    void showLoadError(Throwable throwable) throws Exception {
        Toast.makeText(MuYingIndexActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断列表中是否存在某一值
     *
     * @param type    0:出生后 1:出生前
     * @return 第一位为 0 表示存在
     */
    final int[] getVaccineSchedule(List<Integer> original, int current, int type) {
        int[] vaccineSchedule = new int[2];
        if (original == null) {
            vaccineSchedule[0] = 1;
            return vaccineSchedule;
        }
        //出生后
        if (type == 0) {
            if (currentIndex < 7){
                if (babyWeeks > 52){
                    if (original.contains(babyWeeks)){
                        vaccineSchedule[0] = 0;
                        vaccineSchedule[1] = original.indexOf(babyWeeks);
                    }else {
                        vaccineSchedule[0] = 1;
                    }
                }else {
                    if (original.contains(1)){
                        vaccineSchedule[0] = 0;
                        vaccineSchedule[1] = 1;
                    }else {
                        vaccineSchedule[0] = 1;
                    }
                }
            }else {
                if (original.contains(current - 5)) {
                    vaccineSchedule[0] = 0;
                    vaccineSchedule[1] = (current - 5);
                } else {
                    vaccineSchedule[0] = 1;
                }
            }
        } else {
            //出生前
            if (original.contains(current + 1)) {
                vaccineSchedule[0] = 0;
                vaccineSchedule[1] = original.indexOf(current + 1);
            } else {
                vaccineSchedule[0] = 1;
            }
        }
        return vaccineSchedule;
    }

    /**
     * 获取孕周
     */
    private int getPregnancyWeek(long expectedBirthdayTime) {
        long currentTime = System.currentTimeMillis();
        int currentWeek = 0;
        if (currentTime < expectedBirthdayTime) {
            // Weeks left until the due date, rounded up, are subtracted from 40: due in 9.5 weeks
            // gives 10 and index 30, the card titled week 31. More than 40 weeks away gives 0, and
            // a passed due date gives 39, which is week 40.
            currentWeek = (int) Math.ceil((expectedBirthdayTime - currentTime) / (1000f * 60 * 60 * 24 * 7));
            if (currentWeek > 40) {
                currentWeek = 0;
            } else {
                currentWeek = 40 - currentWeek;
            }
        } else {
            currentWeek = 39;
        }
        return currentWeek;
    }

    /**
     * 获取宝宝出生后的天数
     */
    private int getBabyDayIndex(long birthayTime) {
        long currentTime = System.currentTimeMillis();
        int currentDay = 0;
        if (birthayTime < currentTime) {
            //获取宝宝周数 如果为第一周 则计算出天数
            if (getBabyWeeks(birthayTime) == 1) {
                currentDay = (int) Math.ceil((currentTime - birthayTime) / (1000f * 60 * 60 * 24)) - 1;
            } else if (getBabyWeeks(birthayTime) > 57){
                currentDay = 0;
            }else
                currentDay = getBabyWeeks(birthayTime) + 5;
        }
        return currentDay;
    }


    /**
     * 获取宝宝出生后的周数
     */
    private int getBabyWeeks(long birthdayTime) {
        // Returns 0 for a zero or future birthday; otherwise elapsed weeks are rounded up, so any
        // moment in the first 7 days counts as week 1.
        int babyWeeks = 0;
        if (birthdayTime != 0){
            long currentTime = System.currentTimeMillis();
            if (currentTime - birthdayTime >= 0) {
                babyWeeks = (int) Math.ceil((currentTime - birthdayTime) / (1000f * 60 * 60 * 24 * 7));
            }
        }
        return babyWeeks;
    }

    private boolean containsDate(List<Integer> target, int date) {
        boolean result = false;
        if (target != null && !target.isEmpty()) {
            for (int i = 0; i < target.size(); i++) {
                // Each Integer element is unboxed for the == comparison, so equal values match; a
                // null or empty list gives false.
                if (target.get(i) == date) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Reports the time spent on this page since pageStartTime each time the page leaves the
        // foreground.
        SpmFactory.createTimerSpm()
                .setSpm("android.muying").setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter stops its tip rotation and the scheduler thread behind it.
        mMuYingList.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity with 0 and consumes the key, so it does not finish this
        // activity; other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.launch(MuYingIndexActivity.this, 0);
            return true;
        }
        return false;
    }

    public static void launch(Activity activity) {
        // Starts the screen and applies the "right-in" transition to the calling activity.
        activity.startActivity(new Intent(activity, MuYingIndexActivity.class));
        ClickUtils.applyTransition("right-in", activity);
    }


}
