/*
 * Holds a field name paired with annotations keyed by their annotation type, and the pairing never
 * changes once built. of() gives a descriptor with no annotations, while Builder collects
 * annotations and freezes a copy at build time. Equality and hashing use both the name and the
 * annotation map.
 */
package vm;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    private final String name;

    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no annotation of that type was added; the unchecked cast holds because the
     * builder stores each annotation under its own annotationType.
     */
    public <T extends Annotation> T getAnnotation(Class<T> type) {
        return (T) properties.get(type);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }

    public static final class Builder {

        private final String name;

        /**
         * Stays null until the first put, so a builder with no annotations yields the shared empty
         * map.
         */
        private Map<Class<?>, Object> annotations = null;

        Builder(String name) {
            this.name = name;
        }

        public <T extends Annotation> Builder putAnnotation(T annotation) {
            if (annotations == null) {
                annotations = new HashMap<>();
            }
            // A later annotation of the same type replaces the earlier one.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }

        public FieldDescriptor build() {
            // Copying the map means putAnnotation calls made after build do not change descriptors
            // already built.
            return new FieldDescriptor(name,
                    annotations == null ? Collections.<Class<?>, Object>emptyMap() : Collections.unmodifiableMap(new HashMap<>(annotations)));
        }
    }
}
