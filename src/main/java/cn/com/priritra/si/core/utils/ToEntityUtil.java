/*
 * Fills objects from positional value arrays or from maps by matching each label to a field
 * declared on the class and calling its "set"-prefixed setter, converting the value's string form
 * to the field's type. It can also copy non-blank, same-named fields from one object to another,
 * and dump an object's fields into a map. The array-based toEntity and toEntityCopyNull overloads
 * do the conversion. The Map overloads and convertObj only build parallel value and key arrays and
 * then delegate to them. A label whose field, setter or parse fails is skipped, so the remaining
 * labels still apply.
 */
package cn.com.priritra.si.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @descr 数组转实体，或者是Map---
 */
public final class ToEntityUtil {

	/**
	 * Each element of datas must be an Object[] row whose positions line up with labels. A row
	 * whose entity cannot be built is printed and left out, so the result can be shorter than
	 * datas.
	 */
	public static <T> List<T> toEntityList(List<?> datas, Class<T> clas, String[] labels) {
		List<T> entitys = new ArrayList<T>();
		for (int i = 0; i < datas.size(); i++) {
			Object[] data = (Object[]) datas.get(i);
			try {
				entitys.add(toEntity(clas, data, labels));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entitys;
	}

	/**
	 * Creates the instance through the no-argument constructor, then sets the field named
	 * labels[j] from data[j]. data must be at least as long as labels. A null or blank value is
	 * skipped, so that field keeps its default.
	 */
	public static <T> T toEntity(Class<T> clas, Object[] data, String[] labels)
			throws InstantiationException, IllegalAccessException {
		T entity = clas.newInstance();
		for (int j = 0; j < labels.length; j++) {
			if (data[j] == null || data[j].toString().trim().length() == 0) {
				continue;
			}
			try {
				Method method;
				// The setter name is "set" plus the label with only its first character
				// upper-cased, e.g. label "planAmount" gives "setPlanAmount"; an empty label
				// throws here and is skipped like any other failing label.
				String methodName = "set" + String.valueOf(labels[j].charAt(0)).toUpperCase() + labels[j].substring(1);
				// getDeclaredField and getDeclaredMethod search only this class, so a field or
				// setter inherited from a superclass is not found and the label is skipped through
				// the catch.
				Field field = clas.getDeclaredField(labels[j]);
				// The type is matched by its upper-cased simple name, so int and Integer share a
				// branch, as do boolean and Boolean. For a boolean, "1" or "true" gives true and
				// anything else, such as "yes", gives false.
				String parameterType = field.getType().getSimpleName().toUpperCase();
				method = clas.getDeclaredMethod(methodName, field.getType());
				String val = data[j].toString();
				// For example, "1234.567" into a BigDecimal field becomes new
				// BigDecimal("1234.567"), but into an Integer field parseInt throws and the field
				// is left unchanged. Any type not listed receives data[j] as is, which works only
				// if its runtime type fits the setter.
				if (parameterType.equals("STRING"))
					method.invoke(entity, val);
				else if (parameterType.equals("CHARACTER") || parameterType.equals("CHAR"))
					method.invoke(entity, val.charAt(0));
				else if (parameterType.equals("BOOLEAN"))
					method.invoke(entity, val.equals("true") || val.equals("1"));
				else if (parameterType.equals("SHORT"))
					method.invoke(entity, Short.parseShort(val));
				else if (parameterType.equals("INTEGER") || parameterType.equals("INT"))
					method.invoke(entity, Integer.parseInt(val));
				else if (parameterType.equals("FLOAT"))
					method.invoke(entity, Float.parseFloat(val));
				else if (parameterType.equals("LONG"))
					method.invoke(entity, Long.parseLong(val));
				else if (parameterType.equals("DOUBLE"))
					method.invoke(entity, Double.parseDouble(val));
				else if (parameterType.equals("BIGDECIMAL"))
					method.invoke(entity, new BigDecimal(val));
				else if (parameterType.equals("DATE"))
					method.invoke(entity, data[j] instanceof Date ? data[j] : DateUtils.datetimeFormat.parse(val));
				else
					method.invoke(entity, data[j]);
			} catch (Exception e) {
				continue;
			}
		}

		return entity;
	}

	/**
	 * Same conversion as the Class overload, but it writes into the given entity and returns it.
	 * Labels with blank or failing data leave the existing values in place.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T toEntity(T entity, Object[] data, String... labels) {
		Class clazz = entity.getClass();
		for (int j = 0; j < labels.length; j++) {
			// 数组里面的值为空时，直接跳过，什么都不做
			if (data[j] == null || data[j].toString().trim().length() == 0)
				continue;
			// The setter name is built outside the try here, so an empty label throws
			// StringIndexOutOfBoundsException out of the method instead of being skipped.
			String methodName = "set" + String.valueOf(labels[j].charAt(0)).toUpperCase() + labels[j].substring(1);
			try {
				Field field = clazz.getDeclaredField(labels[j]);
				String parameterType = field.getType().getSimpleName().toUpperCase();
				Method method = clazz.getDeclaredMethod(methodName, field.getType());
				String val = data[j].toString();
				if (parameterType.equals("STRING"))
					method.invoke(entity, val);
				else if (parameterType.equals("CHARACTER") || parameterType.equals("CHAR"))
					method.invoke(entity, val.charAt(0));
				else if (parameterType.equals("BOOLEAN"))
					method.invoke(entity, val.equals("true") || val.equals("1"));
				else if (parameterType.equals("SHORT"))
					method.invoke(entity, Short.parseShort(val));
				else if (parameterType.equals("INTEGER") || parameterType.equals("INT"))
					method.invoke(entity, Integer.parseInt(val));
				else if (parameterType.equals("FLOAT"))
					method.invoke(entity, Float.parseFloat(val));
				else if (parameterType.equals("LONG"))
					method.invoke(entity, Long.parseLong(val));
				else if (parameterType.equals("DOUBLE"))
					method.invoke(entity, Double.parseDouble(val));
				else if (parameterType.equals("BIGDECIMAL"))
					method.invoke(entity, new BigDecimal(val));
				else if (parameterType.equals("DATE"))
					method.invoke(entity, data[j] instanceof Date ? data[j] : DateUtils.datetimeFormat.parse(val));
				else
					method.invoke(entity, data[j]);
			} catch (Exception e) {
				continue;
			}
		}

		return entity;
	}

	/**
	 * @Descr 种复杂的情况需求 直接把实体中为空的属性也同样置为空,有值的另作判断 实体需把值赋值到跟实体类型同样的属性当中
	 * @param entity
	 * @param data
	 * @param labels
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T toEntityCopyNull(T entity, Object[] data, String... labels) {
		Class clazz = entity.getClass();
		for (int j = 0; j < labels.length; j++) {
			String methodName = "set" + String.valueOf(labels[j].charAt(0)).toUpperCase() + labels[j].substring(1);
			try {
				Field field = clazz.getDeclaredField(labels[j]);
				String parameterType = field.getType().getSimpleName().toUpperCase();
				// Here the blank check sits after the lookup and inside the try. new Object[1]
				// passes one null argument, which clears a reference field. For a primitive setter
				// invoke throws IllegalArgumentException, which is caught, so primitive fields
				// keep their value.
				Method method = clazz.getDeclaredMethod(methodName, field.getType());
				// 实体属性值置空
				if (data[j] == null || data[j].toString().trim().length() == 0)
					method.invoke(entity, new Object[1]);
				else {
					String val = data[j].toString();
					if (parameterType.equals("STRING"))
						method.invoke(entity, val);
					else if (parameterType.equals("CHARACTER") || parameterType.equals("CHAR"))
						method.invoke(entity, val.charAt(0));
					else if (parameterType.equals("BOOLEAN"))
						method.invoke(entity, val.equals("true") || val.equals("1"));
					else if (parameterType.equals("SHORT"))
						method.invoke(entity, Short.parseShort(val));
					else if (parameterType.equals("INTEGER") || parameterType.equals("INT"))
						method.invoke(entity, Integer.parseInt(val));
					else if (parameterType.equals("FLOAT"))
						method.invoke(entity, Float.parseFloat(val));
					else if (parameterType.equals("LONG"))
						method.invoke(entity, Long.parseLong(val));
					else if (parameterType.equals("DOUBLE"))
						method.invoke(entity, Double.parseDouble(val));
					else if (parameterType.equals("BIGDECIMAL"))
						method.invoke(entity, new BigDecimal(val));
					else if (parameterType.equals("DATE"))
						method.invoke(entity, data[j] instanceof Date ? data[j] : DateUtils.datetimeFormat.parse(val));
					else
						method.invoke(entity, data[j]);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return entity;
	}
	
	/**
	 * Collects each field of s whose name matches a field declared on d and whose value is
	 * non-null with a non-blank string form. It then builds a new d through toEntity(Class,
	 * Object[], String[]), so values other than Dates and unlisted types travel as their toString
	 * form.
	 */
	public static <T, T1> T convertObj(Class<T> d, T1 s) throws Exception {
        Class<? extends Object> sc = s.getClass();
        //将输入的类中的所有字段手机
        Field[] sf = sc.getDeclaredFields();
        Field[] df = d.getDeclaredFields();
        //存储输入的类中有值的字段以及对应的值
        Map<String, Object> m = new HashMap<String, Object>();
        for(Field f:df){
            for(Field f1:sf){
                if(f1.getName().equals(f.getName())){
                    f1.setAccessible(true);
                    // 过滤输入的类中的值空的，指定的私有属性
                    if ((f1.get(s) != null) && (f1.get(s).toString().trim().length() > 0)) {
						m.put(f1.getName(), f1.get(s));
					} // 获取输入的类中的私有属性
                }
            }
        }      
        // The values() and keySet() loops walk the same unmodified HashMap and so follow the same
        // order, which keeps keys[i] paired with values[i].
        String[] keys = new String[m.size()];
        Object[] values = new Object[m.size()];
        int i = 0;
        for(Object value : m.values()){
            values[i] = value;
            i ++ ;
        }
        i = 0;
        for(String key : m.keySet()){
            keys[i] = key;
            i ++;
        }
        return toEntity(d, values, keys);
    }
	
	/**
	 * Fills the existing object d instead of creating one. Fields that are missing, null or blank
	 * in s leave d unchanged.
	 */
	public static <T,T1> void convertObj(T d, T1 s) throws IllegalArgumentException, IllegalAccessException {
        Class<? extends Object> sc = s.getClass();
        //将输入的类中的所有字段手机
        Field[] sf = sc.getDeclaredFields();
        Field[] df = d.getClass().getDeclaredFields();
        //存储输入的类中有值的字段以及对应的值
        Map<String, Object> m = new HashMap<String, Object>();
        for(Field f:df){
            for(Field f1:sf){
                if(f1.getName().equals(f.getName())){
                    f1.setAccessible(true);
                    // 过滤输入的类中的值空的，指定的私有属性
                    if ((f1.get(s) != null) && (f1.get(s).toString().trim().length() > 0)) {
						m.put(f1.getName(), f1.get(s));
					} // 获取输入的类中的私有属性
                }
            }
        }      
        String[] keys = new String[m.size()];
        Object[] values = new Object[m.size()];
        int i = 0;
        for(Object value : m.values()){
            values[i] = value;
            i ++ ;
        }
        i = 0;
        for(String key : m.keySet()){
            keys[i] = key;
            i ++;
        }
        toEntity(d, values, keys);
    }
	
	/**
	 * 对map进行实体处理
	 * @param m
	 * @return
	 * @throws Exception
	 */
	public static <T> T toEntity(Class<T> clas, Map<String, Object> m) throws Exception {
		// A null or empty map yields null rather than a blank instance.
		if (m == null || m.size() == 0) {
			return null;
		}
		String[] labels = new String[m.size()];
		Object[] datas = new Object[m.size()];
		// values() and keySet() of one map are traversed in matching order, so each label stays
		// aligned with its value.
		return toEntity(clas, m.values().toArray(datas), m.keySet().toArray(labels));
	}

	/**
	 * 对map进行实体处理
	 * 
	 * @param m
	 * @return
	 * @throws Exception
	 */
	public static <T> T toEntityCopyNull(T obj, Map<String, Object> m) throws Exception {
		// An empty map returns obj untouched. Otherwise a map entry with a null or blank value
		// clears the matching reference field.
		if (m == null || m.size() == 0) {
			return obj;
		}
		String[] labels = new String[m.size()];
		Object[] datas = new Object[m.size()];
		return toEntityCopyNull(obj, m.values().toArray(datas), m.keySet().toArray(labels));
	}

	/**
	 * 对map进行实体处理
	 * 
	 * @param m
	 * @return
	 * @throws Exception
	 */
	public static <T> T toEntity(T obj, Map<String, Object> m) throws Exception {
		// An empty map returns obj untouched. Otherwise only non-blank entries overwrite fields of
		// obj.
		if (m == null || m.size() == 0) {
			return obj;
		}
		String[] labels = new String[m.size()];
		Object[] datas = new Object[m.size()];
		return toEntity(obj, m.values().toArray(datas), m.keySet().toArray(labels));
	}
	
	/**
	 * 实体数据装换为Map
	 * @param obj
	 * @return
	 * @throws Exception 
	 */
	public static <T> Map<String, Object> entityToMap(T obj) throws Exception{
		// Includes every field declared on the object's own class, with null values and static
		// fields, but not inherited ones. setAccessible lets private fields be read.
		Map<String, Object> m = new HashMap<>();
		if (obj == null) {
			return m;
		}
		Class<? extends Object> cla = obj.getClass();
		Field[] sf = cla.getDeclaredFields();
		for(Field f1:sf){
			f1.setAccessible(true);
			m.put(f1.getName(), f1.get(obj));
		}
		return m;
	}
	
	/**
	 * The entries exercise a value that is already a BigDecimal, a numeric string, and a date
	 * string formatted with DateUtils.datetimeFormat, which toEntity parses back with that same
	 * format. new BigDecimal(1234.567) holds the double's full binary expansion, so its string
	 * form is longer than "1234.567".
	 */
	public static void main(String[] args) throws Exception {
		TestDD t = new TestDD();
		Date date = new Date();
		String currtDate = DateUtils.datetimeFormat.format(date);
		Map<String , Object> formBiz = new HashMap<>();
		formBiz.put("investmentAmount", new BigDecimal(1234.567));
		formBiz.put("planAmount", "1234.567");
		formBiz.put("d", currtDate);
		toEntity(t,formBiz);
		System.out.println(t.getInvestmentAmount());
		System.out.println(t.getPlanAmount());
		System.out.println(DateUtils.datetimeFormat.format(t.getD()));
	}
}
