package cn.com.priritra.si.core.utils;

import java.text.SimpleDateFormat;

/**
 * 日期工具类
 *
 */
public class DateUtils {
	/**
	 * 日期时间格式：yyyy-MM-dd HH:mm:ss
	 */
	public static final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
