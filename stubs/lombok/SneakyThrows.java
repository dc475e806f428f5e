// Lombok's @SneakyThrows annotation, kept as a marker; the method declares what it throws.
package lombok;

public @interface SneakyThrows {
}
