package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps a Java class. Equality and hashing go through ClassMapping.objectType, not through the
 * identity of jClass.
 */
public final class ClassRef implements ClassRefType {
    public static final Map<Class<? extends Object>, Integer> classIds;
    public final Class<? extends Object> jClass;

    static {
        // Maps each function type to its position in this list.
        Iterable elements = ListUtils.asList(new Class[]{Fn0.class, Fn1.class, Fn2.class, ContentFunction.class,
                Fn4.class, Fn5.class, Fn6.class, Fn7.class, Fn8.class, Fn9.class, Fn10.class, Fn11.class,
                Fn12.class, Fn13.class, Fn14.class, Fn15.class, Fn16.class, Fn17.class, Fn18.class, Fn19.class,
                Fn20.class, Fn21.class, Fn22.class});
        ArrayList collection = new ArrayList(IterableUtils.sizeOrDefault(elements, 10));
        int i = 0;
        for (Object element : elements) {
            int next = i + 1;
            // i goes negative only after it wraps past Integer.MAX_VALUE. With 23 classes this
            // cannot happen here, so the positions run 0 to 22.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Class t = (Class) element;
            Integer num = Integer.valueOf(i);
            collection.add(new KeyValuePair(t, num));
            i = next;
        }
        classIds = MapUtils.toMap(collection);
    }

    public ClassRef(Class<? extends Object> cls) {
        this.jClass = cls;
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode must both use objectType. Changing only one of them breaks lookups
        // in HashMap and HashSet.
        return (obj instanceof ClassRef) && ClassMapping.objectType(this).equals(ClassMapping.objectType((ClassRef) obj));
    }

    @Override
    public int hashCode() {
        return ClassMapping.objectType(this).hashCode();
    }

    @Override
    public String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }

    /**
     * Anonymous classes give null. A local class loses everything up to its enclosing method or
     * constructor name plus "$", so "run$Helper" declared in run gives "Helper".
     */
    public String simpleName() {
        Class cls = this.jClass;
        if (cls.isAnonymousClass()) {
            return null;
        }
        String str;
        if (cls.isLocalClass()) {
            str = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringSearch.substringAfter(str, enclosingMethod.getName() + "$");
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringSearch.substringAfter(str, enclosingConstructor.getName() + "$");
            }
            int dollarIndex = StringSearch.indexOf(str, '$', 0, 6);
            // -1 means no '$' was found, and the whole simple name is returned. Otherwise only the
            // text after the '$' is kept.
            if (dollarIndex == -1) {
                return str;
            }
            int i = dollarIndex + 1;
            str = str.substring(i, str.length());
            return str;
        } else if (cls.isArray()) {
            // Only a primitive component type can give a specific name. Object arrays give plain
            // "Array", and so does int[][], whose component is int[].
            Class componentType = cls.getComponentType();
            String str2 = null;
            if (componentType.isPrimitive()) {
                String primitiveName = MapUtils.kotlinName(componentType.getName());
                if (primitiveName != null) {
                    str2 = primitiveName + "Array";
                }
            }
            if (str2 == null) {
                return "Array";
            }
            return str2;
        } else {
            // Uses kotlinName of the full binary name and falls back to the Java simple name when
            // kotlinName returns null.
            String kotlinName = MapUtils.kotlinName(cls.getName());
            if (kotlinName == null) {
                str = cls.getSimpleName();
            } else {
                str = kotlinName;
            }
            return str;
        }
    }
}
