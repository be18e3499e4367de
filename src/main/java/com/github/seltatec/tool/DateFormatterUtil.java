/*
 * Converts between Date and LocalDateTime and formats LocalDate, LocalDateTime and Date values as
 * strings. Formatters are built once per pattern string and kept in a shared map. Date conversions
 * run through operation, which uses a zone set for the current thread by setLocalZoneId or else
 * the system default. It drops that thread zone after one conversion, so a set zone applies only
 * to the next Date conversion on that thread, while pure LocalDate and LocalDateTime formatting
 * never reads it.
 */
package com.github.seltatec.tool;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 日期时间转化操作（JDK8）
 */
public class DateFormatterUtil {
    private DateFormatterUtil() {
    }

    /**
     * Maps a pattern string to its formatter; DateTimeFormatter is immutable, so one instance can
     * be shared by all threads.
     */
    private final static Map<String, DateTimeFormatter> dateTimeFormatterCache = new ConcurrentHashMap<>(6);

    /**
     * lock
     */
    private static final Object lock = new Object();

    /**
     * Zone for this thread only; getZoneId reads it and operation clears it after use.
     */
    private static final ThreadLocal<ZoneId> localZoneId = new ThreadLocal<>();
    private static final ZoneId systemZoneId = ZoneId.systemDefault();
    /**
     * 当前时区
     */
    private static ZoneId getZoneId() {
        ZoneId zoneId = localZoneId.get();
        if (zoneId == null) return systemZoneId;
        return zoneId;
    }
    public static void setLocalZoneId(ZoneId zoneId) {
        localZoneId.set(zoneId);
    }
    public static void removeLocalZoneId() {
        localZoneId.remove();
    }


    /**
     * 默认的日期模式
     */
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 转LocalDateTime
     */
    public static LocalDateTime dateToLocalDateTime(Date date) {
        return operation(zoneId -> LocalDateTime.ofInstant(date.toInstant(), zoneId));
    }

    /**
     * LocalDateTime转Date
     */
    public static Date localDateTimeToDate(LocalDateTime dateTime) {
        return operation(zoneId -> Date.from(dateTime.atZone(zoneId).toInstant()));
    }

    /**
     * 格式化 [ LocalDate ] -> [ yyyy-MM-dd HH:mm:ss ]
     */
    public static String formatLocalDate14(LocalDate dateTime) {
        // A LocalDate has no time fields, so it is widened to midnight first; the seconds pattern
        // then prints 00:00:00 for the time part.
        return temporalAccessorFormatter(dateTime.atStartOfDay(), DATE_TIME_PATTERN);
    }

    /**
     * 格式化 [ LocalDate ] -> [ yyyy-MM-dd ]
     */
    public static String formatLocalDate8(LocalDate dateTime) {
        return temporalAccessorFormatter(dateTime, DATE_PATTERN);
    }

    /**
     * 格式化 [ LocalDateTime ] -> [ yyyy-MM-dd HH:mm:ss ]
     */
    public static String formatLocalDateTime14(LocalDateTime dateTime) {
        return formatDateTime(dateTime, DATE_TIME_PATTERN);
    }

    /**
     * 格式化 [ Date ] -> [ yyyy-MM-dd HH:mm:ss ]
     */
    public static String formatDate14(Date date) {
        return formatLocalDateTime14(dateToLocalDateTime(date));
    }

    /**
     * 格式化 [ LocalDateTime ] -> [ yyyy-MM-dd ]
     */
    public static String formatLocalDateTime8(LocalDateTime dateTime) {
        return formatDateTime(dateTime, DATE_PATTERN);
    }

    /**
     * 格式化 [ Date ] -> [ yyyy-MM-dd ]
     */
    public static String formatDate8(Date date) {
        return formatLocalDateTime8(dateToLocalDateTime(date));
    }

    /**
     * 按照给定模式格式化
     */
    public static String formatDateTime(LocalDateTime dateTime, String formatter) {
        return temporalAccessorFormatter(dateTime, formatter);
    }

    /**
     * Double-checked lookup: the second get inside the lock keeps two threads from both building
     * the same formatter, and an invalid pattern makes ofPattern throw with nothing cached.
     */
    private static String temporalAccessorFormatter(TemporalAccessor dateTime, String formatter) {
        DateTimeFormatter dateTimeFormatter = dateTimeFormatterCache.get(formatter);
        if (dateTimeFormatter == null) {
            synchronized (lock) {
                dateTimeFormatter = dateTimeFormatterCache.get(formatter);
                if (dateTimeFormatter == null) {
                    dateTimeFormatter = DateTimeFormatter.ofPattern(formatter);
                    dateTimeFormatterCache.put(formatter, dateTimeFormatter);
                }
            }
        }
        return dateTimeFormatter.format(dateTime);
    }

    private static <R> R operation(Function<ZoneId, R> func) {
        ZoneId zoneId = getZoneId();
        try {
            return func.apply(zoneId);
        } finally {
            // A zone that is the very same instance as the system zone is left in place; any other
            // thread zone is removed, even when func throws.
            if (zoneId != systemZoneId)
                removeLocalZoneId();
        }
    }
}
