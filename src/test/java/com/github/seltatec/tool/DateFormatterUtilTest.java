/*
 * Checks Date and LocalDateTime conversions in both directions, the fixed date and date-time
 * formats, the custom pattern formatter, and how a set zone is used.
 */
package com.github.seltatec.tool;

import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 日期时间转化测试
 */
class DateFormatterUtilTest {

    @Test
    void dateRoundTripsThroughLocalDateTime() {
        Date date = new Date(1700000000123L);
        // The round trip must keep milliseconds, here the 123 in the timestamp.
        assertEquals(date, DateFormatterUtil.localDateTimeToDate(DateFormatterUtil.dateToLocalDateTime(date)));
    }

    @Test
    void formatsDatesAndDateTimes() {
        LocalDate localDate = LocalDate.of(2024, 1, 2);
        LocalDateTime localDateTime = LocalDateTime.of(2024, 1, 2, 3, 4, 5);
        // The Date is built in the system zone, so formatDate14 gives back the same wall time
        // 03:04:05.
        Date date = DateFormatterUtil.localDateTimeToDate(localDateTime);

        assertEquals("2024-01-02", DateFormatterUtil.formatLocalDate8(localDate));
        // The 14 variants print yyyy-MM-dd HH:mm:ss with a LocalDate shown as midnight, while the
        // 8 variants keep only yyyy-MM-dd.
        assertEquals("2024-01-02 00:00:00", DateFormatterUtil.formatLocalDate14(localDate));
        assertEquals("2024-01-02", DateFormatterUtil.formatLocalDateTime8(localDateTime));
        assertEquals("2024-01-02 03:04:05", DateFormatterUtil.formatLocalDateTime14(localDateTime));
        assertEquals("2024-01-02", DateFormatterUtil.formatDate8(date));
        assertEquals("2024-01-02 03:04:05", DateFormatterUtil.formatDate14(date));
        assertEquals("02/01/2024 03:04", DateFormatterUtil.formatDateTime(localDateTime, "dd/MM/yyyy HH:mm"));
    }

    @Test
    void localZoneIdAppliesToNextConversionOnly() {
        Date epoch = new Date(0);
        // The set zone applies to one conversion only: the epoch at UTC+14 reads 14:00, and the
        // next call falls back to the system zone.
        DateFormatterUtil.setLocalZoneId(ZoneOffset.ofHours(14));
        assertEquals(LocalDateTime.of(1970, 1, 1, 14, 0), DateFormatterUtil.dateToLocalDateTime(epoch));
        assertEquals(LocalDateTime.ofInstant(epoch.toInstant(), ZoneId.systemDefault()),
                DateFormatterUtil.dateToLocalDateTime(epoch));
    }
}
