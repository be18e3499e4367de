/*
 * Copies same-named properties from one bean into another with cglib BeanCopier, caching one
 * generated copier per source class, target class and converter flag in a Caffeine cache so
 * repeated copies skip class generation.
 */
package com.github.seltatec.tool;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.util.concurrent.TimeUnit;

import net.sf.cglib.beans.BeanCopier;
import net.sf.cglib.core.Converter;

/**
 * 对象属性复制
 */
public class BeanUtils {
    /**
     * Entries expire five hours after their last access, and at most 1000 are kept.
     */
    private final static Cache<String, BeanCopier> manualCache = Caffeine.newBuilder().expireAfterAccess(5, TimeUnit.HOURS)
            .maximumSize(1000).initialCapacity(500).build();

    private BeanUtils() {
    }

    public static <S, T> T getBeanCopyUtil(S source, T reach) {
        return getBeanCopyUtil(source, reach, null);
    }

    /**
     * 相同属性复制到目标对象,同名属性类型不同时可通过自定义转换器转换
     *
     * @param source    源对象
     * @param reach     目标对象
     * @param converter 类型转换器,可为null
     * @param <S>       源对象类型
     * @param <T>       目标对象类型
     * @return 复制后的目标对象
     */
    public static <S, T> T getBeanCopyUtil(S source, T reach, Converter converter) {
        // getClass on both arguments makes a null source or target throw NullPointerException;
        // converter support is switched on only when a converter is given.
        BeanCopier beanCopier = getBeanCopier(source.getClass(), reach.getClass(), null != converter);
        beanCopier.copy(source, reach, converter);
        return reach;
    }

    public static BeanCopier getBeanCopier(Class source, Class reach, boolean useConverter) {
        // Key example: A copied to B without a converter gives A's name, then 1, then B's name;
        // with a converter the digit is 0, so both copier kinds can be cached side by side.
        return manualCache.get(source.getName() + (useConverter ? 0 : 1) + reach.getName(), k -> BeanCopier.create(source, reach, useConverter));
    }
}
