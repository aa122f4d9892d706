/*
 * Names the browser kinds to simulate, with IE versions listed newest first.
 */
package cn.com.priritra.si.core.utils;

/**
 * 所需要模拟浏览器的种类
 *
 * 
 */
public enum BrowserType {
	IE11,
	IE10,
	IE9,
	IE8,
	IE7,
	IE6,
	Firefox,
	Safari,
	Chrome,
	Opera,
	Camino,
	Gecko
}
