// Stand-in for Play services' DefaultClock (the system wall clock).
package m6;

public class b_2 implements a_2 {
}
