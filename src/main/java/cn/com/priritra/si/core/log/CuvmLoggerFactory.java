/*
 * Hands out CuvmLogger instances from a fixed pool of 15, all switched on when the class loads.
 * getLogger scans the pool up to three times for an active logger. If none is found, it returns a
 * new logger outside the pool, so callers never receive null.
 */
package cn.com.priritra.si.core.log;

public class CuvmLoggerFactory {
    /**
     * 最大数量
     */
    private final static int max = 15;

    /**
     * 最大试环次数
     */
    private final static int loop = 3;

    /**
     * 私有构造方法
     */
    private CuvmLoggerFactory() {
    }

    /**
     * 日志记录器
     */
    private static CuvmLogger[] loggerPool = new CuvmLogger[max];

    /**
     * 静态构造
     */
    static {
        for (int i = 0; i < loggerPool.length; i++) {
            loggerPool[i] = new CuvmLogger();
            loggerPool[i].turnOn();
        }
    }

    /**
     * 日志取得
     * 
     * @return CuvmLogger
     */
    public static CuvmLogger getLogger() {
        CuvmLogger activeLogger = null;
        int i = 0;
        // The post-increment allows at most three scans; if every pooled logger was closed, all
        // three return null and a fresh logger is built.
        while (activeLogger == null && i++ < loop) {
            activeLogger = findActiveLogger();
        }
        return activeLogger == null ? new CuvmLogger() : activeLogger;
    }

    /**
     * 寻找激活的日志
     * 
     * @return CuvmLogger
     */
    private static CuvmLogger findActiveLogger() {
        CuvmLogger activeLogger = null;
        // Picks the first active logger in pool order, so while slot 0 stays active every caller
        // shares that one instance.
        for (CuvmLogger logger : loggerPool) {
            if (logger.isActive()) {
                activeLogger = logger;
                break;
            }
        }
        return activeLogger;
    }
}
