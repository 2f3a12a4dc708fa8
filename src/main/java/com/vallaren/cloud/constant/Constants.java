/*
 * Gathers fixed values used across the app: string keys, edition flags, "NC" codes, page sizes, a
 * default map position and service contacts. Most values are literals, but STORAGE_ROOT_DIR,
 * IS_DOMESTIC and IS_OVERSEAS are computed when the class is initialized. The key values follow no
 * single style: some are bare words like "id", some carry an "extra_" prefix and one is
 * camel-cased. Always refer to the constant rather than retyping its string.
 */
package com.vallaren.cloud.constant;

import android.os.Environment;

public class Constants {

  /**
   * Built once from the external storage directory path plus a fixed folder name and a trailing
   * "/". The path is set at class initialization and does not change afterwards.
   */
  public static final String STORAGE_ROOT_DIR = Environment.getExternalStorageDirectory() + "/xiaoniu/";

  /**
   * Keys from here to KEY_NUMBER are bare lower-case words. Comparisons are case-sensitive, so
   * "Data" would not match.
   */
  public static final String KEY_DATA = "data";

  public static final String KEY_CAR = "car";

  public static final String KEY_SERIALIZABLE = "extra_serializable";

  public static final String KEY_FROM = "from";

  public static final String KEY_TYPE = "type";

  public static final String KEY_FLAG = "flag";

  public static final String KEY_ID = "id";

  public static final String KEY_NAME = "name";

  public static final String KEY_DATE = "date";

  public static final String KEY_NUMBER = "number";

  public static final String KEY_SN = "sn";

  /**
   * This value is camel-cased, unlike the lower-case keys around it.
   */
  public static final String KEY_CAR_PRODUCT_TYPE = "CarProductType";

  /**
   * From here to KEY_LONGITUDE each value carries the "extra_" prefix, as KEY_SERIALIZABLE does.
   */
  public static final String KEY_LOCATION = "extra_location";

  public static final String KEY_MODE = "extra_mode";

  public static final String KEY_PHONE = "extra_phone";

  public static final String KEY_EMAIL = "extra_email";

  public static final String KEY_CODE = "extra_code";

  public static final String KEY_LATITUDE = "extra_latitude";

  public static final String KEY_LONGITUDE = "extra_longitude";

  // 国内版还是国际版
  public static final boolean IS_DOMESTIC =
    "domestic".equalsIgnoreCase("domestic");
  /**
   * Both flags compare two literals, so IS_DOMESTIC is always true and IS_OVERSEAS is always
   * false. LanguageConfig takes its default language and its domestic language filtering from
   * these flags. Changing the edition means changing the first literal of each flag.
   */
  public static final boolean IS_OVERSEAS =
    "overseas".equalsIgnoreCase("domestic");

  /** Whether this is the edition for retrofitted cars of other brands (the "ty" menus of the older bind screens); this build is not. */
  public static final boolean isTyVersion = false;

  /**
   * Each NC constant's value is "NC" followed by the three digits in its name, e.g. NC_CODE_001 is
   * "NC001".
   */
  public static final String NC_CODE_001 = "NC001";

  public static final String NC_CODE_002 = "NC002";

  public static final String NC_CODE_003 = "NC003";

  public static final String NC_CODE_004 = "NC004";

  public static final String NC_CODE_005 = "NC005";

  public static final String NC_CODE_006 = "NC006";

  public static final String NC_CODE_007 = "NC007";

  public static final String NC_CODE_008 = "NC008";

  public static final String NC_CODE_009 = "NC009";

  public static final String NC_CODE_010 = "NC010";

  public static final String NC_CODE_011 = "NC011";

  public static final String NC_CODE_012 = "NC012";

  public static final String NC_CODE_013 = "NC013";

  public static final String NC_CODE_014 = "NC014";

  /**
   * This is a preferences name placed among the NC codes, and its value does not follow the NC
   * pattern.
   */
  public static final String PREFS_NAME = "niu_manager";

  /**
   * From here on the NC codes are declared out of numeric order. NC001 to NC086 appear without
   * NC067 or NC068, so search the class for a number before adding one.
   */
  public static final String NC_CODE_065 = "NC065";

  public static final String NC_CODE_085 = "NC085";

  public static final String NC_CODE_086 = "NC086";


  public static final String NC_CODE_027 = "NC027";

  public static final String NC_CODE_028 = "NC028";

  public static final String NC_CODE_029 = "NC029";

  public static final String NC_CODE_064 = "NC064";

  public static final String NC_CODE_030 = "NC030";

  public static final String NC_CODE_031 = "NC031";

  public static final String NC_CODE_032 = "NC032";

  public static final String NC_CODE_033 = "NC033";

  public static final String NC_CODE_046 = "NC046";

  public static final String NC_CODE_082 = "NC082";

  public static final String NC_CODE_070 = "NC070";

  public static final String NC_CODE_071 = "NC071";

  public static final String NC_CODE_072 = "NC072";

  public static final String NC_CODE_073 = "NC073";

  public static final String NC_CODE_074 = "NC074";

  public static final String NC_CODE_075 = "NC075";

  public static final String NC_CODE_047 = "NC047";

  public static final String NC_CODE_057 = "NC057";

  public static final String NC_CODE_058 = "NC058";

  public static final String NC_CODE_056 = "NC056";

  public static final String NC_CODE_054 = "NC054";

  public static final String NC_CODE_062 = "NC062";

  public static final String NC_CODE_063 = "NC063";

  public static final String NC_CODE_015 = "NC015";

  public static final String NC_CODE_016 = "NC016";

  public static final String NC_CODE_017 = "NC017";

  public static final String NC_CODE_018 = "NC018";

  public static final String NC_CODE_019 = "NC019";

  public static final String NC_CODE_078 = "NC078";

  public static final String NC_CODE_079 = "NC079";

  public static final String NC_CODE_080 = "NC080";

  public static final String NC_CODE_049 = "NC049";

  public static final String NC_CODE_020 = "NC020";

  public static final String NC_CODE_021 = "NC021";

  public static final String NC_CODE_055 = "NC055";

  public static final String NC_CODE_022 = "NC022";

  public static final String NC_CODE_023 = "NC023";

  public static final String NC_CODE_048 = "NC048";

  public static final String NC_CODE_024 = "NC024";

  public static final String NC_CODE_025 = "NC025";

  public static final String NC_CODE_026 = "NC026";

  public static final String NC_CODE_050 = "NC050";

  public static final String NC_CODE_051 = "NC051";

  public static final String NC_CODE_076 = "NC076";

  public static final String NC_CODE_052 = "NC052";

  public static final String NC_CODE_083 = "NC083";

  public static final String NC_CODE_084 = "NC084";

  public static final String NC_CODE_053 = "NC053";

  public static final String NC_CODE_077 = "NC077";

  /**
   * 后缀名
   */
  public static final String IMAGE_SUFFIX = ".JPG";

  public static final String NC_CODE_034 = "NC034";

  public static final String NC_CODE_035 = "NC035";

  public static final String NC_CODE_036 = "NC036";

  public static final String NC_CODE_037 = "NC037";

  public static final String NC_CODE_038 = "NC038";

  public static final String NC_CODE_039 = "NC039";

  public static final String NC_CODE_040 = "NC040";

  public static final String NC_CODE_041 = "NC041";

  public static final String NC_CODE_042 = "NC042";

  public static final String NC_CODE_043 = "NC043";

  public static final String NC_CODE_069 = "NC069";

  public static final String NC_CODE_081 = "NC081";

  public static final String NC_CODE_059 = "NC059";

  public static final String NC_CODE_060 = "NC060";

  public static final String NC_CODE_061 = "NC061";

  public static final String NC_CODE_066 = "NC066";

  public static final String NC_CODE_044 = "NC044";

  /**
   * NC045 is the last code declared, while the highest number, NC086, sits near the top.
   */
  public static final String NC_CODE_045 = "NC045";

  /**
   * 翻页时默认的每页大小
   */
  public static final int DEFAULT_PAGE_SIZE = 100;

  /**
   * 翻页时网络请求中的每页大小
   */
  public static final int LARGE_PAGE_SIZE = 200;

  /**
   * 默认纬度-北京天安门
   */
  public static final float DEFAULT_LATITUDE = 39.90869f;
  /**
   * 默认经度-北京天安门
   */
  public static final float DEFAULT_LONGITUDE = 116.39748f;

  /**
   * The value is "add_picture_constans", which is not derived from the field name, so always match
   * on the constant.
   */
  public static final String KEY_ADD_PICTURE = "add_picture_constans";
  /**
   * 数值为0
   */
  public static final String VALUE_ZERO = "0";
  /**
   * 1
   */
  public static final int STATE_ONE = 1;

  /***
   * 2
   */
  public static final int STATE_TWO = 2;
  // 视图类型
  public static final String VIEW_TYPE_SERVICE_NETWORK = "VIEW_TYPE_SERVICE_NETWORK";

  // 视图类型
  public static final String VIEW_TYPE_FIRST_SERVICE_NETWORK = "VIEW_TYPE_FIRST_SERVICE_NETWORK";

  // 视图类型--查附近
  public static final String VIEW_TYPE_NEARBY_NETWORK = "VIEW_TYPE_NEARBY_NIU_NETWORK";

  // 视图类型--查地点
  public static final String VIEW_TYPE_PLACE_NETWORK = "VIEW_TYPE_PLACE_NETWORK";

  //服务热线电话
  public final static String SERVICE_PHONE = "400-000-0000";
  //服务电子邮箱
  public final static String SERVICE_EMAIL = "mailto:service@vendor.example";
}
