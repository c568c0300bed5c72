/*
 * Turns appointment and registration records into display values. These are a status label chosen
 * from a scope and type code pair, a colour for that label, a date and time string with a morning
 * or afternoon marker, and a label for the type number. statusColor compares against the same
 * label constants that resolveStatus returns.
 */
package com.lantadex.huiyi.mine.filter;

import android.graphics.Color;

import com.lantadex.huiyi.common.utils.DateUtils;

import java.util.Locale;

/**
 * 记录格式化工具类, 格式化状态/格式化日期和时间
 *
 */
public class RecordFormatter {

  public static final int STATUS_CODE_401 = 401;

  /**
   * Public, unlike the other labels below, so code outside this class can compare against them.
   */
  public static final String STATUS_WAIT_TAKE = "待取号";
  public static final String STATUS_NOT_TAKEN = "未取号";

  private static final String STATUS_REGISTERED = "挂号成功";
  private static final String STATUS_TAKEN = "已取号";
  private static final String STATUS_WAIT_PAY = "待付款";
  private static final String STATUS_CANCELED = "已取消";
  private static final String STATUS_VISITED = "已就诊";
  private static final String STATUS_REFUNDED = "已退号";
  private static final String STATUS_BOOKED = "预约成功";
  private static final String STATUS_WAIT_CONFIRM = "待确认";
  private static final String STATUS_NOT_CONFIRMED = "未确认";
  private static final String STATUS_SUSPENDED = "已停诊";

  private static final String TYPE_REGISTER_NORMAL = "普通挂号";
  private static final String TYPE_REGISTER_EXPERT = "专家挂号";
  private static final String TYPE_REGISTER_FAMOUS = "名医挂号";
  private static final String TYPE_REGISTER_EMERGENCY = "急诊挂号";
  private static final String TYPE_REGISTER_CONVENIENT = "便民挂号";
  private static final String TYPE_REGISTER_VIDEO = "视频问诊挂号";

  private static final String TYPE_BOOK_NORMAL = "普通预约";
  private static final String TYPE_BOOK_EXPERT = "专家预约";
  private static final String TYPE_BOOK_FAMOUS = "名医预约";
  private static final String TYPE_BOOK_EMERGENCY = "急诊预约";
  private static final String TYPE_BOOK_CONVENIENT = "便民预约";
  private static final String TYPE_BOOK_VIDEO = "视频问诊预约";

  /**
   * Blue for 已取号 and 挂号成功, orange for 待取号 and 待付款, and grey for anything else. Grey therefore also
   * covers null and labels that resolveStatus can return, such as 预约成功 and 未取号.
   */
  public static int statusColor(String status) {
    int color;
    if (STATUS_TAKEN.equals(status) || STATUS_REGISTERED.equals(status))
      color = Color.parseColor("#5c93f7"); //蓝色（已取号/挂号成功）
    else if (STATUS_WAIT_TAKE.equals(status) || STATUS_WAIT_PAY.equals(status))
      color = Color.parseColor("#fd8f01"); //橙色（待取号/待付款）
    else
      color = Color.parseColor("#999999"); //灰色（其他状态）
    return color;
  }

  public static String resolveStatus(int scope, int type, String status) {
    // Builds a scope_type key. For example, scope 2 with type 201 gives "2_201", which maps to
    // 挂号成功. A pair not listed below, such as 3_200, returns the status passed in unchanged.
    String key = String.format(Locale.getDefault(), "%d_%d", scope, type);
    // Scope 1 yields booking labels and is the only scope that maps 700 to 已停诊 and 401 to 未取号;
    // scope 2 yields registration labels and maps 401 to 已取消.
    if (key.equals("1_100")) {
      status = STATUS_WAIT_CONFIRM; //"待确认"
    } else if (key.equals("1_200")) {
      status = STATUS_BOOKED; //"预约成功"
    } else if (key.equals("1_201")) {
      status = STATUS_BOOKED; //"预约成功"
    } else if (key.equals("1_202")) {
      status = STATUS_VISITED; //"已就诊"
    }else if(key.equals("1_700")){
      status=STATUS_SUSPENDED;  //"已停诊"
    } else if (key.equals("1_301")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("1_302")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("1_400")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("1_401")) {
      status = STATUS_NOT_TAKEN; //"未取号"
    } else if (key.equals("1_404")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("1_605")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("1_606")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_100")) {
      status = STATUS_WAIT_CONFIRM; //"待确认"
    } else if (key.equals("2_200")) {
      status = STATUS_REGISTERED; //"挂号成功"
    } else if (key.equals("2_201")) {
      status = STATUS_REGISTERED; //"挂号成功"
    } else if (key.equals("2_202")) {
      status = STATUS_VISITED; //"已就诊"
    } else if (key.equals("2_301")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_302")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_400")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_401")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_404")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_605")) {
      status = STATUS_CANCELED; //"已取消"
    } else if (key.equals("2_606")) {
      status = STATUS_CANCELED; //"已取消"
    }
    return status;
  }

  public static String formatAppointmentTime(long millis, int session) {
    // The # is a placeholder between the date and the time that is swapped for the session word.
    // Only session 1 gives 上午; every other value, including 0, gives 下午.
    String replacement = DateUtils.formatMillis(millis, "yyyy-MM-dd(E) # HH:mm");
    if (session == 1)
      replacement = replacement.replaceAll("#", "上午");
    else
      replacement = replacement.replaceAll("#", "下午");
    return replacement;
  }

  public static String typeLabel(int type) {
    // Unknown numbers return the empty string. Register types are 1 to 3 and 14 to 16, and booking
    // types are 4 to 6 and 54 to 56, so each booking code above 6 is its register code plus 40, as
    // in 14 and 54.
    String label = "";
    if (type == 1)
      label = TYPE_REGISTER_NORMAL;
    else if (type == 2)
      label = TYPE_REGISTER_EXPERT;
    else if (type == 3)
      label = TYPE_REGISTER_FAMOUS;
    else if (type == 14)
      label = TYPE_REGISTER_EMERGENCY;
    else if (type == 15)
      label = TYPE_REGISTER_CONVENIENT;
    else if (type == 16)
      label = TYPE_REGISTER_VIDEO;
    else if (type == 4)
      label = TYPE_BOOK_NORMAL;
    else if (type == 5)
      label = TYPE_BOOK_EXPERT;
    else if (type == 6) {
      label = TYPE_BOOK_FAMOUS;
    } else if (type == 54)
      label = TYPE_BOOK_EMERGENCY;
    else if (type == 55)
      label = TYPE_BOOK_CONVENIENT;
    else if (type == 56)
      label = TYPE_BOOK_VIDEO;
    return label;
  }

}
