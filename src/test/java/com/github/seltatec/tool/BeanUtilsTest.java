/*
 * Checks that BeanUtils copies same-named properties of the same type, uses a supplied converter
 * to copy the others, and reuses its copiers.
 */
package com.github.seltatec.tool;

import lombok.Data;
import net.sf.cglib.core.Converter;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 对象属性复制测试
 */
class BeanUtilsTest {

    @Data
    public static class Source {
        private String name;
        private Integer age;
    }

    @Data
    public static class Target {
        private String name;
        private String age;
    }

    @Test
    void copiesSameNamedPropertiesAndConvertsOthers() {
        Source source = new Source();
        source.setName("tom");
        source.setAge(30);

        Target plain = BeanUtils.getBeanCopyUtil(source, new Target());
        assertEquals("tom", plain.getName());
        // age is Integer in the source but String in the target, so without a converter it is not
        // copied and stays null.
        assertNull(plain.getAge());

        // Turns non-null values into Strings whenever the target property is a String, so 30
        // becomes "30".
        Converter converter = (value, target, context) -> target == String.class && value != null ? String.valueOf(value) : value;
        Target converted = BeanUtils.getBeanCopyUtil(source, new Target(), converter);
        assertEquals("tom", converted.getName());
        assertEquals("30", converted.getAge());

        // The same source type, target type and converter flag must return the same cached copier
        // instance.
        assertSame(BeanUtils.getBeanCopier(Source.class, Target.class, true),
                BeanUtils.getBeanCopier(Source.class, Target.class, true));
    }
}
