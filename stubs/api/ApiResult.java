// Stand-in for Play services' Result: what a pending call completes with.
package api;

/**
 * No getStatus here, unlike Play services' Result.
 */
public interface ApiResult {
}
