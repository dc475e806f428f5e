// Stand-in for Play services' Clock.
package m6;

public interface a_2 {
}
