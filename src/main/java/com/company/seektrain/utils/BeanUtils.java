/*
 * Helpers for building requests and for checks. diyParams and diyRequestParams read bean fields by
 * name through getValue, which searches the bean's class and then its superclasses, so BaseEntity
 * fields are found for any subclass.
 */
package com.company.seektrain.utils;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public class BeanUtils {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/** null、空白、"null"、"{}" 或 "[]" */
	public static boolean isEmptyJson(String json) {
		if (json == null) {
			return true;
		}
		String s = json.trim();
		// Compared after trimming, so "  {} " counts as empty but "{ }" does not.
		return s.length() == 0 || "null".equals(s) || "{}".equals(s) || "[]".equals(s);
	}

	/** 11位手机号，以1开头 */
	public static boolean isMobile(String mobile) {
		// "13912345678" matches; ten digits, or a first digit other than 1, fail.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	/** 保留两位小数 */
	public static String decimalFormat(double value) {
		// Uses the default locale's symbols: 3.5 gives "3.50" and 0 gives "0.00".
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 按keys的顺序拼接bean中这些属性的值（为null的不拼），separator不为null时放在值之间，用于签名
	 */
	public static String diyParams(Object bean, String[] keys, String separator) {
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			Object value = getValue(bean, key);
			if (value != null) {
				// No separator goes before the first value written: values "a", null, "b" with "&"
				// give "a&b".
				if (separator != null && sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(value);
			}
		}
		return sb.toString();
	}

	/** 把bean中keys属性不为null的值放入请求参数 */
	public static void diyRequestParams(RequestParams params, Object bean, String[] keys) {
		for (String key : keys) {
			Object value = getValue(bean, key);
			if (value != null) {
				params.put(key, value.toString());
			}
		}
	}

	/** 属性值，含父类中的属性 */
	private static Object getValue(Object bean, String key) {
		// The first class that declares the name wins, so a subclass field hides a parent field of
		// the same name; a name found nowhere yields null, which callers skip.
		for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(key);
				field.setAccessible(true);
				return field.get(bean);
			} catch (NoSuchFieldException e) {
				// 在父类中找
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}
}
