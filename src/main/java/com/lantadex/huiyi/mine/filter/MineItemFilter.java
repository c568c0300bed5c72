/*
 * Static checks that decide whether a MineItem is shown: one compares the current city code with
 * the item's unionIds, and the other compares the app version with the item's minimum version.
 */
package com.lantadex.huiyi.mine.filter;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.mine.entity.MineItem;

public class MineItemFilter {

  /*
  * 城市过滤
  * unionIds 为空时显示，否则仅当其中包含当前城市编码时显示
  * */
  public static boolean isVisibleForUnion(MineItem items) {
    // Starts false, so any exception, such as a city code that is not a number, hides the item.
    // Example: unionIds [5, 7] with city "7" gives true.
    boolean visible = false;
    try {
      String currentCity = AppConfig.getInstance().getCurrentCityCode();
      if (items.getUnionIds() == null || items.getUnionIds().size() == 0)
        visible = true;
      else {
        if (items.getUnionIds().contains(Integer.parseInt(currentCity)))
          visible = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return visible;
  }

  /*
  * 版本过滤
  * minVersion 不为空且当前版本过旧时隐藏
  * */
  public static boolean isVersionSupported(MineItem items) {
    // Starts true, so an exception during the version check leaves the item shown.
    boolean supported = true;
    try {
      if (items.getMinVersion() != null && AppUtils.isVersionOutdated(items.getMinVersion()))
        supported = false;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return supported;
  }

}
