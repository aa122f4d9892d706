package cn.com.priritra.si.core.log;

import java.lang.reflect.Array;

import org.apache.log4j.Logger;

/**
 * Thin wrapper over one shared log4j logger; every instance writes under this class's name, not
 * the caller's.
 */
public class CuvmLogger {
    // 日志记录器
    private Logger logger = Logger.getLogger(CuvmLogger.class);
    // 激活标志
    private boolean active_flg = true;

    /**
     * 打开
     */
    void turnOn() {
        // Only the active flag changes; logging calls ignore it and always reach log4j.
        this.active_flg = true;
    }

    /**
     * 关闭
     */
    public void close() {
        // Marks this instance inactive so the factory skips it; output is not stopped.
        this.active_flg = false;
    }

    /**
     * 判断是否激活
     */
    boolean isActive() {
        return this.active_flg;
    }

    /**
     * 输出跟踪日志
     * 
     * @param message
     *            日志消息
     */
    @Deprecated
    public void trace(String message) {
        logger.trace(message);
    }

    /**
     * 输出调试日志
     * 
     * @param message
     *            日志消息
     */
    @Deprecated
    public void debug(String message) {
        logger.debug(message);
    }

    /**
     * 输出信息日志
     * 
     * @param message
     *            日志消息
     */
    public void info(String message) {
        logger.info(message);
    }

    /**
     * 输出错误日志
     * 
     * @param message
     *            日志消息
     */
    public void error(String message) {
        logger.error(message);
    }

    /**
     * 输出警告日志
     * 
     * @param message
     *            日志消息
     */
    public void warn(String message) {
        logger.warn(message);
    }

    /**
     * 输出致命日志
     * 
     * @param message
     *            日志消息
     */
    public void fatal(String message) {
        logger.fatal(message);
    }

    /**
     * 输出跟踪日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    @Deprecated
    public void trace(String message, Object data) {
        // The data text is appended straight after the message with no separator before "DATA: ".
        logger.trace(message + "DATA: " + this.parseData(data));
    }

    /**
     * 输出调试日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    @Deprecated
    public void debug(String message, Object data) {
        logger.debug(message + "DATA: " + this.parseData(data));
    }

    /**
     * 输出信息日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    public void info(String message, Object data) {
        logger.info(message + "DATA: " + this.parseData(data));
    }

    /**
     * 输出错误日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    public void error(String message, Object data) {
        logger.error(message + "DATA: " + this.parseData(data));
    }

    /**
     * 输出警告日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    public void warn(String message, Object data) {
        logger.warn(message + "DATA: " + this.parseData(data));
    }

    /**
     * 输出致命日志
     * 
     * @param message
     *            日志消息
     * @param data
     *            日志数据
     */
    public void fatal(String message, Object data) {
        logger.fatal(message + "DATA: " + this.parseData(data));
    }

    /**
     * 转换数据
     * 
     * @param data
     *            待转换数据
     * @return String
     */
    private String parseData(Object data) {
        String strData = null;
        if (data instanceof String) {
            strData = (String) data;
        } else if (data != null && data.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("{");

            int max = Array.getLength(data);
            for (int i = 0; i < max; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                // Recursion flattens nested arrays, e.g. {1, {2, 3}} for an array holding 1 and
                // {2, 3}; a null element is written as null.
                sb.append(this.parseData(Array.get(data, i)));
            }

            sb.append("}");
            strData = sb.toString();
        } else {
            strData = String.valueOf(data);
        }
        return strData;
    }
}
