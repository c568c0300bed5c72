/*
 * Offers a route to a coordinate pair sent by the page, through one of two navigation apps. handle
 * reads the coordinates, builds an ActionSheet with one button per app plus a cancel button, and
 * returns an empty string after showing it. The user's choice is handled only inside the click
 * listener. Each button re-checks whether its app is installed: if it is, a driving route to the
 * destination starts; otherwise a toast appears and the store page for that package opens.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.obtaria.framework.widget.ActionSheet;

import io.reactivex.Observable;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMapHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(final BridgePageHost context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Coordinate must be an array with at least two entries; a missing key or a shorter
            // array throws JSONException and the page gets an error. Further down, element 1 is
            // placed first and element 0 second in both route requests.
            final JSONArray array = object.getJSONArray("Coordinate");
            final String[] coordinate = new String[2];
            coordinate[0] = array.getString(0);
            coordinate[1] = array.getString(1);
            final ActionSheet sheet = ActionSheet.create(context.getContext());
            // A label gains an install hint when its package is missing. The state is sampled once
            // here, so the label can be stale by the time a button is tapped.
            String baiduTxt = !AppUtils.isPackageInstalled(context.getContext(),
                    "com.baidu.BaiduMap") ? "百度地图(点击安装)" : "百度地图";
            String amapTxt = !AppUtils.isPackageInstalled(context.getContext(),
                    "com.autonavi.minimap") ? "高德地图(点击安装)" : "高德地图";
            sheet.addButton(baiduTxt);
            sheet.addButton(amapTxt);
            sheet.setCancelButton("取消");
            sheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void onButtonClick(final View view, int which) {
                    // Index 0 is the first button added and 1 the second. Any other index matches
                    // no case and does nothing.
                    switch (which) {
                        case 0:
                            // Installation is checked again at click time, so the action follows
                            // the current state even when the label does not.
                            if(!AppUtils.isPackageInstalled(context.getContext(),
                                    "com.baidu.BaiduMap")) {
                                Toast.makeText(context.getContext(), "您尚未安装百度地图",
                                        Toast.LENGTH_LONG).show();
                                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context.getContext(), "您尚未安装应用市场,请前往下载",
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {

                                try {
                                    Intent intent = Intent.getIntent("intent://map/direction?" +
                                            "destination=latlng:" + Uri.encode(coordinate[1]) + "," + Uri.encode(coordinate[0]) + "|name:我的目的地" +        //终点
                                            "&mode=driving&" +          //导航路线方式
                                            "region=北京" +
                                            "&src=示例应用" +
                                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                    context.getContext().startActivity(intent); //启动调用
                                } catch (URISyntaxException e) {
                                    // A malformed intent string is only logged, and no screen
                                    // opens.
                                    LogUtils2.log("URISyntaxException", e.getMessage());
                                }
                            }
                            break;
                        case 1:
                            if (AppUtils.isPackageInstalled(context.getContext(),
                                    "com.autonavi.minimap")) {
                                try {
                                    // Element 1 then element 0 are passed, in the same order as
                                    // the other branch, with the app name as the source label. Any
                                    // exception from AppUtils is caught and logged.
                                    AppUtils.openAmapRoute(view.getContext(),
                                            context.getContext().getString(R.string.app_name),
                                            coordinate[1],
                                            coordinate[0],
                                            "我的目的地");
                                } catch (Exception e) {
                                    LogUtils2.log("Exception", e.getMessage());
                                }
                            } else {
                                // Same fallback as the first button: a toast, then the store page
                                // for com.autonavi.minimap, with a second toast if no store can
                                // handle the link.
                                Toast.makeText(context.getContext(), "您尚未安装高德地图",
                                        Toast.LENGTH_LONG).show();

                                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context.getContext(), "您尚未安装应用市场,请前往下载",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                    }

                }
            });
            sheet.show();
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
