/*
 * Represents a class reference without Kotlin reflection support: it holds a Java Class, returns
 * it from getJClass, builds a Kotlin-style simple name, and throws
 * KotlinReflectionNotSupportedError from getMembers. equals and hashCode both pass the wrapped
 * class through objectType, so they always agree. Two static tables are built once at class load,
 * in textual order. classIds numbers Function0 to Function22 by list position. KOTLIN_NAMES backs
 * kotlinName, which simpleName consults for primitives, primitive arrays and a few java.lang
 * types.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.text.StringsKt;

/**
 * Wraps a Java class. Equality and hashing go through its Java object type (int gives Integer), not through the
 * identity of jClass.
 */
public final class ClassRef implements ClassBasedDeclarationContainer {
    /**
     * Filled once by the static block below from 23 pairs. Each FunctionN interface maps to N, for
     * example Function3.class to 3, because the list holds them in arity order starting at index
     * 0.
     */
    public static final Map<Class<? extends Object>, Integer> classIds;
    /**
     * Final and set only by the constructor, so the equality, hash and simple name derived from it
     * cannot change after construction.
     */
    public final Class<? extends Object> jClass;

    static {
        // Maps each function type to its position in this list.
        Iterable functionClasses = CollectionsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class,
                Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class,
                Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class,
                Function20.class, Function21.class, Function22.class});
        // The capacity comes from the list size, 23 here; collectionSizeOrDefault uses 10 only for
        // an Iterable that is not a Collection.
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(functionClasses, 10));
        int index = 0;
        for (Object functionClass : functionClasses) {
            int next = index + 1;
            // index goes negative only after it wraps past Integer.MAX_VALUE. With 23 classes this
            // cannot happen here, so the positions run 0 to 22.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            entries.add(new Pair(functionClass, Integer.valueOf(index)));
            index = next;
        }
        classIds = MapsKt.toMap(entries);
    }

    public ClassRef(Class<? extends Object> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object obj) {
        // A ClassRef for long.class equals one for Long.class. It never equals an object of
        // another type, including a bare Class.
        return (obj instanceof ClassRef) && objectType(this).equals(objectType((ClassRef) obj));
    }

    @Override
    public int hashCode() {
        return objectType(this).hashCode();
    }

    @Override
    public String toString() {
        // Appends a suffix to Class.toString, so wrapping String gives "class java.lang.String
        // (Kotlin reflection is not available)".
        return this.jClass + " (Kotlin reflection is not available)";
    }

    public String simpleName() {
        Class cls = this.jClass;
        // Anonymous classes get null rather than a name, so callers must handle a null result.
        if (cls.isAnonymousClass()) {
            return null;
        }
        String name;
        if (cls.isLocalClass()) {
            name = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                // substringAfter keeps the text after the first occurrence of the method name plus
                // '$': a name run$Helper inside run gives Helper. If that delimiter is absent, the
                // whole name is returned.
                return StringsKt.substringAfter(name, enclosingMethod.getName() + "$", name);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringsKt.substringAfter(name, enclosingConstructor.getName() + "$", name);
            }
            // Reached when neither an enclosing method nor an enclosing constructor is known. The
            // text after the first '$' is kept, so a$B gives B, and a name without '$' is returned
            // whole.
            int dollarIndex = StringsKt.indexOf(name, '$', 0, false);
            if (dollarIndex == -1) {
                return name;
            }
            return name.substring(dollarIndex + 1, name.length());
        } else if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            String arrayName = null;
            // Only primitive components are mapped: int[] gives IntArray through the Int entry.
            // String[] and int[][] (whose component, int[], is not primitive) both give Array.
            if (componentType.isPrimitive()) {
                String primitiveName = kotlinName(componentType.getName());
                if (primitiveName != null) {
                    arrayName = primitiveName + "Array";
                }
            }
            if (arrayName == null) {
                return "Array";
            }
            return arrayName;
        } else {
            // The lookup uses the full Java name, so java.lang.Integer gives Int and
            // java.lang.Object gives Any, while java.lang.String falls back to its simple name,
            // String.
            String kotlinName = kotlinName(cls.getName());
            if (kotlinName == null) {
                name = cls.getSimpleName();
            } else {
                name = kotlinName;
            }
            return name;
        }
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public Collection getMembers() {
        // Always throws, whatever the wrapped class.
        throw new KotlinReflectionNotSupportedError();
    }

    // the Java object type of the wrapped class: the boxed class for a primitive
    private static Class<?> objectType(ClassRef ref) {
        return JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(ref.jClass));
    }

    // Kotlin names of the Java classes whose Kotlin name differs from the Java simple name
    private static final Map<String, String> KOTLIN_NAMES = new HashMap<>();

    static {
        // Entries alternate key and value, so the length must stay even; an odd length would make
        // pairs[i + 1] run past the end. The 22 strings give 11 mappings, all stored before any
        // simpleName call can read them.
        String[] pairs = {"boolean", "Boolean", "char", "Char", "byte", "Byte", "short", "Short", "int", "Int",
                "float", "Float", "long", "Long", "double", "Double", "java.lang.Character", "Char",
                "java.lang.Integer", "Int", "java.lang.Object", "Any"};
        for (int i = 0; i < pairs.length; i += 2) {
            KOTLIN_NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Returns null for any unlisted name. simpleName treats null as "use the Java simple name", or
     * "plain Array" for arrays.
     */
    private static String kotlinName(String javaName) {
        return KOTLIN_NAMES.get(javaName);
    }
}
